/*
 * Mode 0 refreshes the payload's timestamp to now in the metadata store; any other mode removes
 * that entry.
 */
package unnamed

internal class PayloadPoster(
    private val owner: FileMetadataStore,
    private val mode: Int,
) {
    suspend operator fun invoke(payload: String) {
        when (mode) {
            0 -> owner.refreshTimestamp(payload, System.currentTimeMillis())
            else -> owner.removeEntry(payload)
        }
    }
}
