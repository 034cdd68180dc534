/*
 * Serializable API error payload with code, message and optional string details.
 */
package com.dravodor.motionex.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val code: ApiErrorCode,
    val message: String,
    val details: Map<String, String>? = null,
)
