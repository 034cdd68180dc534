/*
 * Maps each navigation destination to its screen composable. Each route reads its arguments from
 * the back stack entry, takes repositories, stores and APIs from the shared AppEnvironment, and
 * turns the screen's callbacks into NavHostController navigate or popBackStack calls. Routes that
 * need data before they can draw (recorder, upload preview, appeal, discard) keep it in remembered
 * state. A LaunchedEffect or produceState keyed on the route argument fills that state, and the
 * shared spinner shows until it arrives. The withdraw and payout-recipient routes expect the
 * WALLET entry below them on the back stack. They reuse its WalletViewModel to refresh the wallet,
 * and pop themselves when that entry is absent.
 */
package com.dravodor.motionex.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dravodor.motionex.config.ResolvedSupportConfig
import com.dravodor.motionex.notifications.NotificationCenterScreen
import com.dravodor.motionex.recording.RecordingDiscarder
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig
import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.ui.PreRecordCheckScreen
import com.dravodor.motionex.recording.ui.RecorderScreen
import com.dravodor.motionex.recording.ui.RecordingPreviewScreen
import com.dravodor.motionex.settings.SettingsScreen
import com.dravodor.motionex.settings.SupportScreen
import com.dravodor.motionex.settlement.CrossmintRecipientScreen
import com.dravodor.motionex.settlement.StripeConnectOnboardingScreen
import com.dravodor.motionex.settlement.TaxFormScreen
import com.dravodor.motionex.settlement.TaxFormViewModel
import com.dravodor.motionex.settlement.WalletScreen
import com.dravodor.motionex.settlement.WalletViewModel
import com.dravodor.motionex.settlement.WiseRecipientScreen
import com.dravodor.motionex.settlement.WithdrawScreen
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.tasks.ui.AppealScreen
import com.dravodor.motionex.tasks.ui.MyTasksScreen
import com.dravodor.motionex.tasks.ui.RecordingStatusScreen
import com.dravodor.motionex.tasks.ui.TaskDetailScreen
import com.dravodor.motionex.tasks.ui.TaskPlazaScreen
import com.dravodor.motionex.tasks.ui.TaskReadyScreen
import com.dravodor.motionex.upload.UploadProgressScreen
import com.dravodor.motionex.upload.UploadRequest
import kotlinx.coroutines.launch

/**
 * Per-route composable bodies for the MotionEx NavHost.
 */
