/*
 * Request body naming a push token and its platform, by default android.
 */
package com.dravodor.motionex.notifications

import kotlinx.serialization.Serializable

@Serializable
data class DeviceTokenRequest(
    val platform: String,
    val token: String,
) {
    constructor(token: String) : this("android", token)
}
