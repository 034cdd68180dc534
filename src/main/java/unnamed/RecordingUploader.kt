/*
 * Drives one recording's upload to the server: a size preflight, then registering the recording or
 * reusing a stored server id, then starting or reusing a multipart session, uploading the missing
 * parts and completing the upload. runGuarded wraps runUpload with perf timing and the
 * MemoryPressure active-upload counter. runUpload saves an UploadJob through deps.sender after
 * each session change, so a later run can resume from it. Progress and end states are pushed to
 * SharedFlowRegistry under the client recording id, and returned outcomes are succeeded, stale, or
 * a failure marked retryable or not. Server conflicts showing the work is already done are turned
 * into success instead of failure.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.coroutineScope

class RecordingUploader(val deps: UploadDeps) {

    // set when an existing server registration of the recording was reused
    var resumed = false

    /**
     * Keeps MemoryPressure.activeUploads raised for the whole run and times it with a perf op. On
     * cancellation the op is cancelled rather than ended, and the exception is rethrown. Any other
     * throwable ends the op as failed, tagged "threw" with a failure tag, and is then rethrown. So
     * only returned outcomes reach the final op.end below.
     */
    suspend fun runGuarded(r: Item): UploadOutcome {
        val op = Perf.begin(AuthType.UploadRun)
        // Incremented before the try and decremented in the finally, so the count is released on
        // return, throw or cancellation alike.
        MemoryPressure.activeUploads.incrementAndGet()
        // Reset on each call; runUpload sets it when a stored server id is reused, and perfTags
        // reads it afterwards.
        resumed = false
        val outcome = try {
            try {
                runUpload(r)
            } catch (e: CancellationException) {
                op.cancel()
                throw e
            } catch (t: Throwable) {
                op.end(false, perfTags(r, "threw") + mapOf("perf.failure" to Perf.failureTag(t)))
                throw t
            }
        } finally {
            // The decrement never goes below zero: a counter already at 0 stays 0.
            MemoryPressure.activeUploads.updateAndGet { if (it > 0) it - 1 else it }
        }
        // Maps the outcome to the perf.outcome tag; only UploadSucceeded is reported to op.end as
        // success.
        val o = when (outcome) {
            is UploadSucceeded -> "succeeded"
            is StaleReason -> "stale"
            is UploadFailure -> if (outcome.retryable) "failed_retryable" else "failed"
        }
        op.end(outcome is UploadSucceeded, perfTags(r, o))
        return outcome
    }

    /**
     * Runs these stages in order: preflight, register or reuse, saving the job, then a loop of
     * planning, session, part upload and complete. Handled errors record a FailedState through
     * recordFailure and return. CancellationException is rethrown in the register, start, part and
     * complete stages, so cancellation is not recorded as a failure there.
     */
    suspend fun runUpload(m: Item): UploadOutcome {
        logUploadEvent(
            "upload", "runner.start",
            mapOf("taskId" to m.taskId, "recordingId" to m.recordingId, "sizeBytes" to m.sizeBytes.toString()),
        )
        // Preflight: reject files that are too small overall or for their duration
        if (m.sizeBytes < 65536L || !(m.durationSec <= 0.0) && m.sizeBytes < 6250.0 * m.durationSec) {
            UploadUtils.logStageFailure(
                "register", m,
                IllegalStateException("upload preflight: implausible size ${m.sizeBytes}B for ${m.durationSec}s"),
            )
            // Passing null as the throwable makes this failure non-retryable.
            return recordFailure(
                m,
                "Recording file is too small for its duration \u2014 the camera may have failed to save. Please record again.",
                null,
            )
        }

        // A stored job that already carries a server id means registration happened in an earlier
        // run. In that case registering is skipped and the stored id is used.
        val stored = deps.sender.loadJob(m.recordingId)
        val serverId: String
        if (stored?.serverRecordingId != null) {
            val id = stored.serverRecordingId!!
            resumed = true
            logUploadEvent(
                "upload", "register.reuse",
                mapOf(
                    "serverRecordingId" to id,
                    "clientRecordingId" to m.recordingId,
                    "jobAgeMs" to (System.currentTimeMillis() - stored.createdAt).toString(),
                ),
            )
            SharedFlowRegistry.cache(m.recordingId, PreparingState)
            serverId = id
        } else {
            SharedFlowRegistry.cache(m.recordingId, RegisteringState)
            val registered = try {
                // Metadata that fails to decode becomes null rather than failing registration.
                val metadata = m.metadataJson?.let { json ->
                    runCatching { JsonConfig.json.decodeFromString(RecordingMetadata.serializer(), json) }.getOrNull()
                }
                // durationSec is truncated to Int for the request; for example, 12.9 s is sent as
                // 12.
                deps.service.registerRecording(
                    RegisterRequest(m.taskId, m.durationSec.toInt(), m.sizeBytes, m.contentType, metadata)
                )
            } catch (e: ApiException) {
                // Errors other than acceptance-gone are handled here. An already-uploaded conflict
                // counts as success; any other error fails the register stage.
                if (!UploadUtils.isAcceptanceGone(e)) {
                    if (isAlreadyUploaded(e)) {
                        logUploadEvent(
                            "upload", "register.already_uploaded",
                            mapOf(
                                "taskId" to m.taskId,
                                "recordingId" to m.recordingId,
                                "note" to "treated 409 already-uploaded as idempotent success",
                            ),
                        )
                        // A failure in markUploaded is swallowed, so it cannot turn this success
                        // into a failure.
                        runCatching { deps.register.markUploaded(m.recordingId) }
                        finishRecording(m)
                        SharedFlowRegistry.cache(m.recordingId, DoneState)
                        return UploadSucceeded
                    }
                    UploadUtils.logStageFailure("register", m, e)
                    return recordFailure(m, "register: " + e.error.message, e)
                }
                // When the acceptance is gone, the job is reset and rescheduled and the outcome is
                // stale. A fallback reason is used when the server message is blank.
                var reason = e.error.message
                if (reason.isBlank()) {
                    reason = "No active acceptance for this task"
                }
                UploadUtils.resetAndReschedule(deps.sender, m.taskId, m.recordingId, { }, deps.backoff)
                SharedFlowRegistry.cache(m.recordingId, StaleState(reason))
                return StaleReason(reason)
            } catch (e: TransportException) {
                UploadUtils.logStageFailure("register", m, e)
                return recordFailure(m, "register: " + (e.message ?: e.javaClass.simpleName), e)
            } catch (e: CancellationException) {
                // This must come before the generic Throwable branch, or cancellation would be
                // recorded as a register failure.
                throw e
            } catch (e: Throwable) {
                UploadUtils.logStageFailure("register", m, e)
                return recordFailure(m, "register: " + (e.message ?: e.javaClass.simpleName), e)
            }
            serverId = registered.id
            logUploadEvent(
                "upload", "register.success",
                mapOf("serverRecordingId" to serverId, "clientRecordingId" to m.recordingId),
            )
        }

        // A new job is built only when none was stored; its creation time is taken now.
        var job = stored ?: UploadJob(
            m.recordingId, m.taskId, m.localPath, m.sizeBytes, m.contentType, m.durationSec,
            System.currentTimeMillis(),
        )
        // The server id is filled in once and saved at once, so a run interrupted after this point
        // takes the reuse branch above next time.
        if (job.serverRecordingId == null) {
            job = job.copy(serverRecordingId = serverId)
            deps.sender.saveJob(job)
        }

        // restarted is passed to both restart checks and set after a restart. forceNewSession is
        // passed into startRequest from the first restart on.
        var restarted = false
        var forceNewSession = false
        // Each pass starts (or reuses) a multipart session; a lost session restarts the loop once
        while (true) {
            val parts = try {
                // The plan is recomputed on each pass from sizeBytes; a planning error fails the
                // upload.
                PartPlanner.plan(m.sizeBytes)
            } catch (e: Throwable) {
                UploadUtils.logStageFailure("plan", m, e, serverId)
                return recordFailure(m, "plan: " + (e.message ?: e.javaClass.simpleName), e)
            }
            SharedFlowRegistry.cache(m.recordingId, PreparingState)
            val now = System.currentTimeMillis()
            val priorUploadId = job.uploadId
            val priorPresigned = job.presignedParts
            val priorPartSize = job.partSize
            val completedCount = job.completedParts.size
            // Reuse is judged from the stored upload id, presigned parts, expiry and part size
            // against the planned part count and the current time. The last argument is false when
            // deps.sessionReuseDisabled is set.
            val canReuse = UploadUtils.canReuseSession(
                priorUploadId, priorPresigned, job.presignExpiry, priorPartSize, parts.size, now,
                !deps.sessionReuseDisabled,
            )

            val uploadId: String
            val presignedByNumber: Map<Int, PresignedPart>
            if (canReuse) {
                // The !! relies on canReuseSession granting reuse only when both stored values are
                // present. The stored presigned entries are indexed by part number.
                val id = priorUploadId!!
                presignedByNumber = priorPresigned!!.associateBy { it.partNumber }
                logUploadEvent(
                    "upload", "session.reuse",
                    mapOf(
                        "uploadId" to id,
                        "completedParts" to completedCount.toString(),
                        "totalParts" to parts.size.toString(),
                    ),
                )
                uploadId = id
            } else {
                logUploadEvent(
                    "upload", "start.attempt",
                    mapOf(
                        "serverRecordingId" to serverId,
                        "clientRecordingId" to m.recordingId,
                        "totalParts" to parts.size.toString(),
                        "canReuseSession" to canReuse.toString(),
                    ),
                )
                val started = try {
                    deps.service.startUpload(
                        serverId,
                        UploadUtils.startRequest(parts.size, completedCount, forceNewSession),
                    )
                } catch (e: ApiException) {
                    // If the recording is not found, the job is reset and rescheduled as stale.
                    // Otherwise a status conflict counts as success, and any other API error fails
                    // the start stage.
                    if (!isRecordingNotFound(e)) {
                        if (isStatusConflict(e)) {
                            return handleIdempotentSuccess(m, "start 409 (${extractStatus(e)})")
                        }
                        UploadUtils.logStageFailure("start", m, e, serverId)
                        return recordFailure(m, "start: ${e.message}", e)
                    }
                    logUploadEvent(
                        "upload", "start.recording_not_found",
                        mapOf(
                            "serverRecordingId" to serverId,
                            "clientRecordingId" to m.recordingId,
                            "taskId" to m.taskId,
                        ),
                    )
                    UploadUtils.resetAndReschedule(deps.sender, m.taskId, m.recordingId, { }, deps.backoff)
                    SharedFlowRegistry.cache(m.recordingId, StaleState("Recording is no longer on the server"))
                    return StaleReason("Recording is no longer on the server")
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    UploadUtils.logStageFailure("start", m, e, serverId)
                    return recordFailure(m, "start: " + (e.message ?: e.javaClass.simpleName), e)
                }
                val newUploadId = started.uploadId
                val presigned = started.parts
                presignedByNumber = presigned.associateBy { it.partNumber }
                // applySession merges the new session into the job, taking the prior upload id
                // into account. Whatever completed parts it keeps are saved at once.
                job = UploadUtils.applySession(job, priorUploadId, newUploadId, presigned, parts.size)
                val kept = job.completedParts
                deps.sender.saveJob(job)
                // An event is logged only when there was something to resume: a prior upload id or
                // completed parts.
                if (priorUploadId != null || completedCount > 0) {
                    val resumedSame = kept.isNotEmpty() && newUploadId == priorUploadId
                    // The first matching case wins. For example, a prior id that differs from the
                    // new one gives server-new-session before any presigned check is made.
                    val reason = when {
                        resumedSame -> "server-resumed-same-session"
                        priorUploadId == null -> "no-prior"
                        priorUploadId != newUploadId -> "server-new-session"
                        priorPresigned == null -> "no-prior-presigned"
                        priorPresigned.size != parts.size -> "part-count-mismatch"
                        // 5242880 is the same value passed to PartPresigner below; any other
                        // stored part size counts as a mismatch.
                        priorPartSize == null || priorPartSize != 5242880 -> "part-size-mismatch"
                        else -> "presigned-expired"
                    }
                    val event = if (resumedSame) "session.resumed" else "session.reset"
                    logUploadEvent(
                        "upload", event,
                        mapOf(
                            "priorUploadId" to (priorUploadId ?: ""),
                            "newUploadId" to newUploadId,
                            "keptParts" to kept.size.toString(),
                            "discardedParts" to (if (resumedSame) 0 else completedCount).toString(),
                            "reason" to reason,
                        ),
                    )
                }
                uploadId = newUploadId
            }

            // A mutable copy of the kept completed parts; new parts are appended to it as they
            // finish.
            val completed = ArrayList(job.completedParts)
            // The starting byte count sums the plan sizes of already completed parts. For example,
            // parts 1 and 2 done at 5242880 bytes each give 10485760.
            val uploadedBytes = AtomicLong(sumUploadedBytes(completed, parts))
            SharedFlowRegistry.cache(
                m.recordingId,
                UploadingState(completed.size, parts.size, uploadedBytes.get(), m.sizeBytes),
            )
            // Planned parts whose number is already completed are skipped, so a resumed session
            // uploads only the rest.
            val pending = parts.filter { part -> completed.none { it.partNumber == part.partNumber } }
            val lock = createPresignLock()
            // The presigner reads the job through a getter. It reports refreshed presigns through
            // the callback, which replaces job and saves it, so later copies and saves start from
            // the newest data.
            val presigner = PartPresigner.create(
                deps.service, serverId, uploadId, parts.size, 5242880L, presignedByNumber, lock,
                { job },
                { updated ->
                    job = updated
                    deps.sender.saveJob(updated)
                },
            )
            try {
                // Parts are uploaded one after another. The first thrown error stops the loop,
                // leaving completed with only the parts finished before it.
                coroutineScope {
                    for (part in pending) {
                        val uploaded = presigner.upload(part, uploadId)
                        completed.add(uploaded)
                        // Progress adds the planned size of the part.
                        uploadedBytes.addAndGet(part.size)
                        SharedFlowRegistry.cache(
                            m.recordingId,
                            UploadingState(completed.size, parts.size, uploadedBytes.get(), m.sizeBytes),
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // If a restart is allowed, the session is cleared from the saved job, dropping all
                // completed parts, and the loop runs again with forceNewSession. Otherwise the
                // upload stage fails.
                if (UploadUtils.shouldRestartAfterPartFailure(e, restarted)) {
                    job = job.copy(uploadId = null, completedParts = emptyList(), presignedParts = null)
                    restarted = true
                    forceNewSession = true
                    deps.sender.saveJob(job)
                    // The cause tag marks a presign upload-id mismatch and labels every other
                    // error part_404. httpStatus is empty unless the error is a
                    // PartUploadHttpException.
                    logUploadEvent(
                        "upload", "session.lost_restart",
                        mapOf(
                            "clientRecordingId" to m.recordingId,
                            "serverRecordingId" to serverId,
                            "lostUploadId" to uploadId,
                            "stage" to "part",
                            "cause" to if (e is PresignUploadIdMismatchException) {
                                "presign_refresh_uploadid_mismatch"
                            } else {
                                "part_404"
                            },
                            "httpStatus" to ((e as? PartUploadHttpException)?.httpStatus?.toString() ?: ""),
                        ),
                    )
                    SharedFlowRegistry.cache(m.recordingId, PreparingState)
                    continue
                }
                UploadUtils.logStageFailure("upload", m, e, serverId)
                return recordFailure(m, "upload: " + (e.message ?: e.javaClass.simpleName), e)
            }

            SharedFlowRegistry.cache(m.recordingId, CompletingState)
            // Parts are sorted by number before completing, because kept parts and newly uploaded
            // ones were appended in arrival order.
            val sorted = completed.sortedBy { it.partNumber }
            val dispatchTags = buildMap {
                put("uploadId", uploadId)
                put("partCount", sorted.size.toString())
                // The log preview lists at most 20 etags; for example, 23 parts give 20 etags
                // followed by ",+3more".
                var preview = sorted.take(20).joinToString(",") { it.etag }
                if (sorted.size > 20) {
                    preview = "$preview,+${sorted.size - 20}more"
                }
                put("etagPreview", preview)
            }
            logUploadEvent("upload", "complete.dispatch", dispatchTags)
            try {
                deps.service.completeUpload(serverId, CompleteRequest(uploadId, sorted))
            } catch (e: ApiException) {
                // A status conflict means the server already holds the recording in a listed
                // status, so it counts as success before any restart is considered.
                if (isStatusConflict(e)) {
                    return handleIdempotentSuccess(m, "complete 409 (${extractStatus(e)})")
                }
                // Same restart as after a part failure, but triggered by a complete error and
                // tagged with the API error code.
                if (UploadUtils.shouldRestartAfterCompleteFailure(restarted, e)) {
                    job = job.copy(uploadId = null, completedParts = emptyList(), presignedParts = null)
                    restarted = true
                    forceNewSession = true
                    deps.sender.saveJob(job)
                    logUploadEvent(
                        "upload", "session.lost_restart",
                        mapOf(
                            "clientRecordingId" to m.recordingId,
                            "serverRecordingId" to serverId,
                            "lostUploadId" to uploadId,
                            "stage" to "complete",
                            "apiCode" to e.error.code.name,
                        ),
                    )
                    SharedFlowRegistry.cache(m.recordingId, PreparingState)
                    continue
                }
                UploadUtils.logStageFailure("complete", m, e, serverId)
                return recordFailure(m, "complete: ${e.message}", e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                UploadUtils.logStageFailure("complete", m, e, serverId)
                return recordFailure(m, "complete: " + (e.message ?: e.javaClass.simpleName), e)
            }

            // Marks uploaded and finalizes the recording, as handleIdempotentSuccess does, but
            // logs runner.complete with the server id.
            runCatching { deps.register.markUploaded(m.recordingId) }
            finishRecording(m)
            logUploadEvent("upload", "runner.complete", mapOf("taskId" to m.taskId, "recordingId" to serverId))
            SharedFlowRegistry.cache(m.recordingId, DoneState)
            return UploadSucceeded
        }
    }

    /**
     * Delegates to UploadUtils.finalizeRecording. Its lambdas delete the stored job, delete the
     * local file, reload the job, supply the local path and publish DoneState. Which of them run,
     * and in what order, is decided there.
     */
    suspend fun finishRecording(r: Item) {
        UploadUtils.finalizeRecording(
            deps.fileStore, r.taskId, r.recordingId,
            { deps.sender.deleteJob(r.recordingId) },
            { deps.fileStore.delete(r.localPath) },
            { deps.sender.loadJob(r.recordingId) },
            { r.localPath },
            { SharedFlowRegistry.cache(r.recordingId, DoneState) },
        )
    }

    /**
     * Used by start and complete status conflicts. It marks the recording uploaded, swallowing
     * errors, then finalizes it, publishes DoneState and returns success without uploading
     * anything more.
     */
    suspend fun handleIdempotentSuccess(r: Item, note: String): UploadOutcome {
        Telemetry.log(
            "upload", "idempotent_success",
            mapOf("taskId" to r.taskId, "recordingId" to r.recordingId, "note" to note),
        )
        runCatching { deps.register.markUploaded(r.recordingId) }
        finishRecording(r)
        SharedFlowRegistry.cache(r.recordingId, DoneState)
        return UploadSucceeded
    }

    /**
     * Reads the instance's resumed flag, so the tags reflect the most recent run on this instance.
     */
    fun perfTags(r: Item, outcome: String): Map<String, String> = mapOf(
        "perf.size" to Perf.sizeBucket(r.sizeBytes),
        "perf.outcome" to outcome,
        "perf.resumed" to resumed.toString(),
    )

    companion object {
        // Server states for which a status conflict on start/complete counts as success
        val conflictStatuses = setOf("uploaded", "reviewing", "approved", "rejected", "settled", "appealed")

        fun recordFailure(r: Item, message: String, e: Throwable?): UploadFailure {
            // Retryable only when a throwable is given and isRetryableError accepts it. A null
            // throwable, as in the preflight, is never retryable.
            val retryable = e != null && UploadUtils.isRetryableError(e)
            SharedFlowRegistry.cache(r.recordingId, FailedState(message, retryable))
            return UploadFailure(message, retryable)
        }

        // Conflict on register because the recording was already uploaded; handled as success.
        fun isAlreadyUploaded(uz: ApiException): Boolean =
            uz.error.code == ApiErrorCode.conflict && uz.error.message.startsWith("Recording already uploaded")

        // The recording no longer exists on the server; the job is reset and rescheduled.
        fun isRecordingNotFound(uz: ApiException): Boolean =
            uz.error.code == ApiErrorCode.not_found && uz.error.message.startsWith("Recording not found")

        // Conflict because the recording is already in one of conflictStatuses, so the upload cannot
        // be started or completed.
        fun isStatusConflict(uz: ApiException): Boolean =
            uz.error.code == ApiErrorCode.conflict &&
                uz.error.message.startsWith("Recording is in status '") &&
                (uz.error.message.contains("upload cannot be started") ||
                    uz.error.message.contains("upload cannot be completed")) &&
                extractStatus(uz) in conflictStatuses

        // Returns the text between the status prefix and the next quote. For example, "Recording
        // is in status 'approved'; upload cannot be completed" gives approved. A missing prefix or
        // closing quote gives an empty string, which is not in conflictStatuses.
        fun extractStatus(uz: ApiException): String {
            val s = uz.error.message.substringAfter("Recording is in status '", "")
            val i = s.indexOf("'")
            if (i == -1) return ""
            return s.substring(0, i)
        }

        // Sums the plan sizes of completed parts, matched by part number; a completed number
        // missing from the plan adds 0.
        fun sumUploadedBytes(list: ArrayList<CompletedPart>, list1: List<PartPlan>): Long {
            if (list.isEmpty()) return 0L
            val uploadedBySeq = list1.associateBy { it.partNumber }
            return list.sumOf { file -> uploadedBySeq[file.partNumber]?.size ?: 0L }
        }
    }
}
