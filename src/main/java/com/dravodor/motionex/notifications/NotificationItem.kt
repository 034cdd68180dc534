package com.dravodor.motionex.notifications

import kotlinx.serialization.Serializable

/**
 * Notification record with an optional deep link. Equality, hashing and toString cover all six
 * fields.
 */
@Serializable
data class NotificationItem(
    val id: String,
    val kind: NotificationKind,
    val title: String,
    val body: String,
    val receivedAt: String,
    val deepLink: String? = null,
)
