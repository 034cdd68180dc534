/*
 * Turns incoming push message data into a NotificationItem, adds it to the front of the in-app
 * notification list when a NotificationsRuntime is installed, and posts a system notification that
 * opens MainActivity with the item's deep link. A refreshed token is stored in the runtime's token
 * cache, and registration is launched on this service's IO scope. Both paths read the shared
 * NotificationsRuntime reference. When it is null, the list update is skipped, and a new token is
 * neither cached nor registered. The "notifications" channel is created before each post if it
 * does not yet exist.
 */
package com.dravodor.motionex.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Instant;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.DataMap;
import unnamed.NotificationBuilder;
import unnamed.RemoteMessage;
import unnamed.StringMap;

/**
 * Receives FCM messages and posts them as system notifications. Token
 * registration is best-effort: if the runtime isn't installed yet, the token
 * registers on the next launch.
 */
public final class MotionExFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * IO-dispatched scope with its own job; registration coroutines launched from onNewToken run
     * here, so onNewToken returns without waiting for them.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            JobKt.Job((Job) null).plus(Dispatchers.getIO())
    );

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // When the message has no data map yet, one is built from the bundle and written back into
        // message.data, so later reads reuse it.
        DataMap data = message.data;
        if (data == null) {
            // Build the data map from the bundle's plain string entries.
            BaseBundle bundle = message.bundle;
            StringMap map = new StringMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    // Only string values are kept, and transport keys are dropped; for example
                    // {"kind":"newTask","gcm.n.e":"1","collapse_key":"c"} becomes
                    // {"kind":"newTask"}.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, text);
                    }
                }
            }
            message.data = map;
            data = map;
        }
        // A null result means the payload lacks a required field or has an unknown kind; such
        // messages neither reach the in-app list nor produce a system notification.
        NotificationItem item = parse(data);
        if (item == null) {
            Log.w("MotionExFcmService",
                    "onMessageReceived: payload missing required fields; dropping");
            return;
        }
        String deepLink = item.deepLink;

        NotificationsRuntime runtime = (NotificationsRuntime) NotificationsRuntime.ref.get();
        if (runtime != null) {
            NotificationStore notifications = runtime.store;
            if (notifications != null) {
                MutableStateFlow state = notifications._items;
                // Builds a new list as listOf(item) followed by the current items, so the newest
                // entry comes first; ids are not checked for duplicates.
                state.setValue(CollectionsKt.plus(CollectionsKt.listOf(item), (Iterable) state.getValue()));
            }
        }

        Context ctx = getApplicationContext();
        // The builder below targets the "notifications" channel, so the channel is ensured before
        // any notification is posted.
        ensureNotificationChannel(ctx);

        Intent intent = new Intent(ctx, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // With CLEAR_TOP plus SINGLE_TOP, a running MainActivity instance receives the intent and
        // activities above it are cleared, instead of a new instance being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (deepLink != null) {
            intent.setData(Uri.parse(deepLink));
        }
        Log.d(
                "DeepLink",
                "postSystemNotification kind=" + item.kind
                        + " deepLink=" + deepLink
                        + " -> intent.data=" + intent.getData()
        );
        // The id's hash serves as both the notification id and the PendingIntent request code, so
        // a message reusing an id replaces the earlier notification, and FLAG_UPDATE_CURRENT
        // refreshes its intent.
        int notificationId = item.id.hashCode();
        PendingIntent contentIntent = PendingIntent.getActivity(
                ctx,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationBuilder builder = new NotificationBuilder(ctx, "notifications");
        builder.notification.icon = 2131230921;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(item.title);
        builder.contentText = NotificationBuilder.limitCharSequenceLength(item.body);
        builder.priority = 0;
        // Auto-cancel removes the notification when the user taps it.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.contentIntent = contentIntent;
        Notification n = builder.build();
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.notify(notificationId, n);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Only the token length is logged, not the token itself.
        Log.i("MotionExFcmService", "FCM new token issued len=" + token.length());
        NotificationsRuntime runtime = (NotificationsRuntime) NotificationsRuntime.ref.get();
        if (runtime == null) {
            Log.w("MotionExFcmService",
                    "onNewToken: runtime not installed; token will register on next launch");
            return;
        }
        FcmTokenCache prefs = runtime.tokenCache;
        // The token is written under "fcm.token" before registration starts, so it stays cached
        // even if registration later fails.
        prefs.prefs.edit().putString("fcm.token", token).apply();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> TokenRegistration.registerToken(runtime, token, c));
    }

    private static void ensureNotificationChannel(Context ctx) {
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        // Also returns when the channel already exists, so its existing name and description are
        // left untouched.
        if (nm == null || nm.getNotificationChannel("notifications") != null) return;
        NotificationChannel ch = new NotificationChannel(
                "notifications",
                ctx.getString(R.string.notification_channel_motionex),
                NotificationManager.IMPORTANCE_DEFAULT
        );
        ch.setDescription(ctx.getString(R.string.notification_channel_motionex_description));
        nm.createNotificationChannel(ch);
    }

    /**
     * Requires "kind", "title" and "body"; "id" defaults to a random UUID and "deepLink" may be
     * absent. Example: {"kind":"newTask","title":"T","body":"B"} yields an item with a fresh id
     * and a null deep link, while {"kind":"other",...} yields null.
     */
    private static NotificationItem parse(DataMap data) {
        String id = (String) data.get("id");
        // A generated id makes each id-less message get its own notification id, so it never
        // replaces an earlier one.
        if (id == null) id = UUID.randomUUID().toString();
        String kindRaw = (String) data.get("kind");
        if (kindRaw == null) return null;
        NotificationKind kind;
        // Kind strings must match exactly and case-sensitively; the accepted values mix snake_case
        // and camelCase.
        switch (kindRaw) {
            case "support_ticket_reply":
                kind = NotificationKind.supportTicketReply;
                break;
            case "support_ticket_resolved":
                kind = NotificationKind.supportTicketResolved;
                break;
            case "reviewApproved":
                kind = NotificationKind.reviewApproved;
                break;
            case "settlementCredited":
                kind = NotificationKind.settlementCredited;
                break;
            case "newTask":
                kind = NotificationKind.newTask;
                break;
            case "reviewRejected":
                kind = NotificationKind.reviewRejected;
                break;
            default:
                kind = null;
                break;
        }
        if (kind == null) return null;
        String title = (String) data.get("title");
        if (title == null) return null;
        String body = (String) data.get("body");
        if (body == null) return null;
        String deepLink = (String) data.get("deepLink");
        // The receipt time serves as the item's timestamp.
        String ts = Instant.now().toString();
        return new NotificationItem(id, kind, title, body, ts, deepLink);
    }
}
