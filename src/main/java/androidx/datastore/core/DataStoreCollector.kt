/*
 * Routes each value emitted into this collector to one handler, picked by the classId fixed at
 * construction, and casts target to the type that handler expects. Id 0 forwards into a producer
 * channel, 1 starts stylus handwriting, 2 sets a duration scale factor, 3 refreshes a data store
 * cache, 4 mirrors recording state into preferences and the foreground-service flag, and any other
 * id saves the value and aborts collection. A target that does not match its id fails with
 * ClassCastException on the first emission.
 */
package androidx.datastore.core

import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.foundation.text.input.internal.Api34StartStylusHandwriting
import androidx.compose.ui.platform.MotionDurationScaleImpl
import unnamed.AccountProvider.appContext
import com.dravodor.motionex.recording.model.RecordingState
import com.dravodor.motionex.recording.ui.RecorderViewModel
import io.sentry.RequestDetails
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CancellationException
import kotlin.jvm.internal.Ref

/** Flow collector whose handling of each emitted value is selected by [classId]. */
class DataStoreCollector(
    private val classId: Int,
    private val target: Any,
) : FlowCollector<Any?> {
    /**
     * Only the send and readDataAndUpdateCache branches can suspend; every other branch finishes
     * without suspending.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                (target as ProducerScope<Any?>).send(value)
            }
            1 -> {
                value as Unit
                // Below API 34 the emission is consumed and nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Api34StartStylusHandwriting.startStylusHandwriting(
                        (target as RequestDetails).imm,
                        (target as RequestDetails).url as View,
                    )
                }
            }
            2 -> {
                // Any Number is accepted, so an Int 2 sets scaleFactor to 2.0f.
                val value = (value as Number).toFloat()
                (target as MotionDurationScaleImpl).scaleFactor = value
            }
            3 -> {
                value as Unit
                // A cache already holding a Final state is left alone; otherwise the read is
                // forced by passing true.
                if (!((target as DataStoreImpl<*>).inMemoryCache.currentState is Final<*>)) { (target as DataStoreImpl<*>).readDataAndUpdateCache(true) }
            }
            4 -> {
                val state = value as RecordingState
                // Paused counts as capturing, so pausing keeps the recording flag and the
                // foreground service on.
                val isCapturing = (state is RecordingState.Capturing || state is RecordingState.Paused)
                // Record in the process-exit diagnostics preferences whether a recording is active.
                if (isCapturing) {
                    val taskId = (target as RecorderViewModel).request.taskId
                    appContext?.let { ctx ->
                        runCatching {
                            // runCatching drops any preferences failure, and a null appContext
                            // skips the write, but setForegroundService below still runs either
                            // way.
                            ctx.getSharedPreferences("process_exit_diagnostics", Context.MODE_PRIVATE).edit()
                                .putBoolean("recording_active", true)
                                .putString("recording_id", null)
                                .putString("recording_task_id", taskId)
                                .apply()
                        }
                    }
                } else {
                    // Only the active flag is reset; the task id stored earlier is left in place.
                    appContext?.let { ctx ->
                        runCatching {
                            ctx.getSharedPreferences("process_exit_diagnostics", Context.MODE_PRIVATE).edit()
                                .putBoolean("recording_active", false)
                                .apply()
                        }
                    }
                }
                (target as RecorderViewModel).setForegroundService(isCapturing)
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).run {
                    element = value
                }
                // The value is saved in the ref first, so it stays available after the exception
                // stops the flow at the first value reaching this branch.
                throw CancellationException("Flow was aborted, no more elements needed")
            }
        }
    }
}
