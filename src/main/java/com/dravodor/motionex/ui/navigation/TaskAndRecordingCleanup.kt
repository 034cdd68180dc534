/*
 * Cleans up a task and its recording: uploads mark the accepted task uploaded, abandoned ones
 * abandon the upload and the task's recordings, and both then clear the accepted task and remove
 * the recording metadata.
 */
package com.dravodor.motionex.ui.navigation

// Each step is best-effort: a failure is ignored so the following steps still run.
private suspend fun cleanupUploaded(environment: AppEnvironment, taskId: String, recordingId: String) {
    // Nothing is returned, so callers cannot tell whether any step failed.
    val task = environment.tasks
    runCatching { task.acceptedStore.markUploaded(taskId) }
    runCatching { task.acceptedStore.clear(taskId) }
    runCatching { environment.recording.metadataStore.remove(recordingId) }
}

private suspend fun cleanupAbandoned(environment: AppEnvironment, taskId: String, recordingId: String) {
    val task = environment.tasks
    runCatching { environment.upload.coordinator.abandon(recordingId) }
    runCatching { task.recordingsRepository.abandon(taskId) }
    runCatching { task.acceptedStore.clear(taskId) }
    runCatching { environment.recording.metadataStore.remove(recordingId) }
}
