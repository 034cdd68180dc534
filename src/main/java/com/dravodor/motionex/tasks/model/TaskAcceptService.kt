package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.TransportError

/**
 * Accepts a [CaptureTask] through [TasksRepository] and records it in the
 * accepted-task store with the acceptance time.
 *
 * A `task_unavailable` API error maps to [Result.Unavailable]; every other
 * transport failure maps to [Result.NetworkError].
 */
class TaskAcceptService(
    private val repo: TasksRepository,
    private val store: FileAcceptedTaskStore,
) {

    sealed class Result {
        data class Accepted(val task: CaptureTask) : Result()
        data class NetworkError(val cause: TransportError) : Result()
        data class Unavailable(val message: String) : Result()
    }

    suspend fun accept(taskId: String): Result {
        // The Api catch must stay ahead of the general TransportError catch; if reversed,
        // task_unavailable would be reported as a network error.
        val task = try {
            repo.accept(taskId)
        } catch (api: TransportError.Api) {
            return when (api.error.code) {
                ApiErrorCode.task_unavailable -> Result.Unavailable(api.error.message)
                else -> Result.NetworkError(api)
            }
        } catch (e: TransportError) {
            return Result.NetworkError(e)
        }
        // This is reached only after the server accepts the task, so a failed call never writes to
        // the store. The stored time is the local clock.
        val now = System.currentTimeMillis()
        store.accept(task, now)
        return Result.Accepted(task)
    }
}
