package unnamed

/**
 * Exceptions and cancellation from delegate reach the caller unchanged.
 */
class SuspendCallWrapper(
    val delegate: suspend () -> Unit,
    val variant: Int,
) : suspend () -> Unit {

    // every variant forwards to the same call
    override suspend fun invoke() {
        when (variant) {
            0 -> delegate()
            1 -> delegate()
            else -> delegate()
        }
    }
}