internal class MotionExNavRouteContent(
    private val environment: AppEnvironment,
    private val controller: NavHostController,
) {
    /**
     * Full-screen centered spinner, shared by every route that is still waiting for data or is
     * about to pop itself.
     */
    @Composable
    private fun LoadingIndicator() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /**
     * Entry list of tasks; a tapped task id is pushed as a task-detail destination on top of this
     * one.
     */
    @Composable
    fun TaskPlazaRoute() {
        TaskPlazaScreen(
            taskRepository = environment.tasks.repository,
            campaign = environment.campaign,
            onTaskClick = { taskId ->
                controller.navigate(RecordingRoutes.taskDetail(taskId))
            },
        )
    }

    @Composable
    fun TaskDetailRoute(backStackEntry: NavBackStackEntry) {
        // A missing taskId argument becomes an empty string rather than null, and it is passed on
        // unchanged.
        val taskId = backStackEntry.arguments?.getString("taskId").orEmpty()
        val taskRepository = environment.tasks.repository
        val acceptService = environment.tasks.acceptService
        val campaign = environment.campaign
        // onSeizeOpportunity pushes a new detail entry for the id it receives, leaving the current
        // detail entry below it on the stack.
        TaskDetailScreen(
            taskId = taskId,
            taskRepository = taskRepository,
            acceptService = acceptService,
            campaign = campaign,
            onSeizeOpportunity = { id ->
                controller.navigate(RecordingRoutes.taskDetail(id))
            },
            onBack = { controller.popBackStack() },
        )
    }

    @Composable
    fun TaskReadyRoute(backStackEntry: NavBackStackEntry) {
        val taskId = backStackEntry.arguments?.getString("taskId").orEmpty()
        val accepted = environment.tasks.acceptedStore
        val recordingsRepository = environment.tasks.recordingsRepository
        val campaign = environment.campaign
        // Begin recording goes to the pre-record check rather than straight to the recorder, so
        // the check always runs between this screen and capture.
        TaskReadyScreen(
            accepted = accepted,
            recordingsRepository = recordingsRepository,
            onBeginRecording = { id ->
                controller.navigate(RecordingRoutes.preRecordCheck(id))
            },
            onSeeProofGuide = { controller.navigate(RecordingRoutes.ONBOARDING) },
            onBack = { controller.popBackStack() },
            taskId = taskId,
            campaign = campaign,
        )
    }

    @Composable
    fun PreRecordRoute(backStackEntry: NavBackStackEntry) {
        val taskId = backStackEntry.arguments?.getString("taskId").orEmpty()
        val preRecordReader = environment.recording.preRecordReader
        // Continue pushes the recorder for the taskId read from this entry, so the check screen
        // stays beneath it and the recorder's cancel returns here.
        PreRecordCheckScreen(
            preRecordReader = preRecordReader,
            onContinue = {
                controller.navigate(RecordingRoutes.record(taskId))
            },
            onBack = { controller.popBackStack() },
        )
    }

    @Composable
    fun RecorderRoute(backStackEntry: NavBackStackEntry) {
        val taskId = backStackEntry.arguments?.getString("taskId").orEmpty()
        // This composition's context, lifecycle owner and coroutine scope are handed to the
        // recorder factory below, so the recorder is tied to this route's lifetime.
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val scope = rememberCoroutineScope()
        // Both holders are keyed on taskId, so a different task starts from null again. Null means
        // not loaded, and the screen stays on the spinner until both are set.
        val handDetectionEnabled = remember(taskId) { mutableStateOf<Boolean?>(null) }
        val recordingRequest = remember(taskId) { mutableStateOf<RecordingRequest?>(null) }
        // Loads the hand-detection flag and the recording request for this task.
        LaunchedEffect(taskId) {
            // loadRecorderSetup receives both state holders and fills them. The effect reruns only
            // when taskId changes.
            loadRecorderSetup(environment, taskId, handDetectionEnabled, recordingRequest)
        }
        val current = recordingRequest.value
        val enabled = handDetectionEnabled.value
        if (current != null && enabled != null) {
            // Default detector settings, recreated only when the task or the enabled flag changes.
            // Because config is also a key of the recorder below, the recorder is rebuilt at the
            // same time.
            val config = remember(taskId, enabled) { HandDetectorConfig() }
            // One recorder per (taskId, enabled, config) combination: changing any key builds a
            // new one through the environment's recorderFactory, while recompositions with the
            // same keys reuse it.
            val recorder = remember(taskId, enabled, config) {
                environment.recording.recorderFactory(
                    context,
                    lifecycleOwner,
                    scope,
                    enabled,
                    config,
                )
            }
            // Runs release when the keys produce a replacement recorder and when this route leaves
            // composition, so the replaced recorder is released as well as the last one.
            DisposableEffect(recorder) {
                onDispose { recorder.release() }
            }
            RecorderScreen(
                recorder = recorder,
                request = current,
                onCaptureComplete = { result ->
                    controller.navigate(
                        RecordingRoutes.recordingPreview(
                            recordingId = result.recordingId,
                            taskId = taskId,
                        ),
                    ) {
                        // Entries above TASKS are popped before the preview is pushed, while TASKS
                        // itself stays. Back from the preview therefore lands on TASKS, not on the
                        // recorder or the pre-record check.
                        popUpTo(RecordingRoutes.TASKS) { inclusive = false }
                    }
                },
                onCancel = {
                    controller.popBackStack()
                },
            )
        } else {
            LoadingIndicator()
        }
    }

    @Composable
    fun RecordingPreviewRoute(backStackEntry: NavBackStackEntry) {
        val recordingId = backStackEntry.arguments?.getString("recordingId").orEmpty()
        val taskId = backStackEntry.arguments?.getString("taskId").orEmpty()
        val scope = rememberCoroutineScope()
        // Keyed on recordingId; stays null until both the stored metadata and the session for that
        // id are found.
        val request = remember(recordingId) { mutableStateOf<UploadRequest?>(null) }
        // One-shot load of the upload request for this recording.
        LaunchedEffect(recordingId) {
            val metadata = environment.recording.metadataStore.getMetadata(recordingId)
            val session = environment.recording.sessionStore.getSession(recordingId)
            // If either lookup returns null the request is never set, so the loading indicator
            // remains for this recording.
            if (metadata != null && session != null) {
                request.value = UploadRequest(
                    recordingId = recordingId,
                    taskId = taskId,
                    capture = metadata.capture,
                    session = session,
                )
            }
        }
        val current = request.value
        if (current == null) {
            LoadingIndicator()
        } else {
            // Read from preferences when the request first becomes available, then remembered, and
            // true when the key is absent. A settings change made while this screen stays composed
            // does not reach it.
            val wifiOnly = remember {
                environment.settings.prefs.getBoolean("settings.wifiOnlyUpload", true)
            }
            UploadProgressScreen(
                coordinator = environment.upload.coordinator,
                request = current,
                wifiOnly = wifiOnly,
                onViewReward = {
                    scope.launch {
                        // The accepted-task store is cleared first, and the pop runs only after
                        // clear returns within the same coroutine. onDiscard repeats the same two
                        // steps, while retry and cancel only pop.
                        environment.tasks.acceptedStore.clear()
                        controller.popBackStack()
                    }
                },
                onRetryUpload = { controller.popBackStack() },
                onCancelUpload = { controller.popBackStack() },
                onDiscard = {
                    scope.launch {
                        environment.tasks.acceptedStore.clear()
                        controller.popBackStack()
                    }
                },
            )
        }
    }

    @Composable
    fun RecordingStatusRoute(backStackEntry: NavBackStackEntry) {
        val recordingId = backStackEntry.arguments?.getString("recordingId").orEmpty()
        // Back and view receipt both just pop this entry; no other destination is opened from
        // here.
        RecordingStatusScreen(
            taskRepository = environment.tasks.recordingsRepository,
            recordingId = recordingId,
            onBack = { controller.popBackStack() },
            onViewReceipt = {
                controller.popBackStack()
            },
        )
    }

    @Composable
    fun MyTasksRoute(backStackEntry: NavBackStackEntry) {
        // Unlike the id arguments, a missing tab stays null and is passed to MyTasksScreen as
        // null.
        val initialTab = backStackEntry.arguments?.getString("tab")
        val tasks = environment.tasks
        val upload = environment.upload
        // Read again on every recomposition, so it follows the stored preference, defaulting to
        // true when the key is absent.
        val wifiOnly = environment.settings.prefs.getBoolean("settings.wifiOnlyUpload", true)
        // Accepted tasks resume at the task-ready step, pending uploads resume on the
        // recording-status screen, and browse just pops back.
        MyTasksScreen(
            accepted = tasks.acceptedStore,
            recordingsRepository = tasks.recordingsRepository,
            taskRepository = tasks.repository,
            jobStore = upload.jobStore,
            wifiOnly = wifiOnly,
            onBrowseTasks = { controller.popBackStack() },
            onResumeAccepted = { id ->
                controller.navigate(RecordingRoutes.taskReady(id))
            },
            onResumeUpload = { id ->
                controller.navigate(RecordingRoutes.recordingStatus(id))
            },
            initialTab = initialTab,
        )
    }

    @Composable
    fun AppealRoute(backStackEntry: NavBackStackEntry) {
        val recordingId = backStackEntry.arguments?.getString("recordingId").orEmpty()
        // One-shot load of the recording's appeal summary.
        val summary = produceState<RecordingSummary?>(initialValue = null, recordingId) {
            // produceState restarts when recordingId changes. loadRecordingSummary reports through
            // the callback, which sets the state and replaces the spinner with the appeal screen.
            loadRecordingSummary(environment, recordingId) { value = it }
        }
        val current = summary.value
        if (current == null) {
            LoadingIndicator()
        } else {
            AppealScreen(
                recordingsRepository = environment.tasks.recordingsRepository,
                summary = current,
                onBack = { controller.popBackStack() },
                onSubmitAnother = { controller.popBackStack() },
            )
        }
    }

    @Composable
    fun RecordingDiscardRoute(backStackEntry: NavBackStackEntry) {
        val recordingId = backStackEntry.arguments?.getString("recordingId").orEmpty()
        val taskId = backStackEntry.arguments?.getString("taskId").orEmpty()
        val scope = rememberCoroutineScope()
        // Built once per composition of this route from the metadata store and the accepted store;
        // it is not keyed on recordingId.
        val discarder = remember {
            RecordingDiscarder(environment.recording.metadataStore, environment.tasks.acceptedStore)
        }
        val metadata = remember(recordingId) { mutableStateOf<RecordingMetadata?>(null) }
        val notFound = remember(recordingId) { mutableStateOf(false) }
        // This load yields three display states. While loading, metadata is null and notFound is
        // false; when found, metadata is set; when the store returns null, notFound is true. Both
        // holders are keyed on recordingId, so a new id starts back in loading.
        LaunchedEffect(recordingId) {
            val loaded = environment.recording.metadataStore.getMetadata(recordingId)
            metadata.value = loaded
            notFound.value = loaded == null
        }
        // Shared by the preview's discard action and the not-found OK button. The pop waits for
        // discard to finish, and both run in this route's scope, so leaving the route first
        // cancels them.
        val discard: () -> Unit = {
            scope.launch {
                discarder.discard(recordingId = recordingId, taskId = taskId)
                controller.popBackStack()
            }
        }
        val resolved = metadata.value
        if (resolved != null) {
            // Retry and report issue only pop this entry; discard is the only action here that
            // changes stored data.
            RecordingPreviewScreen(
                metadata = resolved,
                onRetry = { controller.popBackStack() },
                onReportIssue = { controller.popBackStack() },
                onDiscard = discard,
            )
        } else if (notFound.value) {
            // Metadata load finished empty: show the missing-recording state with
            // the discard action as the only way forward.
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Recording not found", style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Text(
                    "The recording's local data is missing. Record again to continue.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(16.dp))
                Button(onClick = discard) { Text("OK") }
            }
        } else {
            LoadingIndicator()
        }
    }

    @Composable
    fun WalletRoute(backStackEntry: NavBackStackEntry) {
        // Scope the wallet view-model to this back stack entry.
        val settlement = environment.settlement
        // Scoping to backStackEntry keeps one WalletViewModel per wallet entry across
        // recompositions. The factory runs only when that entry's store has no instance yet, and
        // the instance is cleared when the entry is popped.
        val viewModel: WalletViewModel = viewModel(
            viewModelStoreOwner = backStackEntry,
            factory = WalletViewModel.Factory(
                walletApi = settlement.walletApi,
                taxFormApi = settlement.taxFormApi,
            ),
        )
        // Each payout setup action pushes a route that looks up this wallet entry, so those
        // screens can refresh this same view-model.
        WalletScreen(
            viewModel = viewModel,
            explorerBaseUrl = settlement.explorerBaseUrl,
            onAddPayoutMethod = { controller.navigate(RecordingRoutes.STRIPE_CONNECT) },
            onRestartTaxForm = { controller.navigate(RecordingRoutes.TAX_FORM) },
            onAddWiseRecipient = { controller.navigate(RecordingRoutes.WISE_RECIPIENT) },
            onAddCrossmintRecipient = { controller.navigate(RecordingRoutes.CROSSMINT_RECIPIENT) },
            onBack = { controller.popBackStack() },
        )
    }

    @Composable
    fun WithdrawRoute(@Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
        // Share the wallet view-model scoped to the wallet route; the form is
        // shown once the wallet data has loaded.
        val settlement = environment.settlement
        // getBackStackEntry throws when WALLET is not on the stack, and runCatching turns that
        // into null. The lookup is remembered per controller, so it runs once for this
        // composition.
        val walletEntry = remember(controller) {
            runCatching { controller.getBackStackEntry(RecordingRoutes.WALLET) }.getOrNull()
        }
        if (walletEntry == null) {
            // The wallet route is not on the back stack: leave this screen.
            LaunchedEffect(Unit) { controller.popBackStack() }
            // The early return skips the view-model lookup. The Unit key makes the pop a one-time
            // request, and the spinner covers the screen until it takes effect.
            LoadingIndicator()
            return
        }
        // Requesting this class from the wallet entry's store returns the instance WalletRoute
        // created, so state and refresh are shared; the factory runs only if that entry has none.
        val walletViewModel: WalletViewModel = viewModel(
            viewModelStoreOwner = walletEntry,
            factory = WalletViewModel.Factory(
                walletApi = settlement.walletApi,
                taxFormApi = settlement.taxFormApi,
            ),
        )
        // Collected as Compose state, so the form appears once the state is Loaded and the spinner
        // shows for every other state.
        val walletState by walletViewModel.state.collectAsState()
        val current = walletState
        if (current is WalletViewModel.State.Loaded) {
            // After a withdrawal the wallet is refreshed and this screen stays open; the user
            // leaves only through back.
            WithdrawScreen(
                data = current.data,
                api = settlement.walletApi,
                onBack = { controller.popBackStack() },
                onWithdrawn = { walletViewModel.refresh() },
            )
        } else {
            LoadingIndicator()
        }
    }

    @Composable
    fun StripeConnectRoute(@Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
        // Share the wallet view-model scoped to the wallet route so this screen
        // refreshes the wallet back.
        val settlement = environment.settlement
        val walletEntry = remember(controller) {
            runCatching { controller.getBackStackEntry(RecordingRoutes.WALLET) }.getOrNull()
        }
        if (walletEntry == null) {
            // The wallet route is not on the back stack: leave this screen.
            LaunchedEffect(Unit) { controller.popBackStack() }
            LoadingIndicator()
            return
        }
        // Uses the same wallet-entry lookup and early exit as WithdrawRoute. Here the view-model
        // only receives refresh when onConnected fires, while done and cancel both pop.
        val walletViewModel: WalletViewModel = viewModel(
            viewModelStoreOwner = walletEntry,
            factory = WalletViewModel.Factory(
                walletApi = settlement.walletApi,
                taxFormApi = settlement.taxFormApi,
            ),
        )
        StripeConnectOnboardingScreen(
            api = settlement.walletApi,
            onDone = { controller.popBackStack() },
            onCancel = { controller.popBackStack() },
            onConnected = { walletViewModel.refresh() },
        )
    }

    @Composable
    fun WiseRecipientRoute(@Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
        // Share the wallet view-model scoped to the wallet route so this capture
        // sheet refreshes the wallet back.
        val settlement = environment.settlement
        val walletEntry = remember(controller) {
            runCatching { controller.getBackStackEntry(RecordingRoutes.WALLET) }.getOrNull()
        }
        if (walletEntry == null) {
            // The wallet route is not on the back stack: leave this screen.
            LaunchedEffect(Unit) { controller.popBackStack() }
            LoadingIndicator()
            return
        }
        val walletViewModel: WalletViewModel = viewModel(
            viewModelStoreOwner = walletEntry,
            factory = WalletViewModel.Factory(
                walletApi = settlement.walletApi,
                taxFormApi = settlement.taxFormApi,
            ),
        )
        // onWalletConfigured refreshes the shared wallet view-model; done and cancel both pop back
        // towards the wallet entry.
        WiseRecipientScreen(
            api = settlement.walletApi,
            onDone = { controller.popBackStack() },
            onCancel = { controller.popBackStack() },
            onWalletConfigured = { walletViewModel.refresh() },
        )
    }

    @Composable
    fun CrossmintRoute(@Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
        // Share the wallet view-model scoped to the wallet route so this capture
        // sheet refreshes the wallet back.
        val settlement = environment.settlement
        val walletEntry = remember(controller) {
            runCatching { controller.getBackStackEntry(RecordingRoutes.WALLET) }.getOrNull()
        }
        if (walletEntry == null) {
            // The wallet route is not on the back stack: leave this screen.
            LaunchedEffect(Unit) { controller.popBackStack() }
            LoadingIndicator()
            return
        }
        val walletViewModel: WalletViewModel = viewModel(
            viewModelStoreOwner = walletEntry,
            factory = WalletViewModel.Factory(
                walletApi = settlement.walletApi,
                taxFormApi = settlement.taxFormApi,
            ),
        )
        // Wired like WiseRecipientRoute: a configured recipient refreshes the wallet, and done and
        // cancel only pop.
        CrossmintRecipientScreen(
            api = settlement.walletApi,
            onDone = { controller.popBackStack() },
            onCancel = { controller.popBackStack() },
            onWalletConfigured = { walletViewModel.refresh() },
        )
    }

    @Composable
    fun TaxFormRoute(@Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
        // The tax-form view-model is scoped to the current view-model store owner.
        val settlement = environment.settlement
        // Without an explicit owner, viewModel uses LocalViewModelStoreOwner, which a NavHost sets
        // to the current destination's entry. Unlike the payout routes, this route does not share
        // the wallet's instance.
        val taxFormViewModel: TaxFormViewModel = viewModel(
            factory = TaxFormViewModel.factory(taxFormApi = settlement.taxFormApi),
        )
        TaxFormScreen(
            viewModel = taxFormViewModel,
            onBack = { controller.popBackStack() },
        )
    }

    @Composable
    fun SettingsRoute(@Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
        // Proof guide and replay onboarding both push ONBOARDING, and help pushes SUPPORT; no
        // callback here pops this screen.
        SettingsScreen(
            settings = environment.settings,
            onProofGuide = { controller.navigate(RecordingRoutes.ONBOARDING) },
            onHelp = { controller.navigate(RecordingRoutes.SUPPORT) },
            onReplayOnboarding = { controller.navigate(RecordingRoutes.ONBOARDING) },
        )
    }

    @Composable
    fun SupportRoute() {
        // The baked-in default shows immediately and is replaced when loadSupportConfig reports a
        // value. With no keys, the producer runs once per composition of this route.
        val supportConfig = produceState<ResolvedSupportConfig>(
            initialValue = ResolvedSupportConfig.BAKED_IN_DEFAULT,
        ) {
            loadSupportConfig(environment) { value = it }
        }
        SupportScreen(
            config = supportConfig.value,
            onBack = { controller.popBackStack() },
        )
    }

    @Composable
    fun NotificationCenterRoute() {
        // Reads the app-owned notification store; a tap opens the task detail.
        NotificationCenterScreen(
            store = environment.notifications.store,
            onNotificationClick = { taskId ->
                if (taskId.isNotEmpty()) {
                    // Reached only for a non-empty task id, so a tap on a notification without one
                    // leaves the user on the notification center.
                    controller.navigate(RecordingRoutes.taskDetail(taskId))
                }
            },
            onViewReceipt = { controller.popBackStack() },
        )
    }
}
