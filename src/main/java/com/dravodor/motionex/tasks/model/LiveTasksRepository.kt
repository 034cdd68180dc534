/*
 * Implements TasksRepository by turning each method into one Endpoint sent through LiveApiClient
 * and returning the decoded TaskPage or CaptureTask. It keeps no state besides the client.
 */
package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.HttpMethod
import com.dravodor.motionex.api.LiveApiClient

class LiveTasksRepository(private val client: LiveApiClient) : TasksRepository {
    /**
     * The filter is sent as the enum constant's name, so a constant named OPEN becomes the query
     * status=OPEN.
     */
    override suspend fun list(status: TaskStatus): TaskPage = client.send(
        Endpoint(
            method = HttpMethod.GET,
            path = "/v1/tasks",
            query = mapOf("status" to status.name),
            deserializer = TaskPage.serializer(),
        ),
    )

    override suspend fun detail(id: String): CaptureTask = client.send(
        Endpoint(method = HttpMethod.GET, path = "/v1/tasks/$id", deserializer = CaptureTask.serializer()),
    )

    /**
     * The POST carries no body, and the task's new state comes back decoded as a CaptureTask.
     */
    override suspend fun accept(taskId: String): CaptureTask = client.send(
        Endpoint(method = HttpMethod.POST, path = "/v1/tasks/$taskId/accept", deserializer = CaptureTask.serializer()),
    )
}
