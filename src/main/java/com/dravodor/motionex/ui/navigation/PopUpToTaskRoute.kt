package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavOptionsBuilder

import com.dravodor.motionex.NavOptionsConfigurer

/**
 * Builds the popUpTo option for task routes. taskId must equal the id in the pushed route for the
 * target to match.
 */
class PopUpToTaskRoute(val taskId: String, val classId: Int) : (NavOptionsBuilder) -> Unit {

    // classId 0 pops up to the task detail, anything else up to and including the task-ready screen
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        when (classId) {
            0 -> navOptionsBuilder.popUpTo("task_detail/" + taskId, NavOptionsConfigurer(21))
            else -> navOptionsBuilder.popUpTo("task_ready/" + taskId) {
                // Inclusive removes task_ready itself too. For example, task_ready/t1 is popped
                // along with everything above it.
                inclusive = true
            }
        }
    }
}
