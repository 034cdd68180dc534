/*
 * One callback object serves two Sentry hooks with its single captured string. As options
 * configuration it uses the string as the DSN, and as a scope callback it uses it as the current
 * screen name.
 */
package com.dravodor.motionex.appcore;

import io.sentry.IScopeObserver;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.App;
import io.sentry.protocol.Contexts;

import java.util.ArrayList;

public final /* synthetic */ class SentryErrorReporter$$ExternalSyntheticLambda0 implements Sentry.OptionsConfiguration, ScopeCallback {
    public final /* synthetic */ String f$0;

    public /* synthetic */ SentryErrorReporter$$ExternalSyntheticLambda0(String value) {
        this.f$0 = value;
    }

    @Override
    public final void configure(SentryOptions sentryOptions) {
        String dsn = this.f$0;
        SentryAndroidOptions options = (SentryAndroidOptions) sentryOptions;
        options.setDsn(dsn);
        options.setEnvironment("production");
        options.setRelease("motionex-android@1.2.0+474");
        options.setSendDefaultPii(false);
        options.setAttachStacktrace(true);
        // A traces sample rate of 0.0 sends no performance transactions, in line with the tracing
        // flags switched off below.
        options.setTracesSampleRate(Double.valueOf(0.0d));
        options.setEnablePerformanceV2(false);
        options.setEnableAutoActivityLifecycleTracing(false);
        options.setEnableUserInteractionTracing(false);
        options.setEnableAppStartProfiling(false);
        options.setEnableActivityLifecycleBreadcrumbs(true);
        options.setEnableUserInteractionBreadcrumbs(false);
        // Every event passes through this hook before it is sent.
        options.setBeforeSend((event, hint) -> event); // its body (TransportImpl lambda 29) is not in the tree
    }

    @Override // io.sentry.ScopeCallback
    public final void run(Scope scope) {
        String screen = this.f$0;
        scope.screen = screen;
        Contexts contexts = scope.contexts;
        // Reuses the existing app context when present, and otherwise creates and registers one so
        // viewNames has somewhere to live.
        App app = (App) contexts.toContextType(App.class, "app");
        if (app == null) {
            app = new App();
            contexts.setApp(app);
        }
        // A null screen clears viewNames, and any other value becomes a one-element list.
        if (screen == null) {
            app.viewNames = null;
        } else {
            ArrayList list = new ArrayList<>(1);
            list.add(screen);
            app.viewNames = list;
        }
        // Observers are told about the contexts because the fields above were changed directly
        // rather than through scope setters.
        for (IScopeObserver observer : scope.options.getScopeObservers()) {
            observer.setContexts(contexts);
        }
    }
}
