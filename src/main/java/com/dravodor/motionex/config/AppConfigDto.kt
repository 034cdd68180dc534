package com.dravodor.motionex.config

import kotlinx.serialization.Serializable

/** Top-level app configuration DTO; only `recording` is required. */
@Serializable
data class AppConfigDto(
    val recording: RecordingConfigDto,
    val support: SupportConfigDto? = null,
    val minVersion: MinVersionDto? = null,
    val features: FeaturesConfigDto? = null,
)
