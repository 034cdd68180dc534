package unnamed

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build

/** Attaches a notification to a running user-initiated job (API 34 and later). */
object JobNotificationCompat {
    fun setNotification(service: JobService, params: JobParameters, id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= 34) {
            service.setNotification(params, id, notification, JobService.JOB_END_NOTIFICATION_POLICY_REMOVE)
        }
    }
}
