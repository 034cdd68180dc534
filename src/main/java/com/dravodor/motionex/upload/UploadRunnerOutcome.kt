/*
 * Sealed root type for upload runner outcomes; Failed, Stale and Succeeded extend it.
 */
package com.dravodor.motionex.upload

public sealed class UploadRunnerOutcome
