package unnamed

import android.app.job.JobParameters
import android.os.Build
import com.dravodor.motionex.upload.UploadJobService
import com.dravodor.motionex.upload.UploadRequest
import com.dravodor.motionex.upload.UploadRunner
import com.dravodor.motionex.upload.UploadWorkerDependencies
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs a scheduled upload job with the app's upload collaborators: the runner does the work, then
 * the job is finished and its claim released.
 */
class UploadDeps(val worker: UploadWorkerDependencies) {

    suspend fun upload(
        recordingId: String,
        item: UploadState,
        service: UploadJobService,
        params: JobParameters,
        token: UploadNotifier,
    ) = coroutineScope {
        // From API 34 the job carries its own progress notification.
        val progress = if (Build.VERSION.SDK_INT >= 34) launch { service.observeProgress(params, recordingId) } else null
        try {
            UploadRunner(worker).run(
                UploadRequest(
                    item.recordingId, item.taskId, item.filePath, item.sizeBytes,
                    item.durationSeconds, item.checksum, item.captureMetadataJson,
                ),
            )
            // Retries are the user's (or the network callback's) to start, so no reschedule.
            service.jobFinished(params, false)
        } finally {
            progress?.cancel()
            WakeLockHelper.release(token)
            service.releaseJob(params.jobId)
        }
    }

    companion object {
        /** Built from the dependencies the app installs in [UploadWorkerDependencies.ref]. */
        val current: AtomicReference<UploadDeps?>
            get() = AtomicReference((UploadWorkerDependencies.ref.get() as UploadWorkerDependencies?)?.let(::UploadDeps))
    }
}
