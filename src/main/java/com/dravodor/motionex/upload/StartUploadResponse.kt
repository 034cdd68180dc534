/*
 * Decoded start-upload response pairing the upload id with each part's presigned URL.
 */
package com.dravodor.motionex.upload

import kotlinx.serialization.Serializable

@Serializable
data class StartUploadResponse(
  val uploadId: String,
  val parts: List<PresignedPart>,
)
