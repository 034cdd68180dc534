package unnamed

import kotlinx.coroutines.delay

/**
 * Uploads one file part with exponential-backoff retries on transient failures.
 */
class UploadPartRetry(private val config: UploadPlan, private val service: UploadService) {
    /** Uploads the configured part, retrying retryable failures, and returns the service's result. */
    suspend fun uploadPart(): String {
        val partNumber = config.part.number
        var last: ApiException2? = null
        for (attempt in 1..4) {
            try {
                return service.sendPart(config, partNumber)
            } catch (e: ApiException2) {
                last = e
                // && binds tighter than ||, so a "transport:" error code is retried only when no
                // HTTP status came back.
                val retryable: Boolean = e.httpStatus in RetryableErrors.codes || e.httpStatus == null && e.errorCode.startsWith("transport:")
                if (!retryable || attempt == 4) throw e
                // Exponential backoff capped at 8 s, jittered over its upper half.
                val backoffMs = minOf(500L shl (attempt - 1), 8_000L)
                // The delay falls in [half, backoffMs] inclusive. For example, attempt 2 waits 500
                // to 1000 ms. With four attempts the longest base is 2000 ms, so the 8 s cap is
                // never reached.
                val half: Long = backoffMs / 2; val backoff = half + Jitter.random.nextLong(half + 1)
                val fields = arrayOf(Pair("partNumber", partNumber.toString()), Pair("attempt", attempt.toString()), Pair("reason", e.errorCode), Pair("backoffMs", backoff.toString()))
                LoggerHolder.logger.logEvent("upload", "part.retry", mapOf(*fields))
                delay(backoff)
            }
        }
        last?.let { throw it }; error("uploadPart exhausted without an error")
    }
}
