/*
 * Turns upload states into notification stages and builds the notification for one stage on a
 * single low-importance channel. stageOf shows parts progress for UploadingParts, passes other
 * UploadState values through, and shows anything else, null included, as QueuedStage.
 * ensureChannel has to run before a built notification can appear on Android 8 and later.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.dravodor.motionex.upload.UploadState

/** The upload notification: one channel, one notification per recording showing its stage. */
object UploadNotifications {
    const val CHANNEL_ID = "uploads"

    /** The stage a notification shows for an upload state. */
    fun stageOf(state: Any?): Any = when (state) {
        is UploadState.UploadingParts -> UploadProgress(state.completed, state.total, state.bytesUploaded, state.totalBytes)
        is UploadState -> state
        else -> QueuedStage
    }

    fun ensureChannel(context: Context) {
        // Skipped when the service is unavailable. Creating an existing channel id again does not
        // add a second channel.
        context.getSystemService(NotificationManager::class.java)
            ?.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_LOW))
    }

    fun build(context: Context, id: Int, stage: Any): Notification {
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle("Uploading recording")
            .setOngoing(true)
        // UploadProgress uses the total parts as the bar maximum, so 3 of 8 parts fills 3/8. A
        // Determinate fraction of 0.37 maps to 37 of 100. Failed and Succeeded turn ongoing off so
        // the user can dismiss them. Anything else, such as QueuedStage, shows an indeterminate
        // bar.
        when (stage) {
            is UploadProgress -> builder.setContentText("Part ${stage.completed} of ${stage.total}")
                .setProgress(stage.total, stage.completed, false)
            is Determinate -> builder.setContentText("Uploading").setProgress(100, (stage.fraction * 100).toInt(), false)
            is UploadState.Failed -> builder.setContentText("Upload failed").setOngoing(false)
            is UploadState.Succeeded -> builder.setContentText("Upload complete").setOngoing(false)
            else -> builder.setContentText("Waiting to upload").setProgress(0, 0, true)
        }
        return builder.build()
    }
}
