package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

/**
 * The serializer is created lazily once and shared across threads after the first call.
 */
@Serializable
enum class PayoutMethodType {
    stripe,
    paypal,
    crypto,
    wise,
    crossmint,
    unknown;
}
