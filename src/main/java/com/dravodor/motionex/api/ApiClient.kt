package com.dravodor.motionex.api

import kotlinx.serialization.json.Json

/**
 * Shared JSON configuration for the API wire format.
 */
@JvmField
val motionExJson = Json {
    encodeDefaults = true
    // Server fields that this model lacks are skipped instead of failing decoding.
    ignoreUnknownKeys = true
    isLenient = true
}
