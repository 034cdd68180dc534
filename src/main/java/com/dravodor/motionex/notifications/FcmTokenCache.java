/*
 * Reads and clears a cached push-messaging token kept in its own private preferences file; nothing
 * in this class writes the token.
 */
package com.dravodor.motionex.notifications;

import android.content.Context;
import android.content.SharedPreferences;

public final class FcmTokenCache {
    public final SharedPreferences prefs;

    public FcmTokenCache(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("motionex.notifications.fcm", 0);
    }

    /** The token the messaging service stored under "fcm.token", if any. */
    public final String getCachedToken() {
        return this.prefs.getString("fcm.token", null);
    }

    /**
     * Removing the key makes getCachedToken return null afterwards.
     */
    public final void clear() {
        this.prefs.edit().remove("fcm.token").apply();
    }
}
