// Stand-in for Sentry Android's SentryAndroid (io.sentry.android.core): sets up the in-memory hub
// with Android options and, when asked, activity-lifecycle breadcrumbs.
package io.sentry.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import io.sentry.Breadcrumb;
import io.sentry.ILogger;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

public final class SentryAndroid {
    private SentryAndroid() {}

    public static void init(Context context, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        init(context, new AndroidLogger(), configuration);
    }

    public static void init(Context context, ILogger logger, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        SentryAndroidOptions options = new SentryAndroidOptions();
        options.setLogger(logger);
        Sentry.init(options, configuration);
        logger.log(SentryLevel.INFO, "Sentry stand-in initialised (events stay in memory)");
        Context app = context.getApplicationContext();
        // Activity-lifecycle breadcrumbs are the only integration this stub installs;
        // SentryAndroid also sets up others, such as ANR detection, and acts on the tracing
        // switches that SentryAndroidOptions ignores here.
        if (options.isEnabled() && options.isEnableActivityLifecycleBreadcrumbs() && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new LifecycleBreadcrumbs());
        }
    }

    private static final class LifecycleBreadcrumbs implements Application.ActivityLifecycleCallbacks {
        private static void add(Activity activity, String state) {
            Breadcrumb crumb = new Breadcrumb();
            crumb.type = "navigation";
            crumb.category = "ui.lifecycle";
            crumb.level = SentryLevel.INFO;
            crumb.setData("state", state);
            crumb.setData("screen", activity.getClass().getSimpleName());
            Sentry.addBreadcrumb(crumb);
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { add(a, "created"); }
        @Override public void onActivityStarted(Activity a) { add(a, "started"); }
        @Override public void onActivityResumed(Activity a) { add(a, "resumed"); }
        @Override public void onActivityPaused(Activity a) { add(a, "paused"); }
        @Override public void onActivityStopped(Activity a) { add(a, "stopped"); }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { add(a, "saveInstanceState"); }
        @Override public void onActivityDestroyed(Activity a) { add(a, "destroyed"); }
    }
}
