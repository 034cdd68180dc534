package com.dravodor.motionex.config

import kotlinx.serialization.Serializable

/**
 * Recording tunables. All three fields are required when decoding;
 * the no-argument constructor supplies the local defaults.
 */
@Serializable
public data class RecordingConfigDto(
    public val resolution: String,
    public val videoCodec: String,
    public val videoBitrateKbps: Int,
) {
    /**
     * Defaults are 1080p, h265, 6,000 kbps (6 Mbps); decoding never falls back to these values.
     */
    public constructor() : this("1080p", "h265", 6_000)
}
