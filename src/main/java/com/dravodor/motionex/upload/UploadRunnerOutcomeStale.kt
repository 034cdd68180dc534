/*
 * Stale outcome variant of UploadRunnerOutcome, carrying only a reason string.
 */
package com.dravodor.motionex.upload

public data class Stale(val reason: String) : UploadRunnerOutcome()
