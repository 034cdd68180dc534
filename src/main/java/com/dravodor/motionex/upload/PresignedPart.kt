package com.dravodor.motionex.upload

import kotlinx.serialization.Serializable

/**
 * One part's presigned URL and optional expiry from a start-upload response.
 */
@Serializable
data class PresignedPart(
  val partNumber: Int,
  val url: String,
  val expiresAt: String? = null,
)
