/*
 * Checks the version gate that SimpleActorOffer2 kind 1 runs over an AppConfigCoordinator. gate
 * builds a config with an optional minimum Android build. It serves that config from an in-memory
 * repository and a temporary file store, runs the gate once and returns the state it set. Builds
 * 475, 474 and null are checked against the app build 474.
 */
package com.dravodor.motionex

import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.SimpleActorOffer2
import com.dravodor.motionex.config.AppConfigCoordinator
import com.dravodor.motionex.config.AppConfigDto
import com.dravodor.motionex.config.AppConfigRepository
import com.dravodor.motionex.config.FileAppConfigStore
import com.dravodor.motionex.config.MinVersionDto
import com.dravodor.motionex.config.MinVersionPlatformDto
import com.dravodor.motionex.config.RecordingConfigDto
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The version gate (SimpleActorOffer2 kind 1): blocked only when the config's minimum Android build is above 474. */
class VersionGateTest {
    /**
     * runBlocking makes gate wait until the coordinator has fetched and stored the config before
     * it reads the state.
     */
    private fun gate(minBuild: Int?): VersionGate = runBlocking {
        // A null minBuild leaves android unset in MinVersionDto, which must count as no minimum.
        val dto = AppConfigDto(RecordingConfigDto("1080p", "h264", 8_000), minVersion = MinVersionDto(android = minBuild?.let { MinVersionPlatformDto(it, "https://u/apk") }))
        val coordinator = AppConfigCoordinator(
            object : AppConfigRepository { override suspend fun fetch() = dto },
            FileAppConfigStore(File(Files.createTempDirectory("g").toFile(), "MotionEx/appConfig.json")),
        )
        // Starts as Unknown, so any other value shows the gate wrote its result.
        val state = mutableStateOf<VersionGate>(VersionGate.Unknown)
        SimpleActorOffer2(1, coordinator, state).run()
        state.value
    }

    @Test
    fun blockedAboveTheAppBuildOnly() {
        // 475 is one above the app build, so the gate must block and carry the update URL from the
        // config; 474 equals the app build, so it is allowed.
        assertEquals(VersionGate.Blocked("https://u/apk"), gate(475))
        assertEquals(VersionGate.Allowed, gate(474))
        assertEquals(VersionGate.Allowed, gate(null))
    }
}
