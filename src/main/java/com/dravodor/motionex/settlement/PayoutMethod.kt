/*
 * Describes a stored payout method decoded from snake_case JSON. The defaults let the data decode
 * when the flag or Wise currency fields are missing. methodType turns the raw type string into a
 * PayoutMethodType.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayoutMethod(
    val id: String,
    val type: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("is_default") val isDefault: Boolean = false,
    val verified: Boolean = false,
    @SerialName("created_at") val createdAt: String,
    /** ISO-4217 currency the Wise recipient account targets; `null` when absent. */
    @SerialName("wise_recipient_currency") val wiseRecipientCurrency: String? = null,
) {
    /**
     * Matching is exact and case-sensitive, so "Wise" or any unlisted string maps to unknown.
     */
    val methodType: PayoutMethodType
        get() = when (type) {
            "crypto" -> PayoutMethodType.crypto
            "paypal" -> PayoutMethodType.paypal
            "stripe" -> PayoutMethodType.stripe
            "wise" -> PayoutMethodType.wise
            "crossmint" -> PayoutMethodType.crossmint
            else -> PayoutMethodType.unknown
        }
}
