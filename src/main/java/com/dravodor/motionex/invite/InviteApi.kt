package com.dravodor.motionex.invite

/**
 * Invite-code attribution surface. One call:
 * `POST /v1/users/me/invite-code`.
 */
public interface InviteApi {
    /**
     * Submit `code` to the backend and return its reply.
     * Failures surface as `TransportError` for the submitter to
     * distinguish "keep and retry" from "drop".
     */
    public suspend fun attach(code: String): AttachInviteCodeResponse
}
