package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.api.motionExJson
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString

/**
 * In-memory repository that decodes a task list and a task detail from bundled JSON,
 * after a short simulated delay. Accepting mutates only the repository's local
 * accepted-id set — it never writes the bundled JSON.
 */
class MockTasksRepository(
    private val listJson: String,
    private val detailJson: String,
) : TasksRepository {
    private val mutex = Mutex()
    private val acceptedIds = mutableSetOf<String>()

    override suspend fun list(status: TaskStatus): TaskPage {
        delay(LATENCY_MS)
        return motionExJson.decodeFromString<TaskPage>(listJson)
    }

    override suspend fun detail(id: String): CaptureTask {
        delay(LATENCY_MS)
        return motionExJson.decodeFromString<CaptureTask>(detailJson)
    }

    override suspend fun accept(taskId: String): CaptureTask {
        delay(LATENCY_MS)
        // Each call decodes a fresh copy of the detail JSON; its id is then replaced by the
        // requested one.
        val task = motionExJson.decodeFromString<CaptureTask>(detailJson)
        // The mutex guards the set because several coroutines can accept at once.
        mutex.withLock { acceptedIds += taskId }
        // One instant feeds both timestamps, so expiresAt is exactly 3600 seconds after
        // assignedAt, both ISO-8601 UTC strings.
        val now = Instant.now()
        // The accepted task expires one hour after acceptance.
        return task.copy(
            id = taskId,
            acceptedAt = now.toString(),
            expiresAt = now.plusSeconds(ACCEPT_HOLD_SECONDS).toString(),
        )
    }

    private companion object {
        const val LATENCY_MS = 100L
        const val ACCEPT_HOLD_SECONDS = 3600L
    }
}
