package com.dravodor.motionex.recording.model

/**
 * Lifecycle state of a recording session.
 */
sealed interface RecordingState {
    /**
     * Stateless singleton, so use INSTANCE. equals accepts any instance, and the fixed hashCode keeps
     * hashing consistent with that.
     */
    object Idle : RecordingState {
        override fun equals(other: Any?): Boolean = other is Idle
        override fun hashCode(): Int = -80877141
        override fun toString(): String = "Idle"
    }

    /**
     * Stateless singleton, so use INSTANCE. All instances compare equal and return the same fixed
     * hash.
     */
    object Preparing : RecordingState {
        override fun equals(other: Any?): Boolean = other is Preparing
        override fun hashCode(): Int = 404613261
        override fun toString(): String = "Preparing"
    }

    /**
     * Stateless singleton, so use INSTANCE. Any two instances are equal and share one constant hash.
     */
    object Prepared : RecordingState {
        override fun equals(other: Any?): Boolean = other is Prepared
        override fun hashCode(): Int = 705788564
        override fun toString(): String = "Prepared"
    }

    /**
     * Active capture, carrying its start instant in epoch milliseconds. Two instances are equal only
     * when they share the same start time.
     */
    data class Capturing(val startedAtEpochMs: Long) : RecordingState

    /**
     * Holds the pause instant and an accumulated duration in milliseconds, and both count for
     * equality. Hash example: pausedAtEpochMs 1000 and accumulatedMs 0 give 31 * 1000 + 0 = 31000.
     */
    data class Paused(val pausedAtEpochMs: Long, val accumulatedMs: Long) : RecordingState

    /**
     * Stateless singleton, so use INSTANCE. Every instance is equal to every other and hashes to one
     * constant.
     */
    object Stopping : RecordingState {
        override fun equals(other: Any?): Boolean = other is Stopping
        override fun hashCode(): Int = -593977653
        override fun toString(): String = "Stopping"
    }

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
