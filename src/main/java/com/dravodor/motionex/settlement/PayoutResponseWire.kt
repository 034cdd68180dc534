/*
 * Serializable payout reply that holds a nested transaction; a missing tx_hash key decodes as
 * null.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PayoutResponseWire(
    val transaction: PayoutTransactionWire,
    @SerialName("tx_hash") val txHash: String? = null,
)
