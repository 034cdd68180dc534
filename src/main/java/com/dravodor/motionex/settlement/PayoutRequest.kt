package com.dravodor.motionex.settlement

/** Payout request as used inside the app, before it is turned into a wire body. */
data class PayoutRequest(
    val amount: Money,
    val paymentMethodId: String,
    val referenceKey: String,
)
