/*
 * Checks two diagnostics paths that run through the application object: on start, a previous
 * process exit that happened while recording is reported once as an event with a tag, fingerprint
 * and breadcrumb; on trim-memory callbacks, memory warnings are published as breadcrumbs. The
 * first test seeds recording preferences and a platform exit record, then calls onCreate directly
 * twice. The second test makes MemoryPressure read a controllable resident size and steps through
 * trim levels and phases. Breadcrumbs are read back through the crumbs helper.
 */
package com.dravodor.motionex

import android.app.ActivityManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder
import unnamed.MemoryPressure
import unnamed.MethodRef
import unnamed.Priority

/** The application's diagnostics through the Sentry stand-in: previous-exit report, memory warnings. */
@RunWith(RobolectricTestRunner::class)
class AppDiagnosticsTest {
    private val app = RuntimeEnvironment.getApplication() as MotionExApplication

    /**
     * Copies the current scope's breadcrumbs into a list inside the configureScope callback, then
     * returns that list after the callback has run.
     */
    private fun crumbs(): List<Breadcrumb> {
        var list = emptyList<Breadcrumb>()
        Sentry.configureScope { list = it.breadcrumbs.toList() }
        return list
    }

    @Test
    fun killWhileRecordingIsReportedOnceWithItsActivity() {
        // Marks the previous process as having been recording r1, which is what makes the exit
        // below count as a kill during recording. The commit runs synchronously, so the values are
        // stored before onCreate reads them.
        app.getSharedPreferences("process_exit_diagnostics", 0).edit()
            .putBoolean("recording_active", true).putString("recording_id", "r1").commit()
        // Adds one exit record to the shadow ActivityManager; its reason is expected to appear by
        // name in the message, the fingerprint and the breadcrumb.
        shadowOf(app.getSystemService(ActivityManager::class.java)).addApplicationExitInfo(
            ApplicationExitInfoBuilder.newBuilder().setReason(3).setTimestamp(1_000).setImportance(100).build(),
        )
        // Calling onCreate again on the running application starts the exit check with the
        // preferences and record set above.
        app.onCreate()
        val event = Sentry.getEvents().single()
        assertEquals("Process killed while recording: LOW_MEMORY", event.throwable.message)
        assertEquals(listOf("previous-process-exit", "recording", "LOW_MEMORY"), event.fingerprint)
        assertEquals("r1", event.tags["exit.recordingId"])
        assertTrue(crumbs().any { it.category == "lifecycle" && it.message == "previousExit" && it.data["reason"] == "LOW_MEMORY" })

        // The second start sees the same exit record, so it must add neither an event nor a
        // previousExit breadcrumb.
        app.onCreate() // the same exit record is not reported again
        assertEquals(emptyList<Any>(), Sentry.getEvents())
        assertTrue(crumbs().none { it.message == "previousExit" })
    }

    /**
     * Holds a mutable byte count, so the test can change the size that MemoryPressure reads
     * through the read method.
     */
    class Rss(var bytes: Long) { fun read(): Long = bytes }

    @Test
    fun memoryWarningIsPublishedPerPhaseAtMostOncePerWindow() {
        val rss = Rss(1_000_000_000L)
        // Points the resident-size reader at Rss.read through a MethodRef, so every reading
        // returns rss.bytes.
        MemoryPressure.residentSetSizeReader = MethodRef(0, rss, Rss::class.java, "read", "", 0, 0)
        // Clears what earlier tests published, so their warnings cannot suppress the ones expected
        // here.
        MemoryPressure.registry.clear()
        app.onTrimMemory(5) // other levels are ignored
        // The first accepted level publishes the idle warning at 1,000,000,000 bytes, which falls
        // in the 512MB-1GB bucket checked below.
        app.onTrimMemory(10)
        rss.bytes += 1_000_000L
        app.onTrimMemory(15) // grew by less than the window: skipped
        // Changing the phase allows a warning at the same level, because warnings are limited per
        // phase and not only by growth.
        MemoryPressure.setLevel(Priority.Capturing)
        app.onTrimMemory(15)
        // Resets the phase so later tests start from None.
        MemoryPressure.setLevel(Priority.None)
        val warnings = crumbs().filter { it.message == "MemoryWarning" }
        assertEquals(listOf("idle", "capturing"), warnings.map { it.data["perf.phase"] })
        assertEquals("512MB-1GB", warnings[0].data["perf.mem_peak"])
        assertEquals("off", warnings[0].data["perf.hand_detect"])
    }
}
