package com.dravodor.motionex.upload

import androidx.compose.runtime.MutableState

/**
 * Cancels the upload of [request]; then either enqueues it again with the
 * current [pendingOverride] value or clears [pendingOverride].
 */
internal class CancelAndEnqueueAction(
    private val coordinator: UploadCoordinator,
    private val request: UploadRequest,
    private val pendingOverride: MutableState<Boolean>,
    private val reenqueue: Boolean,
) : () -> Unit {
    override fun invoke() {
        coordinator.cancel(request.recordingId)
        if (reenqueue) {
            // pendingOverride is read when the action runs, not when it is built, so the latest
            // value is used.
            coordinator.enqueue(request, pendingOverride.value)
        } else {
            // Without re-enqueue, the override goes back to false.
            pendingOverride.value = false
        }
    }
}
