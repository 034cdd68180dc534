/*
 * Handles the three ways an upload screen can end for one task and recording pair: variant 0 for
 * success, variant 1 for a stale acceptance, and any other value for abandon. Each path first logs
 * a navigation breadcrumb and changes the back stack right away. It then launches its follow-up
 * work in the given scope, so that work never delays the navigation.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavHostController

import com.dravodor.motionex.appcore.ErrorReporting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UploadOutcomeAction (
    private val taskId: String,
    private val recordingId: String,
    private val controller: NavHostController,
    private val scope: CoroutineScope,
    private val environment: AppEnvironment,
    private val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                // 先切到 my_tasks 的 reviewing 页签，再异步推进任务状态
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onSucceeded.preNav",
                    mapOf(
                        "taskId" to taskId,
                        "recordingId" to recordingId,
                        "fromDest" to (controller.currentDestination?.route ?: "?"),
                    ))
                navigateToMyTasksTab(controller, "reviewing")
                // This second breadcrumb records the destination after the tab switch, so the log
                // shows whether the switch took effect before the status change was queued.
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onSucceeded.postNav",
                    mapOf(
                        "taskId" to taskId,
                        "recordingId" to recordingId,
                        "currentDest" to (controller.currentDestination?.route ?: "?"),
                    ))
                scope.launch {
                    // The launched work uses the same taskId and recordingId that were logged,
                    // because both are read from the constructor.
                    advanceByPayoutModel(
                        environment = environment,
                        taskId = taskId,
                        recordingId = recordingId,
                    )
                }
            }
            1 -> {
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onStaleAcceptance",
                    mapOf("taskId" to taskId, "recordingId" to recordingId))
                controller.popBackStack()
                scope.launch {
                    val orch = environment.navigationOrchestrator
                    val summary = environment.tasks.getRecording(recordingId)
                    // If the lookup finds no recording, nothing further happens, but the screen
                    // has already been popped.
                    if (summary != null) {
                        orch.onWithdrawAfterReview(summary)
                    }
                }
            }
            else -> {
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onAbandon",
                    mapOf("taskId" to taskId, "recordingId" to recordingId))
                controller.popBackStack()
                // The discard runs after the pop has returned, so leaving the screen never waits
                // on storage.
                scope.launch { environment.tasks.discardRecording(recordingId) }
            }
        }
    }
}
