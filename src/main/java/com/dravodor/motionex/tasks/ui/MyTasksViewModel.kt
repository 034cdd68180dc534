package com.dravodor.motionex.tasks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.TaskStatus
import com.dravodor.motionex.tasks.model.TasksRepository
import com.dravodor.motionex.tasks.model.RecordingStatus
import com.dravodor.motionex.upload.UploadJob
import com.dravodor.motionex.upload.UploadJobStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyTasksViewModel(
    private val store: FileAcceptedTaskStore,
    private val repo: LiveTasksRecordingsRepository,
    private val tasksRepo: TasksRepository,
    private val jobStore: UploadJobStore?,
) : ViewModel() {

    private val _active = MutableStateFlow<List<AcceptedTaskRecord>>(emptyList())
    val active: StateFlow<List<AcceptedTaskRecord>> = _active.asStateFlow()

    private val _uploadJobs = MutableStateFlow<Map<String, UploadJob>>(emptyMap())
    val uploadJobs: StateFlow<Map<String, UploadJob>> = _uploadJobs.asStateFlow()

    private val _reviewing = MutableStateFlow(emptyList<ReviewingTask>())
    val reviewing: StateFlow<List<ReviewingTask>> = _reviewing.asStateFlow()

    private val _settled = MutableStateFlow(emptyList<SettledTask>())
    val settled: StateFlow<List<SettledTask>> = _settled.asStateFlow()

    private val _rejected = MutableStateFlow(emptyList<RejectedTask>())
    val rejected: StateFlow<List<RejectedTask>> = _rejected.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Reloads the accepted tasks (with their upload checkpoints) and the server's recordings, which
     * fill the in-review, settled and rejected lists. A failed recordings read keeps the old lists.
     */
    fun refresh() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val active = loadActive()
                _active.value = active
                _uploadJobs.value = jobStore?.let { jobs ->
                    active.mapNotNull { it.recordingId }.mapNotNull { jobs.load(it) }.associateBy { it.recordingId }
                }.orEmpty()
                runCatching { repo.listRecordings() }.onSuccess { recordings ->
                    _reviewing.value = recordings.filter { it.status in IN_REVIEW }
                    _settled.value = recordings.filter { it.status == RecordingStatus.approved || it.status == RecordingStatus.settled }
                    _rejected.value = recordings.filter { it.status == RecordingStatus.rejected }
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Reconciles this device's persisted accepts with the tasks the server lists as accepted
     * (the read is [TasksRepository.list]). A task accepted on another device is backfilled into
     * the local store so it shows here too. No local rows are deleted.
     *
     * A failed list returns the local snapshot unchanged, and a task whose backfill fails is
     * skipped, so this never throws.
     */
    private suspend fun loadActive(): List<AcceptedTaskRecord> {
        val before = store.all()
        // If listing fails, nothing is backfilled and the store is not read a second time.
        val page = runCatching { tasksRepo.list(TaskStatus.accepted) }.getOrElse { return before }
        val items = page.items

        // Tasks already stored locally are skipped, so their local accept time is never
        // overwritten by the server copy.
        val locallyKnown = before.mapTo(HashSet()) { it.task.id }
        for (dto in items) {
            if (dto.id in locallyKnown) continue
            // A missing or unparseable acceptedAt falls back to the current time rather than
            // dropping the task.
            val acceptedAtMs =
                dto.acceptedAt
                    ?.let { s -> runCatching { Instant.parse(s).toEpochMilli() }.getOrNull() }
                    ?: System.currentTimeMillis()
            // One failed backfill is ignored and the loop moves on to the next task.
            runCatching {
                store.accept(dto, acceptedAtMs)
            }
        }
        // The store is read again so the result includes the rows just backfilled.
        return store.all()
    }

    class Factory(
        private val store: FileAcceptedTaskStore,
        private val repo: LiveTasksRecordingsRepository,
        private val tasksRepo: TasksRepository,
        private val jobStore: UploadJobStore?,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: this always builds a MyTasksViewModel, whatever modelClass asks
         * for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MyTasksViewModel(store, repo, tasksRepo, jobStore) as T
    }

    private companion object {
        /** Uploaded takes waiting for (or back in) review. */
        val IN_REVIEW = setOf(RecordingStatus.uploaded, RecordingStatus.reviewing, RecordingStatus.appealed)
    }
}
