/*
 * Holds the captured values of one of four click actions and runs the chosen action when invoked
 * with no arguments. Each constructor sets classId and fills the coroutine scope plus four untyped
 * slots. The constructor with six parameters takes classId directly and is the only way to build
 * cases 0 and 2, because the other two fix it at 1 and 3. invoke casts the slots back according to
 * classId, does the synchronous state change, breadcrumb or navigation first, and then launches
 * the follow-up work on the stored scope.
 */
package com.dravodor.motionex.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.`OnBackInstance$job$1`
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.`ThumbNode$onAttach$1`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.navOptions
import androidx.navigation.NavHostController
import androidx.navigation.compose.`NavHostKt$NavHost$29$1`
import com.dravodor.motionex.MainActivityLambda9
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.config.ResolvedSupportConfig
import com.dravodor.motionex.recording.RecordingDiscarder
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

// Click handler; classId selects copying the support email, opening the dialog, abandoning a task or discarding a recording.
@Suppress("UNCHECKED_CAST")
class SupportScreenLambda13 : () -> Unit
{
    val classId: Int
    val scope: ContextScope
    val third: Any?
    val first: Any?
    val second: Any?
    val fourth: Any?

    constructor(sheetOpen: MutableState<Boolean>, dialogOpen: MutableState<Boolean>, dialogSagaId: MutableState<Any?>, launcher: Function1<*, *>, scope: ContextScope)
    {
        classId = 1
        this.scope = scope
        third = sheetOpen
        first = dialogOpen
        second = dialogSagaId
        fourth = launcher
    }

    // In this form the meaning of each slot depends on the classId passed. Callers must place
    // first to fourth the way the matching branch of invoke casts them, or the cast can fail with
    // ClassCastException when the click happens.
    constructor(first: Any?, second: Any?, scope: ContextScope, third: Any?, fourth: Any?, classId: Int)
    {
        this.classId = classId
        this.first = first
        this.second = second
        this.scope = scope
        this.third = third
        this.fourth = fourth
    }

    constructor(taskId: String, recordingId: String, controller: NavHostController, scope: ContextScope, discarder: RecordingDiscarder)
    {
        classId = 3
        first = taskId
        second = recordingId
        third = controller
        this.scope = scope
        fourth = discarder
    }

    override fun invoke(): Unit
    {
        when (classId) {
            0 -> {
                // Case 0 expects first to be a Context, second a ResolvedSupportConfig, third the
                // visibility flag and fourth the SnackbarHostState.
                val context = first as Context
                val config = second as ResolvedSupportConfig
                val visible = third as MutableState<Boolean>
                val snackbar = fourth as SnackbarHostState
                (context.getSystemService("clipboard") as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("Support email", config.email))
                // The flag is cleared right after the clipboard write and before the snackbar
                // coroutine is launched, so the UI change does not wait for the snackbar.
                visible.value = false
                scope.launch(block = `ThumbNode$onAttach$1`(snackbar, null, 11) as suspend CoroutineScope.() -> Unit)
            }
            1 -> {
                val sheetOpen = third as MutableState<Boolean>
                val dialogOpen = first as MutableState<Boolean>
                val dialogSagaId = second as MutableState<Any?>
                val launcher = fourth as Function1<*, *>
                // The sheet is closed, the dialog is opened and the saga id is reset to null
                // synchronously. The launched block then receives the launcher together with the
                // same dialog and saga-id state objects.
                sheetOpen.value = false
                dialogOpen.value = true
                dialogSagaId.value = null
                scope.launch(block = `OnBackInstance$job$1`(launcher, dialogOpen, dialogSagaId, null, 22) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                val record = first as AcceptedTaskRecord
                val onAbandon = second as () -> Unit
                val repository = third as LiveTasksRecordingsRepository
                val store = fourth as FileAcceptedTaskStore
                // The result is an immutable one-entry map holding the accepted task's id for the
                // breadcrumb.
                val attributes = Collections.singletonMap("taskId", record.task.id)
                ErrorReporting.reporter.breadcrumb("navigation", "taskready.onAbandon", attributes)
                // onAbandon runs before launch is called, so its synchronous work finishes before
                // the repository and store block is even started.
                onAbandon()
                scope.launch(block = `NavHostKt$NavHost$29$1`(repository, record, store, null, 12) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val taskId = first as String
                val recordingId = second as String
                val controller = third as NavHostController
                val discarder = fourth as RecordingDiscarder
                val attributes = mapOf("taskId" to taskId, "recordingId" to recordingId)
                ErrorReporting.reporter.breadcrumb("navigation", "recordingPreview.onDiscarded", attributes)
                // The route is built from the id; for example, taskId "t1" gives "task_ready/t1".
                // Navigation happens before the discard block is launched with the discarder and
                // both ids.
                controller.navigate("task_ready/" + taskId, navOptions(MainActivityLambda9(18)))
                scope.launch(block = `OnBackInstance$job$1`(discarder, recordingId, taskId, null, 26) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
