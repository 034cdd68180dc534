/*
 * Holds two click handlers from the task-ready and recording preview flow and runs whichever one
 * classId names. Both log a navigation breadcrumb, change the UI at once, and then launch cleanup
 * in the captured scope. One calls onAbandon and removes the accepted task's records. The other
 * navigates back to the task-ready route and discards the recording.
 */
package com.dravodor.motionex.tasks.ui

import androidx.activity.compose.`OnBackInstance$job$1`
import androidx.navigation.NavHostController
import androidx.navigation.compose.`NavHostKt$NavHost$29$1`
import com.dravodor.motionex.MainActivityLambda9
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.recording.RecordingDiscarder
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.google.common.base.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

// Two click handlers share this class; classId selects which one runs.
public final class TaskReadyScreenLambda4 : Function0<Unit> {
    /**
     * 0 abandons the task; any other value handles the discarded preview.
     */
    private val classId: Int
    private val recordOrTaskId: Any?
    private val onAbandonOrRecordingId: Any?
    private val scope: ContextScope
    /**
     * A LiveTasksRecordingsRepository for abandoning, or a NavHostController for navigating back.
     */
    private val repositoryOrController: Any?
    private val storeOrDiscarder: Any?

    // Abandons the accepted task.
    public constructor(
        record: AcceptedTaskRecord,
        onAbandon: () -> Unit,
        scope: ContextScope,
        liveRecordings: LiveTasksRecordingsRepository,
        acceptedTaskStore: FileAcceptedTaskStore
    ) {
        this.classId = 0
        this.recordOrTaskId = record
        this.onAbandonOrRecordingId = onAbandon
        this.scope = scope
        this.repositoryOrController = liveRecordings
        this.storeOrDiscarder = acceptedTaskStore
    }

    // Returns to the task-ready screen after a recording preview was discarded.
    public constructor(
        taskId: String,
        recordingId: String,
        controller: NavHostController,
        scope: ContextScope,
        discarder: RecordingDiscarder
    ) {
        this.classId = 1
        this.recordOrTaskId = taskId
        this.onAbandonOrRecordingId = recordingId
        this.repositoryOrController = controller
        this.scope = scope
        this.storeOrDiscarder = discarder
    }

    public override fun invoke() {
        when (classId) {
            0 -> {
                val record = recordOrTaskId as AcceptedTaskRecord
                @Suppress("UNCHECKED_CAST")
                val onAbandon = onAbandonOrRecordingId as () -> Unit
                val liveRecordings = repositoryOrController as LiveTasksRecordingsRepository
                val acceptedTaskStore = storeOrDiscarder as FileAcceptedTaskStore
                // The breadcrumb is logged before anything else, so it is recorded even if a later
                // step throws.
                ErrorReporting.reporter
                    .breadcrumb("navigation", "taskready.onAbandon", mapOf("taskId" to record.task.id))
                // onAbandon runs synchronously before the cleanup coroutine starts, so the UI
                // reacts without waiting for the store work.
                onAbandon.invoke()
                @Suppress("UNCHECKED_CAST")
                scope.launch(
                    context = NonCancellable,
                    block = `NavHostKt$NavHost$29$1`(liveRecordings, record, acceptedTaskStore, null, 13)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                val taskId = recordOrTaskId as String
                val recordingId = onAbandonOrRecordingId as String
                val controller = repositoryOrController as NavHostController
                val discarder = storeOrDiscarder as RecordingDiscarder
                // Both ids are logged so the breadcrumb ties the discard to its task.
                val map = mapOf("taskId" to taskId, "recordingId" to recordingId)
                ErrorReporting.reporter.breadcrumb("navigation", "recordingPreview.onDiscarded", map)
                // The route is built by plain string joining; for example, task id "t7" gives
                // "task_ready/t7".
                val route = "task_ready/" + taskId
                val lambda = MainActivityLambda9(17)
                // Navigation is requested before the discard coroutine is launched, so the screen
                // change does not wait for the discard.
                controller.navigate(route, Strings.navOptions(lambda))
                @Suppress("UNCHECKED_CAST")
                scope.launch(
                    block = `OnBackInstance$job$1`(discarder, recordingId, taskId, null, 25)
                        as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
