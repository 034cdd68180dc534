/*
 * Applies an ElapsedTimingsUpdate to the recorder's record, preview or rebuild timings. Kinds 0
 * and 1 here map to ElapsedTimingsUpdate kinds 1 and 0, so the two numberings differ.
 */
package com.dravodor.motionex.recording

internal class TimingsUpdateAction(
    private val recorder: Camera2Recorder,
    private val openCamStart: Long,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> recorder.updateRecordTimings(ElapsedTimingsUpdate(openCamStart, 1))
            1 -> recorder.updatePreviewTimings(ElapsedTimingsUpdate(openCamStart, 0))
            else -> recorder.updateRebuildTimings(ElapsedTimingsUpdate(openCamStart, 2))
        }
        return Unit
    }
}
