/*
 * Stamps how long camera opening took into one field of a timings record, measured as elapsed
 * realtime since openCamStart. The kind picks the record type: 0 is preview, 1 is record, and
 * anything else is rebuild. The passed value must be that type or the cast throws
 * ClassCastException. Every other field is copied unchanged.
 */
package com.dravodor.motionex.recording

import android.os.SystemClock

internal class ElapsedTimingsUpdate(
    private val openCamStart: Long,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val timings = p0 as SetupTimings.PreviewTimings
                // Example: an openCamStart of 1000 with the clock now at 1350 stores 350 ms.
                timings.copy(
                    timings.component1(),
                    timings.component2(),
                    SystemClock.elapsedRealtime() - openCamStart,
                    timings.component4()
                )
            }
            1 -> {
                val timings = p0 as SetupTimings.RecordTimings
                timings.copy(
                    timings.component1(),
                    timings.component2(),
                    timings.component3(),
                    SystemClock.elapsedRealtime() - openCamStart,
                    timings.component5()
                )
            }
            else -> {
                val timings = p0 as SetupTimings.RebuildTimings
                timings.copy(
                    timings.component1(),
                    timings.component2(),
                    SystemClock.elapsedRealtime() - openCamStart,
                    timings.component4(),
                    timings.component5()
                )
            }
        }
    }
}
