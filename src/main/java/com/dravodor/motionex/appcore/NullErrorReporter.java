/*
 * Error reporter with two behaviours chosen by class id. The shared INSTANCE (id 0) drops every
 * report and breadcrumb, while any other id sends exceptions and breadcrumbs to the current Sentry
 * hub.
 */
package com.dravodor.motionex.appcore;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.IHub;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ErrorReporter;

public final class NullErrorReporter implements ErrorReporter {
    public static final NullErrorReporter INSTANCE = new NullErrorReporter(0);
    public final int $r8$classId;

    public NullErrorReporter(int classId) {
        $r8$classId = classId;
    }

    // variant 0 is a no-op reporter; any other variant forwards to Sentry
    public final void report(Throwable throwable, Map tags, List fingerprint) {
        switch ($r8$classId) {
            case 0:
                break;
            default:
                {
                    // Takes the plain capture path only when there is nothing to attach, and tags
                    // must be non-null because isEmpty is called on it. Empty tags with a
                    // fingerprint list still take the scoped path below.
                    if (tags.isEmpty() && fingerprint == null) {
                        IHub currentHub = Sentry.getCurrentHub();
                        currentHub.captureException(throwable, new Hint());
                        break;
                    }
                    // The callback carries both tags and fingerprint so they are set on the scope
                    // used for this capture.
                    ScopeCallback scopeCallback = scope -> {
                        for (Map.Entry entry : (Set<Map.Entry>) tags.entrySet()) scope.setTag((String) entry.getKey(), String.valueOf(entry.getValue()));
                        if (fingerprint != null) scope.setFingerprint(fingerprint);
                    };
                    IHub currentHub = Sentry.getCurrentHub();
                    currentHub.captureException(throwable, new Hint(), scopeCallback);
                    break;
                }
        }
    }

    public final void breadcrumb(String category, String message, Map data) {
        switch ($r8$classId) {
            case 0:
                break;
            default:
                {
                    Breadcrumb breadcrumb = new Breadcrumb();
                    breadcrumb.category = category;
                    breadcrumb.message = message;
                    breadcrumb.level = SentryLevel.INFO;
                    // Every data entry is copied, and each value is kept as the object it is.
                    for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                        String key = (String) entry.getKey();
                        breadcrumb.setData(key, entry.getValue());
                    }
                    Sentry.getCurrentHub().addBreadcrumb(breadcrumb);
                    break;
                }
        }
    }

    private final void noopBreadcrumb(String category, String message, Map data) {
    }
}
