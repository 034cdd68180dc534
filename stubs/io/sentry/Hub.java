// Stand-in for Sentry's Hub (io.sentry): applies the scope to each capture and keeps the events in
// memory (and in the log, tag "Sentry"); nothing is ever sent anywhere.
package io.sentry;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Hub implements IHub {
    private final SentryOptions options;
    private Scope scope;
    private final List<SentryEvent> events = Collections.synchronizedList(new ArrayList<>());

    public Hub(SentryOptions options) {
        this.options = options;
        this.scope = new Scope(options);
        scope.tags.putAll(options.getTags());
    }

    @Override public boolean isEnabled() { return options.isEnabled(); }

    @Override public SentryOptions getOptions() { return options; }

    /** Events captured so far, oldest first. */
    public List<SentryEvent> getEvents() {
        synchronized (events) { return new ArrayList<>(events); }
    }

    @Override
    public void captureException(Throwable throwable, Hint hint, ScopeCallback callback) {
        SentryEvent event = new SentryEvent(throwable);
        event.level = SentryLevel.ERROR;
        capture(event, hint, callback);
    }

    @Override
    public void captureMessage(String message, SentryLevel level, ScopeCallback callback) {
        SentryEvent event = new SentryEvent(null);
        event.message = message;
        event.level = level;
        capture(event, null, callback);
    }

    /**
     * Every event that passes beforeSend is kept; no sample rate applies, unlike Sentry, which
     * drops events by sampleRate.
     */
    private synchronized void capture(SentryEvent event, Hint hint, ScopeCallback callback) {
        if (!isEnabled()) return;
        Scope local = scope.copy();
        if (callback != null) callback.run(local);
        // Only tags, fingerprint, breadcrumbs and screen reach the event; the scope's user, extras
        // and contexts are left off, which Sentry applies too.
        event.tags.putAll(local.tags);
        event.fingerprint = local.fingerprint;
        event.breadcrumbs.addAll(local.breadcrumbs);
        event.screen = local.screen;
        SentryOptions.BeforeSendCallback beforeSend = options.getBeforeSend();
        if (beforeSend != null) {
            event = beforeSend.execute(event, hint == null ? new Hint() : hint);
            if (event == null) return;
        }
        events.add(event);
        Log.w("Sentry", "captured " + event, event.throwable);
    }

    @Override
    public synchronized void addBreadcrumb(Breadcrumb breadcrumb, Hint hint) {
        if (!isEnabled()) return;
        scope.addBreadcrumb(breadcrumb);
        Log.d("Sentry", String.valueOf(breadcrumb));
    }

    @Override
    public synchronized void configureScope(ScopeCallback callback) {
        if (isEnabled()) callback.run(scope);
    }

    @Override
    public synchronized void withScope(ScopeCallback callback) {
        if (!isEnabled()) return;
        Scope saved = scope;
        scope = saved.copy();
        try {
            callback.run(scope);
        } finally {
            scope = saved;
        }
    }
}
