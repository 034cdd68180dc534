/*
 * Drives UploadForegroundService with SDK_INT forced to 33 and an upload API whose calls never
 * return, so the upload stays in flight while the test changes the network. Time moves only when
 * the main looper is idled. This lets the test check state just before and just after the handoff
 * to JobScheduler. The second test leaves the worker dependencies unset and checks that the
 * service schedules the job instead of uploading.
 */
package com.dravodor.motionex.upload

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Build
import android.os.Looper
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Below API 34 a take uploads in the foreground service, which hands it to the scheduled job when its network goes. */
@RunWith(RobolectricTestRunner::class)
class UploadForegroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = app.getSystemService(JobScheduler::class.java)!!

    /** A server that never answers: the upload stays in flight. */
    private object Silent : UploadsApi {
        /**
         * awaitCancellation suspends until the calling coroutine is cancelled, so the runner stays
         * blocked at registration.
         */
        override suspend fun registerRecording(request: CreateRecordingRequest): RecordingRef = awaitCancellation()
        override suspend fun startUpload(uploadId: String, request: StartUploadRequest): StartUploadResponse = awaitCancellation()
        override suspend fun completeUpload(uploadId: String, request: CompleteUploadRequest): RecordingRef = awaitCancellation()
    }

    @Before
    fun api33() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 33)

    @After
    fun reset() {
        // Restores the API level and clears the process-wide dependency holder so the next test
        // starts without them.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        UploadWorkerDependencies.ref.set(null)
    }

    private fun start(): UploadForegroundService {
        val intent = Intent(app, UploadForegroundService::class.java).putExtra("recordingId", "rec1").putExtra("taskId", "t1")
            .putExtra("filePath", File(app.filesDir, "rec1.mp4").path).putExtra("sizeBytes", 10L)
            .putExtra("durationSeconds", 1.0).putExtra("checksum", "ab").putExtra("wifiOnly", true)
        // Runs onCreate and then onStartCommand with start id 1, and returns the live service so
        // its fields can be inspected.
        return Robolectric.buildService(UploadForegroundService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aWifiOnlyUploadOnMobileDataIsHandedToTheScheduledJobAfterFiveSeconds() {
        setNetwork(app, true)
        // The dependencies are installed before the service starts; the second test shows that
        // without them the service goes straight to a job.
        UploadWorkerDependencies.ref.set(UploadWorkerDependencies(app, Silent, StubMultipartUploader(),
            UploadJobStore(File(app.filesDir, "MotionEx/UploadJobs")), FileAcceptedTaskStore(File(app.filesDir, "a.json")), true,
            StaleAcceptanceCallback { _, _ -> }))
        val service = start()
        pass(1)
        assertTrue(service.foreground)
        assertEquals(setOf("rec1"), service.activeUploads.keys)
        assertTrue(scheduler.allPendingJobs.isEmpty())

        // The intent asks for Wi-Fi only, and the device is now on mobile data; the upload is not
        // stopped at once.
        setNetwork(app, false)
        pass(4)
        // Four seconds after the switch the upload is still held. By six seconds it has been
        // dropped, the service has left the foreground, and one job waits for an unmetered
        // network.
        assertEquals(setOf("rec1"), service.activeUploads.keys)
        pass(2)
        assertTrue(service.activeUploads.isEmpty())
        assertFalse(service.foreground)
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, scheduler.allPendingJobs.single().networkType)
    }

    @Test
    fun withoutTheUploadDependenciesTheTakeGoesStraightToTheScheduledJob() {
        setNetwork(app, true)
        val service = start()
        pass(1)
        assertTrue(service.activeUploads.isEmpty())
        assertEquals("rec1", scheduler.allPendingJobs.single().extras.getString("recordingId"))
    }
}
