/*
 * Builds every TaskService result locally: new ids come from random UUIDs, other fields echo the
 * request or are fixed strings.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.delay

/**
 * Local stand-in for the task service. Each call waits briefly to simulate a
 * network round-trip.
 */
class StubTaskService : TaskService {

    override suspend fun createSession(request: SessionRequest): SessionRecord {
        delay(120L)
        return SessionRecord(
            sessionId = "srv_${UUID.randomUUID()}",
            ownerId = request.ownerId,
            status = "created",
        )
    }

    /**
     * The client token is returned as the session id, so one token always maps to one id.
     */
    override suspend fun createTask(clientToken: String, body: TaskSpec): SessionRecord {
        delay(120L)
        return SessionRecord(
            sessionId = clientToken,
            ownerId = "stub-task",
            status = "reviewing",
        )
    }

    override suspend fun createUploadSession(
        sessionId: String,
        request: UploadRequest,
    ): UploadResponse {
        delay(120L)
        // Parts are numbered 1 to partCount, so 3 gives parts 1, 2, 3; zero or less gives none.
        val parts = (1..request.partCount).map { n ->
                UploadPart(
                    "https://stub.invalid/u/$sessionId/part/$n",
                    n,
                    null,
                )
            }
        return UploadResponse(uploadId = "up_${UUID.randomUUID()}", parts = parts)
    }

}
