/*
 * Suspend callable whose invoke just calls flush on the given flusher.
 */
package unnamed

private class FlushTask(
    private val flusher: Flusher,
    private val mode: Int,
) {
    suspend operator fun invoke() {
        flusher.flush()
    }
}
