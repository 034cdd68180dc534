/*
 * Serializable Stripe account id and account-link URL, read and written under snake_case JSON
 * keys.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripeAccountLink(
    @SerialName("stripe_account_id") val stripeAccountId: String,
    @SerialName("account_link_url") val accountLinkUrl: String,
) {
    /**
     * Builds a link whose URL is always the fixed address below.
     */
    constructor(stripeAccountId: String) : this(
        stripeAccountId = stripeAccountId,
        accountLinkUrl = "https://stripe.test/onboarding/mock",
    )
}
