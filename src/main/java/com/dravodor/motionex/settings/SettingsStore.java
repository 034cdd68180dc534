/*
 * Holds the app version and build strings, and the wifi-only upload flag in a SharedPreferences
 * file named motionex.settings.
 */
package com.dravodor.motionex.settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    public final String appVersion;
    public final String buildNumber;
    public final SharedPreferences prefs;

    public SettingsStore(Context context, String appVersion, String buildNumber) {
        this.appVersion = appVersion;
        this.buildNumber = buildNumber;
        // Using the application context keeps the store from holding on to an activity; mode 0
        // opens the file as private.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("motionex.settings", 0);
        this.prefs = sharedPreferences;
    }

    /** Uploads wait for an unmetered network unless the user turned this off; on by default. */
    public final boolean getWifiOnlyUpload() {
        return this.prefs.getBoolean("settings.wifiOnlyUpload", true);
    }

    public final void setWifiOnlyUpload(boolean z) {
        // apply() writes to disk in the background, but the getter sees the new value at once.
        this.prefs.edit().putBoolean("settings.wifiOnlyUpload", z).apply();
    }
}
