package com.dravodor.motionex.config

import kotlinx.serialization.Serializable

/**
 * Bundled support + discovery channels.
 */
@Serializable
public data class SupportConfigDto(
    public val email: String,
    public val telegramUrl: String,
    public val xUrl: String,
)
