/*
 * Holds a user's billing summary decoded with kotlinx.serialization, mapping snake_case JSON keys
 * to properties; every field has a default, so missing keys decode to empty, zero or null values.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBillingResponse(
    @SerialName("persona_user_id") val personaUserId: String = "",
    val currency: String = "",
    val balance: Double = 0.0,
    @SerialName("available_for_payout") val availableForPayout: Double = 0.0,
    @SerialName("pending_payout") val pendingPayout: Double = 0.0,
    @SerialName("pending_payout_count") val pendingPayoutCount: Int = 0,
    @SerialName("source_breakdown") val sourceBreakdown: List<SourceBalanceDto>? = null
)
