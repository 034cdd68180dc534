// Stand-in for Coil's ImageLoader (coil3): fetches the request's data (http(s) through the
// registered OkHttp call factory, files and content URIs through the content resolver) and
// decodes it with BitmapFactory. No caches.
package coil3

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.SuccessResult
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Only execute is offered; Coil's ImageLoader also has enqueue for callback-based loads.
 */
interface ImageLoader {
    suspend fun execute(request: ImageRequest): ImageResult

    open class Builder(context: Context) {
        @JvmField val context: Context = context.applicationContext ?: context
        @JvmField var components: ComponentRegistry = ComponentRegistry()

        fun components(registry: ComponentRegistry) = apply { components = registry }

        open fun build(): ImageLoader = RealImageLoader(context, components)
    }
}

open class RealImageLoader(val context: Context, val components: ComponentRegistry) : ImageLoader {
    private val callFactory: Call.Factory by lazy {
        components.networkFetcherFactory()?.callFactory?.invoke() ?: OkHttpClient()
    }

    override suspend fun execute(request: ImageRequest): ImageResult = withContext(Dispatchers.IO) {
        try {
            val bitmap = open(request.data).use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("cannot decode image ${request.data}")
            SuccessResult(bitmap.asImage(), request)
        } catch (e: Exception) {
            // Cancellation of the calling coroutine is caught here as well and becomes an
            // ErrorResult, whereas Coil rethrows CancellationException.
            ErrorResult(null, request, e)
        }
    }

    private fun open(data: Any?): InputStream {
        val text = data?.toString() ?: throw IllegalArgumentException("no image data")
        if (data is File) return data.inputStream()
        if (text.startsWith("http://") || text.startsWith("https://")) {
            val response = callFactory.newCall(Request.Builder().url(text).build()).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code} for $text")
            }
            return response.body!!.byteStream()
        }
        val uri = data as? Uri ?: Uri.parse(text)
        return if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).inputStream()
        else context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
    }
}
