/*
 * Asks the view model's repository to fetch the path (variant 0) or refresh it (any other
 * variant), then reloads and sets the banner to Finished. A failure sets a Failed banner, using
 * the message or else the class name, and returns before any reload.
 */
package unnamed

class RemoteFetchJob(
    private val client: WalletReloadViewModel,
    private val path: String,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                try {
                    client.repository.fetch(path)
                } catch (failure: Throwable) {
                    // Failures that are not ApiException, and ConnectionException, give a null
                    // status, which is not 404, so they are reported; UnauthorizedException maps
                    // to 401.
                    val status = when (val apiFailure = failure as? ApiException) {
                        null -> null
                        is UnauthorizedException -> 401
                        is ConnectionException -> null
                        is HttpStatusException -> apiFailure.statusCode
                        is ServiceStatusException -> apiFailure.statusCode
                    }
                    // A 404 is not reported; the reload below still runs.
                    if (status != 404) {
                        client.mutableBanner.value = Failed(failure.message ?: failure.javaClass.simpleName)
                        return
                    }
                }
                // Reached after success or a 404; Finished is set only once the reload returns.
                client.performReload()
                client.mutableBanner.value = Finished
            }
            else -> {
                try {
                    // Unlike fetch, every refresh failure is reported, with no status exemption.
                    client.repository.refresh(path)
                } catch (failure: Throwable) {
                    client.mutableBanner.value = Failed(failure.message ?: failure.javaClass.simpleName)
                    return
                }
                client.performReload()
                client.mutableBanner.value = Finished
            }
        }
    }
}
