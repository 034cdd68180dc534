/*
 * Stages that an upload reports. UploadingParts and Paused carry part and byte counts, and Failed
 * records whether a retry may help.
 */
package com.dravodor.motionex.upload

public sealed class UploadState {
    public data object Queued : UploadState()
    public data object WaitingForWifi : UploadState()
    public data object Starting : UploadState()
    public data object Registering : UploadState()
    /**
     * uploadRunner4's heartbeat fills this from completed.size, plans.size and bytesCounter.
     */
    public data class UploadingParts(val completed: Int, val total: Int, val bytesUploaded: Long, val totalBytes: Long) : UploadState()
    public data object Completing : UploadState()
    public data object Succeeded : UploadState()
    public data class Failed(val reason: String, val retryable: Boolean) : UploadState()
    public data class StaleAcceptance(val reason: String) : UploadState()
    public data class Paused(
        val completed: Int,
        val total: Int,
        val bytesUploaded: Long,
        val totalBytes: Long,
    ) : UploadState()
}
