// Stand-in for Sentry Android's SentryAndroidOptions (io.sentry.android.core): the Android switches
// are kept but only activity-lifecycle breadcrumbs have an effect here.
package io.sentry.android.core;

import io.sentry.SentryOptions;

public final class SentryAndroidOptions extends SentryOptions {
    private boolean activityLifecycleBreadcrumbs = true;

    public void setEnableAutoActivityLifecycleTracing(boolean enable) {}
    public void setEnableUserInteractionTracing(boolean enable) {}
    public void setEnableUserInteractionBreadcrumbs(boolean enable) {}
    public void setEnableActivityLifecycleBreadcrumbs(boolean enable) { activityLifecycleBreadcrumbs = enable; }
    public boolean isEnableActivityLifecycleBreadcrumbs() { return activityLifecycleBreadcrumbs; }
}
