package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

/**
 * The serializer is created lazily once and shared by every caller of Companion.serializer().
 */
@Serializable
enum class DeclaredUsStatus {
    us_person,
    non_us_person,
    unsure;
}
