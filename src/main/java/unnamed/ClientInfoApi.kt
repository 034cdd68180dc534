/*
 * Uploads the app's client info. report encodes the request to JSON and sends it as a POST through
 * the shared LiveApiClient, expecting an empty reply body.
 */
package unnamed

import com.dravodor.motionex.api.EmptyResponse
import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.api.ReportClientInfoRequest
import com.dravodor.motionex.api.motionExJson

/** Client-info upload: `POST /v1/users/me/client-info`. */
class ClientInfoApi(val id: Int, private val client: LiveApiClient) {
    /**
     * Returns once send returns; nothing here catches, so any exception from encoding or sending
     * reaches the caller.
     */
    suspend fun report(request: ReportClientInfoRequest) {
        client.send(
            Endpoint(
                method = HttpMethod.POST,
                path = "/v1/users/me/client-info",
                body = motionExJson.encodeToString(ReportClientInfoRequest.serializer(), request),
                deserializer = EmptyResponse.serializer(),
            ),
        )
    }

    companion object
}
