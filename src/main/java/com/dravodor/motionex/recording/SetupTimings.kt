package com.dravodor.motionex.recording

/**
 * Setup phase durations in milliseconds, grouped by stage. Any group or
 * field may be null.
 */
data class SetupTimings(
    val preview: PreviewTimings?,

    val record: RecordTimings?,

    val rebuild: RebuildTimings?,

    val hand: HandTimings?,
) {
    /**
     * Fields are nullable, so an unmeasured phase stays null rather than zero.
     */
    data class PreviewTimings(
        val openCameraMs: Long?,
        val configureSessionMs: Long?,
        val firstFrameMs: Long?,
        val totalMs: Long?,
    )

    data class RecordTimings(
        val recorderPrepareMs: Long?,
        val configureSessionMs: Long?,
        val startMs: Long?,
        val firstFrameMs: Long?,
        val totalMs: Long?,
    )

    /**
     * withPreview is a nullable Boolean, so null stays distinct from false.
     */
    data class RebuildTimings(
        val openCameraMs: Long?,
        val configureSessionMs: Long?,
        val firstFrameMs: Long?,
        val totalMs: Long?,
        val withPreview: Boolean?,
    )

    /**
     * Unlike the other groups, this one has no totalMs.
     */
    data class HandTimings(
        val engineInitMs: Long?,
        val firstResultMs: Long?,
        val avgInferenceMs: Long?,
        val lastInferenceMs: Long?,
        /** Set by the preview-stall watchdog (TimerRunnable) while no preview frame comes. */
        val stallWarning: String? = null,
    )
}
