package com.dravodor.motionex.config

/**
 * Fetches app configuration for the coordinator's refresh step.
 */
interface AppConfigRepository {

    suspend fun fetch(): AppConfigDto?
}
