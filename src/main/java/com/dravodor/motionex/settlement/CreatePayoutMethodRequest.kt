/*
 * Serializable payout-method request pairing a type with a Stripe account id.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type has no default value, so it is always encoded, even when set through the one-argument
 * constructor.
 */
@Serializable
data class CreatePayoutMethodRequest(
    val type: String,
    @SerialName("stripe_account_id")
    val stripeAccountId: String
) {
    // Default Stripe type
    constructor(stripeAccountId: String) : this("stripe", stripeAccountId)
}
