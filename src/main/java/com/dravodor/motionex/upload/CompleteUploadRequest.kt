/*
 * Serializable payload naming an upload by id with its part entries.
 */
package com.dravodor.motionex.upload

import kotlinx.serialization.Serializable

@Serializable
data class CompleteUploadRequest(
    val uploadId: String,
    val parts: List<UploadMultipartPartRequest>,
)
