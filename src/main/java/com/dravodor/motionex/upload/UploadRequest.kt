package com.dravodor.motionex.upload

/**
 * One recording to upload: the local file with its size, duration and checksum, the task it
 * belongs to and, optionally, its capture metadata as JSON.
 */
data class UploadRequest(
    val recordingId: String,
    val taskId: String,
    val filePath: String,
    val sizeBytes: Long,
    val durationSeconds: Double,
    val checksumSha256: String,
    val captureMetadataJson: String? = null,
)
