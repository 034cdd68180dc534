package com.dravodor.motionex.config

/** Local cache of the last served app config. */
interface AppConfigStore {
    suspend fun current(): AppConfigDto?

    suspend fun save(config: AppConfigDto)
}
