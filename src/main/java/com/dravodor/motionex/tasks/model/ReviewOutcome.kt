package com.dravodor.motionex.tasks.model

import kotlinx.serialization.Serializable

/**
 * Review outcome stored on task documents.
 */
@Serializable
data class ReviewOutcome(
    val outcome: String,
    val reason: String? = null,
    val reviewedAt: String,
    val appealExpiresAt: String? = null,
    val originalRewardPts: Long? = null,
)
