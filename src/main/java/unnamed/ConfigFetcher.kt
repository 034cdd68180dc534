/*
 * Refreshes a remote configuration into a local store, then reads single settings back from it,
 * each with a fallback when nothing is stored. refreshConfig fetches through the api, records the
 * outcome on a performance trace, and saves to the store on the IO dispatcher only when a config
 * came back. Each fetch method calls store.load() again and maps the stored fields to domain
 * values.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigFetcher(
    val api: ConfigApi,
    val store: ConfigStore
) {

    /**
     * Cancellation is rethrown after cancelling the trace, so the coroutine still stops. Any other
     * exception, or a null result, finishes the trace as failed and leaves the stored config as it
     * was.
     */
    suspend fun refreshConfig() {
        val trace = Perf.start(PerfStage.AppConfigRefresh)
        val result = runCatching { api.fetch() }
        val config = result.getOrNull()
        if (config == null) {
            val error = result.exceptionOrNull()
            if (error is CancellationException) {
                trace.cancel()
                throw error
            }
            // A null config without an exception is recorded as a failure with no attributes.
            val attributes = if (error != null) {
                mapOf("perf.failure" to Perf.describe(error))
            } else {
                emptyMap()
            }
            trace.finish(false, attributes)
            return
        }
        trace.finish()
        withContext(Dispatchers.IO) {
            store.save(config)
        }
    }

    suspend fun fetchPayload(): String? {
        return store.load()?.payload?.value
    }

    suspend fun fetchVersion(): Int {
        return store.load()?.version ?: 0
    }

    suspend fun fetchEnabled(): Boolean {
        val reEncode = store.load()?.flags
        return reEncode?.enabled ?: true
    }

    suspend fun fetchCategory(): Category {
        return store.load()?.category ?: Category.Default
    }

    suspend fun fetchQuality(): Quality? {
        // With nothing stored, the whole default quality is returned.
        val bitratePolicy = store.load() ?: return Quality.Default

        val resolutionDto = bitratePolicy.quality
        // Unknown strings fall back to the default field by field. For example, "4k" with "h264"
        // gives the default resolution with H264, and fps is always taken from the stored value.
        val resolution = when (resolutionDto.resolution) {
            "1080p" -> Resolution.HD1080
            "720p" -> Resolution.HD720
            else -> Quality.Default.resolution
        }

        val videoCodec = when (resolutionDto.codec) {
            "h265" -> VideoCodec.H265
            "h264" -> VideoCodec.H264
            else -> Quality.Default.codec
        }

        return Quality(
            resolution = resolution,
            codec = videoCodec,
            maxFps = resolutionDto.fps
        )
    }

    suspend fun fetchRange(): Range {
        return store.load()?.range?.let { rangeDto ->
            Range(
                startMs = rangeDto.start,
                endMs = rangeDto.end,
                isUnlimited = rangeDto.unlimited
            )
        } ?: Range.Empty
    }

    suspend fun fetchFlag(): Boolean {
        val feature = store.load()?.flags
        return feature?.flag ?: true
    }
}
