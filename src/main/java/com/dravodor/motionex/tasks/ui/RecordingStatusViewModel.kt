package com.dravodor.motionex.tasks.ui

import androidx.lifecycle.ViewModel
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.RecordingSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RecordingStatusViewModel(
    private val repo: LiveTasksRecordingsRepository,
    private val recordingId: String,
) : ViewModel() {

    /**
     * Starts as Loading. Only this class can write _state, so callers see Loaded or Failed only
     * after it sets them.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    sealed class State {
        data object Loading : State()
        data class Loaded(val recording: RecordingSummary) : State()
        data class Failed(val message: String) : State()
    }
}
