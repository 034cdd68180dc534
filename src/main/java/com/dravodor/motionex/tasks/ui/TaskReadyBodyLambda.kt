/*
 * Renders the body of a ready-task screen from two MutableStates owned by the caller: the accepted
 * task record and a loading flag. While there is no record, or loading is true, it shows only a
 * centered spinner. Otherwise it lays out the task's text, duration, reward, optional campaign
 * badge and relative expiry in a scrolling column. Two buttons end the column: one passes the
 * record to onStart, the other launches a coroutine on the supplied scope that calls
 * repository.abandon, then store.clear, then onDismiss, in that order.
 */
package com.dravodor.motionex.tasks.ui

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.appcore.RewardCampaignDisplayKt.formatCampaignBadge
import com.dravodor.motionex.appcore.RewardCampaignDisplayKt.formatReward
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor captures every dependency, and operator invoke lets callers use an instance like
 * a composable function that takes PaddingValues.
 */
internal class TaskReadyBodyLambda(
    private val taskState: MutableState<AcceptedTaskRecord?>,
    private val loadingState: MutableState<Boolean>,
    private val campaign: TaskCampaign?,
    private val onStart: (AcceptedTaskRecord) -> Unit,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val repository: LiveTasksRecordingsRepository,
    private val store: FileAcceptedTaskStore,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Reading .value inside the composable subscribes it to both states, so a change to either
        // one triggers recomposition.
        val task = taskState.value
        val isLoading = loadingState.value
        // Both checks are needed: a record that is present while loading is still true also falls
        // through to the spinner.
        if (task != null && !isLoading) {
            val captureTask = task.task
            // The outer padding is applied before verticalScroll, so the inner padding stays fixed
            // outside the scrolled area, while the 16dp padding after it scrolls with the content.
            Column(
                modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(captureTask.title, style = MaterialTheme.typography.headlineSmall)
                // Scenario and instructions are optional, and a null value omits its text
                // entirely, including the Instructions heading.
                captureTask.scenario?.let { scenario ->
                    Text(scenario, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                HorizontalDivider()
                captureTask.instructions?.let { instructions ->
                    Text("Instructions", style = MaterialTheme.typography.titleSmall)
                    Text(instructions)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    // When formatDurationRange returns null, the row holds only the reward text.
                    formatDurationRange(captureTask.minDurationSeconds, captureTask.maxDurationSeconds)?.let { duration ->
                        Text(duration, style = MaterialTheme.typography.bodyMedium)
                    }
                    // formatReward receives the campaign even when it is null, so the reward line
                    // appears with or without a campaign.
                    Text(
                        formatReward(captureTask.reward.amount, campaign),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                if (campaign != null) {
                    Text(
                        formatCampaignBadge(campaign),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // An unparsable expiry timestamp hides the line instead of failing
                val expiresAtMillis: Long? =
                    captureTask.expiresAt?.let { expiresAt ->
                        runCatching { Instant.parse(expiresAt).toEpochMilli() }.getOrNull()
                    }
                // A missing or unparsable expiresAt leaves expiresAtMillis null and skips this
                // line.
                if (expiresAtMillis != null) {
                    // Spans shorter than a minute are reported in minutes; a past expiry reads as
                    // a time ago. The current time is sampled only at composition, so the text
                    // does not advance on its own.
                    Text(
                        "Expires " +
                            DateUtils.getRelativeTimeSpanString(
                                expiresAtMillis,
                                System.currentTimeMillis(),
                                DateUtils.MINUTE_IN_MILLIS,
                            ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Spacer(Modifier.height(16.dp))
                // onStart receives the whole record, not just the inner task.
                Button(
                    onClick = { onStart(task) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Start recording")
                }
                OutlinedButton(
                    onClick = {
                        scope.launch {
                            repository.abandon(captureTask.id)
                            store.clear(captureTask.id)
                            // Called only after release returns (as the screen's own version does):
                            // leaving first would cancel this scope before the record is cleared.
                            onDismiss()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Release task")
                }
            }
        } else {
            // This branch covers both the null-record case and the loading case.
            Box(
                modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
