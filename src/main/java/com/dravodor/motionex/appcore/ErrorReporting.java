/*
 * Keeps one static reporter slot, starting as NullErrorReporter.INSTANCE; volatile makes a
 * replaced reporter visible across threads.
 */
package com.dravodor.motionex.appcore;

public abstract class ErrorReporting {
    public static volatile NullErrorReporter reporter = NullErrorReporter.INSTANCE;
}
