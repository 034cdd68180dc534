/*
 * Uploads the pending chunks of a shadow file to their presigned URLs, at most three at a time,
 * while a side coroutine reports progress every second. Each part reads its byte range through
 * runner.shadowIo and PUTs it with runner.client. On a successful response that carries an ETag,
 * it adds the part's bytes to bytesCounter. Then, under saveMutex, it appends an UploadedPart and
 * rewrites the recording's manifest. completed, bytesCounter and jobRef come from the caller and
 * are changed in place. The call returns once every part has been awaited, or throws the first
 * failure hit while awaiting, and it stops the heartbeat in both cases.
 */
package com.dravodor.motionex.upload

import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * pending holds only the parts still to send, while plans is the full list used for totals and
 * part size.
 */
internal suspend fun CoroutineScope.uploadRunner4(
    runner: UploadRunner,
    pending: ArrayList<ChunkPlan>,
    request: UploadRequest,
    completed: ArrayList<UploadedPart>,
    plans: List<ChunkPlan>,
    bytesCounter: AtomicLong,
    presignedByNumber: Map<Int, String>,
    saveMutex: Mutex,
    jobRef: Ref.ObjectRef<kotlinx.coroutines.Job?>,
) {
    // Reports progress periodically until every part has been awaited.
    val heartbeatJob = launch {
        // Loops until cancelled, and the first report comes one second after launch.
        while (true) {
            delay(1_000)
            runner.onProgress(
                UploadProgress(
                    state =
                        UploadState.UploadingParts(
                            completed = completed.size,
                            total = plans.size,
                            bytesUploaded = bytesCounter.get(),
                            totalBytes = request.fileSizeBytes,
                        ),
                    activeRecordingId = request.recordingId,
                ),
            )
        }
    }
    try {
        // At most three parts upload at once.
        val semaphore = Semaphore(3)
        // All async tasks start up front and are then awaited in list order, so an exception
        // surfaces at the await of the first failed part in that order.
        pending.map { plan ->
            async {
                semaphore.withPermit {
                    // getValue throws NoSuchElementException if a part number has no URL, and this
                    // happens before any bytes are read.
                    val presignedUrl = presignedByNumber.getValue(plan.partNumber)
                    try {
                        val bytes =
                            runner.shadowIo.readRange(
                                path = request.shadowPath,
                                startByte = plan.byteStart,
                                endByteExclusive = plan.byteEndExclusive,
                            )

                        val runResult =
                            withContext(Dispatchers.Default) {
                                runCatching {
                                    runner.client.put(
                                        urlString = presignedUrl,
                                        block = {
                                            contentType(ContentType.Application.OctetStream)
                                            setBody(bytes)
                                            headers {
                                                header(HttpHeaders.CacheControl, "private, max-age=0, no-store")
                                            }
                                        },
                                    )
                                }
                            }

                        // Rethrows whatever put threw, so the failure propagates out of this
                        // part's async.
                        val response = runResult.getOrElse { throw it }

                        if (!response.status.isSuccess()) {
                            // A part rejected by the server is not recorded
                            // as completed.
                            return@withPermit
                        }

                        // A missing ETag throws IllegalStateException with this message, and
                        // surrounding quotes are stripped, so "\"abc\"" becomes abc.
                        val etag =
                            checkNotNull(response.headers[HttpHeaders.ETag]) {
                                "502: edge returned no ETag for part ${plan.partNumber}"
                            }.removeSurrounding("\"")

                        // Counted only after a success with an ETag, for example 0 to 5_242_880
                        // adds 5_242_880.
                        bytesCounter.addAndGet(plan.byteEndExclusive - plan.byteStart)

                        // Holding the lock keeps the list append and the manifest write from
                        // interleaving across the three concurrent parts.
                        saveMutex.withLock {
                            completed.add(UploadedPart(partNumber = plan.partNumber, etag = etag))
                            // partSizeBytes comes from the first plan's plannedBytes, or
                            // fileSizeBytes when plans is empty.
                            runner.manifestStore[request.recordingId.value] =
                                UploadManifest(
                                    recordingId = request.recordingId,
                                    shadowPath = request.shadowPath,
                                    fileSizeBytes = request.fileSizeBytes,
                                    partSizeBytes = plans.firstOrNull()?.plannedBytes ?: request.fileSizeBytes,
                                    totalParts = plans.size,
                                    presigned = presignedByNumber,
                                    completed = completed,
                                )
                        }
                    } finally {
                        // Runs on success, early return or exception, and stores this part's async
                        // Job in jobRef.
                        jobRef.element = coroutineContext[kotlinx.coroutines.Job]
                    }
                }
            }
        }.forEach { it.await() }
    } finally {
        // Runs on normal completion and on exceptions alike, so progress reports stop when the
        // upload stops.
        heartbeatJob.cancel()
    }
}
