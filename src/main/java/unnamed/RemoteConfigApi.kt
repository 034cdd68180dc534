/*
 * Fetches the app config with a GET request through the live API client and decodes it with
 * AppConfigDto's serializer; the declared result is nullable.
 */
package unnamed

import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.config.AppConfigDto
import com.dravodor.motionex.config.AppConfigRepository

/** Served app config: `GET /v1/config`. */
class RemoteConfigApi(private val client: LiveApiClient) : AppConfigRepository {
    override suspend fun fetch(): AppConfigDto? =
        client.send(Endpoint(method = HttpMethod.GET, path = "/v1/config", deserializer = AppConfigDto.serializer()))

    companion object
}
