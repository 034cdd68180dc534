// Stand-in for Sentry's ILogger (io.sentry): the SDK's own diagnostic log.
package io.sentry;

public interface ILogger {
    void log(SentryLevel level, String message, Object... args);
}
