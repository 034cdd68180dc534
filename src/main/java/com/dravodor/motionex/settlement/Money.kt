/*
 * Serializable pair of an integer amount and a currency string.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

@Serializable
data class Money(
    @JvmField val amount: Int,
    @JvmField val currency: String
)
