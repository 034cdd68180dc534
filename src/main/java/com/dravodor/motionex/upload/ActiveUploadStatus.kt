/*
 * Lists the states an upload can be in as a sealed set, so an exhaustive when must cover all
 * eight; only Uploading and Failed carry data.
 */
package com.dravodor.motionex.upload

sealed interface ActiveUploadStatus {
    data object NotEnqueued : ActiveUploadStatus

    data object WaitingForNetwork : ActiveUploadStatus

    data object Preparing : ActiveUploadStatus

    data class Uploading(
        val fraction: Float?,
    ) : ActiveUploadStatus

    data object Finalizing : ActiveUploadStatus

    data object Paused : ActiveUploadStatus

    data class Failed(
        val retryable: Boolean,
    ) : ActiveUploadStatus

    data object Succeeded : ActiveUploadStatus
}
