/*
 * Wraps a LiveApiClient in four suspend calls for listing, fetching and appealing recordings and
 * for abandoning a task. Each call builds an Endpoint from an HTTP method, a path, an optional
 * query or body, and a deserializer, then returns whatever client.send decodes with it. The class
 * holds nothing but the client, so the calls are independent and can run in any order.
 */
package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.api.EmptyResponse
import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.motionExJson

/** Production recordings repository over REST. */
class LiveTasksRecordingsRepository(private val client: LiveApiClient) {

    /**
     * The response is decoded as a RecordingsPage, and only its items list is returned, so any
     * other page fields are dropped.
     */
    suspend fun listRecordings(): List<RecordingSummary> =
        client.send(
            Endpoint(
                method = HttpMethod.GET,
                path = "/v1/recordings",
                query = emptyMap(),
                deserializer = RecordingsPage.serializer(),
            ),
        ).items

    suspend fun recording(recordingId: String): RecordingSummary =
        client.send(
            Endpoint(
                method = HttpMethod.GET,
                path = "/v1/recordings/$recordingId",
                deserializer = RecordingSummary.serializer(),
            ),
        )

    /**
     * The reason is the only body content, wrapped in AppealRequest, and the updated summary from
     * the server is returned.
     */
    suspend fun appeal(recordingId: String, reason: String): RecordingSummary {
        // Build the body via the shared motionex JSON configuration.
        val body = motionExJson.encodeToString(AppealRequest.serializer(), AppealRequest(reason))
        return client.send(
            Endpoint(
                method = HttpMethod.POST,
                path = "/v1/recordings/$recordingId/appeal",
                body = body,
                deserializer = RecordingSummary.serializer(),
            ),
        )
    }

    /**
     * This targets the tasks path rather than the recordings path. The EmptyResponse decoded from
     * the reply is discarded.
     */
    suspend fun abandon(taskId: String) {
        // No response payload; the call is made for its side effect.
        client.send(
            Endpoint(
                method = HttpMethod.POST,
                path = "/v1/tasks/$taskId/abandon",
                deserializer = EmptyResponse.serializer(),
            ),
        )
    }
}
