package com.dravodor.motionex.invite

/**
 * [InviteApi] without a backend round-trip. Returns
 * `attributed = true` every time.
 */
public class MockInviteApi : InviteApi {
    /**
     * Ignores code, even when malformed, and always returns attributed = true with no reason.
     */
    override suspend fun attach(code: String): AttachInviteCodeResponse =
        AttachInviteCodeResponse()
}
