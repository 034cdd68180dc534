/*
 * Serializable sign-up payload; username may be left out and then defaults to null.
 */
package com.dravodor.motionex.auth

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val email: String,
    val password: String,
    val username: String? = null,
)
