package com.dravodor.motionex.config

/**
 * Fetches app configuration for the coordinator's refresh step; the result comes back as a plain
 * Object.
 */
interface AppConfigRepository {

    suspend fun fetch(): AppConfigDto?
}
