/*
 * Seeds the upload job store with three checkpoints and runs the startup configurer once over
 * MainActivity's files dir. One checkpoint has its take on disk, one has its take but is paused,
 * and one has no file. Afterwards only the first is scheduled, the paused one stays stored without
 * a job, and the one with no file is deleted.
 */
package com.dravodor.motionex.upload

import android.app.job.JobInfo
import android.app.job.JobScheduler
import com.dravodor.motionex.MainActivity
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.FileMetadataStore
import unnamed.UploadConfigurer

/** At startup, pending uploads are scheduled again (Wi-Fi only by default); paused ones wait, ones whose take is gone are dropped. */
@RunWith(RobolectricTestRunner::class)
class UploadRequeueTest {
    @Test
    fun pendingUploadsAreScheduledAgainAtStartup() = runBlocking {
        // get() without setup only constructs the activity, which serves here as context and files
        // dir.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val files = activity.filesDir
        val jobs = UploadJobStore(File(files, "MotionEx/UploadJobs"))
        // The size 10 matches the 10 bytes written for each take that exists.
        fun job(id: String, paused: Boolean = false) = UploadJob(id, "t-$id", File(files, "$id.mp4").path, 10, "ab", 1.0, 0L, paused = paused)
        listOf("pending", "paused").forEach { File(files, "$it.mp4").writeBytes(ByteArray(10)) }
        listOf(job("pending"), job("paused", paused = true), job("gone")).forEach { jobs.save(it) }
        val coordinator = UploadCoordinator(activity, jobs)

        UploadConfigurer(coordinator, jobs, FileMetadataStore(File(files, "meta")), FileAcceptedTaskStore(File(files, "a.json")),
            SettingsStore(activity, "1.0", "1"), activity).run()

        val pending = activity.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals("pending", pending.extras.getString("recordingId"))
        // No Wi-Fi-only setting was saved, so the default applies and the job needs an unmetered
        // network.
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, pending.networkType)
        assertEquals(listOf("paused", "pending"), jobs.load().map { it.recordingId })
        assertNull(jobs.load("gone"))
    }
}
