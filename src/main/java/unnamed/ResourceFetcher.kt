/*
 * Uploads one chunk of a file by repacking its part details and progress callback into an
 * UploadRequest for a ResourceLoader built from the given OkHttpClient. It returns the response
 * body.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import okhttp3.OkHttpClient

class ResourceFetcher(
    config: OkHttpClient,
) : ResourceSource {

    val delegate: ResourceLoader = ResourceLoader(config)

    override suspend fun upload(
        filePath: String,
        chunk: UploadChunk,
        callback: UploadProgressListener,
    ): String {
        // A fresh counter starting at zero is given to the counting callback for each upload.
        val counter = AtomicLong(0L)
        val part = chunk.part
        val wrappedComponent = UploadedPart(part.partNumber, chunk.expectedSize, chunk.offset)
        val hashWithSize = PageItem(part.url, part.partNumber, part.expiresAt)
        val wrappedListener = CountingCallback(callback, counter, chunk, 3)
        return delegate.fetch(
            UploadRequest(filePath, wrappedComponent, hashWithSize, wrappedListener),
        ).body
    }
}
