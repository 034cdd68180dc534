package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

/**
 * Invalidation request body carrying the reason.
 */
@Serializable
data class InvalidateRequest(
  val reason: String,
)
