/*
 * Drives one recording upload through register, multipart start, concurrent part upload and
 * complete, and reports each phase as breadcrumbs and as UploadState events on UploadProgressBus
 * keyed by the client recording id. The UploadJob in deps.jobStore is the shared checkpoint: it
 * holds the server recording id, the multipart upload id, the presigned parts and the confirmed
 * parts, and it is saved after each change so a later run can resume from it. run first settles
 * the server recording id, then loops over session setup, part upload and completion. The loop
 * repeats only when completion reports a lost session and the one-time restart flag is still
 * clear. Every exit goes through fail, succeedIdempotently, a Stale outcome or the final cleanup,
 * so each returned Outcome is paired with a matching published state.
 */
package com.dravodor.motionex.upload

import com.dravodor.motionex.api.ApiErrorCode
import com.dravodor.motionex.api.motionExJson
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.appcore.reportBreadcrumb
import com.dravodor.motionex.recording.model.CaptureMetadata
import java.io.File
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one upload: register the recording (or reuse a known server id),
 * start or reuse a multipart session, upload the parts not yet confirmed,
 * then complete the upload. A lost session on complete restarts the
 * session once.
 */
class UploadRunner(private val deps: UploadWorkerDependencies) {

    /** Outcome of one run. */
    sealed interface Outcome {
        /** Whole upload finished. */
        data object Succeeded : Outcome

        /** Failure; [retryable] tells whether another attempt may succeed. */
        data class Failed(val reason: String, val retryable: Boolean) : Outcome

        /** The acceptance is stale or the server recording is gone. */
        data class Stale(val reason: String) : Outcome
    }

