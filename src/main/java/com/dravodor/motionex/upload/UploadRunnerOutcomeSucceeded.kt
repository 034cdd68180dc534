/*
 * Field-less singleton success variant of UploadRunnerOutcome, declared as a data object.
 */
package com.dravodor.motionex.upload

public data object Succeeded : UploadRunnerOutcome()
