/*
 * Fills setup timings from values captured when the updater was built, choosing the record type by
 * kind. Kind 0 treats captured as the Camera2Recorder and fills record timings. Other kinds treat
 * captured as a shared BooleanRef and fill rebuild timings. A wrong type makes a cast throw.
 */
package com.dravodor.motionex.recording

import android.os.SystemClock
import kotlin.jvm.internal.Ref

internal class SetupTimingsUpdate(
    private val unbindStart: Long,
    private val openCamStart: Long,
    private val sessionBindMs: Long,
    private val captured: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val recorder = captured as Camera2Recorder
                val timings = p0 as SetupTimings.RecordTimings
                timings.copy(
                    unbindStart,
                    openCamStart,
                    sessionBindMs,
                    timings.component4(),
                    SystemClock.elapsedRealtime() - recorder.recordSetupT0
                )
            }
            else -> {
                // The flag is read when the updater is invoked, not when it is built, so later
                // writes to the shared ref are seen.
                val awaitingNet = captured as Ref.BooleanRef
                val timings = p0 as SetupTimings.RebuildTimings
                timings.copy(
                    unbindStart,
                    openCamStart,
                    timings.component3(),
                    SystemClock.elapsedRealtime() - sessionBindMs,
                    awaitingNet.element
                )
            }
        }
    }
}
