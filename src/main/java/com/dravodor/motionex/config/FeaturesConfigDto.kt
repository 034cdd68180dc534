package com.dravodor.motionex.config

import kotlinx.serialization.Serializable

/**
 * Feature flags. A flag missing from the input is decoded as `null`.
 */
@Serializable
data class FeaturesConfigDto(
    val handDetectionEnabled: Boolean? = null,
)
