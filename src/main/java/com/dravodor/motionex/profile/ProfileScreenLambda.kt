/*
 * Two screen bodies are written as classes that implement the function type @Composable
 * (PaddingValues) -> Unit, so either can be passed wherever a content lambda taking padding is
 * expected. The profile body shows an avatar with initials, the name, an optional e-mail and an
 * optional public id that copies itself to the clipboard when tapped and briefly shows a check
 * mark, then navigation rows and a sign-out button wired to callbacks given at construction. The
 * task-ready body reads two MutableState holders owned by the caller on every composition. It
 * shows a spinner until loading is false and a record exists, then lays out the task details with
 * a start button and a secondary action.
 */
package com.dravodor.motionex.profile

import ai.videobank.app.R
import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.appcore.RewardCampaignDisplayKt.formatCampaignBadge
import com.dravodor.motionex.appcore.RewardCampaignDisplayKt.formatReward
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.ui.TaskReadyScreenSecondaryAction
import com.dravodor.motionex.tasks.ui.formatDurationRange
import com.dravodor.motionex.tasks.ui.startTaskButtonContent
import com.dravodor.motionex.tasks.ui.taskReadySecondaryButtonContent
import com.dravodor.motionex.ui.theme.BrandColors
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import java.util.Locale

/**
 * Every input is a constructor value, so a new name, e-mail or id only appears once the caller
 * recomposes with a new instance.
 */
