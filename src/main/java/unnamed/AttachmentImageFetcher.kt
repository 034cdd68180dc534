/*
 * Fetches an attachment image: signs the URL through the help-center client, sends a GET through
 * the configured HTTP client and decodes the body into a Bitmap. A 401 or 403 on the first try
 * leads to one more signed request, and any other failure throws IOException.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException

class AttachmentImageFetcher(
    private val client: HelpCenterApi,
    private val url: String,
    private val httpClient: ApiConfig,
) {
    suspend fun fetch(): Bitmap? {
        var currentUrl = url
        repeat(2) { attempt ->
            val authenticated = client.signUrl(currentUrl)
            val builder = RequestBuilder(7)
            builder.url(authenticated.url)
            builder.get()
            val request = ApiRequest(builder)
            // use closes the response on every path. A first 403 matches no branch, so the loop
            // signs the same URL again, and a second 403 throws "Attachment image returned HTTP
            // 403".
            HttpCall(httpClient, request).execute().use { response ->
                val code = response.code
                when {
                    response.isSuccessful -> {
                        return BitmapFactory.decodeStream(response.body?.source()?.inputStream())
                            ?: throw IOException("Attachment image could not be decoded")
                    }
                    // Only a 401/403 on the first attempt is retried with a freshly signed URL
                    attempt != 0 || code != 401 && code != 403 -> {
                        throw IOException("Attachment image returned HTTP $code")
                    }
                }
            }
        }
        Logger.warn("Attachment image URL refresh failed")
        return null
    }
}
