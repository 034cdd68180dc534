/*
 * Guards a callback with RecorderViewModel's recording state, using a shared boolean flag that
 * other code can observe.
 */
package com.dravodor.motionex.recording.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dravodor.motionex.recording.model.RecordingState
import kotlinx.coroutines.launch

class StateResetAction(
    private val model: RecorderViewModel,
    private val function: () -> Unit,
    private val state: MutableState<Boolean>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val value = model.state.value
                if (value !is RecordingState.Capturing && value !is RecordingState.Paused &&
                    value !is RecordingState.ReadyToReview
                ) {
                    function()
                } else {
                    // While capturing, paused or awaiting review, the callback is withheld and the
                    // flag is raised.
                    state.value = true
                }
            }
            else -> {
                state.value = false
                // The launch only schedules the block, so function runs without waiting for it.
                model.viewModelScope.launch(block = RecorderViewModelBlock(model, null, 1))
                function()
            }
        }
    }
}