class ProfileScreenLambda(
    private val onEarnings: () -> Unit,
    private val onMyTasks: () -> Unit,
    private val onSettings: () -> Unit,
    private val onSupport: () -> Unit,
    private val onSignOut: () -> Unit,
    private val displayName: String,
    private val email: String?,
    private val publicId: String?,
    private val clipboard: ClipboardManager,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(padding: PaddingValues) {
        // The padding received is applied before fillMaxSize and the extra 16.dp, so the content
        // sits 16.dp inside the area the caller leaves free.
        Column(modifier = Modifier.padding(padding).fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(56.dp).clip(CircleShape).background(Color(BrandColors.Primary20)), contentAlignment = Alignment.Center) {
                    // Initials from the first two words of the name; otherwise the first
                    // letter or digit of the e-mail's local part, or "?".
                    val parts = displayName.split(' ').filter { !it.isBlank() }
                    val first = parts.getOrNull(0)?.firstOrNull()?.toString() ?: ""
                    val second = parts.getOrNull(1)?.firstOrNull()?.toString()
                    // Worked example: "Ada  Lovelace Byron" splits into pieces, and the blank
                    // piece from the double space is dropped, leaving Ada, Lovelace and Byron,
                    // which give "AL". A single word "ada" gives "A". Locale.ROOT keeps the
                    // uppercasing the same in every device locale.
                    var initials = (first + (second ?: "")).uppercase(Locale.ROOT)
                    // This is empty only when the name is empty or only spaces.
                    if (initials.isEmpty()) {
                        // substringBefore returns the whole string when there is no '@'. For
                        // example, "_bob@example" gives "_bob", and the first letter or digit then
                        // gives "B". A null or empty e-mail falls through to "?".
                        val localPart = email?.substringBefore('@') ?: ""
                        initials = localPart.firstOrNull { it.isLetterOrDigit() }?.uppercaseChar()?.toString() ?: "?"
                    }
                    Text(initials, color = Color(BrandColors.Primary), style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
                }
                Spacer(Modifier.width(16.dp))
                Column {
                    Text(displayName, style = MaterialTheme.typography.titleMedium)
                    // isNullOrEmpty lets email be used as a non-null String in the call.
                    if (!email.isNullOrEmpty()) Text(email, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    if (!publicId.isNullOrEmpty()) {
                        // The flag lives only while the id is shown and starts as false again if
                        // the id block leaves and re-enters composition.
                        var copied by remember { mutableStateOf(false) }
                        // The effect is keyed on copied. Setting it to true starts a 1200 ms timer
                        // that resets it. A second tap while it is already true does not change
                        // the key, so the first timer still ends the check mark.
                        LaunchedEffect(copied) { if (copied) { kotlinx.coroutines.delay(1_200); copied = false } }
                        // A 9-character id is shown grouped as "XXXX XXXX X"; the raw id is copied.
                        val shownId = if (publicId.length == 9) "${publicId.substring(0, 4)} ${publicId.substring(4, 8)} ${publicId.substring(8)}" else publicId
                        // The whole row is the tap target, so tapping the label or the icon both
                        // copy. Ids of any length other than 9 are shown unchanged.
                        Row(
                            modifier = Modifier.clickable {
                                // The raw id is copied, without the spaces added for display.
                                clipboard.setText(AnnotatedString(publicId))
                                copied = true
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A single line with an ellipsis keeps a long id from wrapping. The
                            // monospace font keeps the groups aligned.
                            Text(
                                text = stringResource(R.string.profile_public_id_label, shownId),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                            )
                            Spacer(Modifier.width(4.dp))
                            // The icon, its content description and its tint all switch together
                            // while copied is true.
                            Icon(
                                if (copied) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
                                contentDescription = if (copied) stringResource(R.string.profile_public_id_copied_desc) else stringResource(R.string.profile_public_id_copy_desc),
                                modifier = Modifier.size(14.dp),
                                tint = if (copied) Color(0xFF2E7D32) else MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
            HorizontalDivider()
            // Each row gets a localized label, an icon and the matching navigation callback from
            // the constructor.
            row(stringResource(R.string.profile_earnings_row), Icons.Outlined.AccountBalanceWallet, onEarnings)
            row(stringResource(R.string.profile_my_tasks_row), Icons.Outlined.Inbox, onMyTasks)
            row(stringResource(R.string.profile_settings_row), Icons.Outlined.Settings, onSettings)
            row(stringResource(R.string.profile_support_row), Icons.Outlined.SupportAgent, onSupport)
            HorizontalDivider()
            // The sign-out callback is passed straight through, and the button's content comes
            // from signOutButtonContent.
            TextButton(onClick = onSignOut, modifier = Modifier.fillMaxWidth(), content = signOutButtonContent)
        }
    }
}

/**
 * The record and loading holders are read through .value inside invoke, so writes by the caller
 * make this body recompose. The scope, repository and store are only handed on to the secondary
 * action.
 */
class TaskReadyScreenLambda(
    private val recordState: MutableState<AcceptedTaskRecord?>,
    private val loadingState: MutableState<Boolean>,
    private val campaign: TaskCampaign?,
    private val context: Context,
    private val onStart: (AcceptedTaskRecord) -> Unit,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val repository: LiveTasksRecordingsRepository,
    private val store: FileAcceptedTaskStore,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(padding: PaddingValues) {
        // Both reads happen on every composition, so a state change switches between the spinner
        // and the details at once.
        val record = recordState.value
        val loading = loadingState.value
        // The spinner also stays up when loading has finished but no record was set, so the caller
        // must set a record for the details to appear.
        if (!loading && record != null) {
            val task = record.task
            Column(
                modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(task.title, style = MaterialTheme.typography.headlineSmall)
                // Scenario and instructions are optional, and the instructions header is shown
                // only when instructions exist.
                task.scenario?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                HorizontalDivider()
                task.instructions?.let {
                    Text(stringResource(R.string.tasks_ready_instructions_header), style = MaterialTheme.typography.titleSmall)
                    Text(it)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    // formatDurationRange can return null, and then the row holds only the reward.
                    formatDurationRange(task.minDurationSeconds, task.maxDurationSeconds)?.let {
                        Text(it, style = MaterialTheme.typography.bodyMedium)
                    }
                    // The campaign may be null here, and it is passed through to the reward
                    // formatter either way.
                    Text(
                        formatReward(task.reward.amount, campaign),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The campaign badge appears only when a campaign was given.
                if (campaign != null) {
                    Text(
                        formatCampaignBadge(campaign),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // An expiry that fails to parse is not shown.
                val expiresAtMillis = task.expiresAt?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
                // The relative time is measured against the clock at composition, with minute
                // resolution. It does not tick by itself and changes only when this body
                // recomposes. An expiry already past is phrased as past time.
                if (expiresAtMillis != null) {
                    Text(
                        stringResource(
                            R.string.tasks_ready_expires,
                            DateUtils.getRelativeTimeSpanString(expiresAtMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString(),
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                Spacer(Modifier.height(16.dp))
                // onStart receives the record read in this composition.
                Button(onClick = { onStart(record) }, modifier = Modifier.fillMaxWidth(), content = startTaskButtonContent)
                OutlinedButton(
                    onClick = remember(record, onBack, scope, repository, store) {
                        TaskReadyScreenSecondaryAction(record, onBack, scope, repository, store)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = taskReadySecondaryButtonContent,
                )
            }
        } else {
            // The received padding is applied here too, so the spinner is centred in the free area
            // rather than the whole screen.
            Box(modifier = Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
