package com.dravodor.motionex.recording;

/**
 * Base type for pre-record issues; the stateless kinds are singletons, and the others carry
 * readings.
 */
public abstract class PreRecordIssue {
}
