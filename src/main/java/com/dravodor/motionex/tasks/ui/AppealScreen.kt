/*
 * Jetpack Compose screens for the task flow: browsing open tasks, reading and accepting one,
 * preparing to record, following accepted tasks and their uploads, and viewing, grouping and
 * appealing reviewed recordings. Each screen takes its data from a ViewModel's StateFlows or from
 * local remembered state, and triggers work only through LaunchedEffect or button handlers;
 * navigation is left to the callbacks passed in. The My tasks screen chooses one of four panes
 * from a saved tab index, and a pending focus id can move that index once the lists have loaded.
 * Upload rows build their status from, in this order, the live UploadProgressBus state, the
 * persisted UploadJob and the current network state. Small helpers at the end format duration
 * ranges, format strings with Latin digits and parse ISO instants for day grouping.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.dravodor.motionex.tasks.ui

import ai.videobank.app.R
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.material.icons.outlined.HourglassBottom
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.MailOutline
import androidx.compose.material.icons.outlined.Replay
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dravodor.motionex.appcore.EmptyStateView
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.CaptureTask
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.RecordingStatus
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.tasks.model.TasksRepository
import com.dravodor.motionex.upload.ActiveUploadStatus
import com.dravodor.motionex.upload.UploadJob
import com.dravodor.motionex.upload.UploadNetworkAwareness
import com.dravodor.motionex.upload.UploadProgressBus
import com.dravodor.motionex.upload.UploadState
import com.dravodor.motionex.upload.UploadJobStore
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * Shows one row per accepted record, with that record's upload job looked up by recording id. Each
 * row receives the same network snapshot.
 */
@Composable
fun ActivePane(
    records: List<AcceptedTaskRecord>,
    uploadJobs: Map<String, UploadJob>,
    wifiOnly: Boolean,
    onOpen: (AcceptedTaskRecord) -> Unit,
    onRetry: (AcceptedTaskRecord) -> Unit,
) {
    if (records.isEmpty()) {
        // The empty state sits in a vertically scrollable column, so a drag on it can still reach
        // the enclosing PullToRefreshBox in MyTasksScreen.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            EmptyStateView(
                "Nothing in progress",
                Icons.Outlined.Inbox,
                "Accept a task from Tasks to get started.",
            )
        }
        // Returning here means the network flows below are only created while there are rows to
        // show.
        return
    }

    val context = LocalContext.current
    // Keying remember on the context keeps the same flow instances across recompositions; a new
    // flow on each pass would restart collection in collectAsState.
    val connectedFlow = remember(context) { UploadNetworkAwareness.connectedFlow(context) }
    val unmeteredFlow = remember(context) { UploadNetworkAwareness.unmeteredFlow(context) }

    // Current network state seeds the flows until their first emission.
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    // With no active network, activeNetwork is null, so capabilities is null and both seed values
    // below fall back to false.
    val capabilities = connectivityManager?.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
    val connectedNow = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    val unmeteredNow = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ?: false

    val connected by connectedFlow.collectAsState(initial = connectedNow)
    val unmetered by unmeteredFlow.collectAsState(initial = unmeteredNow)
    // Bundles the two live network flags with the user's Wi-Fi-only setting so each row can decide
    // whether its upload is blocked without collecting the flows itself.
    val snapshot = ActiveNetworkSnapshot(connected, unmetered, wifiOnly)

    LazyColumn(Modifier.fillMaxSize()) {
        // Records without a recording id get a null job, and ActiveRecordRow then shows no upload
        // status for them.
        items(records) { record ->
            ActiveRecordRow(
                record,
                record.recordingId?.let { uploadJobs[it] },
                snapshot,
                onOpen,
                onRetry,
            )
        }
    }
}

/**
 * Resolves one row's upload status and shows it under the task title. A tap retries only when the
 * final status is a retryable failure; every other tap opens the record.
 */
