/*
 * Failed outcome variant, carrying a reason text and a retryable flag.
 */
package com.dravodor.motionex.upload

public data class Failed(val reason: String, val retryable: Boolean) : UploadRunnerOutcome()
