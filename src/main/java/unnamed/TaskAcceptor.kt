/*
 * Registers a task with the service, then records it in the local store. The outcome comes back as
 * Any, holding Unavailable, Failed or Accepted.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskAcceptor(
    private val service: PagedSource,
    private val store: PersistentCache,
) {
    suspend fun acceptTask(taskId: String): Any {
        val task = try {
            service.registerEntry(taskId)
        } catch (error: ApiException) {
            // Only the task_unavailable API code becomes Unavailable with the server's detail; any
            // other API error is Failed.
            return if (error.error.code == ApiErrorCode.task_unavailable) {
                Unavailable(error.error.detail)
            } else {
                Failed(error)
            }
        } catch (error: ProcessingException) {
            return Failed(error)
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops instead of receiving Failed.
            throw error
        } catch (error: Throwable) {
            Telemetry.logger.report(error, mapOf("operation" to "tasks.accept"), null)
            return Failed(error)
        }

        val persisted = runCatching {
            val acceptedAt = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                store.cmd(QueueCreatedEvent(task, acceptedAt = acceptedAt))
            }
        }
        // A persistence failure is reported but doesn't undo the acceptance, so the task is still
        // returned as Accepted.
        persisted.exceptionOrNull()?.let { error ->
            if (error is CancellationException) throw error
            Telemetry.logger.report(error, mapOf("operation" to "tasks.accept.persist"), null)
        }
        return Accepted(task)
    }
}
