// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase.messaging): the
// app's subclass gets its messages and new tokens from FirebaseMessaging below (the start's `push`
// command and token creation); no network is involved.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import unnamed.RemoteMessage;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    public void onDeletedMessages() {}

    @Override
    public IBinder onBind(Intent intent) { return null; }

    /** Gives the service its context and starts it, as the system would before the first delivery. */
    final void start(Context context) {
        attachBaseContext(context);
        onCreate();
    }
}
