// Stand-in for Sentry Android's AndroidLogger (io.sentry.android.core): SDK diagnostics to android.util.Log.
package io.sentry.android.core;

import android.util.Log;
import io.sentry.ILogger;
import io.sentry.SentryLevel;

public final class AndroidLogger implements ILogger {
    private final String tag;

    public AndroidLogger() { this("Sentry"); }

    public AndroidLogger(String tag) { this.tag = tag; }

    @Override
    public void log(SentryLevel level, String message, Object... args) {
        String text = args.length == 0 ? message : String.format(message, args);
        // FATAL becomes Log.ERROR here; Sentry's AndroidLogger writes FATAL as Log.ASSERT.
        int priority = level == SentryLevel.ERROR || level == SentryLevel.FATAL ? Log.ERROR
                : level == SentryLevel.WARNING ? Log.WARN : level == SentryLevel.DEBUG ? Log.DEBUG : Log.INFO;
        Log.println(priority, tag, text);
    }
}
