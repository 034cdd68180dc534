/*
 * Exercises FileAcceptedTaskStore through fresh instances over the same JSON path, so each check
 * proves what was written to disk. It covers attaching a recording, marking it uploaded, clearing
 * only on a matching recording id, and deleting the file once the last record is gone. It also
 * covers re-accepting a task and loading a corrupt file.
 */
package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.settlement.Money
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileAcceptedTaskStoreTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun task(id: String, acceptedAt: String? = "2026-01-01T00:00:00Z") =
        CaptureTask(id = id, status = TaskStatus.accepted, title = "Task $id", reward = Money(100, "PTS"), acceptedAt = acceptedAt)

    /**
     * The first two tests never create the parent folders, so their writes rely on the store to
     * make them.
     */
    private fun file() = File(tmp.root, "files/MotionEx/acceptedTask.json")

    @Test
    fun acceptedTaskSurvivesARestartAndClearingTheLastOneDeletesTheFile() = runBlocking {
        val store = FileAcceptedTaskStore(file())
        store.accept(task("t1"), 1_000L)
        store.attach("t1", "rec-1")
        // The recording id matches the attached one, so the upload time of 5000 is stored.
        store.markUploadedIfRecordingMatches("t1", "rec-1", 5_000L)

        val reopened = FileAcceptedTaskStore(file())
        val record = reopened.find("t1")!!
        assertEquals("Task t1", record.task.title)
        assertEquals(1_000L, record.acceptedAtEpochMs)
        assertEquals("rec-1", record.recordingId)
        assertEquals(5_000L, record.uploadedAtEpochMs)

        // Another recording id leaves the record alone.
        assertFalse(reopened.clearIfRecordingMatches("t1", "rec-other"))
        assertTrue(reopened.clearIfRecordingMatches("t1", "rec-1"))
        // Clearing the last record deletes the file instead of leaving an empty list in it.
        assertFalse(file().exists())
        assertNull(FileAcceptedTaskStore(file()).find("t1"))
    }

    @Test
    fun reacceptingWithANewAcceptanceTimeDropsTheOldRecording() = runBlocking {
        val store = FileAcceptedTaskStore(file())
        store.accept(task("t1"), 1_000L)
        store.attach("t1", "rec-1")
        // The task's acceptedAt string is unchanged, so the recording survives even though the
        // epoch time moves from 1000 to 2000. Only the new acceptedAt on the next accept drops it.
        store.accept(task("t1"), 2_000L)
        assertEquals("rec-1", store.find("t1")!!.recordingId)
        store.accept(task("t1", acceptedAt = "2026-02-01T00:00:00Z"), 3_000L)
        assertNull(store.find("t1")!!.recordingId)
    }

    @Test
    fun attachToAMissingTaskFailsAndAnUnreadableFileLoadsEmpty() = runBlocking {
        file().parentFile!!.mkdirs()
        // Malformed JSON must load as an empty store rather than fail construction.
        file().writeText("{not json")
        val store = FileAcceptedTaskStore(file())
        assertTrue(store.all().isEmpty())
        val error = runCatching { store.attach("nope", "rec") }.exceptionOrNull()
        assertEquals(AcceptedTaskStoreError.NotFound, error)
    }
}
