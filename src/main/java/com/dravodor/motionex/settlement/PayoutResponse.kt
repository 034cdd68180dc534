/*
 * Holds a payout's transaction id, state, Money amount and optional txHash.
 */
package com.dravodor.motionex.settlement

data class PayoutResponse(
    val transactionId: String,
    val state: String,
    val amount: Money,
    val txHash: String?,
)