@Composable
fun ActiveRecordRow(
    record: AcceptedTaskRecord,
    job: UploadJob?,
    network: ActiveNetworkSnapshot,
    onOpen: (AcceptedTaskRecord) -> Unit,
    onRetry: (AcceptedTaskRecord) -> Unit,
) {
    val recordingId = record.recordingId
    // Only recordings that exist but have not finished uploading show upload progress.
    val tracked = recordingId != null && record.uploadedAtEpochMs == null

    // A missing bus entry becomes an empty flow with a null initial value, so uploadState stays
    // null and the job-based fallback below is used. When the entry exists, its current value
    // seeds the state so the first frame already reflects it.
    val uploadState: UploadState? = if (tracked) {
        val flow = UploadProgressBus.flows[recordingId]
        (flow ?: emptyFlow()).collectAsState(initial = flow?.value).value
    } else {
        null
    }

    val status: ActiveUploadStatus? = if (tracked) {
        // The live bus state wins whenever it exists; the persisted job is only read when the bus
        // has nothing for this recording.
        val base: ActiveUploadStatus = when {
            uploadState != null -> when (uploadState) {
                UploadState.Queued, UploadState.Registering, UploadState.Starting -> ActiveUploadStatus.Preparing
                is UploadState.UploadingParts -> {
                    // Byte counts are preferred over part counts: 3,000,000 of 12,000,000 bytes
                    // gives 0.25; with totalBytes 0 and 2 of 8 parts done it is also 0.25; with
                    // both totals zero the fraction is null. coerceIn keeps an overshoot such as
                    // 13 of 12 parts at 1.
                    val fraction = if (uploadState.totalBytes > 0L) {
                        (uploadState.bytesUploaded.toDouble() / uploadState.totalBytes).toFloat().coerceIn(0f, 1f)
                    } else if (uploadState.total > 0) {
                        (uploadState.completed.toFloat() / uploadState.total).coerceIn(0f, 1f)
                    } else {
                        null
                    }
                    ActiveUploadStatus.Uploading(fraction)
                }
                is UploadState.Paused -> ActiveUploadStatus.Paused
                UploadState.Completing -> ActiveUploadStatus.Finalizing
                UploadState.Succeeded -> ActiveUploadStatus.Succeeded
                is UploadState.Failed -> ActiveUploadStatus.Failed(uploadState.retryable)
                is UploadState.StaleAcceptance -> ActiveUploadStatus.Failed(false)
                // Waiting for Wi-Fi is first reduced to Preparing; the network check below then
                // decides whether the row is shown as waiting for the network.
                UploadState.WaitingForWifi -> ActiveUploadStatus.Preparing
            }
            // With neither bus state nor job, the recording exists but no upload has been queued
            // for it.
            job == null -> ActiveUploadStatus.NotEnqueued
            job.paused -> ActiveUploadStatus.Paused
            // A job counts as uploading only once it has an upload id and a positive part count; 3
            // completed parts of 12 give 0.25. The elvis to 1 only satisfies the type, because the
            // condition already ensures totalParts is positive.
            job.uploadId != null && (job.totalParts ?: 0) > 0 ->
                ActiveUploadStatus.Uploading(job.completedParts.size.toFloat() / (job.totalParts ?: 1))
            else -> ActiveUploadStatus.Preparing
        }
        // Uploads that cannot make progress on the current network are shown as waiting.
        val waitingForNetwork = if (base is ActiveUploadStatus.Preparing) {
            // Example: Wi-Fi-only on, connected, metered network: unmetered is false, so the row
            // shows WaitingForNetwork. The same network with Wi-Fi-only off stays Preparing.
            !network.connected || (network.wifiOnly && !network.unmetered)
        } else {
            // Apart from Preparing, only a retryable failure while offline is turned into waiting;
            // uploading, paused, finalizing and succeeded keep their own status.
            base is ActiveUploadStatus.Failed && base.retryable && !network.connected
        }
        if (waitingForNetwork) ActiveUploadStatus.WaitingForNetwork else base
    } else {
        null
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Because the network override is applied first, a retryable failure that happens
                // while offline becomes WaitingForNetwork, and a tap then opens the record rather
                // than retrying.
                if (status is ActiveUploadStatus.Failed && status.retryable) onRetry(record) else onOpen(record)
            }
            .padding(16.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(record.task.title, style = MaterialTheme.typography.titleMedium)
            // Records without a recording, or already uploaded, are untracked and show only their
            // title.
            if (status != null) {
                UploadPipelineProgress(status)
            }
        }
    }
}

/**
 * Collects the appeal reason, checks its length locally and submits it through AppealViewModel; a
 * non-null result from the ViewModel hands control back through onSubmitted.
 */
