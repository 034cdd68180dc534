/*
 * Checks that discarding a take removes all three things tied to it: the video file, its metadata
 * record and the accepted task. Each is written through the same stores that RecordingDiscarder
 * receives, and each is looked up again after the discard.
 */
package com.dravodor.motionex.recording

import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.settlement.Money
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.TaskStatus
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.FileMetadataStore

@RunWith(RobolectricTestRunner::class)
class RecordingDiscarderTest {
    @Test
    fun discardDeletesTheTakeItsMetadataAndTheAcceptedTask() = runBlocking {
        val files = RuntimeEnvironment.getApplication().filesDir
        val take = File(files, "Recordings/rec_1.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        val metadata = FileMetadataStore(File(files, "MotionEx/RecordingMetadata"))
        // The record is keyed by rec_1 and holds t1 and the take's path; the discard below passes
        // those same two ids.
        metadata.save(RecordingMetadata("rec_1", "t1", take.path, 100, 5000, "00", 1L))
        val accepted = FileAcceptedTaskStore(File(files, "MotionEx/acceptedTask.json"))
        accepted.accept(CaptureTask(id = "t1", status = TaskStatus.accepted, title = "t", reward = Money(1, "PTS")), 1L)

        RecordingDiscarder(metadata, accepted).discard("rec_1", "t1")

        assertFalse(take.exists())
        assertNull(metadata.get("rec_1"))
        assertNull(accepted.find("t1"))
    }
}
