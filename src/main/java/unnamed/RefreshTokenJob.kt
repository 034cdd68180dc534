/*
 * Each call to run suspends for as long as ApiClient.startRecording does, passing the shared
 * cancellation flag and the other six constructor values in declaration order.
 */
package unnamed

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Suspendable task that passes its captured arguments to [ApiClient.startRecording].
 */
private class RefreshTokenJob(
    private val api: ApiClient,
    private val cancelled: AtomicBoolean,
    private val tokenStore: TokenStore,
    private val refreshToken: String?,
    private val cacheFile: File,
    private val skipCache: Boolean,
    private val readTimeoutSecs: Int
) {
    suspend fun run() {
        api.startRecording(cancelled, tokenStore, refreshToken, cacheFile, skipCache, readTimeoutSecs)
    }
}
