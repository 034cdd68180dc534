/*
 * Serializable registration reply pairing a status string with the user id, mapped from key
 * user_id.
 */
package com.dravodor.motionex.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val status: String,
    @SerialName("user_id")
    val userId: String
)
