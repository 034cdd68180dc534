// Stand-in for Firebase Messaging's FirebaseMessaging (com.google.firebase.messaging): one token
// per install, kept in the app's no-backup files; push messages are handed in by the start through
// push(context, "key=value ...") and reach the app's FirebaseMessagingService subclass (the one the
// manifest registers for com.google.firebase.MESSAGING_EVENT).
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import unnamed.RemoteMessage;

public final class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;
    private static FirebaseMessagingService service;

    private final Context context;
    private boolean autoInitEnabled = true;

    private FirebaseMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseMessaging getInstance() {
        // One instance per application (a test run makes a new application for each test).
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app.getApplicationContext()) { instance = new FirebaseMessaging(app); service = null; }
        return instance;
    }

    private File tokenFile() { return new File(context.getNoBackupFilesDir(), "fcm_token"); }

    /** This install's token; made (and announced to the service through onNewToken) when there is none. */
    public Task<String> getToken() {
        String token;
        boolean fresh = false;
        synchronized (this) {
            File file = tokenFile();
            try {
                if (file.exists()) {
                    token = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
                } else {
                    token = "fcm-" + UUID.randomUUID();
                    Files.write(file.toPath(), token.getBytes(StandardCharsets.UTF_8));
                    fresh = true;
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        if (fresh) {
            String newToken = token;
            new Handler(Looper.getMainLooper()).post(() -> {
                FirebaseMessagingService s = service(context);
                if (s != null) s.onNewToken(newToken);
            });
        }
        return Tasks.forResult(token);
    }

    /** Forgets this install's token; the next getToken makes a new one. */
    public Task<Void> deleteToken() {
        synchronized (this) {
            File file = tokenFile();
            if (file.exists() && !file.delete()) return Tasks.forException(new IOException("cannot delete " + file));
        }
        return Tasks.forResult(null);
    }

    public boolean isAutoInitEnabled() { return autoInitEnabled; }

    public void setAutoInitEnabled(boolean enable) { autoInitEnabled = enable; }

    /** The app's messaging service, created on first use. */
    private static synchronized FirebaseMessagingService service(Context context) {
        if (service != null) return service;
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found == null || found.isEmpty()) {
            Log.w(TAG, "no service registered for " + FirebaseMessagingService.ACTION_MESSAGING_EVENT);
            return null;
        }
        try {
            service = (FirebaseMessagingService) Class.forName(found.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot create the messaging service " + found.get(0).serviceInfo.name, e);
            return null;
        }
        service.start(context.getApplicationContext());
        return service;
    }

    /**
     * Entry for the start's `push key=value ...` command: hands one data message to the app's
     * messaging service on the calling thread. A value with spaces is written in double quotes
     * (title="Hello there"). Returns false when the app registers no messaging service.
     */
    public static boolean push(Context context, String keyValues) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "stand-in");
        bundle.putString("google.message_id", "0:" + System.currentTimeMillis());
        for (String pair : split(keyValues)) {
            int eq = pair.indexOf('=');
            if (eq > 0) bundle.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        FirebaseMessagingService s = service(context);
        if (s == null) return false;
        s.onMessageReceived(new RemoteMessage(bundle));
        return true;
    }

    private static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (char c : text.trim().toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (current.length() > 0) out.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) out.add(current.toString());
        return out;
    }
}
