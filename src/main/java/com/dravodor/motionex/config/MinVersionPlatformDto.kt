package com.dravodor.motionex.config

import kotlinx.serialization.Serializable

/**
 * Per-platform minimum-version entry.
 *
 * Both fields are optional and default to null: `minBuild` is the lowest
 * accepted build number, `updateUrl` the link offered when a build is
 * below it.
 */
@Serializable
public data class MinVersionPlatformDto(
    public val minBuild: Int? = null,
    public val updateUrl: String? = null,
)
