/*
 * Reconciles locally stored task acceptances with the server. `run` walks every stored record,
 * fetches each task's detail, and clears the local record when the server reports the task
 * available, past upload, or missing. A mutex taken with `tryLock` makes an overlapping run return
 * at once instead of waiting. Each record's `recordingId` is captured before the network call and
 * checked again before clearing, so a record replaced in the meantime is left alone. Transport
 * failures other than not-found are swallowed, leaving the record for a later run.
 */
package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.appcore.ErrorReporting
import kotlinx.coroutines.sync.Mutex

class AcceptedTaskForegroundSync(
    private val tasks: TasksRepository,
    private val store: FileAcceptedTaskStore,
) {
    private val mutex = Mutex()

    suspend fun run() {
        if (!mutex.tryLock()) return
        try {
            for (record in store.all()) reconcile(record.task.id)
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun reconcile(taskId: String) {
        // Read before the request; if the read fails it yields null, and `generationUnchanged`
        // later compares against that null.
        val capturedRecordingId = runCatching { store.find(taskId)?.recordingId }.getOrNull()
        try {
            val detail = tasks.detail(taskId)
            when {
                detail.status == TaskStatus.available -> clearStale(taskId, capturedRecordingId, "serverStatus=available")

                // Statuses past the upload step sit at ordinals 3 through 7.
                detail.status.ordinal in 3..7 -> clearCompleted(taskId, capturedRecordingId, detail.status.name)

                else -> Unit
            }
        } catch (error: TransportError.Api) {
            if (error.error.code == ApiErrorCode.not_found) {
                clearStale(taskId, capturedRecordingId, "server 404")
            }
        } catch (error: TransportError.InvalidResponse) {
            // Only a 404 clears the record; any other invalid response keeps it.
            if (error.status == 404) clearStale(taskId, capturedRecordingId, "HTTP 404")
        } catch (_: TransportError) {
        }
    }

    private suspend fun clearStale(taskId: String, recordingId: String?, reason: String) {
        if (!generationUnchanged(taskId, recordingId)) return
        runCatching { store.clear(taskId) }
        ErrorReporting.reporter.breadcrumb("tasks", "foreground sync cleared stale acceptance", mapOf(
            "taskId" to taskId,
            "reason" to reason,
        ))
    }

    private suspend fun clearCompleted(taskId: String, recordingId: String?, serverStatus: String) {
        if (!generationUnchanged(taskId, recordingId)) return
        runCatching {
            store.setUploadedAt(taskId, System.currentTimeMillis())
        }
        runCatching { store.clear(taskId) }
        ErrorReporting.reporter.breadcrumb("tasks", "foreground sync cleared past-upload acceptance", mapOf(
            "taskId" to taskId,
            "serverStatus" to serverStatus,
        ))
    }

    /**
     * Equal ids, including both null, count as unchanged; if the store read throws, the default of
     * true still lets the clear go ahead.
     */
    private suspend fun generationUnchanged(taskId: String, recordingId: String?): Boolean =
        runCatching { store.find(taskId)?.recordingId == recordingId }.getOrDefault(true)
}
