/*
 * Lists the kinds a notification record can carry, serialized by constant name.
 */
package com.dravodor.motionex.notifications

import kotlinx.serialization.Serializable

@Serializable
enum class NotificationKind {
    newTask,
    reviewApproved,
    reviewRejected,
    settlementCredited,
    supportTicketReply,
    supportTicketResolved;
}
