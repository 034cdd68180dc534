package com.dravodor.motionex.tasks.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Task-ready screen's secondary action: gives the task back (server abandon + local record cleared) and leaves. */
fun TaskReadyScreenSecondaryAction(
    record: AcceptedTaskRecord,
    onBack: () -> Unit,
    scope: CoroutineScope,
    repository: LiveTasksRecordingsRepository,
    store: FileAcceptedTaskStore,
): () -> Unit = {
    scope.launch {
        repository.abandon(record.task.id)
        store.clear(record.task.id)
        // Leaving first would cancel the scope before the record is cleared.
        onBack()
    }
}

/** Label of the task-ready screen's start button. */
val startTaskButtonContent: @Composable RowScope.() -> Unit = { Text("Start recording") }

/** Label of the task-ready screen's secondary button. */
val taskReadySecondaryButtonContent: @Composable RowScope.() -> Unit = { Text("Release task") }
