/*
 * Wraps TaskDetailScreen's arguments in a function of Composer and flags, so the screen can be
 * invoked again with exactly the values captured at construction.
 */
package com.dravodor.motionex.tasks.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.tasks.model.TasksRepository

class TaskDetailScreenComposable(
    private val campaignCode: String,
    private val repository: TasksRepository,
    private val taskAcceptService: TaskAcceptService,
    private val initialTaskForAppeal: TaskCampaign,
    private val onSubmitAppeal: (taskId: String) -> Unit,
    private val onBack: () -> Unit
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changed value is not used; the flags passed on always come from
     * updateChangedFlags(1).
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Recomposes the screen with the same arguments
        TaskDetailScreen(
            campaignCode,
            repository,
            taskAcceptService,
            initialTaskForAppeal,
            onSubmitAppeal,
            onBack,
            composer,
            AnchoredGroupPath.updateChangedFlags(1),
        )
    }
}
