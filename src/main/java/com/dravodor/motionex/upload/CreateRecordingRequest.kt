/*
 * Serializable recording description: task, duration, size and SHA-256 checksum are required,
 * while quality score and capture metadata default to null.
 */
package com.dravodor.motionex.upload

import com.dravodor.motionex.recording.model.CaptureMetadata
import kotlinx.serialization.Serializable

@Serializable
data class CreateRecordingRequest(
    val taskId: String,
    val durationSeconds: Int,
    val sizeBytes: Long,
    val checksumSha256: String,
    val localQualityScore: Double? = null,
    val captureMetadata: CaptureMetadata? = null,
)
