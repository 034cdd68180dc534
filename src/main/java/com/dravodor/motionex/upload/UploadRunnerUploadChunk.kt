/*
 * Uploads one planned part while holding a permit, then records the part, saves an updated job
 * copy through jobRef and publishes progress. Concurrent calls for one request share the mutex,
 * list, counter and jobRef.
 */
package com.dravodor.motionex.upload

import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

internal suspend fun UploadRunner.uploadChunk(
    request: UploadRequest,
    plan: ChunkPlan,
    partBudget: Semaphore,
    completedMutex: Mutex,
    completedParts: MutableList<UploadedPart>,
    bytesUploaded: AtomicLong,
    totalParts: Int,
    jobRef: Ref.ObjectRef<UploadJob>,
    presignedByNumber: Map<Int, PresignedPart>,
): UploadedPart {
    // The permit caps how many parts upload at once, and it is released on return or throw.
    partBudget.withPermit {
        // A missing entry fails this part before any bytes are sent.
        val presigned =
            presignedByNumber[plan.partNumber]
                ?: throw MultipartUploaderError.UploadFailed(
                    plan.partNumber,
                    null,
                    "no presigned URL",
                )
        // Byte progress grows through the progress sink, separate from the completed-parts count.
        val uploaded =
            deps.uploader.uploadPart(
                MultipartUploadContext(
                    filePath = request.filePath,
                    plan = plan,
                    presigned = presigned,
                    progressSink = ProgressSink(bytesUploaded),
                ),
            )
        // Serialise updates of the shared completed-parts list and the persisted job.
        completedMutex.withLock {
            // Parts are appended in completion order, not in part-number order.
            completedParts.add(uploaded)
            // The list is copied so that later additions do not change the saved job.
            val updated =
                jobRef.element.copy(
                    completedParts = completedParts.toList(),
                )
            // jobRef is updated before the save so that the next holder of the lock builds on this
            // copy.
            jobRef.element = updated
            deps.jobStore.save(updated)
            // Publishing inside the lock keeps the completed count in step with the saved job.
            UploadProgressBus.publish(
                request.recordingId,
                UploadState.UploadingParts(
                    completed = completedParts.size,
                    total = totalParts,
                    bytesUploaded = bytesUploaded.get(),
                    totalBytes = request.sizeBytes,
                ),
            )
        }
        // Returning from inside withPermit still releases the permit.
        return uploaded
    }
}
