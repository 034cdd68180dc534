package com.dravodor.motionex.upload

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * Entry point for the upload engine. [enqueue] hands a request to [JobScheduler]; [pause] and
 * [resume] update the stored checkpoint and cancel or reschedule the job; [observe] exposes the
 * current [UploadState] of a recording.
 */
class UploadCoordinator(val context: Context, val store: UploadJobStore) {

    /** Schedule [request] as a single job; replaces any existing job for the same id. */
    fun enqueue(request: UploadRequest, requireUnmetered: Boolean = false) {
        val scheduler = jobScheduler(context)
        val extras =
            PersistableBundle().apply {
                putString("recordingId", request.recordingId)
                putString("taskId", request.taskId)
                putString("filePath", request.filePath)
                putLong("sizeBytes", request.sizeBytes)
                putDouble("durationSeconds", request.durationSeconds)
                putString("checksum", request.checksumSha256)
                // The captureMetadata key is left out entirely when no metadata is given.
                request.captureMetadataJson?.let { putString("captureMetadata", it) }
            }
        // The job id is derived from recordingId, so scheduling again replaces this recording's
        // pending job instead of adding a second one.
        val builder =
            JobInfo.Builder(
                    JobIds.stableJobId(request.recordingId),
                    ComponentName(context, UploadJobService::class.java),
                )
                .setRequiredNetworkType(
                    if (requireUnmetered) JobInfo.NETWORK_TYPE_UNMETERED
                    else JobInfo.NETWORK_TYPE_ANY
                )
                .setExtras(extras)
                // Durable checkpoints live in UploadJobStore; the scheduled job itself is not persisted.
                .setPersisted(false)

        // setUserInitiated is only available from API 34; below that the job is scheduled as an
        // ordinary one without size estimates.
        if (Build.VERSION.SDK_INT >= 34) {
            // Nothing is downloaded; a negative size is reported as zero upload bytes.
            builder.setEstimatedNetworkBytes(0, if (request.sizeBytes < 0) 0 else request.sizeBytes)
            builder.setUserInitiated(true)
        }
        scheduler.schedule(builder.build())
    }

    /**
     * Persist the pause flag (a failed save is ignored), stop this recording's scheduled job, and
     * publish [UploadState.Paused]. Does nothing when no checkpoint exists.
     */
    suspend fun pause(recordingId: String) {
        val job = store.load(recordingId) ?: return
        // The job is still cancelled and Paused still published when this save fails.
        runCatching { store.save(job.copy(paused = true)) }
        jobScheduler(context).cancel(JobIds.stableJobId(recordingId))
        UploadProgressBus.publish(
            recordingId,
            UploadState.Paused(
                job.completedParts.size,
                job.totalParts ?: 0,
                0L,
                job.sizeBytes,
            ),
        )
    }

    /** Clear the pause flag on any stored checkpoint (a failed save is ignored) and enqueue the request again. */
    suspend fun resume(request: UploadRequest, requireUnmetered: Boolean = false) {
        store.load(request.recordingId)?.let { job ->
            runCatching { store.save(job.copy(paused = false)) }
        }
        // Enqueues even when no checkpoint exists.
        enqueue(request, requireUnmetered)
    }

    /** Stop scheduled work and drop the recording's progress flow; the stored checkpoint is kept. */
    fun cancel(recordingId: String) {
        val scheduler = jobScheduler(context)
        scheduler.cancel(JobIds.stableJobId(recordingId))
        // The stored checkpoint is untouched, so a later resume can clear its pause flag and
        // continue from it.
        UploadProgressBus.flows.remove(recordingId)
    }

    /** Cancel and remove the stored checkpoint; a failure to remove is ignored. */
    suspend fun abandon(recordingId: String) {
        cancel(recordingId)
        runCatching { store.remove(recordingId) }
    }

    /**
     * Observe the latest upload state. When the bus has no entry yet, falls back to the stored
     * checkpoint: a paused checkpoint surfaces [UploadState.Paused] with its saved progress, an
     * active multipart checkpoint surfaces a zero-progress [UploadState.UploadingParts], anything
     * else reads as [UploadState.Queued].
     */
    fun observe(recordingId: String): Flow<UploadState> {
        val busFlow: Flow<UploadState?> = flow {
            UploadProgressBus.observeState(recordingId).collect { emit(it) }
        }
        // The checkpoint is read once per collection, so later store changes reach observers only
        // through the bus.
        val jobFlow: Flow<UploadJob?> = flow { emit(store.load(recordingId)) }
        // combine produces nothing until both flows have emitted at least once.
        return combine(busFlow, jobFlow) { busState, job -> busState ?: fallbackState(job) }
    }

    private fun fallbackState(job: UploadJob?): UploadState =
        when {
            // Order matters: a paused checkpoint with no uploadId or no positive part count still
            // reads as Queued, because these checks come first.
            job == null || job.uploadId == null -> UploadState.Queued
            (job.totalParts ?: 0) <= 0 -> UploadState.Queued
            job.paused ->
                UploadState.Paused(job.completedParts.size, job.totalParts ?: 0, 0L, job.sizeBytes)
            else ->
                UploadState.UploadingParts(job.completedParts.size, job.totalParts ?: 0, 0L, job.sizeBytes)
        }
}
