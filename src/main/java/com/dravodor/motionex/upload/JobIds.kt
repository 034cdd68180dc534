package com.dravodor.motionex.upload

/**
 * Job scheduler ids for uploads, derived from the recording id.
 */
object JobIds {
    /** The same recording always maps to the same non-negative id. */
    fun stableJobId(recordingId: String): Int = recordingId.hashCode() and 0x7FFFFFFF
}
