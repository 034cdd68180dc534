/*
 * Exercises the live upload classes against StubServerRule's server. A task is accepted, and a 9
 * MiB take is registered, sent in parts over plain OkHttp and completed; the server then lists the
 * recording as uploaded. The same server is then used to check how MyTasksViewModel merges local
 * and server state after the take is rejected.
 */
package com.dravodor.motionex.upload

import com.dravodor.motionex.api.StubServerRule
import com.dravodor.motionex.api.signedInClient
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.LiveTasksRepository
import com.dravodor.motionex.tasks.model.RecordingStatus
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.tasks.model.TaskStatus
import java.io.File
import java.security.MessageDigest
import com.dravodor.motionex.tasks.ui.MyTasksViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A take accepted, registered, sent in parts to the server stand-in's part URLs and completed. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class UploadServerTest {
    @get:Rule val tmp = TemporaryFolder()
    @get:Rule val stand = StubServerRule()
    private val server = stand.server
    private val http = OkHttpClient()

    @Test
    fun takeIsUploadedInPartsAndTheTaskGoesToReview() = runBlocking {
        // The client is already signed in and keeps its state under a fresh temp folder.
        val client = signedInClient(tmp.newFolder())
        val tasks = LiveTasksRepository(client)
        val accepted = FileAcceptedTaskStore(File(tmp.root, "files/MotionEx/acceptedTask.json"))
        val task = tasks.list(TaskStatus.available).items.first()
        // Accepting through the service records the task in the local store, and attach then links
        // it to rec1.
        TaskAcceptService(tasks, accepted).accept(task.id)
        accepted.attach(task.id, "rec1")

        // 9 MiB: two parts of the runner's 8 MiB size.
        val bytes = ByteArray(9 * 1024 * 1024) { (it % 251).toByte() }
        val file = File(tmp.root, "files/Recordings/rec1.mp4").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // This is the lowercase hex SHA-256 of the exact bytes written, sent as the request's
        // checksum.
        val sha = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        val jobs = UploadJobStore(File(tmp.root, "files/MotionEx/UploadJobs"))
        val deps = UploadWorkerDependencies(null, LiveUploadsApi(client), LiveMultipartUploader(http), jobs, accepted, true,
            StaleAcceptanceCallback { _, _ -> error("not stale") })

        val outcome = UploadRunner(deps).run(UploadRequest("rec1", task.id, file.path, bytes.size.toLong(), 12.0, sha))

        assertEquals(UploadRunner.Outcome.Succeeded, outcome)
        // The cast reads the bus's current state for rec1 without collecting the flow.
        assertEquals(UploadState.Succeeded, (UploadProgressBus.observeState("rec1") as kotlinx.coroutines.flow.StateFlow<*>).value)
        assertFalse(file.exists())
        assertNull(jobs.load("rec1"))
        assertNull(accepted.find(task.id))
        val recording = LiveTasksRecordingsRepository(client).listRecordings().single { it.taskId == task.id }
        assertEquals(RecordingStatus.uploaded, recording.status)

        // My tasks: a task accepted on the server only is added locally; the rejected take is listed.
        val elsewhere = tasks.list(TaskStatus.available).items.first()
        // This task is accepted on the server only, leaving the local store untouched.
        tasks.accept(elsewhere.id)
        server.tasks.review(recording.id, "rejected", "blurry")
        // Main is replaced with an unconfined test dispatcher so coroutines started on it run on
        // this thread; finally restores it for other tests.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val vm = MyTasksViewModel(accepted, LiveTasksRecordingsRepository(client), tasks, jobs)
            vm.refresh()
            withTimeout(5_000) { vm.isLoading.first { !it } }
            // The uploaded task has left the active list, and the task accepted only on the server
            // has been added.
            assertEquals(listOf(elsewhere.id), vm.active.value.map { it.task.id })
            // The rejected take appears under rejected and not under reviewing.
            assertEquals(listOf(true, false), listOf(vm.rejected.value, vm.reviewing.value).map { list -> list.any { it.id == recording.id } })
        } finally {
            Dispatchers.resetMain()
        }
    }
}