@Composable
fun AppealScreen(
    repository: LiveTasksRecordingsRepository,
    recording: RecordingSummary?,
    onSubmitted: () -> Unit,
    onBack: () -> Unit,
) {
    // viewModel returns the existing instance for this owner when there is one, so the factory's
    // repository and recording are only used the first time.
    val vm: AppealViewModel = viewModel(factory = AppealViewModel.Factory(repository, recording))

    val isSubmitting by vm.isSubmitting.collectAsState()
    val result by vm.result.collectAsState()
    val error by vm.error.collectAsState()

    // Keyed on result, so onSubmitted runs once for each distinct non-null result and not on every
    // recomposition.
    LaunchedEffect(result) {
        if (result != null) {
            onSubmitted()
        }
    }

    Scaffold(
        topBar = {
            Surface(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
            ) {
                Text("Appeal", style = MaterialTheme.typography.titleMedium)
            }
        },
    ) { padding ->
        var reason by rememberSaveable { mutableStateOf("") }
        // Set once the user tried to submit, so "too short" is only shown afterwards.
        val attempted = remember { mutableStateOf(false) }
        // The limits apply to the trimmed length; too long is reported at once and takes
        // precedence over too short.
        val length = reason.trim().length
        // Example: a reason of three spaces, the word "short" and three spaces trims to 5
        // characters and counts as too short; surrounding whitespace never helps reach 10.
        val tooShort = length < 10
        val tooLong = length > 500
        val context = LocalContext.current
        val validationMessage = if (tooLong)
            // The limit is passed as a format argument, so the number in the message always
            // matches the value checked on the line above.
            getLatinString(context, R.string.tasks_appeal_reason_too_long, 500)
        else if (attempted.value && tooShort)
            getLatinString(context, R.string.tasks_appeal_reason_too_short, 10)
        else null
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Without a recording summary there is no task title, and the original decision below
            // shows a dash.
            recording?.let { Text(it.taskTitle, style = MaterialTheme.typography.titleMedium) }
            // The original decision: the review's reason, or a dash when there is none.
            Text(stringResource(R.string.tasks_appeal_original_decision_header), style = MaterialTheme.typography.titleSmall)
            Text(
                recording?.reviewResult?.reason ?: "\u2014",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            HorizontalDivider()
            Text(stringResource(R.string.tasks_appeal_reason_header), style = MaterialTheme.typography.titleSmall)
            // Each edit updates both the saveable local copy, which drives validation and survives
            // recreation, and vm.reason, so the ViewModel holds the same text when the button is
            // pressed.
            OutlinedTextField(
                value = reason,
                onValueChange = { reason = it; vm.reason = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSubmitting,
                label = { Text("Reason") },
                supportingText = appealFieldCountLabel(length, validationMessage, tooLong),
                isError = tooLong || attempted.value && tooShort,
            )
            // Submission errors from the ViewModel are shown in addition to the length message,
            // under the field.
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Only a submission in progress disables the button; the press itself checks the
            // limits, so a too-short reason can be pressed and then shows its message.
            Button(
                onClick = appealSubmitClick(tooShort, tooLong, vm, attempted),
                enabled = !isSubmitting,
            ) {
                Text("Submit appeal")
            }
        }
    }
}

/**
 * Shows a loaded recording's title, id and status, then extra cards chosen by the review outcome
 * and settlement. The outcome is compared as a plain string, so a null review or any other outcome
 * shows neither the appeal card nor the partial note.
 */
@Composable
fun Content(summary: RecordingSummary, onAppeal: (RecordingSummary) -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        val reviewResult = summary.reviewResult
        Text(summary.taskTitle, style = MaterialTheme.typography.headlineSmall)
        Text(
            summary.id,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
        )
        StatusCard(summary.status)

        if (reviewResult?.outcome == "rejected") {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Think this was a mistake?", style = MaterialTheme.typography.titleSmall)
                    // The appeal button passes the whole summary up; this screen does not start
                    // the appeal itself.
                    OutlinedButton(onClick = { onAppeal(summary) }) {
                        Text("Appeal")
                    }
                }
            }
        }

        if (reviewResult?.outcome == "partial") {
            Card(
                Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFEF6C00).copy(alpha = 0.12f)),
            ) {
                Text("Part of this recording was approved.", Modifier.padding(16.dp))
            }
        }

        summary.settlement?.let { settlement ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("Settlement", style = MaterialTheme.typography.titleSmall)
                    // The amount is printed in minor units with no conversion: an amountMinor of
                    // 1250 and currency USD shows "1250 USD".
                    Text("${settlement.amountMinor} ${settlement.currency}", style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

/**
 * Tab row whose indicator spans the selected tab's own measured width instead of an equal share of
 * the row. Each tab records its position and width in a state map during layout, and the indicator
 * animates to the selected entry.
 */
@Composable
fun ContentWidthTabRow(
    titles: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Measured position and width of each tab, used to place the indicator under its content.
    val tabGeometry = remember { mutableStateMapOf<Int, TabGeometry>() }
    // Before the first layout pass the map has no entry, so the indicator starts at zero width and
    // animates out to the measured values once they arrive.
    val selected = tabGeometry[selectedIndex]
    val indicatorLeft by animateFloatAsState(selected?.leftPx ?: 0f, label = "tabIndicatorLeft")
    val indicatorWidth by animateFloatAsState(selected?.widthPx ?: 0f, label = "tabIndicatorWidth")

    Box(modifier.fillMaxWidth()) {
        // The divider is drawn before the indicator, so the 3 dp indicator paints over it at the
        // bottom edge.
        HorizontalDivider(Modifier.align(Alignment.BottomCenter))
        Box(
            Modifier
                .align(Alignment.BottomStart)
                .graphicsLayer { translationX = indicatorLeft }
                .width(with(density) { indicatorWidth.toDp() })
                .height(3.dp)
                .background(
                    MaterialTheme.colorScheme.primary,
                    RoundedCornerShape(topStart = 3.dp, topEnd = 3.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                ),
        )
        Row(
            Modifier.fillMaxWidth().selectableGroup(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Tabs keep their natural width and SpaceEvenly spreads the leftover room, which is
            // why the indicator needs measured geometry.
            titles.forEachIndexed { index, title ->
                Box(
                    Modifier
                        .height(48.dp)
                        .onGloballyPositioned { coordinates ->
                            tabGeometry[index] = TabGeometry(
                                coordinates.positionInParent().x,
                                coordinates.size.width.toFloat(),
                            )
                        }
                        .selectable(selected = index == selectedIndex, role = Role.Tab, onClick = { onSelect(index) })
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        title,
                        color = MaterialTheme.colorScheme.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }
}

/**
 * Hosts the four task lists behind one tab row. Data comes from MyTasksViewModel flows, a refresh
 * starts on entry or on pull, and an optional focus id chooses the first tab and may move it once
 * the lists contain that recording.
 */
@Composable
fun MyTasksScreen(
    store: FileAcceptedTaskStore,
    repository: LiveTasksRecordingsRepository,
    tasksRepository: TasksRepository,
    logger: UploadJobStore?,
    wifiOnly: Boolean,
    onOpenActive: (AcceptedTaskRecord) -> Unit,
    onRetryUpload: (AcceptedTaskRecord) -> Unit,
    onOpenRecording: (RecordingSummary) -> Unit,
    focusRecordingId: String?,
) {
    // The nullable UploadJobStore is passed to the ViewModel factory as it is; this screen never
    // reads it.
    val vm: MyTasksViewModel = viewModel(
        factory = MyTasksViewModel.Factory(store, repository, tasksRepository, logger),
    )
    val active by vm.active.collectAsState()
    val uploadJobs by vm.uploadJobs.collectAsState()
    val reviewing by vm.reviewing.collectAsState()
    val settled by vm.settled.collectAsState()
    val rejected by vm.rejected.collectAsState()
    val isLoading by vm.isLoading.collectAsState()

    // With a focus id, the pager opens on "In review" at first. The effect below moves to the tab
    // that actually holds the recording.
    // The route's tab ("reviewing", "settled", "rejected", as the compiled form maps it) picks its
    // tab; another value is a recording id, looked for from "In review" on.
    var selectedTab by rememberSaveable {
        // Example: null opens Active (0), "settled" opens 2, "rejected" opens 3, and any other
        // string, including a recording id, opens In review (1).
        mutableStateOf(when (focusRecordingId) { null -> 0; "settled" -> 2; "rejected" -> 3; else -> 1 })
    }
    // Saved across recreation so a focus that has not matched yet survives; it is cleared once
    // matched, so later list updates cannot override a tab the user picked.
    var pendingFocus by rememberSaveable { mutableStateOf(focusRecordingId) }

    // Once the lists contain the focused recording, switch to the tab that shows it.
    LaunchedEffect(active, reviewing, settled, rejected) {
        val id = pendingFocus ?: return@LaunchedEffect
        val tab = when {
            // Tabs are checked in order, so a recording id found in more than one list selects the
            // earliest matching tab.
            active.any { it.recordingId == id } -> 0
            reviewing.any { it.id == id } -> 1
            settled.any { it.id == id } -> 2
            rejected.any { it.id == id } -> 3
            else -> return@LaunchedEffect
        }
        selectedTab = tab
        pendingFocus = null
    }

    LaunchedEffect(Unit) {
        // Runs each time this screen enters composition, not just once per ViewModel.
        vm.refresh()
    }

    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
            ) {
                Text("My tasks", style = MaterialTheme.typography.titleMedium)
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            ContentWidthTabRow(
                listOf("Active", "In review", "Settled", "Rejected"),
                selectedTab,
                { selectedTab = it },
            )
            // The same isLoading flag drives both the pull indicator and the spinners inside
            // RecordingsPane.
            PullToRefreshBox(
                isRefreshing = isLoading,
                onRefresh = { vm.refresh() },
                modifier = Modifier.fillMaxSize(),
            ) {
                // Every index other than 0, 1 and 2 falls through to the Rejected pane.
                when (selectedTab) {
                    0 -> ActivePane(active, uploadJobs, wifiOnly, onOpenActive, onRetryUpload)
                    1 -> RecordingsPane(reviewing, isLoading, "Nothing in review", onOpenRecording)
                    // Only the Settled and Rejected panes group rows under day headers; In review
                    // stays a flat list.
                    2 -> RecordingsPane(settled, isLoading, "No settled recordings yet", onOpenRecording, groupByDay = true)
                    else -> RecordingsPane(rejected, isLoading, "No rejected recordings", onOpenRecording, groupByDay = true)
                }
            }
        }
    }
}

/**
 * One recording with its status label. A "partial" review outcome is passed as a flag that
 * overrides the status text.
 */
@Composable
fun RecordingRow(summary: RecordingSummary, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(summary.taskTitle, style = MaterialTheme.typography.titleMedium)
            StatusLabel(summary.status, summary.reviewResult?.outcome == "partial")
        }
    }
}

/**
 * Loads one recording through RecordingStatusViewModel and shows it with Content, or shows the
 * failure message.
 */
@Composable
fun RecordingStatusScreen(
    repository: LiveTasksRecordingsRepository,
    recordingId: String?,
    onAppeal: (RecordingSummary) -> Unit,
    onBack: () -> Unit,
) {
    val vm: RecordingStatusViewModel = viewModel(factory = RecordingStatusViewModel.Factory(repository, recordingId))
    val state by vm.state.collectAsState()

    // Keyed on recordingId, so the load runs again if the screen is recomposed with a different
    // id.
    LaunchedEffect(recordingId) {
        vm.load()
    }

    Scaffold(
        topBar = {
            Surface(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
            ) {
                Text("Recording", style = MaterialTheme.typography.titleMedium)
            }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Any state other than Loaded or Failed shows the centered spinner.
            when (val current = state) {
                is RecordingStatusViewModel.State.Loaded -> Content(current.recording, onAppeal)
                is RecordingStatusViewModel.State.Failed -> Text(
                    current.message,
                    Modifier.align(Alignment.Center).padding(16.dp),
                )
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Shows a list of recordings, either flat or grouped under local review days. A spinner appears
 * only while loading with nothing to show, so a refresh keeps the existing rows on screen.
 */
@Composable
fun RecordingsPane(
    recordings: List<RecordingSummary>,
    isLoading: Boolean,
    emptyMessage: String,
    onOpen: (RecordingSummary) -> Unit,
    groupByDay: Boolean = false,
) {
    // The spinner column also scrolls vertically, so pull-to-refresh still works during the first
    // load.
    if (isLoading && recordings.isEmpty()) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(120.dp))
            CircularProgressIndicator()
        }
        return
    }
    if (recordings.isEmpty()) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            EmptyStateView(emptyMessage, Icons.Outlined.Inbox)
        }
        return
    }

    // Recordings grouped by the local day they were reviewed; unreviewed ones are kept apart.
    val (byDay, undated) = remember(recordings) {
        val byDay = LinkedHashMap<Long, MutableList<RecordingSummary>>()
        val undated = ArrayList<RecordingSummary>()
        // Sorts on the reviewedAt text itself, newest first; a null reviewedAt compares lowest and
        // so lands at the end. The LinkedHashMap keeps that insertion order, so day headers run
        // from newest to oldest.
        for (recording in recordings.sortedByDescending { it.reviewResult?.reviewedAt }) {
            // A missing or unparseable timestamp gives a null day through isoToEpochMs, and the
            // recording goes to the undated list.
            val day = isoToEpochMs(recording.reviewResult?.reviewedAt)?.let {
                // The day follows the device's time zone, so an instant close to midnight UTC can
                // fall on different days on devices in different zones.
                Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay()
            }
            if (day == null) {
                undated.add(recording)
                continue
            }
            byDay.getOrPut(day) { ArrayList() }.add(recording)
        }
        byDay to undated
    }

    LazyColumn(Modifier.fillMaxSize()) {
        // The groups are built even when groupByDay is false; in that case they go unused and the
        // rows keep the order they were passed in.
        if (groupByDay) {
            byDay.forEach { (day, dayRecordings) ->
                item {
                    Text(
                        LocalDate.ofEpochDay(day).toString(),
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                items(dayRecordings) { recording -> RecordingRow(recording) { onOpen(recording) } }
            }
            // Undated recordings are appended after all day groups, with no header of their own.
            items(undated) { recording -> RecordingRow(recording) { onOpen(recording) } }
        } else {
            items(recordings) { recording -> RecordingRow(recording) { onOpen(recording) } }
        }
    }
}

/**
 * Shows a large status banner whose icon, tint and label are chosen by the enum's position.
 * Reordering RecordingStatus therefore changes what each status shows.
 */
@Composable
fun StatusCard(status: RecordingStatus) {
    // Branches follow the declaration order of RecordingStatus.
    val (icon, color, label) = when (status.ordinal) {
        // The first four positions share one "In review" look, so those statuses cannot be told
        // apart on this card.
        0, 1, 2, 3 -> Triple(Icons.Outlined.HourglassBottom, Color(0xFF1565C0), "In review")
        4 -> Triple(Icons.Outlined.CheckCircle, Color(0xFF2E7D32), "Approved")
        5 -> Triple(Icons.Outlined.Cancel, Color(0xFFC62828), "Rejected")
        6 -> Triple(Icons.Outlined.CheckCircle, Color(0xFF2E7D32), "Approved & paid")
        7 -> Triple(Icons.Outlined.Replay, Color(0xFFEF6C00), "Appeal submitted")
        8 -> Triple(Icons.Outlined.HourglassBottom, Color(0xFF757575), "Processing")
        else -> throw NoWhenBranchMatchedException()
    }
    // The background is the status tint at 12% alpha, behind an icon and text drawn in the full
    // tint.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(8.dp))
        Text(label, color = color, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * Compact status line used in list rows. A partially approved recording shows that label whatever
 * its status; otherwise four named statuses get fixed text and icons, and any other status shows
 * its own name.
 */
@Composable
fun StatusLabel(status: RecordingStatus, partiallyApproved: Boolean) {
    // A local class, visible only inside this function, that holds the text, optional icon and
    // tint chosen below.
    class Style(val text: String, val icon: ImageVector?, val color: Color)

    val style = if (partiallyApproved) {
        Style("Partially approved", Icons.Outlined.CheckCircleOutline, Color(0xFFEF6C00))
    } else if (status == RecordingStatus.settled) {
        Style("Settled", Icons.Outlined.Verified, Color(0xFF2E7D32))
    } else if (status == RecordingStatus.approved) {
        // Approved without settlement shows "payment pending"; once the status becomes settled,
        // the branch above shows "Settled" instead.
        Style("Approved \u00b7 payment pending", Icons.Outlined.Schedule, Color(0xFFEF6C00))
    } else if (status == RecordingStatus.rejected) {
        Style("Rejected", Icons.Outlined.Cancel, Color(0xFFC62828))
    } else if (status == RecordingStatus.appealed) {
        Style("Appealed", Icons.Outlined.MailOutline, Color(0xFFEF6C00))
    } else {
        // The fallback is the constant's name with its first letter upper-cased and no icon.
        // Locale.ROOT keeps the result the same whatever the device language.
        Style(
            status.name.replaceFirstChar { it.uppercase(Locale.ROOT) },
            null,
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        val icon = style.icon
        // Without an icon, the text starts at the row's edge with no spacer.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = style.color)
            Spacer(Modifier.width(4.dp))
        }
        Text(style.text, color = style.color, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Loads one task, shows it and accepts it through TaskAcceptService. The state is held in remember
 * rather than a ViewModel, so it starts again from Loading when the composable leaves and
 * re-enters composition.
 */
@Composable
fun TaskDetailScreen(
    taskId: String?,
    repository: TasksRepository,
    acceptService: TaskAcceptService,
    campaign: TaskCampaign?,
    onAccepted: (AcceptedTaskRecord) -> Unit,
    onBack: () -> Unit,
) {
    var state by remember { mutableStateOf<TaskDetailState>(TaskDetailState.Loading) }
    var accepting by remember { mutableStateOf(false) }
    var snackbarMessage by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(taskId) {
        state = TaskDetailState.Loading
        // A null taskId is passed to the repository as an empty string; any exception, including a
        // failed lookup, becomes the Failed state with its message or a default.
        state = try {
            TaskDetailState.Loaded(repository.detail(taskId.orEmpty()))
        } catch (e: Exception) {
            TaskDetailState.Failed(e.message ?: "Could not load task")
        }
    }

    // showSnackbar suspends until the snackbar is dismissed. Clearing the message afterwards lets
    // the same text be shown again, because the effect key must change before it reruns.
    LaunchedEffect(snackbarMessage) {
        val message = snackbarMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        snackbarMessage = null
    }

    Scaffold(
        topBar = {
            Surface(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
            ) {
                Text("Task", style = MaterialTheme.typography.titleMedium)
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val current = state) {
                is TaskDetailState.Loaded -> Column(
                    Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The task row is reused here only for display, so its click does nothing.
                    TaskRow(current.task, campaign) {}
                    Button(
                        onClick = {
                            scope.launch {
                                accepting = true
                                try {
                                    when (val result = acceptService.accept(current.task.id)) {
                                        is TaskAcceptService.Result.Accepted ->
                                            onAccepted(AcceptedTaskRecord(result.task, System.currentTimeMillis()))
                                        is TaskAcceptService.Result.Unavailable -> snackbarMessage = result.message
                                        is TaskAcceptService.Result.NetworkError ->
                                            snackbarMessage = result.cause.message ?: "Could not accept task"
                                    }
                                } catch (e: Exception) {
                                    snackbarMessage = e.message ?: "Could not accept task"
                                } finally {
                                    // Reset in finally, so a thrown exception does not leave the
                                    // button disabled.
                                    accepting = false
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !accepting,
                    ) {
                        Text("Accept task")
                    }
                }
                is TaskDetailState.Failed -> Text(current.message, Modifier.align(Alignment.Center).padding(16.dp))
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Lists open tasks from TaskPlazaViewModel with pull-to-refresh, plus failure, empty and loading
 * states. A refresh starts each time the screen enters composition.
 */
@Composable
fun TaskPlazaScreen(repository: TasksRepository, campaign: TaskCampaign?, onOpenTask: (String) -> Unit) {
    val vm: TaskPlazaViewModel = viewModel(factory = TaskPlazaViewModel.Factory(repository))
    val state by vm.state.collectAsState()
    val isRefreshing by vm.isRefreshing.collectAsState()

    LaunchedEffect(Unit) {
        vm.refresh()
    }

    Scaffold(
        topBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
            ) {
                Text("Tasks", style = MaterialTheme.typography.titleMedium)
            }
        },
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { vm.refresh() },
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            when (val current = state) {
                is TaskPlazaViewModel.State.Loaded -> LazyColumn(Modifier.fillMaxSize()) {
                    // Only the task id goes up to onOpenTask; the detail screen loads the task
                    // again by that id.
                    items(current.tasks) { task -> TaskRow(task, campaign) { onOpenTask(task.id) } }
                }
                is TaskPlazaViewModel.State.Failed -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    EmptyStateView(current.message, Icons.Outlined.Inbox)
                    // Retry goes through vm.retry, which is separate from the pull-to-refresh
                    // path.
                    Button(onClick = { vm.retry() }) { Text("Retry") }
                }
                TaskPlazaViewModel.State.Empty -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    EmptyStateView("No tasks available right now", Icons.Outlined.Inbox)
                }
                else -> Box(Modifier.fillMaxSize()) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
        }
    }
}

/**
 * Looks up the accepted record for taskId in the local store and hands the body its state holders.
 * A missing id or record sends the user back at once.
 */
@Composable
fun TaskReadyScreen(
    taskId: String?,
    store: FileAcceptedTaskStore,
    repository: LiveTasksRecordingsRepository,
    onStartRecording: (AcceptedTaskRecord) -> Unit,
    onReleased: () -> Unit,
    onBack: () -> Unit,
    campaign: TaskCampaign?,
) {
    // These are kept as MutableState objects, not just delegates, because the body lambda receives
    // the holders themselves and can read and write them.
    val recordState = remember { mutableStateOf<AcceptedTaskRecord?>(null) }
    val loadingState = remember { mutableStateOf(true) }
    var record by recordState
    var loading by loadingState
    val scope = rememberCoroutineScope()

    LaunchedEffect(taskId) {
        val found = taskId?.let { store.find(it) }
        // loading is cleared before the callback, so it is already false when onBack runs.
        loading = false
        if (found == null) onBack() else record = found
    }

    Scaffold(
        topBar = {
            Surface(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
            ) {
                Text("Ready to record", style = MaterialTheme.typography.titleMedium)
            }
        },
    ) { padding ->
        // The body shows the task's details, start and release (TaskReadyBodyLambda).
        TaskReadyBodyLambda(recordState, loadingState, campaign, onStartRecording, onReleased, scope, repository, store)(padding)
    }
}

/**
 * One task with its title and up to two lines of scenario; a null scenario leaves an empty second
 * line. The campaign parameter is not read here.
 */
@Composable
fun TaskRow(task: CaptureTask, campaign: TaskCampaign?, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(task.title, style = MaterialTheme.typography.titleMedium)
            Text(
                task.scenario.orEmpty(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Formats a duration range given in seconds; non-positive bounds count as missing.
 * Returns null when neither bound is set.
 */
fun formatDurationRange(minSeconds: Int?, maxSeconds: Int?): String? {
    // Whole minutes are truncated: 59 gives "59 sec", 90 gives "1 min" and 150 gives "2 min".
    fun unit(seconds: Int): String = if (seconds < 60) "$seconds sec" else "${seconds / 60} min"

    val min = minSeconds?.takeIf { it > 0 }
    val max = maxSeconds?.takeIf { it > 0 }
    if (min == null && max == null) return null
    if (min != null && max != null) {
        // When both bounds are at least a minute, the range is given in minutes: 120 and 300 give
        // "2–5 min"; 90 and 119 both truncate to 1 and give "1 min".
        if (min >= 60 && max >= 60) {
            val minMinutes = min / 60
            val maxMinutes = max / 60
            if (minMinutes == maxMinutes) return "$maxMinutes min"
            return "$minMinutes\u2013$maxMinutes min"
        }
        // Mixed units are labelled separately: 30 and 90 give "30 sec–1 min"; 45 and 45 give "45
        // sec" because both labels are equal.
        val minLabel = unit(min)
        val maxLabel = unit(max)
        if (minLabel == maxLabel) return minLabel
        return "$minLabel\u2013$maxLabel"
    }
    // Only an upper bound: 120 gives "Up to 2 min". A bound of zero or less was already dropped
    // above, so 0 and 120 also land here.
    if (max != null) return "Up to " + unit(max)
    // Reached only with min set and max null, so the !! holds: 30 gives "30 sec+".
    return unit(min!!) + "+"
}

/** A string resource formatted with Latin digits whatever the app language (counts and limits). */
fun getLatinString(context: android.content.Context, resId: Int, vararg args: Any?): String =
    String.format(Locale.ENGLISH, context.getString(resId), *args)

/** Parses an ISO-8601 instant to epoch milliseconds, or null when absent or unparseable. */
fun isoToEpochMs(iso: String?): Long? =
    iso?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
