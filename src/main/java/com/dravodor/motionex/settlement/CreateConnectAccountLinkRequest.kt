/*
 * Serializable request body holding the return and refresh URLs, sent under snake_case JSON keys.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateConnectAccountLinkRequest(
    @SerialName("return_url")
    val returnUrl: String,
    @SerialName("refresh_url")
    val refreshUrl: String
)
