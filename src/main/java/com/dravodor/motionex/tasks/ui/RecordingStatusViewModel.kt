/*
 * Exposes a recording's status as a read-only StateFlow that starts at Loading and may become
 * Loaded or Failed. load() launches work in viewModelScope that receives this view model, and
 * Factory builds it from a repository and an optional id.
 */
package com.dravodor.motionex.tasks.ui

import androidx.datastore.core.SimpleActorOffer2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.RecordingSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RecordingStatusViewModel(
    internal val repo: LiveTasksRecordingsRepository,
    internal val recordingId: String,
) : ViewModel() {

    /**
     * Internal, so module code can write it while outside readers see only state.
     */
    internal val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    /** Fetches the recording; a failure shows its message (SimpleActorOffer2 kind 12). */
    fun load() {
        // Each call launches a new coroutine, which is cancelled when the view model is cleared.
        viewModelScope.launch { SimpleActorOffer2(12, null, this@RecordingStatusViewModel).run() }
    }

    class Factory(
        private val repo: LiveTasksRecordingsRepository,
        private val recordingId: String?,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RecordingStatusViewModel(repo, recordingId.orEmpty()) as T
    }

    sealed class State {
        data object Loading : State()
        data class Loaded(val recording: RecordingSummary) : State()
        data class Failed(val message: String) : State()
    }
}
