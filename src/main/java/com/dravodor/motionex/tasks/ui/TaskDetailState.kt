/*
 * Sealed set of task screen states: Loading, Loaded with a CaptureTask, or Failed with a message.
 */
package com.dravodor.motionex.tasks.ui

import com.dravodor.motionex.tasks.model.CaptureTask

sealed class TaskDetailState {
    data object Loading : TaskDetailState()
    data class Loaded(val task: CaptureTask) : TaskDetailState()
    data class Failed(val message: String) : TaskDetailState()
}
