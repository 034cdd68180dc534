/*
 * Renders TaskDetailScreen with a scripted in-memory repository and a file-backed accepted-task
 * store under the activity's files directory. Each "Accept task" tap goes through
 * TaskAcceptService into Repo.accept. The test queues one outcome per tap: a network error, then
 * an API error, then the accepted task, and reads the snackbar text after each. The last call is
 * held at a CompletableDeferred gate, so the button can be checked while the call is running. The
 * gate is then released, and the test checks that the accept callback fired once and that the
 * store holds the accepted task.
 */
package com.dravodor.motionex.tasks.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import com.dravodor.motionex.api.ApiError
import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.settlement.Money
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.tasks.model.TaskStatus
import com.dravodor.motionex.tasks.model.TasksRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskDetailScreenTest {
    private val task = CaptureTask(id = "t1", status = TaskStatus.available, title = "Kitchen sink", scenario = "Wash a cup", reward = Money(50, "PTS"))

    /** detail() answers the task; accept() waits for its gate, then answers the next scripted outcome. */
    private inner class Repo : TasksRepository {
        // Each entry is either a Throwable, which is thrown, or a CaptureTask, which is returned;
        // a tap with nothing queued makes removeFirst throw NoSuchElementException.
        val outcomes = ArrayDeque<Any>()
        // CompletableDeferred(Unit) starts completed, so await() returns at once until the test
        // swaps in an uncompleted gate.
        var gate = CompletableDeferred(Unit)
        // The count goes up before the gate, so a call still waiting there is already counted.
        var accepts = 0
        override suspend fun list(status: TaskStatus) = error("unused")
        override suspend fun detail(id: String) = task
        override suspend fun accept(taskId: String): CaptureTask {
            accepts++
            gate.await()
            val next = outcomes.removeFirst()
            if (next is Throwable) throw next
            return next as CaptureTask
        }
    }

    @Test
    fun failureAndUnavailableTaskShowTheirMessagesAndAcceptStoresTheTaskOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val repo = Repo()
        val store = FileAcceptedTaskStore(File(activity.filesDir, "MotionEx/acceptedTask.json"))
        val accepted = mutableListOf<AcceptedTaskRecord>()
        // Every AcceptedTaskRecord passed to the screen's accept callback is collected, so the
        // test can count successful accepts.
        activity.setContent { TaskDetailScreen("t1", repo, TaskAcceptService(repo, store), null, { accepted += it }, {}) }
        settle()
        assertTrue(ComposeHostDriver.screen().contains("Kitchen sink"))

        repo.outcomes += TransportError.Network("Failed to connect")
        ComposeHostDriver.tap("Accept task")
        settle()
        // The network error's message is shown as it stands.
        assertTrue(ComposeHostDriver.screen().contains("snackbar: Failed to connect"))
        repo.outcomes += TransportError.Api(ApiError(ApiErrorCode.task_unavailable, "Task is no longer available"))
        ComposeHostDriver.tap("Accept task")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("snackbar: Task is no longer available"))

        // While the accept call runs, the button is disabled and a second tap does nothing.
        repo.gate = CompletableDeferred()
        repo.outcomes += task.copy(status = TaskStatus.accepted)
        ComposeHostDriver.tap("Accept task")
        settle()
        // A tap that throws is taken as the button refusing presses while the call is in flight.
        assertTrue(runCatching { ComposeHostDriver.tap("Accept task") }.isFailure)
        repo.gate.complete(Unit)
        settle()
        // 3 is the two failed taps plus the gated one; the refused tap never reached accept().
        assertEquals(3, repo.accepts)
        // The two failures did not invoke the callback; only the success did, once.
        assertEquals(listOf("t1"), accepted.map { it.task.id })
        // find() gives null when nothing is stored, and the !! would then fail the test.
        assertEquals(TaskStatus.accepted, runBlocking { store.find("t1") }!!.task.status)
    }

    /**
     * Each of the 10 rounds sleeps 30 ms of real time, then runs main-looper tasks due within 100
     * ms of looper time.
     */
    private fun settle() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
