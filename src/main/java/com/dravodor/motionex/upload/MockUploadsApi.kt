/*
 * Answers each upload API call offline after a fixed 120 ms delay, inventing random ids and part
 * URLs instead of contacting a server.
 */
package com.dravodor.motionex.upload

import java.util.UUID
import kotlinx.coroutines.delay

/**
 * Stub [UploadsApi] for offline use. Each call waits 120ms before answering.
 */
class MockUploadsApi : UploadsApi {
    override suspend fun registerRecording(request: CreateRecordingRequest): RecordingRef {
        delay(120)
        return RecordingRef(
            id = "srv_${UUID.randomUUID()}",
            taskId = request.taskId,
            status = "created",
        )
    }

    override suspend fun startUpload(uploadId: String, request: StartUploadRequest): StartUploadResponse {
        delay(120)
        // Part numbers run from 1 to partCount inclusive, so 3 gives parts 1, 2, 3, and zero or
        // less gives an empty list.
        val parts = (1..request.partCount).map { n ->
            PresignedPart(n, "https://stub.invalid/u/$uploadId/part/$n")
        }
        // The returned uploadId is freshly generated and does not echo the one passed in.
        return StartUploadResponse(uploadId = "up_${UUID.randomUUID()}", parts = parts)
    }

    override suspend fun completeUpload(uploadId: String, request: CompleteUploadRequest): RecordingRef {
        delay(120)
        // Echoes the given uploadId as the recording id.
        return RecordingRef(id = uploadId, taskId = "stub-task", status = "reviewing")
    }
}
