package com.dravodor.motionex.notifications

import kotlinx.serialization.Serializable

/**
 * Reply to a device-token call; ok is true when the field was missing.
 */
@Serializable
data class DeviceTokenResponse(
    val ok: Boolean = true,
)
