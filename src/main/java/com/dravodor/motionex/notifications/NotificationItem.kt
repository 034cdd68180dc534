package com.dravodor.motionex.notifications

import kotlinx.serialization.Serializable

/**
 * Notification record with an optional deep link. Equality, hashing and toString cover all six
 * fields.
 */
@Serializable
data class NotificationItem(
    @JvmField val id: String,
    @JvmField val kind: NotificationKind,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val receivedAt: String,
    @JvmField val deepLink: String? = null,
)
