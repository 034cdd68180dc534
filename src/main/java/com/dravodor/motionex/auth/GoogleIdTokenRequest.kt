/*
 * Request body that carries a Google ID token as JSON.
 */
package com.dravodor.motionex.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON field is named id_token rather than idToken.
 */
@Serializable
data class GoogleIdTokenRequest(@SerialName("id_token") val idToken: String)
