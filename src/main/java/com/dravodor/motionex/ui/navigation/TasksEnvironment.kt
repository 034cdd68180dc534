package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.tasks.model.TasksRepository

/** Tasks + community videos. */
data class TasksEnvironment(
    val repository: TasksRepository,
    val recordingsRepository: LiveTasksRecordingsRepository,
    val acceptedStore: FileAcceptedTaskStore,
    val acceptService: TaskAcceptService,
)
