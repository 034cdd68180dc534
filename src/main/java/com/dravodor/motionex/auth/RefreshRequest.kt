/*
 * Serializable body that sends a refresh token under the key refresh_token.
 */
package com.dravodor.motionex.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(
    @SerialName("refresh_token")
    val refreshToken: String,
)
