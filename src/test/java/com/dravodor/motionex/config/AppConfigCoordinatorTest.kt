/*
 * Checks AppConfigCoordinator, which takes config from an AppConfigRepository, keeps it through a
 * FileAppConfigStore and resolves typed recording, support, feature and minimum-version values
 * from it. Each test calls refresh() before reading any resolved value. Two tests feed the
 * repository from a lambda; the third goes through RemoteConfigApi and LiveApiClient to a local
 * StubServer.
 */
package com.dravodor.motionex.config

import com.dravodor.motionex.recording.model.RecordingResolution
import com.dravodor.motionex.recording.model.RecordingVideoCodec
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.appcore.ConnectivitySnapshot
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.NetworkFailureReporter
import com.dravodor.motionex.auth.PersonaAuthService
import okhttp3.OkHttpClient
import stubserver.StubServer
import unnamed.RemoteConfigApi

class AppConfigCoordinatorTest {
    /**
     * The MotionEx parent folder does not exist yet, so the isFile check in the second test shows
     * that the store creates the path.
     */
    private val file = File(Files.createTempDirectory("cfg").toFile(), "MotionEx/appConfig.json")

    /**
     * Wraps the lambda as the repository; throwing and returning null both stand for a failed
     * fetch, and the tests expect either to fall back to the cached file or to the defaults.
     */
    private fun coordinator(fetch: () -> AppConfigDto?) = AppConfigCoordinator(
        object : AppConfigRepository { override suspend fun fetch() = fetch() },
        FileAppConfigStore(file),
    )

    @Test
    fun absentConfigGivesBakedInDefaults() = runBlocking {
        // A throwing fetch and no cached file: every value resolves to the baked-in defaults, with
        // hand detection on and no Android minimum.
        val c = coordinator { throw java.io.IOException("offline") }
        c.refresh()
        assertEquals(ResolvedRecordingConfig.BAKED_IN_DEFAULT, c.resolvedRecordingConfig())
        assertEquals(ResolvedSupportConfig.BAKED_IN_DEFAULT, c.resolvedSupportConfig())
        assertTrue(c.resolvedHandDetectionEnabled())
        assertNull(c.resolvedAndroidMinVersion())
    }

    @Test
    fun servedConfigIsCachedInItsFileAndSurvivesAFailedRefresh() = runBlocking {
        // Each field is set so that every resolved value below can be traced back to this DTO.
        val served = AppConfigDto(
            recording = RecordingConfigDto("720p", "av1", 2_500),
            minVersion = MinVersionDto(android = MinVersionPlatformDto(minBuild = 500, updateUrl = "https://u")),
            features = FeaturesConfigDto(handDetectionEnabled = false),
        )
        // The first coordinator writes the served config to the file; its resolved values are not
        // checked directly.
        coordinator { served }.refresh()
        assertTrue(file.isFile)
        // A new coordinator whose fetch fails reads the cached file.
        val offline = coordinator { null }
        offline.refresh()
        val recording = offline.resolvedRecordingConfig()
        assertEquals(RecordingResolution.HD720, recording.resolution)
        assertEquals(RecordingVideoCodec.H265, recording.videoCodec) // unknown codec → default for that field
        assertEquals(2_500, recording.videoBitrateKbps)
        assertEquals(500, offline.resolvedAndroidMinVersion()?.minBuild)
        assertEquals(false, offline.resolvedHandDetectionEnabled())
    }

    @Test
    fun liveConfigFromTheServerIsCachedAndResolved() = runBlocking {
        val server = StubServer()
        System.setProperty("motionex.apiBaseUrl", server.start())
        try {
            val http = OkHttpClient()
            // The token store sits in the temporary directory above MotionEx and starts empty, so
            // the request goes out with no saved session.
            val tokens = DataStoreTokenStore(PreferenceDataStoreFactory.create { File(file.parentFile.parentFile, "a.preferences_pb") })
            val client = LiveApiClient(http, tokens, PersonaAuthService(http, NetworkFailureReporter("h", { ConnectivitySnapshot.UNKNOWN }, { _, _, _ -> })))
            val coordinator = AppConfigCoordinator(RemoteConfigApi(client), FileAppConfigStore(file))
            coordinator.refresh()
            // The file now holds the server's JSON, which is recognised by the support contact it
            // contains.
            assertTrue(file.readText().contains("support@contact.example"))
            assertEquals(1, coordinator.resolvedAndroidMinVersion()?.minBuild) // absent from the baked-in defaults
        } finally {
            server.stop()
            System.clearProperty("motionex.apiBaseUrl")
        }
    }
}
