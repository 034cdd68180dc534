/*
 * Serializable transaction record whose id, state, amount and currency must all be present.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

@Serializable
internal data class PayoutTransactionWire(
    val id: String,
    val state: String,
    val amount: Double,
    val currency: String,
)
