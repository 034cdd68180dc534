/*
 * Serializable session state; refresh token and expiry default to null, expiry held as epoch
 * milliseconds.
 */
package com.dravodor.motionex.auth

import kotlinx.serialization.Serializable

@Serializable
data class SessionCredentials(
    val userId: String,
    val accessToken: String,
    val refreshToken: String? = null,
    val expiresAtEpochMillis: Long? = null
)
