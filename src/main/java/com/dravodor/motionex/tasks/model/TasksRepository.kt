package com.dravodor.motionex.tasks.model

/**
 * Contract the tasks feature needs to read and accept tasks.
 */
interface TasksRepository {
    suspend fun list(status: TaskStatus): TaskPage
    suspend fun detail(id: String): CaptureTask
    /**
     * TaskAcceptService catches failures as TransportError and handles task_unavailable
     * separately.
     */
    suspend fun accept(taskId: String): CaptureTask
}
