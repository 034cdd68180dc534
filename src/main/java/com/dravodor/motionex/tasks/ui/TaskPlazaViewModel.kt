/*
 * Holds the task plaza screen state as two StateFlows, one for the load state and one for the
 * refreshing flag, each exposed as a read-only view. refresh starts the reload work on the view
 * model's scope, and that work gets the view model itself.
 */
package com.dravodor.motionex.tasks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.tasks.model.TaskStatus
import com.dravodor.motionex.tasks.model.TasksRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class TaskPlazaViewModel(public val repository: TasksRepository) : ViewModel() {
    /**
     * Starts as Idle; the load state moves between the objects of the sealed State class.
     */
    public val _state: MutableStateFlow<State> = MutableStateFlow(State.Idle)
    /**
     * A read-only view of _state, so its collectors see every value assigned to _state.
     */
    public val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Starts false and is separate from state, so a refresh indicator can show while the previous
     * state is still on screen.
     */
    public val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private var refreshJob: Job? = null

    /**
     * A call launches a coroutine in viewModelScope unless a previous one is still loading; it is
     * cancelled when the view model is cleared.
     */
    public fun refresh() {
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch(
            block = {
                // Loads the available tasks; a list already shown stays up while it refreshes.
                _isRefreshing.value = true
                if (_state.value !is State.Loaded) _state.value = State.Loading
                _state.value = try {
                    val tasks = repository.list(TaskStatus.available).items
                    if (tasks.isEmpty()) State.Empty else State.Loaded(tasks)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    State.Failed(e.message ?: "unknown error")
                } finally {
                    _isRefreshing.value = false
                }
            }
        )
    }

    /** Loads again after a failure. */
    public fun retry() {
        refresh()
    }

    public class Factory(private val repository: TasksRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskPlazaViewModel(repository) as T
    }

    /**
     * Each state is an object, so equality is identity, and the fixed toString and hashCode stay
     * the same across runs.
     */
    public sealed class State {
        public object Error : State() {
            public override fun toString(): String {
                return "Error"
            }

            public override fun hashCode(): Int {
                return -660191582
            }
        }

        public object Idle : State() {
            public override fun toString(): String {
                return "Idle"
            }

            public override fun hashCode(): Int {
                return 48047637
            }
        }

        public object Loading : State() {
            public override fun toString(): String {
                return "Loading"
            }

            public override fun hashCode(): Int {
                return 276448364
            }
        }

        public object Empty : State()

        public data class Loaded(val tasks: List<CaptureTask>) : State()

        public data class Failed(val message: String) : State()
    }
}
