package com.dravodor.motionex.recording.model

import kotlinx.serialization.Serializable

/**
 * Descriptor for a persisted recording.
 */
@Serializable
data class RecordingMetadata(
    val id: String,
    val taskId: String,
    val filePath: String,
    val sizeBytes: Long,
    val durationMs: Long,
    val checksumSha256: String,
    val createdAtEpochMs: Long,
    val capture: CaptureMetadata? = null,
)
