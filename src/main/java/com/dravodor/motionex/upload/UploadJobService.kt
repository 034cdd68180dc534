/*
 * Runs one recording upload as a JobScheduler job. onStartJob reads the recording's details from
 * the job extras, builds an UploadState, claims the recording through WakeLockHelper and launches
 * the upload from UploadDeps on the service's scope. Each launched job is stored in activeJobs
 * under its job id, together with its claim token. That lets onStopJob and onDestroy cancel the
 * coroutine and release the claim, and lets releaseJob drop the entry once the upload is done.
 * observeProgress copies the recording's cached progress into the job notification, and
 * UploadNotifier is switched to a recording state on start and back to an idle state when no
 * claims remain.
 */
package com.dravodor.motionex.upload

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ActiveUploadJob
import unnamed.JobNotificationCompat
import unnamed.QueuedStage
import unnamed.RecordingStateReducer
import unnamed.ServiceStateReducer
import unnamed.Telemetry
import unnamed.UploadCache
import unnamed.UploadDeps
import unnamed.UploadNotifications
import unnamed.UploadNotifier
import unnamed.UploadProgress
import unnamed.UploadState
import unnamed.WakeLockHelper

class UploadJobService : JobService() {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * SupervisorJob keeps one failing upload from cancelling the scope and the other uploads
     * launched in it. Dispatchers.Main starts them on the main thread unless the called code
     * switches dispatchers.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Maps each JobParameters.jobId to its upload coroutine and claim token. Entries are added in
     * onStartJob and removed by releaseJob, onStopJob or onDestroy.
     */
    private val activeJobs = ConcurrentHashMap<Int, ActiveUploadJob>()

    /**
     * Only removes the entry and does not cancel the coroutine or the token, so it suits an upload
     * that has already ended. The idle update is skipped when UploadNotifier has no app context.
     */
    fun releaseJob(jobId: Int) {
        activeJobs.remove(jobId)
        // Once no recording holds a claim, the notifier falls back to its idle state.
        if (WakeLockHelper.claims.isEmpty()) {
            val context = UploadNotifier.appContext
            if (context != null) {
                UploadNotifier.update(context, ServiceStateReducer(4))
            }
        }
    }

    /**
     * Declared Nothing, so the collect below never returns normally and the function ends only by
     * throwing, such as when the collecting coroutine is cancelled.
     */
    suspend fun observeProgress(params: JobParameters, recordingId: String): Nothing {
        // Stable per-recording notification id.
        val notificationId = (recordingId.hashCode() and 0x7fffffff) xor 0x4d4f58
        // These starting values match the queued notification that onStartJob posts on API 34 and
        // above, so an unchanged first value posts nothing new.
        var lastProgress: Any = UploadProgress.INITIAL
        var lastStage: Any = QueuedStage
        UploadCache.observe(recordingId).collect { progress ->
            val stage = UploadNotifications.stageOf(progress)
            // Posts again only when the progress or its derived stage changes, so repeated
            // identical values don't rebuild the notification.
            if (progress != lastProgress || stage != lastStage) {
                lastProgress = progress
                lastStage = stage
                JobNotificationCompat.setNotification(this, params, notificationId, UploadNotifications.build(this, notificationId, stage))
            }
        }
    }

    /**
     * Releases every remaining claim first; cancelling the scope then cancels every upload
     * coroutine launched in it.
     */
    override fun onDestroy() {
        for (active in activeJobs.values) {
            WakeLockHelper.cancel(active.token)
        }
        scope.cancel()
        activeJobs.clear()
        super.onDestroy()
    }

    /**
     * Returns false, so no work is left pending, when required extras are missing or the recording
     * is already claimed. Otherwise it returns true, including the case where dependencies are
     * missing and jobFinished has already asked for a reschedule.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        val extras = params.extras
        val id = extras.getString("recordingId")
        val taskId = extras.getString("taskId")
        val filePath = extras.getString("filePath")
        val checksum = extras.getString("checksum")
        // A value of -1 marks a missing size or duration. These two values are not checked and go
        // into UploadState as they are.
        val sizeBytes = extras.getLong("sizeBytes", -1L)
        val durationSeconds = extras.getDouble("durationSeconds", -1.0)
        val captureMetadataJson = extras.getString("captureMetadata")
        // captureMetadata is optional and may be null. For example, an empty checksum logs
        // service.bad_extras and drops the job without a reschedule.
        if (id.isNullOrEmpty() || taskId.isNullOrEmpty() || filePath.isNullOrEmpty() || checksum.isNullOrEmpty()) {
            Telemetry.logger.log("upload", "service.bad_extras", mapOf("jobId" to params.jobId.toString()))
            return false
        }

        val deps = UploadDeps.current.get()
        if (deps == null) {
            Telemetry.logger.log("upload", "service.deps_unavailable", mapOf("jobId" to params.jobId.toString()))
            jobFinished(params, true)
            return true
        }
        val item = UploadState(
            taskId = taskId,
            recordingId = id,
            filePath = filePath,
            sizeBytes = sizeBytes,
            durationSeconds = durationSeconds,
            checksum = checksum,
            captureMetadataJson = captureMetadataJson
        )

        if (Build.VERSION.SDK_INT >= 34) {
            try {
                UploadNotifications.ensureChannel(this)
                val notificationId = (id.hashCode() and 0x7fffffff) xor 0x4d4f58
                JobNotificationCompat.setNotification(this, params, notificationId, UploadNotifications.build(this, notificationId, QueuedStage))
            } catch (_: Throwable) {
                // Best-effort; a failure here must not fail the job start.
            }
        }

        // The holder lets the cancel callback reach a coroutine that is launched only after
        // acquire returns. If the callback runs before the set below, get() returns null and
        // nothing is cancelled.
        val deferredRef = AtomicReference<Job?>(null)
        // acquire returns null when this recording id already holds a claim; the non-local return
        // then leaves onStartJob.
        val token = WakeLockHelper.acquire(id) {
            deferredRef.get()?.cancel()
            Unit
        } ?: run {
            Telemetry.logger.log("upload", "service.already_active", mapOf("recordingId" to id))
            return false
        }
        val deferred = scope.launch {
            deps.upload(id, item, this@UploadJobService, params, token)
        }
        deferredRef.set(deferred)
        // Registered only after launch, so stopping or destroying the service can cancel this job
        // and release its token.
        activeJobs[params.jobId] = ActiveUploadJob(deferred, token)
        val context = UploadNotifier.appContext
        if (context != null) {
            UploadNotifier.update(context, RecordingStateReducer(id, 5))
        }
        return true
    }

    /**
     * Returning true asks the scheduler to reschedule the stopped job. The let does nothing if
     * releaseJob already removed the entry.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        activeJobs.remove(params.jobId)?.let { active ->
            active.job.cancel()
            WakeLockHelper.cancel(active.token)
        }
        Telemetry.logger.log(
            "upload",
            "service.stop",
            mapOf(
                "jobId" to params.jobId.toString(),
                "stopReason" to runCatching { if (Build.VERSION.SDK_INT >= 31) params.stopReason.toString() else "unknown" }.getOrDefault("unknown")
            )
        )
        return true
    }
}
