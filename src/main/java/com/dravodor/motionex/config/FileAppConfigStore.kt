package com.dravodor.motionex.config

import com.dravodor.motionex.api.motionExJson
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [AppConfigStore] kept as JSON in one file (`files/MotionEx/appConfig.json`). The file is read once
 * and then served from memory; a missing or undecodable file reads as no config.
 */
class FileAppConfigStore(private val file: File) : AppConfigStore {
    private val mutex = Mutex()
    private var loaded = false
    private var cached: AppConfigDto? = null

    override suspend fun current(): AppConfigDto? = mutex.withLock {
        if (!loaded) {
            cached = runCatching { motionExJson.decodeFromString(AppConfigDto.serializer(), file.readText()) }.getOrNull()
            loaded = true
        }
        cached
    }

    override suspend fun save(config: AppConfigDto) = mutex.withLock {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.writeText(motionExJson.encodeToString(AppConfigDto.serializer(), config))
        if (!tmp.renameTo(file)) {
            file.writeText(tmp.readText())
            tmp.delete()
        }
        cached = config
        loaded = true
    }
}
