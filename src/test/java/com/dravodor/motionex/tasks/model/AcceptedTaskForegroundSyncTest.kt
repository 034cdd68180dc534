/*
 * Runs AcceptedTaskForegroundSync against a fake server that answers each task's detail call. It
 * checks which accepted records the sync removes from a file store. Records are dropped when the
 * server reports another status, a not_found API error or an HTTP 404. They are kept when the task
 * is still accepted or the call fails with a network error.
 */
package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.api.ApiError
import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.settlement.Money
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class AcceptedTaskForegroundSyncTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun task(id: String, status: TaskStatus) =
        CaptureTask(id = id, status = status, title = id, reward = Money(10, "PTS"))

    /** The server's view of each task: a status, or the error its detail call throws. */
    private class Server(val answers: Map<String, Any>) : TasksRepository {
        // Only detail is answered, so any list or accept call from the sync would fail the test.
        override suspend fun list(status: TaskStatus) = error("unused")
        // getValue throws for an id missing from the map. A TransportError answer is thrown as the
        // call's failure, and any other answer is cast to the task's status.
        override suspend fun detail(id: String): CaptureTask = when (val a = answers.getValue(id)) {
            is TransportError -> throw a
            else -> CaptureTask(id = id, status = a as TaskStatus, title = id, reward = Money(10, "PTS"))
        }
        override suspend fun accept(taskId: String) = error("unused")
    }

    @Test
    fun clearsOnlyRecordsTheServerNoLongerHoldsAsAccepted() = runBlocking {
        val store = FileAcceptedTaskStore(File(tmp.root, "files/MotionEx/acceptedTask.json"))
        for (id in listOf("released", "gone", "held", "inReview", "offline", "http404")) {
            store.accept(task(id, TaskStatus.accepted), 1L)
        }
        val server = Server(
            mapOf(
                "released" to TaskStatus.available,
                "gone" to TransportError.Api(ApiError(ApiErrorCode.not_found, "Task not found")),
                "held" to TaskStatus.accepted,
                "inReview" to TaskStatus.reviewing,
                "offline" to TransportError.Network("timeout"),
                "http404" to TransportError.InvalidResponse(404, null),
            ),
        )
        AcceptedTaskForegroundSync(server, store).run()
        // Comparing lists also requires store.all() to return the kept records in the order they
        // were accepted.
        assertEquals(listOf("held", "offline"), store.all().map { it.task.id })
    }
}
