package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Serialized body of a payout request. */
@Serializable
internal data class PayoutRequestWire(
    val amount: Double,
    val currency: String,
    @SerialName("payment_method_id") val paymentMethodId: String,
    @SerialName("reference_key") val referenceKey: String,
)
