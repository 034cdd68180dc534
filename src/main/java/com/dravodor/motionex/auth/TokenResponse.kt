/*
 * Decodes a token endpoint's snake_case JSON reply into Kotlin properties.
 */
package com.dravodor.motionex.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accessToken is required; any other key missing from the JSON decodes as null through its
 * default.
 */
@Serializable
data class TokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String? = null,
    @SerialName("expires_in") val expiresIn: Int? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("id_token") val idToken: String? = null,
)
