/*
 * Suspend callable that forwards store, source, key, handler and fallback to
 * FlowUtils.archiveWrite; mode is not passed on.
 */
package unnamed

private class ArchiveWriteTask(
    private val store: UploadManager,
    private val source: HelpCenterApi,
    private val key: String,
    private val handler: MutableState3,
    private val fallback: MutableState3,
    private val mode: Int,
) {
    suspend operator fun invoke() {
        FlowUtils.archiveWrite(store, source, key, handler, fallback)
    }
}
