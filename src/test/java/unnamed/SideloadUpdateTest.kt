package unnamed

import android.content.Intent
import com.dravodor.motionex.settings.SettingsStore
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SideloadUpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer().also { System.setProperty("motionex.apiBaseUrl", it.start()) }
    private val http = OkHttpClient()

    @After
    fun stop() = server.stop()

    /** The updater as the root builds it for a sideloaded install of [build]. */
    private fun updater(build: String): SideloadUpdateEnvironment {
        val settings = SettingsStore(app, "1.0", build)
        val prefs = app.getSharedPreferences("update_checker", 0)
        val config = UpdateConfig()
        config.fetch = UpdateChecker(UpdateEndpoint(http), null, 4)
        config.readState = PrefsAccessor(prefs, 1)
        config.writeState = PrefsBinding(prefs, 2)
        config.versionName = AppVersionBinding(settings, 0)
        config.versionCode = AppVersionBinding(settings, 1)
        return SideloadUpdateEnvironment(config, http, ItemUpdate(10, settings))
    }

    @Test
    fun newerBuildIsOfferedDownloadedVerifiedAndOpenedInTheInstallerUntilSnoozed() = runBlocking {
        assertNull(updater("700").checkForUpdate())
        val updater = updater("474")
        val info = updater.checkForUpdate()!!
        assertEquals(658, info.versionCode)
        val file = UpdateDownloader(app, http).download(info) {}
        assertEquals(info.sizeBytes, file.length())
        installFromFile(androidx.compose.runtime.mutableStateOf<Any?>(null) as MutableState3, UpdateInstaller(app), { Unit }, file)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/vnd.android.package-archive", opened.type)
        // "Later" hides this release for three days.
        updater.skip(info)
        assertNull(updater.checkForUpdate())
    }

    @Test
    fun aDownloadOfAnotherSizeOrHashFailsAndIsDeleted() = runBlocking {
        val info = updater("474").checkForUpdate()!!
        val downloader = UpdateDownloader(app, http)
        for (bad in listOf(info.copy(sizeBytes = info.sizeBytes + 1), info.copy(sha256 = "0".repeat(64)))) {
            assertThrows(UpdateVerificationException::class.java) { runBlocking { downloader.download(bad) {} } }
            assertFalse(File(app.cacheDir, "updates/VideoBankAI-${info.version}.apk").exists())
        }
    }
}
