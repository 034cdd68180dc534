/*
 * Holds the email and password for a login, serializable through kotlinx.serialization.
 */
package com.dravodor.motionex.auth

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String
)
