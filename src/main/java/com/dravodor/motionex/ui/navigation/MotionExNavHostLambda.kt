/*
 * Maps a numeric destination id to one screen and ties that screen's callbacks to push and pop
 * calls on the shared controller. invoke is the only entry point. It switches on the id given at
 * construction and passes along the current back-stack entry. Each branch reads its string
 * arguments from that entry, falling back to an empty string. Screens that need data first keep it
 * in remembered state keyed by an argument, fill it from a LaunchedEffect, and show the
 * Placeholder spinner until it arrives. Callback lambdas are remembered with their captured values
 * as keys, so recomposition reuses them until one of those values changes.
 */
package com.dravodor.motionex.ui.navigation

import ai.videobank.app.R
import androidx.compose.animation.AnimatedContentScope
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dravodor.motionex.config.ResolvedSupportConfig
import com.dravodor.motionex.notifications.DeepLinkRoute.Companion.NotificationCenterScreen
import com.dravodor.motionex.recording.RecordingDiscarder
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig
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
import com.dravodor.motionex.tasks.ui.AppealScreen
import com.dravodor.motionex.tasks.ui.AppealViewModel
import com.dravodor.motionex.tasks.ui.MyTasksScreen
import com.dravodor.motionex.tasks.ui.RecordingStatusScreen
import com.dravodor.motionex.tasks.ui.TaskDetailScreen
import com.dravodor.motionex.tasks.ui.TaskPlazaScreen
import com.dravodor.motionex.tasks.ui.TaskReadyScreen
import com.dravodor.motionex.upload.UploadProgressScreen
import com.dravodor.motionex.upload.UploadRequest
import kotlinx.coroutines.launch

/**
 * Destination content for the nav host, picked by [destination]. Each branch wires its screen to
 * the dependencies from [AppEnvironment] and navigates through [controller].
 *
 * The wallet sub-screens (Stripe onboarding, Wise and Crossmint recipients, withdraw) use the
 * `wallet` back-stack entry as their ViewModel store owner, so one [WalletViewModel] instance
 * serves the whole sub-tree.
 */
