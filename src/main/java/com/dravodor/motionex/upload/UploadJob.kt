package com.dravodor.motionex.upload

import kotlinx.serialization.Serializable

/**
 * State of one recording upload, serialized as JSON.
 *
 * The multipart fields (`uploadId`, `serverRecordingId`, `totalParts`,
 * `presignedParts`) stay null until they are set.
 */
@Serializable
data class UploadJob(
    val recordingId: String,
    val taskId: String,
    val filePath: String,
    val sizeBytes: Long,
    val checksumSha256: String,
    val durationSeconds: Double,
    val createdAtEpochMs: Long,
    // Defaults to the creation time when missing.
    val lastUpdatedAtEpochMs: Long = createdAtEpochMs,
    val uploadId: String? = null,
    val serverRecordingId: String? = null,
    val totalParts: Int? = null,
    val completedParts: List<UploadedPart> = emptyList(),
    val presignedParts: List<PresignedPart>? = null,
    val paused: Boolean = false,
)
