package com.dravodor.motionex.upload

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The upload screen on the device's connection: Wi-Fi only waits on mobile data, offline banner, retry by hand and when back online, cancel. */
@RunWith(RobolectricTestRunner::class)
class UploadProgressScreenTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val scheduler = activity.getSystemService(JobScheduler::class.java)!!

    @Test
    fun wifiOnlyWaitsOnMobileDataRetriesWhenOnlineAndCancelAsksFirst() {
        setNetwork(activity, false)
        val coordinator = UploadCoordinator(activity, UploadJobStore(File(activity.filesDir, "MotionEx/UploadJobs")))
        val request = UploadRequest("rec1", "t1", File(activity.filesDir, "rec1.mp4").path, 10, 1.0, "ab")
        var cancelled = false
        activity.setContent { UploadProgressScreen(coordinator, request, true, {}, {}, {}, { cancelled = true }) }
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Waiting for Wi-Fi"))
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, scheduler.allPendingJobs.single().networkType)

        // Switching Wi-Fi only off schedules the job on any network.
        ComposeHostDriver.tap("(on)")
        settle()
        assertEquals(JobInfo.NETWORK_TYPE_ANY, scheduler.allPendingJobs.single().networkType)

        // A retryable failure while offline: banner, Retry and Record again; back online it is retried at once.
        scheduler.cancelAll()
        UploadProgressBus.publish("rec1", UploadState.Failed("network_offline", true))
        setNetwork(activity, null)
        settle()
        val offline = ComposeHostDriver.screen()
        assertTrue(offline, offline.contains("You're offline") && offline.contains("[Retry]") && offline.contains("[Record again]"))
        assertTrue(scheduler.allPendingJobs.isEmpty())
        // Retry by hand schedules the upload again; it waits for the network.
        ComposeHostDriver.tap("Retry")
        settle()
        assertEquals(1, scheduler.allPendingJobs.size)
        scheduler.cancelAll()
        setNetwork(activity, true)
        settle()
        assertEquals(1, scheduler.allPendingJobs.size)

        ComposeHostDriver.tap("Cancel upload")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Cancel upload?"))
        ComposeHostDriver.tap("Cancel upload")
        settle()
        assertTrue(cancelled)
        assertTrue(scheduler.allPendingJobs.isEmpty())
        assertFalse(ComposeHostDriver.screen().contains("Cancel upload?"))
    }

    private fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
