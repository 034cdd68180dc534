/*
 * Serializable bonus percentage and campaign end time, with the end time kept as text.
 */
package com.dravodor.motionex.signing

import kotlinx.serialization.Serializable

@Serializable
data class RewardCampaign(
    val bonusPct: Int,
    val endsAt: String,
)
