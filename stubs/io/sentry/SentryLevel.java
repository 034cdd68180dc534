// Stand-in for Sentry's SentryLevel (io.sentry): the severity of an event or breadcrumb.
package io.sentry;

public enum SentryLevel { DEBUG, INFO, WARNING, ERROR, FATAL }
