/*
 * Robolectric tests of the sideload updater against a StubServer, whose base URL goes into the
 * motionex.apiBaseUrl system property as each test instance is built and which stop() ends after
 * each test. updater() assembles the update config from the HTTP endpoint, the update_checker
 * preferences and a SettingsStore reporting version 1.0 with the given build. One test follows an
 * offered build from check to download dialog, installer intent and skip. The other checks that a
 * download whose size or hash disagrees with the offer throws and leaves no APK.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.settings.SettingsStore
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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
    fun newerBuildIsOfferedDownloadedVerifiedAndOpenedInTheInstallerUntilSnoozed() {
        // The server offers 658: build 700 is past it and gets null, build 474 is older and gets
        // the offer.
        assertNull(runBlocking { updater("700").checkForUpdate() })
        val updater = updater("474")
        val info = runBlocking { updater.checkForUpdate() }!!
        assertEquals(658, info.versionCode)
        // The download dialog fetches and checks the APK, then its Install opens the installer once installs are allowed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var closed = false
        activity.setContent { UpdateDownloadDialog(UpdateDownloader(activity, http), info) { closed = true } }
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Update ready"))
        // The APK is kept under cacheDir/updates with exactly the offered size.
        assertEquals(info.sizeBytes, File(activity.cacheDir, "updates/VideoBankAI-1.6.2.apk").length())
        // Allowed before Install is tapped, so that the tap can open the installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        ComposeHostDriver.tap("Install")
        settle()
        // The installer is reached by an ACTION_VIEW intent with the APK MIME type, and the
        // dialog's close callback ran.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/vnd.android.package-archive", opened.type)
        assertTrue(closed)
        // "Later" hides this release for three days.
        updater.skip(info)
        assertNull(runBlocking { updater.checkForUpdate() })
    }

    /**
     * 8 rounds of a 50 ms real sleep and 500 ms of main-looper time, giving the download time off
     * the main thread.
     */
    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    @Test
    fun aDownloadOfAnotherSizeOrHashFailsAndIsDeleted() = runBlocking {
        val info = updater("474").checkForUpdate()!!
        val downloader = UpdateDownloader(app, http)
        // One offer is a byte larger than the file, the other carries a different hash; both must
        // fail verification.
        for (bad in listOf(info.copy(sizeBytes = info.sizeBytes + 1), info.copy(sha256 = "0".repeat(64)))) {
            assertThrows(UpdateVerificationException::class.java) { runBlocking { downloader.download(bad) {} } }
            assertFalse(File(app.cacheDir, "updates/VideoBankAI-${info.version}.apk").exists())
        }
    }
}
