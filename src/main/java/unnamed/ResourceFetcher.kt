package unnamed

import java.util.concurrent.atomic.AtomicLong

class ResourceFetcher(
    config: ApiConfig,
) : ResourceSource {

    val delegate: ResourceLoader = ResourceLoader(config)

    override suspend fun request(
        url: String,
        chunk: UploadChunk,
        callback: ChunkCallback,
    ): Any? {
        // A fresh counter per request, so each chunk's count starts at zero.
        val counter = AtomicLong(0L)
        val part = chunk.part
        val wrappedComponent = UploadedPart(part.number, chunk.length, chunk.offset)
        val hashWithSize = PageItem(part.hash, part.number, part.key)
        val wrappedListener = CountingCallback(callback, counter, chunk, 3)
        // Only the response body is returned.
        return delegate.fetch(
            UploadRequest(url, wrappedComponent, hashWithSize, wrappedListener),
        ).body
    }
}
