/*
 * Cancels the upload for the request's recording id, then runs the supplied follow-up callback.
 */
package com.dravodor.motionex.upload

internal class CancelUploadAction(
    private val coordinator: UploadCoordinator,
    private val request: UploadRequest,
    private val followUp: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        coordinator.cancel(request.recordingId)
        followUp()
    }
}
