/*
 * Routes one value to one of the upload controller's stores: it removes or looks up entries by
 * string key, or abandons a task.
 */
package unnamed

internal class ServiceDispatchSuspend(
    private val service: UploadController,
    private val variant: Int,
) {
    // The variant selects which of the service's store calls is made with the given data
    suspend fun dispatch(data: Any?): Any? {
        when (variant) {
            0 -> service.queue.entries.remove(data as String)
            1 -> {
                val record = service.sessions.reader.find(data as String)
                val value = record?.value
                // A missing record gives LookupMissing, and a record with a null value gives
                // LookupEmpty.
                return when {
                    record == null -> LookupMissing
                    value == null -> LookupEmpty
                    else -> LookupFound(value)
                }
            }
            2 -> service.sessions.writer.remove(data as String)
            else -> service.cache.source.abandonTask(data as AttachmentResult)
        }
        // Every branch except variant 1 returns Unit.
        return Unit
    }
}