    /**
     * Returns one Outcome per call. Every catch-all rethrows CancellationException first, so
     * coroutine cancellation still propagates instead of becoming a Failed outcome. Server error
     * messages are matched by code and message prefix in the companion helpers to tell terminal,
     * idempotent and ordinary failures apart.
     */
    suspend fun run(request: UploadRequest): Outcome {
        reportBreadcrumb(
            "upload",
            "runner.start",
            mapOf(
                "taskId" to request.taskId,
                "recordingId" to request.recordingId,
                "sizeBytes" to request.sizeBytes.toString(),
            ),
        )
        // Resume an existing job if we have one for this capture, else create.
        val existing = deps.jobStore.load(request.recordingId)
        // A stored job that already has a server id means an earlier run registered successfully,
        // so the register call is skipped. A missing job, or a job with no server id, goes through
        // registration again.
        val serverId = existing?.serverRecordingId
        val serverRecordingId: String
        if (serverId != null) {
            // The `!!` on existing holds because serverId is non-null only when existing is
            // non-null. jobAgeMs is measured from the job's stored creation time, not from this
            // run's start.
            reportBreadcrumb(
                "upload",
                "register.reuse",
                mapOf(
                    "serverRecordingId" to serverId,
                    "clientRecordingId" to request.recordingId,
                    "jobAgeMs" to (
                        System.currentTimeMillis() -
                            existing!!.createdAtEpochMs
                        ).toString(),
                ),
            )
            // The reuse path publishes Starting directly and never publishes Registering.
            UploadProgressBus.publish(request.recordingId, UploadState.Starting)
            serverRecordingId = serverId
        } else {
            UploadProgressBus.publish(request.recordingId, UploadState.Registering)
            val created = try {
                // Metadata that fails to decode becomes null, so a malformed captureMetadataJson
                // only drops that field instead of failing registration.
                val metadata = request.captureMetadataJson?.let {
                    runCatching {
                        motionExJson.decodeFromString(CaptureMetadata.serializer(), it)
                    }.getOrNull()
                }
                deps.api.registerRecording(
                    CreateRecordingRequest(
                        taskId = request.taskId,
                        durationSeconds = request.durationSeconds.toInt(),
                        sizeBytes = request.sizeBytes,
                        checksumSha256 = request.checksumSha256,
                        captureMetadata = metadata,
                    ),
                )
            } catch (api: TransportError.Api) {
                // Stale acceptance is terminal for this job.
                if (api.isStaleAcceptance()) {
                    // A blank server message falls back to a fixed text, so the Stale outcome and
                    // the published state always carry a reason.
                    val reason = api.error.message.ifBlank {
                        "No active acceptance for this task"
                    }
                    // The callback is wrapped in runCatching, so an exception in it cannot replace
                    // the Stale result with another outcome.
                    runCatching {
                        deps.onStaleAcceptance(request.taskId, request.recordingId)
                    }
                    UploadProgressBus.publish(
                        request.recordingId,
                        UploadState.StaleAcceptance(reason),
                    )
                    return Outcome.Stale(reason)
                }
                // A 409 "Recording already uploaded" means the file is on the
                // server already; treat it as success.
                if (api.isAlreadyUploaded()) {
                    // The stale-acceptance check runs first, so a conflict matching both prefixes
                    // would be treated as stale. Both prefixes are compared case-sensitively.
                    reportBreadcrumb(
                        "upload",
                        "register.already_uploaded",
                        mapOf(
                            "taskId" to request.taskId,
                            "recordingId" to request.recordingId,
                            "note" to "treated 409 already-uploaded as idempotent success",
                        ),
                    )
                    // Idempotent success: drop local file + job, mark the
                    // task uploaded and clear its accepted entry.
                    runCatching { java.io.File(request.filePath).delete() }
                    // Each cleanup step has its own runCatching, so one failing store neither
                    // stops the later steps nor changes the success result. The delete, remove,
                    // mark and clear steps run in the same order as in succeedIdempotently.
                    runCatching { deps.jobStore.remove(request.recordingId) }
                    runCatching {
                        deps.acceptedStore.markUploadedIfRecordingMatches(
                            request.taskId,
                            request.recordingId,
                        )
                    }
                    runCatching {
                        deps.acceptedStore.clearIfRecordingMatches(
                            request.taskId,
                            request.recordingId,
                        )
                    }
                    UploadProgressBus.publish(request.recordingId, UploadState.Succeeded)
                    return Outcome.Succeeded
                }
                // Any other API error during registration is reported under phase "register" and
                // handed to fail. fail takes its retryable flag from
                // ChunkPlanner.isRetryableUploadFailure.
                reportUploadFailure(
                    stage = "register",
                    request = request,
                    error = api,
                )
                return fail(request, "register: ${api.error.message}", api)
            } catch (t: TransportError) {
                reportUploadFailure(
                    stage = "register",
                    request = request,
                    error = t,
                )
                // For a non-API TransportError with a null message, the reason becomes "register:
                // " followed by the exception class's simple name.
                return fail(request, "register: ${t.message ?: t::class.java.simpleName}", t)
            } catch (e: CancellationException) {
                // This catch must stay ahead of the Throwable catch below. Otherwise cancellation
                // would be reported as a register failure.
                throw e
            } catch (t: Throwable) {
                reportUploadFailure(
                    stage = "register",
                    request = request,
                    error = t,
                )
                return fail(request, "register: ${t.message ?: t::class.java.simpleName}", t)
            }
            // From here on, the id returned by the server identifies the recording in every start
            // and complete call.
            serverRecordingId = created.id
            reportBreadcrumb(
                "upload",
                "register.success",
                mapOf(
                    "serverRecordingId" to serverRecordingId,
                    "clientRecordingId" to request.recordingId,
                ),
            )
        }

        // A new job is built only when nothing was stored. An existing job keeps its own file
        // path, size, checksum, creation time and session fields, even if the request now differs.
        var job = existing ?: UploadJob(
            recordingId = request.recordingId,
            taskId = request.taskId,
            filePath = request.filePath,
            sizeBytes = request.sizeBytes,
            checksumSha256 = request.checksumSha256,
            durationSeconds = request.durationSeconds,
            createdAtEpochMs = System.currentTimeMillis(),
        )
        // The job is saved only when the server id is newly attached, so a resumed job that
        // already has one is not rewritten at this point.
        if (job.serverRecordingId == null) {
            job = job.copy(serverRecordingId = serverRecordingId)
            deps.jobStore.save(job)
        }

        // Passed to ChunkPlanner.shouldRestartAfterSessionLoss and set to true after the first
        // restart, so a second session loss on complete reaches that check with the flag already
        // set.
        var restarted = false
        // Each pass plans, obtains a session, uploads the missing parts and completes. Every pass
        // ends in a return, except the lost-session branch, which uses continue.
        while (true) {
            val plans = try {
                // The plan is recomputed on each pass from the fixed part size and
                // request.sizeBytes. Its length is then compared with the stored totalParts and
                // the presigned count to decide whether the session fits.
                plan(PART_SIZE_BYTES, request.sizeBytes)
            } catch (t: Throwable) {
                reportUploadFailure(
                    stage = "plan",
                    request = request,
                    error = t,
                    serverRecordingId = serverRecordingId,
                )
                return fail(request, "plan: ${t.message ?: t::class.java.simpleName}", t)
            }
            UploadProgressBus.publish(request.recordingId, UploadState.Starting)
            // One timestamp per pass is used for the freshness check of every presigned part.
            val now = System.currentTimeMillis()
            val priorUploadId = job.uploadId
            val priorPresigned = job.presignedParts
            // The prior values are captured before job is overwritten, so the breadcrumb below can
            // compare the old session with the new one.
            val priorCompletedCount = job.completedParts.size
            // The stored session is reusable only if it matches the plan and
            // its presigned URLs are still fresh.
            val canReuseSession = priorUploadId != null &&
                priorPresigned != null &&
                priorPresigned.size == plans.size &&
                job.totalParts == plans.size &&
                presignedPartsValidUntil(priorPresigned, now)

            val uploadId: String
            val partsByNumber: Map<Int, PresignedPart>
            // Example: with now at T, a part expiring at T plus four minutes fails the five-minute
            // margin. The whole stored session is then replaced, even though its URLs still work
            // for four more minutes.
            if (canReuseSession) {
                // Both `!!` assertions hold because canReuseSession is true only when
                // priorUploadId and priorPresigned are non-null.
                uploadId = priorUploadId!!
                partsByNumber = priorPresigned!!.associateBy { it.partNumber }
                reportBreadcrumb(
                    "upload",
                    "session.reuse",
                    mapOf(
                        "uploadId" to uploadId,
                        "completedParts" to priorCompletedCount.toString(),
                        "totalParts" to plans.size.toString(),
                    ),
                )
            } else {
                // Inside this branch canReuseSession is always false, so the breadcrumb records
                // that the reuse test failed.
                reportBreadcrumb(
                    "upload",
                    "start.attempt",
                    mapOf(
                        "serverRecordingId" to serverRecordingId,
                        "clientRecordingId" to request.recordingId,
                        "totalParts" to plans.size.toString(),
                        "canReuseSession" to canReuseSession.toString(),
                    ),
                )
                val started = try {
                    // The start request carries the planned part count and the part size widened
                    // to Long.
                    deps.api.startUpload(
                        serverRecordingId,
                        StartUploadRequest(plans.size, PART_SIZE_BYTES.toLong()),
                    )
                } catch (api: TransportError.Api) {
                    // The server no longer has this recording; retrying with
                    // the same id cannot succeed.
                    if (api.isRecordingNotFound()) {
                        reportBreadcrumb(
                            "upload",
                            "start.recording_not_found",
                            mapOf(
                                "serverRecordingId" to serverRecordingId,
                                "clientRecordingId" to request.recordingId,
                                "taskId" to request.taskId,
                            ),
                        )
                        // Unlike the stale-acceptance path during registration, this path removes
                        // the job. The next run for this recording therefore registers again
                        // instead of reusing the dead server id.
                        runCatching { deps.jobStore.remove(request.recordingId) }
                        runCatching {
                            deps.onStaleAcceptance(request.taskId, request.recordingId)
                        }
                        val reason = "Recording is no longer on the server"
                        UploadProgressBus.publish(
                            request.recordingId,
                            UploadState.StaleAcceptance(reason),
                        )
                        return Outcome.Stale(reason)
                    }
                    // A conflict whose status is already past the upload boundary means the server
                    // holds the file, so the run ends as success without uploading any part.
                    if (api.isUploadAlreadyPastBoundary()) {
                        return succeedIdempotently(
                            request,
                            "start 409 (${pastBoundaryStatus(api)})",
                        )
                    }
                    reportUploadFailure(
                        stage = "start",
                        request = request,
                        error = api,
                        serverRecordingId = serverRecordingId,
                    )
                    // The reason here uses the exception's own message, not api.error.message as
                    // in registration.
                    return fail(request, "start: ${api.message}", api)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    reportUploadFailure(
                        stage = "start",
                        request = request,
                        error = t,
                        serverRecordingId = serverRecordingId,
                    )
                    return fail(request, "start: ${t.message ?: t::class.java.simpleName}", t)
                }
                uploadId = started.uploadId
                partsByNumber = started.parts.associateBy { it.partNumber }
                // ChunkPlanner decides, from the old and new upload ids, which previously
                // confirmed parts still count. The job is saved with the new session before any
                // part upload, so an interrupted run resumes against this session.
                val keptParts = completedPartsForResumedStart(
                    priorUploadId,
                    uploadId,
                    job.completedParts,
                )
                job = job.copy(
                    uploadId = uploadId,
                    totalParts = plans.size,
                    completedParts = keptParts,
                    presignedParts = started.parts,
                )
                deps.jobStore.save(job)

                // The breadcrumb is written only when there was a prior session or prior progress.
                // A first start on a fresh job logs nothing extra.
                if (priorUploadId != null || priorCompletedCount > 0) {
                    val resumedSameSession =
                        keptParts.isNotEmpty() && uploadId == priorUploadId
                    // The first matching branch wins. Example: the new id equals the prior id, no
                    // parts were kept, and the prior presigned list has the right size. Then
                    // resumedSameSession is false, the next three tests fail, and the reason is
                    // presigned-expired. When the session is reset, discardedParts reports the
                    // prior confirmed count.
                    val reason = when {
                        resumedSameSession -> "server-resumed-same-session"
                        priorUploadId == null -> "no-prior"
                        priorUploadId != uploadId -> "server-new-session"
                        priorPresigned == null -> "no-prior-presigned"
                        priorPresigned.size != plans.size -> "part-count-mismatch"
                        else -> "presigned-expired"
                    }
                    reportBreadcrumb(
                        "upload",
                        if (resumedSameSession) "session.resumed" else "session.reset",
                        mapOf(
                            "priorUploadId" to (priorUploadId ?: ""),
                            "newUploadId" to uploadId,
                            "keptParts" to keptParts.size.toString(),
                            "discardedParts" to
                                (if (resumedSameSession) 0 else priorCompletedCount).toString(),
                            "reason" to reason,
                        ),
                    )
                }
            }

            // This mutable list is shared by all part coroutines. After the pending filter, it is
            // only touched while holding the mutex.
            val completed = job.completedParts.toMutableList()
            // The byte counter is seeded from the plan lengths of the already confirmed parts. It
            // is atomic because coroutines add to it outside the mutex.
            val uploadedBytes = AtomicLong(seedBytes(completed, plans))
            UploadProgressBus.publish(
                request.recordingId,
                UploadState.UploadingParts(
                    completed.size,
                    plans.size,
                    uploadedBytes.get(),
                    request.sizeBytes,
                ),
            )
            // Example: with five planned parts and parts 1 and 3 confirmed, only parts 2, 4 and 5
            // are launched.
            val pending = plans.filter { plan ->
                completed.none { it.partNumber == plan.partNumber }
            }
            val mutex = Mutex()
            try {
                // Parts upload concurrently; each confirmed part is checkpointed
                // into the job under the mutex.
                coroutineScope {
                    // coroutineScope waits for every launched part. If one part throws, the scope
                    // cancels the remaining parts and rethrows, and the catch below turns that
                    // into an upload-phase failure. Parts confirmed before the failure stay saved
                    // in the job.
                    for (plan in pending) {
                        launch {
                            val part = deps.uploader.uploadPart(MultipartUploadContext(
                                request.filePath,
                                plan,
                                partsByNumber.getValue(plan.partNumber),
                                ProgressSink(),
                            ))
                            // The counter is bumped before taking the lock, so a published byte
                            // count can include a part whose checkpoint is still waiting for the
                            // mutex.
                            uploadedBytes.addAndGet(plan.length.toLong())
                            mutex.withLock {
                                completed.add(part)
                                // The job is rebuilt from a snapshot copy of completed and saved
                                // after every part, so each confirmed part survives an interrupted
                                // run.
                                job = job.copy(completedParts = completed.toList())
                                deps.jobStore.save(job)
                                UploadProgressBus.publish(
                                    request.recordingId,
                                    UploadState.UploadingParts(
                                        completed.size,
                                        plans.size,
                                        uploadedBytes.get(),
                                        request.sizeBytes,
                                    ),
                                )
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                reportUploadFailure(
                    stage = "upload",
                    request = request,
                    error = t,
                    serverRecordingId = serverRecordingId,
                )
                return fail(request, "upload: ${t.message ?: t::class.java.simpleName}", t)
            }

            UploadProgressBus.publish(request.recordingId, UploadState.Completing)
            // Parts are sent in ascending part number, whatever order they finished in.
            val sortedParts = completed.sortedBy { it.partNumber }
            // Only the first 20 partNumber:etag pairs go into the breadcrumb. With 25 parts, the
            // preview ends with ",+5more".
            var etagPreview = sortedParts.take(20).joinToString(",") {
                "${it.partNumber}:${it.etag}"
            }
            if (sortedParts.size > 20) {
                etagPreview = etagPreview + ",+" + (sortedParts.size - 20) + "more"
            }
            reportBreadcrumb(
                "upload",
                "complete.dispatch",
                buildMap {
                    put("uploadId", uploadId)
                    put("partCount", sortedParts.size.toString())
                    put("etagPreview", etagPreview)
                },
            )
            try {
                deps.api.completeUpload(
                    serverRecordingId,
                    CompleteUploadRequest(uploadId, sortedParts),
                )
            } catch (api: TransportError.Api) {
                // Matched first, so a past-boundary conflict on complete counts as success before
                // any session-loss handling.
                if (api.isUploadAlreadyPastBoundary()) {
                    return succeedIdempotently(
                        request,
                        "complete 409 (${pastBoundaryStatus(api)})",
                    )
                }
                // The multipart session was lost: drop it and start over once.
                if (shouldRestartAfterSessionLoss(restarted, api)) {
                    // Clearing the upload id, the confirmed parts and the presigned parts makes
                    // canReuseSession false on the next pass. A new session is started there and
                    // every part is uploaded again.
                    job = job.copy(
                        uploadId = null,
                        completedParts = emptyList(),
                        presignedParts = null,
                    )
                    deps.jobStore.save(job)
                    restarted = true
                    reportBreadcrumb(
                        "upload",
                        "session.lost_restart",
                        mapOf(
                            "clientRecordingId" to request.recordingId,
                            "serverRecordingId" to serverRecordingId,
                            "lostUploadId" to uploadId,
                            "apiCode" to api.error.code.name,
                        ),
                    )
                    UploadProgressBus.publish(request.recordingId, UploadState.Starting)
                    // The continue re-plans and restarts with restarted now true.
                    continue
                }
                reportUploadFailure(
                    stage = "complete",
                    request = request,
                    error = api,
                    serverRecordingId = serverRecordingId,
                )
                return fail(request, "complete: ${api.message}", api)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                reportUploadFailure(
                    stage = "complete",
                    request = request,
                    error = t,
                    serverRecordingId = serverRecordingId,
                )
                return fail(request, "complete: ${t.message ?: t::class.java.simpleName}", t)
            }

            // The final cleanup follows the same order as the idempotent paths: delete the file,
            // drop the job, mark the task uploaded, then clear its accepted entry.
            runCatching { File(request.filePath).delete() }
            deps.jobStore.remove(request.recordingId)
            runCatching {
                deps.acceptedStore.markUploadedIfRecordingMatches(
                    request.taskId,
                    request.recordingId,
                )
            }
            runCatching {
                deps.acceptedStore.clearIfRecordingMatches(
                    request.taskId,
                    request.recordingId,
                )
            }
            // The recordingId key carries the server id here, whereas runner.start logged the
            // client id under the same key.
            reportBreadcrumb(
                "upload",
                "runner.complete",
                mapOf(
                    "taskId" to request.taskId,
                    "recordingId" to serverRecordingId,
                ),
            )
            UploadProgressBus.publish(request.recordingId, UploadState.Succeeded)
            return Outcome.Succeeded
        }
    }

    /**
     * True when every presigned part stays valid at least [marginMs] past
     * [nowMs]. A part without `expiresAt` counts as valid only against a
     * non-live backend; an unparseable `expiresAt` counts as expired.
     */
    private fun presignedPartsValidUntil(
        presigned: List<PresignedPart>,
        nowMs: Long,
        marginMs: Long = 300_000L,
    ): Boolean =
        presigned.all { part ->
            val raw = part.expiresAt
            // When deps.liveBackend is true, a single part without an expiry makes the whole list
            // invalid and forces a new session.
            if (raw == null) {
                !deps.liveBackend
            } else {
                try {
                    // Example: with nowMs 1,000,000 and the default margin, a part must expire at
                    // or after 1,300,000 ms. Because all() is used, one early part rejects the
                    // list, and an empty list yields true.
                    Instant.parse(raw).toEpochMilli() >= nowMs + marginMs
                } catch (e: DateTimeParseException) {
                    false
                }
            }
        }

    /**
     * Treat a 409 past the upload boundary as success: drop the local file
     * and job, mark the task uploaded and clear its accepted entry.
     */
    private suspend fun succeedIdempotently(
        request: UploadRequest,
        note: String,
    ): Outcome {
        // Logs through ErrorReporting.reporter directly rather than the reportBreadcrumb helper
        // used elsewhere. The note records which call hit the conflict and the parsed status.
        ErrorReporting.reporter.breadcrumb(
            "upload",
            "idempotent_success",
            mapOf(
                "taskId" to request.taskId,
                "recordingId" to request.recordingId,
                "note" to note,
            ),
        )
        // Every step is wrapped separately, so cleanup failures never change the Succeeded result.
        runCatching { java.io.File(request.filePath).delete() }
        runCatching { deps.jobStore.remove(request.recordingId) }
        runCatching {
            deps.acceptedStore.markUploadedIfRecordingMatches(
                request.taskId,
                request.recordingId,
            )
        }
        runCatching {
            deps.acceptedStore.clearIfRecordingMatches(
                request.taskId,
                request.recordingId,
            )
        }
        UploadProgressBus.publish(request.recordingId, UploadState.Succeeded)
        return Outcome.Succeeded
    }

    /**
     * Helpers that read only their arguments and the constants below. They use no UploadRunner
     * instance state.
     */
    companion object {
        /** Size of one multipart chunk (8 MiB). */
        private const val PART_SIZE_BYTES = 8 * 1024 * 1024

        /**
         * Statuses a 409 may report once the recording is already past the
         * upload; such a 409 is treated as success.
         */
        private val PAST_UPLOAD_BOUNDARY_STATUSES: Set<String> = setOf(
            "uploaded",
            "reviewing",
            "approved",
            "rejected",
            "settled",
            "appealed",
        )

        /** Publishes the failure state and returns the matching outcome. */
        private fun fail(
            request: UploadRequest,
            reason: String,
            error: Throwable,
        ): Outcome.Failed {
            // Whether the caller may retry is decided entirely by ChunkPlanner from the thrown
            // error, not from the reason text.
            val retryable = isRetryableUploadFailure(error)
            UploadProgressBus.publish(
                request.recordingId,
                UploadState.Failed(reason, retryable),
            )
            return Outcome.Failed(reason, retryable)
        }

        /**
         * Used only during registration. It requires the conflict code plus an exact,
         * case-sensitive message prefix.
         */
        private fun TransportError.Api.isAlreadyUploaded(): Boolean =
            error.code == ApiErrorCode.conflict &&
                error.message.startsWith("Recording already uploaded")

        /**
         * A 404 "Recording not found": the server no longer knows this
         * recording id, so retrying with it cannot succeed.
         */
        private fun TransportError.Api.isRecordingNotFound(): Boolean =
            error.code == ApiErrorCode.not_found &&
                error.message.startsWith("Recording not found")

        /**
         * True only for a 409 whose message starts with
         * "No active acceptance": the local acceptance is stale.
         */
        private fun TransportError.Api.isStaleAcceptance(): Boolean =
            error.code == ApiErrorCode.conflict &&
                error.message.startsWith("No active acceptance")

        /**
         * Example: a conflict with "Recording is in status 'reviewing'; upload cannot be
         * completed" passes every check and returns true. The documented 'checksum_verified'
         * message parses, but that status is not in the set, so it returns false and is handled as
         * an ordinary failure.
         */
        private fun TransportError.Api.isUploadAlreadyPastBoundary(): Boolean {
            if (error.code != ApiErrorCode.conflict) return false
            val msg = error.message
            if (!msg.startsWith("Recording is in status '")) return false
            if (!msg.contains("upload cannot be started") &&
                !msg.contains("upload cannot be completed")
            ) {
                return false
            }
            return pastBoundaryStatus(this) in PAST_UPLOAD_BOUNDARY_STATUSES
        }

        /**
         * Parse the status out of the backend reason message:
         * `Recording is in status 'checksum_verified'; upload cannot be started`.
         * Returns the status substring, or empty when the format
         * doesn't match (caller treats that as non-past-boundary).
         */
        private fun pastBoundaryStatus(api: TransportError.Api): String {
            // This search uses indexOf, so the prefix may sit anywhere in the message, unlike the
            // startsWith check in isUploadAlreadyPastBoundary. Example: for "Recording is in
            // status 'uploaded'; upload cannot be started", the tail starts with uploaded', the
            // closing quote is at index 8, and the result is "uploaded". A missing closing quote
            // yields an empty string.
            val msg = api.error.message
            val prefix = "Recording is in status '"
            val start = msg.indexOf(prefix)
            if (start < 0) return ""
            val tail = msg.substring(start + prefix.length)
            val end = tail.indexOf("'")
            return if (end < 0) "" else tail.substring(0, end)
        }

        /**
         * Bytes already confirmed before this run: the plan lengths of the
         * confirmed parts, parts without a plan counting as zero.
         */
        private fun seedBytes(
            confirmed: List<UploadedPart>,
            plans: List<ChunkPlan>,
        ): Long {
            // Returning early skips building the lookup map on a fresh upload.
            if (confirmed.isEmpty()) return 0L
            val planByPartNumber = plans.associateBy { it.partNumber }
            var sum = 0L
            for (part in confirmed) {
                // Example: if parts 1 and 2 are confirmed with plan lengths of 8,388,608 bytes
                // each, the seed is 16,777,216 bytes.
                sum += planByPartNumber[part.partNumber]?.length?.toLong() ?: 0L
            }
            return sum
        }
    }
}
