/*
 * Sends an invite code to the backend. The code is encoded as a JSON request body and wrapped in a
 * POST endpoint together with the reply's deserializer. The shared client then sends it and
 * returns the decoded reply.
 */
package com.dravodor.motionex.invite

import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.motionExJson

/**
 * Production [InviteApi]. POSTs to `/v1/users/me/invite-code` via the
 * shared [LiveApiClient] and decodes the response body.
 */
public class LiveInviteApi(
    private val client: LiveApiClient,
) : InviteApi {
    override suspend fun attach(code: String): AttachInviteCodeResponse {
        val payload = motionExJson.encodeToString(
            AttachInviteCodeRequest.serializer(),
            AttachInviteCodeRequest(code = code),
        )
        val endpoint = Endpoint(
            method = HttpMethod.POST,
            path = "/v1/users/me/invite-code",
            body = payload,
            deserializer = AttachInviteCodeResponse.serializer(),
        )
        // Nothing is caught here, so any exception from the client reaches the caller unchanged.
        return client.send(endpoint)
    }
}
