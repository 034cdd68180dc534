/*
 * Both tests start from recordTake. It builds a Robolectric activity with a back camera and camera
 * and audio permissions, calls setNetwork with false, and composes MotionExNavHost over fixture
 * tasks. It then accepts the kitchen task with its minimum duration set to 0 and navigates
 * straight to that task's recorder route. There it records and pauses, then finishes the take, and
 * returns the recording id the accepted-task record then holds. One test submits the take and
 * inspects the JobScheduler job that follows. The other confirms a discard and checks that the
 * video, its metadata file and the accepted task are all gone.
 */
package com.dravodor.motionex.ui.navigation

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.api.signedInClient
import com.dravodor.motionex.appcore.ClientInfoReporter
import com.dravodor.motionex.config.AppConfigCoordinator
import com.dravodor.motionex.config.FileAppConfigStore
import com.dravodor.motionex.notifications.FcmTokenCache
import com.dravodor.motionex.notifications.LiveDeviceTokenApi
import com.dravodor.motionex.notifications.NotificationStore
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.settlement.MockTaxFormApi
import com.dravodor.motionex.settlement.MockWalletApi
import com.dravodor.motionex.signing.MockUserApi
import com.dravodor.motionex.start.Devices
import com.dravodor.motionex.start.holdDevice
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.MockTasksRepository
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadJobStore
import com.dravodor.motionex.upload.setNetwork
import io.sentry.Stack
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ClientInfoApi
import unnamed.ConfigLambda
import unnamed.RecordingStorage
import unnamed.FileMetadataStore
import unnamed.FileStore
import unnamed.StubConfigApi
import unnamed.StubSupportTicketApi

/** Recorder route → preview: Submit schedules the upload of the take (attached to its accepted task); a confirmed discard deletes it. */
@RunWith(RobolectricTestRunner::class)
class RecordingRoutesTest {
    @get:Rule val stand = StubServerRule()
    private val server = stand.server

    /**
     * Both fields are set by recordTake and read by the tests afterwards, so each test must call
     * recordTake first.
     */
    private lateinit var activity: ComponentActivity
    private lateinit var accepted: FileAcceptedTaskStore

    /** Accepts the kitchen task with no minimum, opens its recorder route, records, pauses and hands the take on to the preview. */
    private fun recordTake(): String? {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The recorder route needs a back camera and granted CAMERA and RECORD_AUDIO permissions
        // to open without a prompt.
        Devices.addBackCamera(activity)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The submit test later expects the upload to wait for Wi-Fi, with a job that needs an
        // unmetered network.
        setNetwork(activity, false)
        val client = signedInClient(activity)
        fun asset(name: String) = activity.assets.open("fixtures/$name").bufferedReader().readText()
        val tasks = MockTasksRepository(asset("tasks.list.json"), asset("tasks.detail.kitchen.json"))
        val dir = File(activity.filesDir, "MotionEx")
        accepted = FileAcceptedTaskStore(File(dir, "acceptedTask.json"))
        val jobs = UploadJobStore(File(dir, "UploadJobs"))
        val storage = RecordingStorage(File(activity.filesDir, "Recordings"))
        val env = AppEnvironment(
            TasksEnvironment(tasks, LiveTasksRecordingsRepository(client), accepted, TaskAcceptService(tasks, accepted)),
            RecordingEnvironment(Stack(activity, dir), storage, FileMetadataStore(File(dir, "RecordingMetadata")),
                { c, o, s, h, k -> ConfigLambda(0, storage).invoke(c, o, s, h, k) as com.dravodor.motionex.recording.Camera2Recorder },
                AppConfigCoordinator(StubConfigApi(0), FileAppConfigStore(File(dir, "appConfig.json")))),
            UploadEnvironment(UploadCoordinator(activity, jobs), jobs),
            SettlementEnvironment(MockWalletApi(), null, MockTaxFormApi()),
            NotificationsEnvironment(NotificationStore(), LiveDeviceTokenApi(client), FcmTokenCache(activity), MutableStateFlow(null)),
            StubSupportTicketApi(), FileStore(File(dir, "HelpCenter/ticket-draft.json")),
            SettingsStore(activity, "1.0", "1"), MockUserApi(),
            ClientInfoReporter(ClientInfoApi(14, client), { System.currentTimeMillis() }, {}, { error("not due") }),
            "Ada Lovelace", "ada@example.test", "123456789", null,
        )
        // No minimum, so the take can be handed on at once.
        runBlocking { accepted.accept(tasks.detail("t_kitchen_cook_01").copy(minDurationSeconds = 0), 0L) }
        // The controller is assigned during composition, so settle() must run before navigate()
        // uses it.
        lateinit var controller: NavHostController
        activity.setContent { controller = rememberNavController(); MotionExNavHost(controller, env, {}) }
        settle()
        // Navigation goes straight to the recorder route for the accepted task, skipping the
        // screens before it.
        controller.navigate(Routes.Recorder("t_kitchen_cook_01"))
        settle()
        // The device is held in landscape before the record button is tapped.
        holdDevice(activity, landscape = true)
        settle()
        ComposeHostDriver.tap("") // record
        settle()
        ComposeHostDriver.tap("") // pause
        settle()
        ComposeHostDriver.tap("Done")
        settle()
        // recordingId is null unless the finished take was attached to the accepted task.
        return runBlocking { accepted.find("t_kitchen_cook_01") }?.recordingId
    }

    @Test
    fun finishedTakeIsAttachedToItsTaskAndSubmitSchedulesItsUpload() {
        val take = recordTake()
        // The video file is named after the take id under Recordings, and the message argument
        // prints the screen if the check fails.
        assertTrue(ComposeHostDriver.screen(), take != null && File(activity.filesDir, "Recordings/$take.mp4").exists())

        ComposeHostDriver.tap("Submit recording")
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Waiting for Wi-Fi"))
        // single() requires exactly one pending job, so submitting scheduled the upload once.
        val job = activity.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        // The job's extras name the take, and that id links the job to the recording.
        assertEquals(take, job.extras.getString("recordingId"))
        // The job needs an unmetered network, which matches the "Waiting for Wi-Fi" text shown.
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.networkType)
    }

    @Test
    fun confirmedDiscardDeletesTheTakeItsMetadataAndTheAcceptedTask() {
        val take = recordTake()
        ComposeHostDriver.tap("Discard")
        settle()
        // The first Discard tap asks for confirmation; this second tap confirms it.
        ComposeHostDriver.tap("Discard")
        settle()
        assertFalse(File(activity.filesDir, "Recordings/$take.mp4").exists())
        // The metadata file follows the pattern <take>.metadata.json under
        // MotionEx/RecordingMetadata.
        assertFalse(File(activity.filesDir, "MotionEx/RecordingMetadata/$take.metadata.json").exists())
        // Discarding also removes the accepted-task record, so the task is no longer held.
        assertNull(runBlocking { accepted.find("t_kitchen_cook_01") })
    }

    /**
     * Each of the 8 rounds sleeps 50 ms of real time, then runs main-looper tasks due within 500
     * ms of looper time.
     */
    private fun settle() = repeat(8) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
}
