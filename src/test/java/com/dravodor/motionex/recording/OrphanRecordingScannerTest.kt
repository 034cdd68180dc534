/*
 * Checks that the orphan sweep deletes only the .mp4 takes that nothing else refers to. The test
 * writes four takes and a text file, then links three of the takes to other records: one to a
 * metadata file named after its id, one to an accepted task, and one to a saved upload job. After
 * one scan, only the unlinked take should be gone.
 */
package com.dravodor.motionex.recording

import com.dravodor.motionex.settlement.Money
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.TaskStatus
import com.dravodor.motionex.upload.UploadJob
import com.dravodor.motionex.upload.UploadJobStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrphanRecordingScannerTest {
    @Test
    fun sweepsOnlyTakesNoJobTaskOrMetadataRefersTo() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The app's own startup sweep runs first, so it cannot race the files written below.
        OrphanRecordingScanner.scope.coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() }
        val files = context.filesDir
        val recordings = File(files, "Recordings").apply { mkdirs() }
        // Each take's base name is the id that the metadata, task or job below has to match; the
        // 10-byte contents only make the files non-empty.
        for (id in listOf("orphan", "meta", "accepted", "queued")) File(recordings, "$id.mp4").writeBytes(ByteArray(10))
        // A non-video file in the same folder shows that the sweep ignores anything that is not a
        // take.
        File(recordings, "notes.txt").writeText("kept")
        File(files, "MotionEx/RecordingMetadata").apply { mkdirs() }.resolve("meta.metadata.json").writeText("{}")
        val store = FileAcceptedTaskStore(File(files, "MotionEx/acceptedTask.json"))
        store.accept(CaptureTask(id = "t1", status = TaskStatus.accepted, title = "t", reward = Money(1, "PTS")), 1L)
        // The id passed to attach, "accepted", matches accepted.mp4 by its base name.
        store.attach("t1", "accepted")
        // Only the job's first argument, "queued", names queued.mp4; its path argument points to a
        // different file, so the take is kept through the job's id alone.
        UploadJobStore(File(files, "MotionEx/UploadJobs")).save(UploadJob("queued", "t2", "/q.mp4", 10L, "s", 1.0, 1L))

        OrphanRecordingScanner.scan(context)

        // Sorting makes the comparison independent of directory listing order; orphan.mp4 is the
        // only missing entry.
        assertEquals(listOf("accepted.mp4", "meta.mp4", "notes.txt", "queued.mp4"), recordings.list()!!.sorted())
    }
}
