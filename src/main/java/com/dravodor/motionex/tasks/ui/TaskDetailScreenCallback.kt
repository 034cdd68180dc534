/*
 * Provides two no-argument click handlers that start coroutine work in a given scope and set
 * isSubmitting to true before launching. One accepts a task for a campaign and skips taps while a
 * submission is running; the other submits an invite code only when its format check passes,
 * clearing any earlier error first.
 */
package com.dravodor.motionex.tasks.ui

import androidx.compose.runtime.MutableState
import androidx.media3.ui.HtmlUtils
import androidx.navigation.compose.`NavHostKt$NavHost$25$1`
import com.dravodor.motionex.invite.InviteApi
import com.dravodor.motionex.tasks.model.TaskAcceptService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskDetailScreenCallback(
    val viewModelScope: CoroutineScope,
    val isSubmitting: MutableState<Boolean>,
    val taskAcceptService: TaskAcceptService,
    val campaignCode: String,
    val onComplete: (taskId: String) -> Unit,
    val result: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        // Ignore repeated taps while a request is still running
        if (!isSubmitting.value) {
            // Set before the launch, so a second tap that arrives before the coroutine runs is
            // already ignored; this class never clears the flag and only passes it to the block.
            isSubmitting.value = true
            viewModelScope.launch(
                block = `NavHostKt$NavHost$25$1`(
                    taskAcceptService,
                    campaignCode,
                    onComplete,
                    result,
                    isSubmitting,
                    null,
                    19,
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}

class InviteCodeCallback(
    val inviteCode: String,
    val viewModelScope: CoroutineScope,
    val error: MutableState<Boolean?>,
    val isSubmitting: MutableState<Boolean>,
    val inviteApi: InviteApi,
    val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A code that fails the format check does nothing: error and isSubmitting keep their
        // values.
        if (HtmlUtils.isValidInviteCodeFormat(inviteCode)) {
            error.value = null
            isSubmitting.value = true
            viewModelScope.launch(
                block = `NavHostKt$NavHost$25$1`(
                    inviteApi,
                    inviteCode,
                    onComplete,
                    error,
                    isSubmitting,
                    null,
                    18,
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