public class MotionExNavHostLambda(
  private val environment: AppEnvironment,
  private val controller: NavHostController,
  private val destination: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  /**
   * Takes the same three values with the controller first and passes them unchanged to the primary
   * constructor.
   */
  public constructor(controller: NavHostController, environment: AppEnvironment, destination: Int) :
    this(environment, controller, destination)

  /** The compiled-form call the graph builder's content wrapper makes. */
  override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int): Unit =
    invoke(animatedScope, entry)

  @Composable
  public operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
    // The destination id is fixed by the nav host when it registers this content.
    with(animatedScope) {
      // Ids 0 to 17 each pick a named screen. Any other value, including 18 and negative ids,
      // falls through to the recording preview.
      when (destination) {
        0 -> taskPlaza(entry)
        1 -> uploadProgress(entry)
        2 -> recordingStatus(entry)
        3 -> recordingSummary(entry)
        4 -> myTasks(entry)
        5 -> wallet(entry)
        6 -> stripeOnboarding(entry)
        7 -> wiseRecipient(entry)
        8 -> crossmintRecipient(entry)
        9 -> withdraw(entry)
        10 -> settingsRoute(entry)
        11 -> taskDetail(entry)
        12 -> supportRoute(entry)
        13 -> notificationCenter(entry)
        14 -> taxForm(entry)
        15 -> taskReady(entry)
        16 -> preRecordCheck(entry)
        17 -> recorder(entry)
        else -> recordingPreview(entry)
      }
    }
  }

  @Composable
  private fun AnimatedContentScope.taskPlaza(entry: NavBackStackEntry) { TaskPlazaScreen(
    repository = environment.tasks.repository,
    campaign = environment.campaign,
    onOpenTask = remember(controller) {{ controller.navigate(Routes.TaskDetail(it)) }},
  ) }

  @Composable
  private fun AnimatedContentScope.uploadProgress(entry: NavBackStackEntry) {
    // Missing arguments become empty strings, so the coordinator lookup below still runs even when
    // the route carries no recording id.
    val recordingId = entry.arguments?.getString("recordingId") ?: ""
    val taskId = entry.arguments?.getString("taskId") ?: ""
    val scope = rememberCoroutineScope()
    // Keyed on recordingId, so a different recording starts again from null and shows the spinner
    // until its own request is found.
    val requestState = remember(recordingId) { mutableStateOf<UploadRequest?>(null) }
    LaunchedEffect(recordingId) {
      val request = environment.recording.requestFor(recordingId, taskId)
      // The coordinator has no request for this recording and task pair, so the entry is popped
      // rather than leaving the spinner up forever.
      if (request == null) {
        controller.popBackStack()
      } else {
        requestState.value = request
      }
    }
    val request = requestState.value
    if (request != null) {
      // The preference defaults to true when unset. Because remember has no keys, a change to the
      // setting while this screen is showing is not picked up.
      val wifiOnly = remember { environment.settings.prefs.getBoolean("settings.wifiOnlyUpload", true) }
      UploadProgressScreen(
        coordinator = environment.upload.coordinator,
        request = request,
        initialWifiOnly = wifiOnly,
        onFinished = remember(taskId, recordingId, controller, scope, environment) {{
          // Pops back to the finished-tab route of My Tasks and keeps that entry. Everything above
          // it, this screen included, is removed.
          // Reached from the recording flow My Tasks is not on the stack: then its In review tab opens
          // (the upload-success handler's navigateToMyTasksTab("reviewing")).
          if (!controller.popBackStack(Routes.MyTasks.tabFinished, inclusive = false)) controller.navigateToMyTasksTab("reviewing")
        }},
        onBack = remember(controller) {{ controller.popBackStack() }},
        onRecordAgain = remember(taskId, recordingId, controller, scope, environment) {{
          // The retry runs in this composition's coroutine scope, so it is cancelled if the screen
          // leaves the composition before it finishes.
          scope.launch { environment.upload.coordinator.resume(request) }
        }},
        onCancelled = remember(taskId, recordingId, controller, scope, environment) {{
          // The pop waits until cancel returns, so this screen stays visible while the
          // cancellation is in progress.
          scope.launch {
            environment.upload.coordinator.cancel(recordingId)
            controller.popBackStack()
          }
        }},
      )
    } else {
      Placeholder()
    }
  }

  @Composable
  private fun AnimatedContentScope.recordingStatus(entry: NavBackStackEntry) {
    val recordingId = entry.arguments?.getString("recordingId") ?: ""
    // Appeals push a route for the id the screen supplies. onDone returns to the finished-tab
    // entry of My Tasks, the same target the upload screen uses.
    RecordingStatusScreen(
      repository = environment.tasks.recordingsRepository,
      recordingId = recordingId,
      onAppeal = remember(controller) {{ controller.navigate(Routes.Appeal(it.id)) }},
      onBack = remember(controller) {{ controller.popBackStack(Routes.MyTasks.tabFinished, inclusive = false) }},
    )
  }

  @Composable
  private fun AnimatedContentScope.recordingSummary(entry: NavBackStackEntry) {
    val recordingId = entry.arguments?.getString("recordingId") ?: ""
    // The summary loads once per recording; a null value shows the spinner.
    val summaryState = remember(recordingId) { mutableStateOf<com.dravodor.motionex.tasks.model.RecordingSummary?>(null) }
    // Runs once per recordingId. If summary returns null, the state stays null and the spinner
    // never gives way to an error view.
    LaunchedEffect(recordingId) {
      summaryState.value = environment.tasks.recordingsRepository.recording(recordingId)
    }
    val loaded = summaryState.value
    if (loaded == null) {
      Placeholder()
    } else {
      // Both back and retry simply pop this entry off the stack.
      AppealScreen(
        repository = environment.tasks.recordingsRepository,
        recording = loaded,
        onBack = remember(controller) {{ controller.popBackStack() }},
        onSubmitted = remember(controller) {{ controller.popBackStack() }},
      )
    }
  }

  @Composable
  private fun AnimatedContentScope.myTasks(entry: NavBackStackEntry) {
    // tab stays nullable and is passed through as startTab, so a route without it leaves the
    // choice of tab to the screen.
    val tab = entry.arguments?.getString("tab")
    // Unlike the upload branch, wifiOnly is read from preferences on every recomposition rather
    // than remembered once.
    MyTasksScreen(
      store = environment.tasks.acceptedStore,
      repository = environment.tasks.recordingsRepository,
      tasksRepository = environment.tasks.repository,
      logger = environment.upload.jobStore,
      wifiOnly = environment.settings.prefs.getBoolean("settings.wifiOnlyUpload", true),
      onOpenRecording = remember(controller) {{ controller.navigate(Routes.RecordingStatus(it.id)) }},
      onOpenActive = remember(controller) { NavHostItemAction(controller, 9) },
      onRetryUpload = remember(controller) { NavHostItemAction(controller, 10) },
      focusRecordingId = tab,
    )
  }

  @Composable
  private fun AnimatedContentScope.wallet(entry: NavBackStackEntry) {
    // The owner here is this entry itself. The sub-screens later look it up by the wallet route to
    // reach the same instance, so its state outlives them while the wallet stays on the stack.
    val vm = viewModel<WalletViewModel>(
      viewModelStoreOwner = entry,
      factory = AppealViewModel.Factory(environment.settlement.walletApi, environment.settlement.taxFormApi),
    )
    WalletScreen(
      viewModel = vm,
      explorerBaseUrl = environment.settlement.explorerBaseUrl,
      onAddWiseRecipient = remember(controller) {{ controller.navigate(Routes.WiseRecipient) }},
      onAddStripeReceive = remember(controller) {{ controller.navigate(Routes.StripeOnboarding) }},
      onAddCrossmintRecipient = remember(controller) {{ controller.navigate(Routes.CrossmintRecipient) }},
      onOpenTaxForm = remember(controller) {{ controller.navigate(Routes.TaxForm) }},
      onOpenWithdraw = remember(controller) {{ controller.navigate(Routes.Withdraw) }},
      onOpenSupport = remember(controller) {{ controller.navigate(Routes.Support) }},
    )
  }

  @Composable
  private fun AnimatedContentScope.stripeOnboarding(entry: NavBackStackEntry) {
    // The onboarding returns into the wallet sub-tree, so it shares the wallet
    // back-stack entry as its ViewModel store owner.
    val walletEntry = remember(controller) { runCatching { controller.getBackStackEntry(Routes.Wallet) }.getOrNull() } ?: run {
      // getBackStackEntry throws when the wallet route is not on the stack, and runCatching turns
      // that into null. In that case this branch pops itself once, draws the spinner and returns
      // early. Because the lookup is remembered on the controller, it runs only once for this
      // composition.
      LaunchedEffect(Unit) { controller.popBackStack() }
      Placeholder(); return
    }
    // Because the owner is the wallet entry, this call returns the wallet screen's existing
    // instance. The factory is used only if no instance exists yet.
    val vm = viewModel<WalletViewModel>(
      viewModelStoreOwner = walletEntry,
      factory = AppealViewModel.Factory(environment.settlement.walletApi, environment.settlement.taxFormApi),
    )
    // Connecting and being already connected both pop back to the wallet and keep it. An
    // unsupported country is handed to the shared ViewModel together with this route.
    StripeConnectOnboardingScreen(
      api = environment.settlement.walletApi,
      onConnected = remember(controller) {{ refreshWallet(vm); controller.popBackStack(Routes.Wallet, inclusive = false) }},
      onAlreadyConnected = remember(controller) {{ controller.popBackStack(Routes.Wallet, inclusive = false) }},
      onUnsupportedCountry = {},
    )
  }

  @Composable
  private fun AnimatedContentScope.wiseRecipient(entry: NavBackStackEntry) {
    // Uses the same lookup-or-pop guard as the other wallet sub-screens, so a missing wallet entry
    // makes this screen remove itself.
    val walletEntry = remember(controller) { runCatching { controller.getBackStackEntry(Routes.Wallet) }.getOrNull() } ?: run {
      LaunchedEffect(Unit) { controller.popBackStack() }
      Placeholder(); return
    }
    val vm = viewModel<WalletViewModel>(
      viewModelStoreOwner = walletEntry,
      factory = AppealViewModel.Factory(environment.settlement.walletApi, environment.settlement.taxFormApi),
    )
    // Registering and skipping both return to the wallet entry without removing it. The
    // unsupported-country case passes this screen's route to the shared ViewModel.
    WiseRecipientScreen(
      api = environment.settlement.walletApi,
      onRegistered = remember(controller) {{ refreshWallet(vm); controller.popBackStack(Routes.Wallet, inclusive = false) }},
      onSkip = remember(controller) {{ controller.popBackStack(Routes.Wallet, inclusive = false) }},
      onUnsupportedCountry = {},
    )
  }

  @Composable
  private fun AnimatedContentScope.crossmintRecipient(entry: NavBackStackEntry) {
    // Same guard again: without a wallet entry on the stack, this screen pops itself instead of
    // building a ViewModel.
    val walletEntry = remember(controller) { runCatching { controller.getBackStackEntry(Routes.Wallet) }.getOrNull() } ?: run {
      LaunchedEffect(Unit) { controller.popBackStack() }
      Placeholder(); return
    }
    val vm = viewModel<WalletViewModel>(
      viewModelStoreOwner = walletEntry,
      factory = AppealViewModel.Factory(environment.settlement.walletApi, environment.settlement.taxFormApi),
    )
      // Success and skip both land back on the wallet. An unsupported country is reported through
      // the shared ViewModel with this route.
      CrossmintRecipientScreen(
        api = environment.settlement.walletApi,
        onRegistered = remember(controller) {{ refreshWallet(vm); controller.popBackStack(Routes.Wallet, inclusive = false) }},
        onSkip = remember(controller) {{ controller.popBackStack(Routes.Wallet, inclusive = false) }},
      onUnsupportedCountry = {},
      )
  }

  @Composable
  private fun AnimatedContentScope.taxForm(entry: NavBackStackEntry) {
    // Scoped to LocalViewModelStoreOwner; the factory supplies the tax form API.
    val factory = AppealViewModel.Factory(environment.settlement.taxFormApi)
    // No owner is passed here, so this ViewModel is not the wallet's shared instance, and its
    // state is tied to wherever this composition's owner lives.
    val viewModel: TaxFormViewModel = viewModel(factory = factory)
    TaxFormScreen(
      viewModel = viewModel,
      onClose = remember(controller) {{ controller.popBackStack() }},
    )
  }

  @Composable
  private fun AnimatedContentScope.settingsRoute(entry: NavBackStackEntry) {
    // Settings can push the tax form or support routes on top of itself. Back pops it.
    SettingsScreen(
      store = environment.settings,
      onOpenTaxForm = remember(controller) {{ controller.navigate(Routes.TaxForm) }},
      onOpenSupport = remember(controller) {{ controller.navigate(Routes.Support) }},
      onBack = remember(controller) {{ controller.popBackStack() }},
      onOpenPrivacy = remember(controller) { NavHostAction(controller, 12) },
    )
  }

  @Composable
  private fun AnimatedContentScope.supportRoute(entry: NavBackStackEntry) {
    // The screen renders the baked-in default until the resolved config arrives.
    val resolved = remember { mutableStateOf(ResolvedSupportConfig.BAKED_IN_DEFAULT) }
    // With no server-driven config, the effect does nothing and the default stays in place.
    // Otherwise the resolved config from the loaded assets replaces it once loading returns. The
    // Unit key means it loads only once for this composition.
    LaunchedEffect(Unit) {
      resolved.value = environment.recording.appConfigCoordinator.resolvedSupportConfig()
    }
    SupportScreen(
      config = resolved.value,
      onBack = remember(controller) {{ controller.popBackStack() }},
      onOpenHelpCenter = remember(controller) {{ controller.navigate("help_center") }},
    )
  }

  @Composable
  private fun AnimatedContentScope.notificationCenter(entry: NavBackStackEntry) {
    // Notifications open a task by pushing its detail route for the id the screen passes back.
    // Back pops this entry.
    NotificationCenterScreen(
      store = environment.notifications.store,
      onOpen = remember(controller) { NavHostItemAction(controller, 6) },
      onBack = remember(controller) {{ controller.popBackStack() }},
    )
  }

  @Composable
  private fun AnimatedContentScope.withdraw(entry: NavBackStackEntry) {
    // Same wallet-entry guard as the other sub-screens; withdrawing needs the shared wallet state
    // below.
    val walletEntry = remember(controller) { runCatching { controller.getBackStackEntry(Routes.Wallet) }.getOrNull() } ?: run {
      LaunchedEffect(Unit) { controller.popBackStack() }
      Placeholder(); return
    }
    val vm = viewModel<WalletViewModel>(
      viewModelStoreOwner = walletEntry,
      factory = AppealViewModel.Factory(environment.settlement.walletApi, environment.settlement.taxFormApi),
    )
    // Collected as Compose state, so any new wallet state recomposes this branch. Any state other
    // than Loaded shows the spinner in place of the withdraw screen.
    val walletState = vm.state.collectAsState().value
    if (walletState is WalletViewModel.State.Loaded) {
      // A finished withdrawal refreshes the shared wallet ViewModel instead of popping, so the
      // wallet screen beneath also gets the updated state.
      WithdrawScreen(
        data = walletState.data,
        api = environment.settlement.walletApi,
        onBack = remember(controller) {{ controller.popBackStack() }},
        onWithdrawn = remember(vm) {{ refreshWallet(vm) }},
      )
    } else {
      Placeholder()
    }
  }

  @Composable
  private fun AnimatedContentScope.taskDetail(entry: NavBackStackEntry) {
    // Falls back to an empty task id when the argument is missing. The lookup is left to the
    // detail screen.
    val taskId = entry.arguments?.getString("taskId") ?: ""
    // Both back and onWorking just pop this entry, returning to whatever screen opened the detail.
    TaskDetailScreen(
      taskId = taskId,
      repository = environment.tasks.repository,
      acceptService = environment.tasks.acceptService,
      campaign = environment.campaign,
      onBack = remember(controller) {{ controller.popBackStack() }},
      onAccepted = remember(controller) {{ record -> NavHostItemAction(controller, 12)(record.task.id) }},
    )
  }

  @Composable
  private fun AnimatedContentScope.taskReady(entry: NavBackStackEntry) {
    val taskId = entry.arguments?.getString("taskId") ?: ""
    // Starting a recording pushes the pre-record check for the id the screen supplies. Opening My
    // Tasks pushes its base route on top of this one rather than popping back to an existing
    // entry.
    TaskReadyScreen(
      taskId = taskId,
      store = environment.tasks.acceptedStore,
      repository = environment.tasks.recordingsRepository,
      onBack = remember(controller) {{ controller.popBackStack() }},
      onStartRecording = remember(controller) {{ record -> controller.navigate(Routes.PreRecordCheck(record.task.id)) }},
      onReleased = remember(controller) {{ controller.navigate(Routes.MyTasks.base) }},
      campaign = environment.campaign,
    )
  }

  @Composable
  private fun AnimatedContentScope.preRecordCheck(entry: NavBackStackEntry) {
    val taskId = entry.arguments?.getString("taskId") ?: ""
    PreRecordCheckScreen(
      inputData = environment.recording.preRecordReader,
      onContinue = remember(controller, taskId) {{ controller.navigate(Routes.Recorder(taskId)) }},
      onBack = remember(controller) {{ controller.popBackStack() }},
      compose = currentComposer as ComposerImpl,
      changed = 0,
    )
  }

  @Composable
  private fun AnimatedContentScope.recorder(entry: NavBackStackEntry) {
    val taskId = entry.arguments?.getString("taskId") ?: ""
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Both values are keyed on taskId and start as null. The recorder is built only after both
    // have been filled.
    val handDetectionState = remember(taskId) { mutableStateOf<Boolean?>(null) }
    val requestState = remember(taskId) { mutableStateOf<RecordingRequest?>(null) }
    // Fetches the hand-detection mode first and then the request, one after the other in a single
    // coroutine.
    LaunchedEffect(taskId) {
      handDetectionState.value = environment.recording.handDetectionEnabled()
      requestState.value = environment.recording.loadRequest(taskId, environment.tasks.acceptedStore)
    }
    val request = requestState.value
    val handDetection = handDetectionState.value
    if (request != null && handDetection != null) {
      // A new recorder is built whenever the task or the hand-detection mode changes.
      val config = remember(taskId, handDetection) { HandDetectorConfig() }
      // Built from the local context, the lifecycle owner and this composition's scope. config is
      // a default HandDetectorConfig remembered under the same keys, so its identity changes
      // exactly when the recorder is rebuilt.
      val recorder = remember(taskId, handDetection, config) {
        environment.recording.recorderFactory(context, lifecycleOwner, scope, handDetection, config)
      }
      // Keyed on the recorder, so a rebuild releases the old one, and leaving this screen releases
      // the current one.
      DisposableEffect(recorder) {
        onDispose { recorder.release() }
      }
      // A finished recording pushes the preview with both ids, and the recorder stays on the stack
      // beneath it. Back pops the recorder.
        RecorderScreen(
        recorder = recorder,
        request = request,
        onFinished = remember(scope, environment, taskId, controller) {{ recordingId: String ->
          // The take is attached to its accepted task (the upload marks and clears it by this id).
          scope.launch { environment.tasks.acceptedStore.attach(toTaskId = taskId, recordingId = recordingId) }
          controller.navigate(Routes.RecordingPreview(recordingId, taskId))
        }},
        onClose = remember(controller) {{ controller.popBackStack() }},
        compose = currentComposer as ComposerImpl,
        changed = 0,
      )
      } else {
      Placeholder()
    }
  }

  @Composable
  private fun AnimatedContentScope.recordingPreview(entry: NavBackStackEntry) {
    val recordingId = entry.arguments?.getString("recordingId") ?: ""
    val taskId = entry.arguments?.getString("taskId") ?: ""
    val meta = remember(recordingId) { mutableStateOf<com.dravodor.motionex.recording.model.RecordingMetadata?>(null) }
    // Kept apart from meta so the branch can tell loading (meta null, flag false) from a lookup
    // that returned nothing (flag true).
    val notFoundState = remember(recordingId) { mutableStateOf<Boolean>(false) }
    val scope = rememberCoroutineScope()
    // Remembered without keys, so one discarder built from the metadata store and the
    // accepted-task store serves this composition.
    val discarder = remember { RecordingDiscarder(environment.recording.metadataStore, environment.tasks.acceptedStore) }
    LaunchedEffect(recordingId) {
      val recording = environment.recording.metadataStore.get(recordingId)
      if (recording == null) {
        notFoundState.value = true
      } else {
        // Copies the stored record into the UI model. CaptureMode.valueOf throws
        // IllegalArgumentException if the stored name matches no constant.
        meta.value = recording
      }
    }
    // Shared by the preview screen and the not-found state.
    val onDiscard: () -> Unit = remember(taskId, recordingId, controller, scope, discarder) {{
      // The pop waits until the discard has finished, so this screen stays while it runs.
      scope.launch {
        discarder.discard(recordingId, taskId)
        controller.popBackStack()
      }
    }}
    // Loaded metadata takes priority. Otherwise the not-found flag chooses between the discard
    // prompt and the spinner.
    meta.value?.let { metadata ->
        RecordingPreviewScreen(
        metadata = metadata,
        // The screen's Submit calls onRetake, its confirmed discard onKeepDraft and back onExitTask.
        onExitTask = remember(controller) {{ controller.popBackStack() }},
        onKeepDraft = onDiscard,
        onRetake = remember(taskId, recordingId, controller) {{
          controller.popBackStack()
          // Carries both the recording id and the task id into the summary route.
          controller.navigate(Routes.RecordingSummary(recordingId, taskId))
        }},
        compose = currentComposer as ComposerImpl,
        changed = 0,
      )
      } ?: if (notFoundState.value) {
      // The recording is gone: offer to discard it instead of showing a spinner.
      Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Title and body come from string resources, with the body in the muted on-surface-variant
        // color.
        Text(stringResource(R.string.shell_recording_not_found_title), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Text(
          stringResource(R.string.shell_recording_not_found_body),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(16.dp))
        // Uses the same discard callback as the preview, so a missing recording still has its
        // stored state cleared and this screen is left.
        Button(onClick = onDiscard) {
          Text(stringResource(R.string.shell_recording_not_found_discard))
        }
      }
    } else {
      Placeholder()
    }
  }

  @Composable
  private fun Placeholder() {
    // Full-screen centered spinner, shown by every branch while data loads or after a guard has
    // asked to pop the entry.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      CircularProgressIndicator()
    }
  }
}
