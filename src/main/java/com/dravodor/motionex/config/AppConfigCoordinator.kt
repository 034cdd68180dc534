package com.dravodor.motionex.config

import com.dravodor.motionex.recording.model.RecordingResolution
import com.dravodor.motionex.recording.model.RecordingVideoCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Single entry point for the served app config: [refresh] fetches it and caches it in the store,
 * and the resolved* accessors read the cached value, falling back to baked-in defaults.
 */
class AppConfigCoordinator(
    private val repository: AppConfigRepository,
    private val store: AppConfigStore,
) {
    suspend fun refresh() {
        // A failed or null fetch returns without saving, so the last cached config stays in use.
        val dto = runCatching { repository.fetch() }.getOrNull() ?: return
        withContext(Dispatchers.IO) { store.save(dto) }
    }

    /** The Android minimum version from the config; null when absent. */
    suspend fun resolvedAndroidMinVersion(): MinVersionPlatformDto? = store.current()?.minVersion?.android

    /** Absent means enabled. */
    suspend fun resolvedHandDetectionEnabled(): Boolean = store.current()?.features?.handDetectionEnabled ?: true

    /** No cached config or an unrecognised value both mean the baked-in default. */
    suspend fun resolvedRecordingConfig(): ResolvedRecordingConfig {
        val recording = (store.current() ?: return ResolvedRecordingConfig.BAKED_IN_DEFAULT).recording
        // Each field falls back on its own: "4k" with "h265" gives the default resolution but
        // still H265. Matching is exact, so "1080P" also falls back.
        val resolution =
            when (recording.resolution) {
                "720p" -> RecordingResolution.HD720
                "1080p" -> RecordingResolution.HD1080
                else -> ResolvedRecordingConfig.BAKED_IN_DEFAULT.resolution
            }
        val videoCodec =
            when (recording.videoCodec) {
                "h264" -> RecordingVideoCodec.H264
                "h265" -> RecordingVideoCodec.H265
                else -> ResolvedRecordingConfig.BAKED_IN_DEFAULT.videoCodec
            }
        // The bitrate is taken as cached, without the fallback the two enums get.
        return ResolvedRecordingConfig(resolution, videoCodec, recording.videoBitrateKbps)
    }

    /** An absent support section means the baked-in default. */
    suspend fun resolvedSupportConfig(): ResolvedSupportConfig =
        store.current()?.support?.let { ResolvedSupportConfig(it.email, it.telegramUrl, it.xUrl) }
            ?: ResolvedSupportConfig.BAKED_IN_DEFAULT
}
