package com.dravodor.motionex.tasks.model

import kotlinx.serialization.Serializable

/**
 * Record of one accepted task: the [task], when it was accepted and, optionally, the
 * recording id and the upload time.
 */
@Serializable
data class AcceptedTaskRecord(
    val task: CaptureTask,
    val acceptedAtEpochMs: Long,
    val recordingId: String? = null,
    val uploadedAtEpochMs: Long? = null,
) {
    /** The accepted task's id, which keys the record in the store. */
    val id: String get() = task.id
}
