/*
 * Holds minimum versions per platform; either platform may be absent and is then decoded as null.
 */
package com.dravodor.motionex.config

import kotlinx.serialization.Serializable

@Serializable
data class MinVersionDto(
    val ios: MinVersionPlatformDto? = null,
    val android: MinVersionPlatformDto? = null,
)
