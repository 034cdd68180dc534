/*
 * Runs UploadRunner end to end against an API that replays a queue of answers for each step and an
 * uploader that returns an etag per part. Each test then checks the outcome and what is left
 * behind. The assertions cover whether the take file, the job checkpoint and the accepted-task
 * entry survive, and whether the stale-acceptance callback ran.
 */
package com.dravodor.motionex.upload

import com.dravodor.motionex.api.ApiError
import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.settlement.Money
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.TaskStatus
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The runner's answers to server errors, with scripted API answers and an in-process part uploader. */
class UploadRunnerTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun api(code: ApiErrorCode, message: String) = TransportError.Api(ApiError(code, message))

    private val ok = RecordingRef("srv1", "t1", "created")

    /** Each call takes the next scripted answer for its step; a Throwable is thrown. */
    private class Api(val register: MutableList<Any>, val start: MutableList<Any>, val complete: MutableList<Any>) : UploadsApi {
        var starts = 0
        // removeAt(0) on an empty queue throws IndexOutOfBoundsException, so a step the script did
        // not expect fails the test.
        private fun next(q: MutableList<Any>): Any = q.removeAt(0).also { if (it is Throwable) throw it }
        override suspend fun registerRecording(request: CreateRecordingRequest) = next(register) as RecordingRef
        override suspend fun startUpload(uploadId: String, request: StartUploadRequest): StartUploadResponse {
            starts++
            next(start)
            // Whatever start dequeued is discarded unless it is a Throwable. The response gives
            // one URL per requested part and numbers the upload id by call count, up1 and then
            // up2.
            return StartUploadResponse("up$starts", (1..request.partCount).map { PresignedPart(it, "u/$it") })
        }
        override suspend fun completeUpload(uploadId: String, request: CompleteUploadRequest) = next(complete) as RecordingRef
    }

    private class Uploader : MultipartUploader {
        override suspend fun uploadPart(context: MultipartUploadContext) =
            UploadedPart(context.plan.partNumber, "etag${context.plan.partNumber}")
    }

    private var staleCalls = 0
    private val file get() = File(tmp.root, "Recordings/rec1.mp4")
    /**
     * Because this is a getter, each use opens a new store over the same folder and so reads what
     * the runner wrote to disk.
     */
    private val jobs get() = UploadJobStore(File(tmp.root, "MotionEx/UploadJobs"))
    /**
     * The store is lazy and shared within one test, so run() and the assertions see the same
     * store; JUnit gives each test a fresh instance.
     */
    private val accepted by lazy { FileAcceptedTaskStore(File(tmp.root, "MotionEx/acceptedTask.json")) }

    private fun run(api: Api): UploadRunner.Outcome = runBlocking {
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(1000))
        // The task is accepted and the take attached before the run, because the success tests
        // expect the runner to clear this entry.
        accepted.accept(CaptureTask(id = "t1", status = TaskStatus.accepted, title = "t", reward = Money(1, "PTS")), 1L)
        accepted.attach("t1", "rec1")
        val deps = UploadWorkerDependencies(null, api, Uploader(), jobs, accepted, true, StaleAcceptanceCallback { _, _ -> staleCalls++ })
        UploadRunner(deps).run(UploadRequest("rec1", "t1", file.path, 1000L, 12.0, "sum"))
    }

    @Test
    fun staleAcceptanceOnRegisterEndsTheJobAndTellsTheApp() {
        val outcome = run(Api(mutableListOf(api(ApiErrorCode.conflict, "No active acceptance for task t1")), mutableListOf(), mutableListOf()))
        assertEquals(UploadRunner.Outcome.Stale("No active acceptance for task t1"), outcome)
        assertEquals(1, staleCalls)
        // A stale acceptance keeps the take on disk, unlike success, which deletes it.
        assertTrue(file.exists())
    }

    @Test
    fun alreadyUploadedOnRegisterIsSuccessAndCleansUp() = runBlocking {
        val outcome = run(Api(mutableListOf(api(ApiErrorCode.conflict, "Recording already uploaded")), mutableListOf(), mutableListOf()))
        assertEquals(UploadRunner.Outcome.Succeeded, outcome)
        assertFalse(file.exists())
        assertNull(accepted.find("t1"))
    }

    @Test
    fun recordingNotFoundOnStartDropsTheCheckpoint() = runBlocking {
        val outcome = run(Api(mutableListOf(ok), mutableListOf(api(ApiErrorCode.not_found, "Recording not found")), mutableListOf()))
        // The outcome carries a fixed message, not the server's "Recording not found".
        assertEquals(UploadRunner.Outcome.Stale("Recording is no longer on the server"), outcome)
        assertNull(jobs.load("rec1"))
        assertEquals(1, staleCalls)
    }

    @Test
    fun pastTheBoundaryOnCompleteIsSuccess() {
        // A completion refused because the recording is already in review is treated as success,
        // and the take is cleaned up.
        val outcome = run(Api(mutableListOf(ok), mutableListOf(Unit), mutableListOf(api(ApiErrorCode.conflict, "Recording is in status 'reviewing'; upload cannot be completed"))))
        assertEquals(UploadRunner.Outcome.Succeeded, outcome)
        assertFalse(file.exists())
    }

    @Test
    fun networkFailureIsRetryableAndKeepsTheTake() {
        val outcome = run(Api(mutableListOf(TransportError.Network("Failed to connect")), mutableListOf(), mutableListOf()))
        assertEquals(UploadRunner.Outcome.Failed("register: Failed to connect", true), outcome)
        assertTrue(file.exists())
        // No checkpoint is left when registration itself fails.
        assertNull(runBlocking { jobs.load("rec1") })
    }

    @Test
    fun lostSessionRestartsOnceThenFails() {
        val lost = api(ApiErrorCode.conflict, "NoSuchUpload")
        // The first completion reports NoSuchUpload, so the runner starts a new upload (the second
        // start) and the next completion succeeds. Register is scripted only once, so the restart
        // does not register again.
        val twice = Api(mutableListOf(ok), mutableListOf(Unit, Unit), mutableListOf(lost, ok))
        assertEquals(UploadRunner.Outcome.Succeeded, run(twice))
        assertEquals(2, twice.starts)
        val thrice = Api(mutableListOf(ok), mutableListOf(Unit, Unit), mutableListOf(lost, lost))
        val outcome = run(thrice)
        assertTrue(outcome is UploadRunner.Outcome.Failed && !outcome.retryable)
        // The second loss does not trigger a third start, and the failure is final rather than
        // retryable.
        assertEquals(2, thrice.starts)
    }
}
