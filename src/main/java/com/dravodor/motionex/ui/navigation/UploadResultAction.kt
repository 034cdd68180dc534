/*
 * Runs one of three post-upload outcomes, chosen by classId. Each branch records a navigation
 * breadcrumb through ErrorReporting, changes the back stack, then launches a job in the given
 * scope.
 */
package com.dravodor.motionex.ui.navigation

import androidx.activity.compose.`OnBackInstance$job$1`
import androidx.navigation.NavHostController

import com.dravodor.motionex.appcore.ErrorReporting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UploadResultAction(
    val taskId: String,
    val recordingId: String,
    val controller: NavHostController,
    val scope: CoroutineScope,
    val environment: AppEnvironment,
    val classId: Int,
) : () -> Unit {

    // classId: 0 upload succeeded, 1 stale acceptance, otherwise abandoned
    override fun invoke() {
        when (classId) {
            0 -> {
                val pair = Pair("taskId", taskId)
                val pair1 = Pair("recordingId", recordingId)
                val fromDest = controller.currentDestination?.route ?: "?"
                // The route is captured before navigating so the pre and post breadcrumbs can be
                // compared. A missing destination or route is logged as "?".
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onSucceeded.preNav", mapOf(pair, pair1, Pair("fromDest", fromDest)))
                navigateToMyTasksTab(controller, "reviewing")
                val pair2 = Pair("taskId", taskId)
                val pair3 = Pair("recordingId", recordingId)
                // This is read again after navigating, so it shows the destination that
                // navigateToMyTasksTab left current.
                val currentDest = controller.currentDestination?.route ?: "?"
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onSucceeded.postNav", mapOf(pair2, pair3, Pair("currentDest", currentDest)))
                // The launch call comes after both breadcrumbs, so the job starts only once the
                // navigation call has returned.
                scope.launch(block = UploadOutcomeJob(environment, taskId, recordingId, null, 0))
            }
            1 -> {
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onStaleAcceptance", mapOf(Pair("taskId", taskId), Pair("recordingId", recordingId)))
                // Unlike the success branch, the stale-acceptance and abandon branches only pop
                // one entry before launching their job.
                controller.popBackStack()
                scope.launch(block = `OnBackInstance$job$1`(environment, recordingId, null, 27))
            }
            else -> {
                ErrorReporting.reporter.breadcrumb("navigation", "upload.onAbandon", mapOf(Pair("taskId", taskId), Pair("recordingId", recordingId)))
                controller.popBackStack()
                scope.launch(block = UploadOutcomeJob(environment, recordingId, taskId, null, 1))
            }
        }
    }
}
