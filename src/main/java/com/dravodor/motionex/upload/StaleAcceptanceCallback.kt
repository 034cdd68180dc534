package com.dravodor.motionex.upload

/**
 * Called when the server no longer holds the acceptance behind an upload (task id, recording id).
 */
fun interface StaleAcceptanceCallback {
    suspend operator fun invoke(taskId: String, recordingId: String)
}
