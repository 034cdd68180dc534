/*
 * Keeps the app in the foreground with a camera-type foreground service and a low-importance
 * ongoing notification on the "recording" channel. Each start creates the channel if needed and
 * then promotes the service. A promotion failure is reported to telemetry with flow and stage
 * fields, and the service then stops itself. The service is started, not bound, and returns
 * START_NOT_STICKY.
 */
package com.dravodor.motionex.recording;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import unnamed.NotificationBuilder;
import unnamed.Telemetry;
import unnamed.UnitValue;

/**
 * Foreground service that keeps the recording pipeline alive while the app
 * is in the background. The service itself is stateless; it only holds the
 * ongoing notification.
 */
public final class RecordingForegroundService extends Service {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ensureNotificationChannel();
        Object result;
        try {
            // 11968 serves as both the foreground notification id and the request code of the
            // notification's PendingIntent in buildNotification.
            startForeground(11968, buildNotification(this), ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
            result = UnitValue.INSTANCE;
        } catch (Throwable e) {
            result = e;
        }
        // result holds either UnitValue or the caught throwable; only the throwable case leads to
        // reporting and stopping.
        Throwable fgsError = result instanceof Throwable ? (Throwable) result : null;
        if (fgsError != null) {
            Map map = MapsKt.mapOf(
                    new Pair("flow", "recording"),
                    new Pair("stage", "recordingFgs.startForeground"));
            Telemetry.logger.reportError(fgsError, map, null);
            stopSelf();
        }
        // Not sticky, so the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    private void ensureNotificationChannel() {
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm == null) return;
        // An existing channel is left as is.
        if (nm.getNotificationChannel("recording") != null) return;
        NotificationChannel channel = new NotificationChannel(
                "recording",
                getString(R.string.recording_channel_name),
                NotificationManager.IMPORTANCE_LOW
        );
        channel.setDescription(getString(R.string.recording_channel_desc));
        // Disables the launcher badge for this channel's notifications.
        channel.setShowBadge(false);
        nm.createNotificationChannel(channel);
    }

    /**
     * Static, but reads strings through the passed service, so it needs a live service context.
     */
    public static Notification buildNotification(RecordingForegroundService svc) {
        NotificationBuilder b = new NotificationBuilder(svc, "recording");
        b.notification.icon = 2131230921;
        b.contentTitle = NotificationBuilder.limitCharSequenceLength(
                svc.getString(R.string.recording_notification_title));
        Intent intent = new Intent(svc, MainActivity.class);
        // NEW_TASK is set because the intent is started from a service context; SINGLE_TOP reuses
        // MainActivity if it is on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        b.contentIntent = PendingIntent.getActivity(
                svc,
                11968,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // The ongoing flag keeps the user from swiping the notification away; priority -1, the
        // service category and showWhen=false make it a quiet, timestamp-less status entry.
        b.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        b.priority = -1;
        b.category = "service";
        b.showWhen = false;
        return b.build();
    }
}
