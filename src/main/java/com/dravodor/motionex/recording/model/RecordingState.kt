package com.dravodor.motionex.recording.model

/**
 * Lifecycle state of a recording session.
 */
sealed interface RecordingState {
    /**
     * Stateless singleton. equals accepts any instance, and the fixed hashCode keeps hashing
     * consistent with that.
     */
    data object Idle : RecordingState

    data object Preparing : RecordingState

    data object Prepared : RecordingState

    /**
     * Active capture, carrying its start instant in epoch milliseconds. Two instances are equal only
     * when they share the same start time.
     */
    data class Capturing(val startedAtEpochMs: Long) : RecordingState

    /**
     * Holds the pause instant and an accumulated duration in milliseconds, and both count for
     * equality.
     */
    data class Paused(val pausedAtEpochMs: Long, val accumulatedMs: Long) : RecordingState

    data object Stopping : RecordingState

    /**
     * Equality and hashing delegate entirely to metadata, so two states match exactly when their
     * metadata are equal.
     */
    data class ReadyToReview(val metadata: RecordingMetadata) : RecordingState

    /**
     * Failure state with a reason and a flag for a permission block. Equality and hashing use both
     * fields, so two failures match only when both the reason text and the flag match.
     */
    data class Failed(val reason: String, val permissionBlocked: Boolean) : RecordingState
}
