package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Per-source ledger breakdown. */
@Serializable
data class SourceBalanceDto(
    val source: String = "unknown",
    val earned: Double = 0.0,
    val promo: Double = 0.0,
    @SerialName("spent_payouts") val spentPayouts: Double = 0.0,
    @SerialName("net_balance") val netBalance: Double = 0.0,
)
