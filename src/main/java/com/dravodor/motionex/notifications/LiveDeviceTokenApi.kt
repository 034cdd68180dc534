/*
 * Registers this install's push token with the server and removes a registered device by its id,
 * each through a single LiveApiClient call. uploadCurrentToken first waits for the messaging
 * library to hand over the token, then passes it to register.
 */
package com.dravodor.motionex.notifications

import com.dravodor.motionex.api.EmptyResponse
import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.motionExJson
import com.google.firebase.messaging.FirebaseMessaging
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.encodeToString

class LiveDeviceTokenApi(private val client: LiveApiClient) {
    /**
     * Posts the token with platform "android" as a JSON body. The reply is decoded as
     * DeviceTokenResponse and then discarded.
     */
    suspend fun register(token: String) {
        client.send(
            Endpoint(
                method = HttpMethod.POST,
                path = "/v1/users/me/devices",
                body = motionExJson.encodeToString(DeviceTokenRequest(token = token)),
                deserializer = DeviceTokenResponse.serializer(),
            ),
        )
    }

    /** Registers the install's current push token with the server. */
    suspend fun uploadCurrentToken() {
        // await suspends until the token task finishes. If the task fails, the exception is thrown
        // here and nothing is sent.
        register(FirebaseMessaging.getInstance().token.await())
    }

    /**
     * The id is URL-encoded so that characters such as "/" or spaces stay within one path segment.
     * The reply is decoded as EmptyResponse.
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun unregister(id: String) {
        client.send(
            Endpoint(
                method = HttpMethod.DELETE,
                path = "/v1/users/me/devices/" + URLEncoder.encode(id, "UTF-8"),
                deserializer = EmptyResponse.serializer(),
            ),
        )
    }
}
