/*
 * Loads pages while holding the gate only around the attempt read and around page processing, so
 * the presignUploadSession call itself runs without it.
 */
package unnamed

class RetryingPageLoader(
    private val gate: Gate2,
    private val endpoint: Endpoint,
    private val cacheKey: String,
    private val locale: String,
    private val pageSize: Int,
    private val timeoutMillis: Long,
    private val attemptSupplier: AttemptSupplier,
    private val pageProcessor: PageProcessor,
) {
    suspend fun load(): List<*> {
        gate.acquire()
        // The supplier's value must be a Number, so for example 2L becomes attempt 2.
        val attempt =
            try {
                (attemptSupplier.get() as Number).toInt()
            } finally {
                gate.release(null)
            }
        val pages =
            presignUploadSession(
                endpoint,
                cacheKey,
                locale,
                pageSize,
                timeoutMillis,
                attempt,
            )
        // The gate is held again only while the loaded pages are processed
        gate.acquire()
        try {
            pageProcessor.process(pages)
        } finally {
            // Released in finally so that a throwing processor does not leave the gate held. The
            // pages are returned only if processing completes.
            gate.release(null)
        }
        return pages
    }
}
