// Stand-in for Sentry's IHub (io.sentry): where captures and breadcrumbs go.
package io.sentry;

import io.sentry.protocol.User;

public interface IHub {
    boolean isEnabled();
    SentryOptions getOptions();
    /**
     * These return nothing, while Sentry's capture methods return the new event's SentryId.
     */
    void captureException(Throwable throwable, Hint hint, ScopeCallback callback);
    void captureMessage(String message, SentryLevel level, ScopeCallback callback);
    void addBreadcrumb(Breadcrumb breadcrumb, Hint hint);
    void configureScope(ScopeCallback callback);
    void withScope(ScopeCallback callback);

    default void captureException(Throwable throwable) { captureException(throwable, null, null); }
    default void captureException(Throwable throwable, Hint hint) { captureException(throwable, hint, null); }
    default void captureException(Throwable throwable, ScopeCallback callback) { captureException(throwable, null, callback); }
    default void captureMessage(String message) { captureMessage(message, SentryLevel.INFO, null); }
    default void captureMessage(String message, SentryLevel level) { captureMessage(message, level, null); }
    default void addBreadcrumb(Breadcrumb breadcrumb) { addBreadcrumb(breadcrumb, null); }
    default void addBreadcrumb(String message) { addBreadcrumb(new Breadcrumb(message)); }
    default void setUser(User user) { configureScope(scope -> scope.setUser(user)); }
    default void setTag(String key, String value) { configureScope(scope -> scope.setTag(key, value)); }
}
