// Stand-in for Sentry's static entry (io.sentry.Sentry): one in-memory Hub for the process.
package io.sentry;

import io.sentry.protocol.User;
import java.util.List;

public final class Sentry {
    /** Fills in the options before the hub starts. */
    public interface OptionsConfiguration<T extends SentryOptions> {
        void configure(T options);
    }

    /**
     * Before init, captures go to a Hub over default options, not to a hub that drops everything
     * as in Sentry.
     */
    private static volatile Hub hub = new Hub(new SentryOptions());

    private Sentry() {}

    public static <T extends SentryOptions> void init(T options, OptionsConfiguration<T> configuration) {
        configuration.configure(options);
        hub = new Hub(options);
    }

    public static IHub getCurrentHub() { return hub; }

    public static boolean isEnabled() { return hub.isEnabled(); }

    /** Events captured since the last init, oldest first. */
    public static List<SentryEvent> getEvents() { return hub.getEvents(); }

    public static void captureException(Throwable throwable) { hub.captureException(throwable); }
    public static void captureException(Throwable throwable, ScopeCallback callback) { hub.captureException(throwable, callback); }
    public static void captureMessage(String message) { hub.captureMessage(message); }
    public static void captureMessage(String message, SentryLevel level) { hub.captureMessage(message, level); }
    public static void addBreadcrumb(Breadcrumb breadcrumb) { hub.addBreadcrumb(breadcrumb); }
    public static void addBreadcrumb(String message) { hub.addBreadcrumb(message); }
    public static void configureScope(ScopeCallback callback) { hub.configureScope(callback); }
    public static void withScope(ScopeCallback callback) { hub.withScope(callback); }
    public static void setUser(User user) { hub.setUser(user); }
    public static void setTag(String key, String value) { hub.setTag(key, value); }
}
