/*
 * Runs one of several small suspend jobs, chosen by a numeric kind, on two untyped arguments held
 * from construction. The caller builds an instance with a kind and its arguments, then calls run,
 * which casts the arguments to the types that kind's job needs and calls it. A kind whose
 * arguments have other types fails with ClassCastException before any work starts. Most jobs write
 * their outcome into a Compose state or a view model's state flows and return Unit. Only the
 * endpoint and withholding jobs return a real value, and the two collecting jobs return only when
 * their collection ends.
 */
package androidx.datastore.core

import ai.videobank.app.R
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import android.os.StatFs
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.dravodor.motionex.VersionGate
import com.dravodor.motionex.api.Endpoint
import com.dravodor.motionex.api.LiveApiClient
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.appcore.reportError
import com.dravodor.motionex.config.AppConfigCoordinator
import com.dravodor.motionex.config.VersionGateDecision
import com.dravodor.motionex.notifications.NotificationsRuntime
import com.dravodor.motionex.recording.PreRecordIssue
import com.dravodor.motionex.recording.PreRecordReadings
import com.dravodor.motionex.recording.ui.RecorderViewModel
import com.dravodor.motionex.settlement.DeclaredUsStatus
import com.dravodor.motionex.settlement.TaxFormApi
import com.dravodor.motionex.settlement.TaxFormViewModel
import com.dravodor.motionex.signing.AgreementDocument
import com.dravodor.motionex.signing.AgreementOnboardingFlow
import com.dravodor.motionex.signing.SignAgreementRequest
import com.dravodor.motionex.tasks.ui.AppealViewModel
import com.dravodor.motionex.tasks.ui.RecordingStatusViewModel
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadProgressBus
import com.dravodor.motionex.upload.UploadRequest
import com.dravodor.motionex.upload.UploadState
import androidx.core.content.ContextCompat
import io.sentry.Stack
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * first and second carry the arguments for whichever job kind selects; some jobs use only second,
 * and runEmit reads first as the value it emits.
 */
class SimpleActorOffer2(
    private val kind: Int,
    private var first: Any?,
    private val second: Any?,
) {

    /**
     * Any kind outside 0..17, negative ones included, falls to the else branch and emits first to
     * a collector taken from second.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0  -> runDispatcher(second as SimpleActor<Any?>)
            1  -> runRefreshGate(first as AppConfigCoordinator, second as MutableState<VersionGate>)
            2  -> runEndpoint(first as LiveApiClient, second as Endpoint<*>)
            3  -> runRegisterToken(first as NotificationsRuntime, second as String)
            4  -> runDelayed(first as AtomicBoolean, second as suspend () -> Any?)
            5  -> runPreRecordChecks(first as Stack, second as MutableState<List<PreRecordIssue>>)
            6  -> runDiscard(second as RecorderViewModel)
            7  -> runCopySnackbar(first as SnackbarHostState, second as Context)
            8  -> runDeclare(first as TaxFormViewModel, second as DeclaredUsStatus)
            9  -> runWithholding(second as TaxFormApi)
            10 -> runSign(first as AgreementOnboardingFlow, second as AgreementDocument)
            11 -> runAppeal(second as AppealViewModel)
            12 -> runRecordingStatus(second as RecordingStatusViewModel)
            13 -> runUploadState(first as FlowCollector<UploadState?>, second as String)
            14 -> runPause(first as UploadCoordinator, second as UploadRequest)
            15 -> runCollectCount(first as FlowCollector<Any?>, second as StateFlow<Int>)
            16 -> runCollectTo(first as ProducerScope<Any?>, second as Flow<Any?>)
            17 -> runFlowCollect(first as FlowCollector<Any?>, second as Flow<Any?>)
            else -> runEmit(second as FlowCollector<Any?>)
        }
    }

    // Consumes queued messages until the pending count drops to zero.
    private suspend fun runDispatcher(dispatcher: SimpleActor<Any?>): Any? {
        // The loop count comes from the dispatcher's runningSyncCalls field, read as the
        // AtomicInteger inside an AtomicInt.
        val remainingMessages = dispatcher.remainingMessages
        // This throws IllegalStateException when the count is zero or negative, so the do-while
        // body, which runs at least once, only starts with a positive count.
        check(remainingMessages.get() > 0)
        // Each pass handles one message before decrementing, so a count of 3 means three receives,
        // and the loop ends when decrementAndGet reaches 0.
        do {
            dispatcher.scope.coroutineContext.ensureActive()
            val consumeMessage = dispatcher.consumeMessage
            val messageQueue = dispatcher.messageQueue
            // receive suspends until the channel has an element, and the handler finishes with
            // that message before the count is lowered.
            consumeMessage(messageQueue.receive())
        } while (remainingMessages.decrementAndGet() != 0)
        return Unit
    }

    private suspend fun runRefreshGate(
        coordinator: AppConfigCoordinator,
        state: MutableState<VersionGate>,
    ): Any? {
        // The config is refreshed first so the minimum version read on the next line reflects the
        // latest fetch.
        coordinator.refresh()
        val min = coordinator.resolvedAndroidMinVersion()
        val minBuild = min?.minBuild
        // Blocks when the required minimum build is above 474.
        val decision = if (min == null || minBuild == null || minBuild <= 0 ||
            474 >= minBuild) {
            // A minBuild of 474, null, 0 or negative gives Allowed; 475 gives Blocked carrying the
            // config's updateUrl.
            VersionGateDecision.Allowed
        } else {
            VersionGateDecision.Blocked(min.updateUrl)
        }
        // The config decision is mapped onto the UI gate type, so only this write exposes the
        // result to the screen.
        state.value = when (decision) {
            VersionGateDecision.Allowed -> VersionGate.Allowed
            is VersionGateDecision.Blocked -> VersionGate.Blocked(decision.updateUrl)
        }
        return Unit
    }

    private suspend fun runEndpoint(client: LiveApiClient, endpoint: Endpoint<*>): Any? {
        // The endpoint's own requiresAuth flag decides whether the call is authenticated, and the
        // client's result is returned as it is.
        return client.send(endpoint)
    }

    private suspend fun runRegisterToken(runtime: NotificationsRuntime, token: String): Any? {
        // Any exception from register is logged at warn level with its message and not rethrown,
        // so the caller gets Unit either way.
        runCatching {
            runtime.deviceTokenApi.register(token)
            Log.i(TAG, "FCM token registered with server")
        }.onFailure { t ->
            Log.w(TAG, "FCM token register failed: ${t.message}")
        }
        return Unit
    }

    private suspend fun runDelayed(
        flag: AtomicBoolean,
        function: suspend () -> Any?,
    ): Any? {
        // The job waits 2500 ms before deciding; if the coroutine is cancelled during the wait,
        // the function is never called.
        delay(2500)
        // Setting the flag to true at any time during the wait suppresses the call.
        if (!flag.get()) {
            function()
        }
        return Unit
    }

    private suspend fun runPreRecordChecks(
        stack: Stack,
        state: MutableState<List<PreRecordIssue>>,
    ): Any? {
        val context = stack.context
        // A permission check result of 0 is the granted value, so any other result counts as not
        // authorized.
        val readings = PreRecordReadings(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == 0,
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == 0,
            try {
                // If StatFs throws, free space counts as 0, which always produces a LowDiskSpace
                // issue.
                StatFs(stack.directory.path).availableBytes
            } catch (e: Exception) {
                0L
            },
            run {
                // Capacity is a percentage turned into a fraction, so 15 becomes 0.15; a missing
                // manager or a value outside 0..100 gives -1, meaning unknown.
                val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
                if (manager == null) {
                    -1f
                } else {
                    manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                        .takeIf { it in 0..100 }
                        ?.div(100f)
                        ?: -1f
                }
            },
            run {
                // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED
                // intent without keeping a registration.
                val batteryIntent = context.registerReceiver(
                    null,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )
                // EXTRA_PLUGGED is nonzero for any power source, so all of them count as charging;
                // a missing intent counts as not charging.
                val plugged = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
                plugged != 0
            },
            run {
                val manager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                // Without a PowerManager the thermal status counts as THERMAL_STATUS_NONE, so no
                // heat issue is raised.
                manager?.currentThermalStatus ?: PowerManager.THERMAL_STATUS_NONE
            },
        )
        // Issues are added in a fixed order: camera, microphone, disk, battery, heat.
        val issues = ArrayList<PreRecordIssue>()
        if (!readings.cameraAuthorized) {
            issues += PreRecordIssue.CameraDenied
        }
        if (!readings.microphoneAuthorized) {
            issues += PreRecordIssue.MicrophoneDenied
        }
        // At least 2 GB of free space is required.
        if (readings.freeDiskBytes < 2_000_000_000L) {
            issues += PreRecordIssue.LowDiskSpace(
                readings.freeDiskBytes,
                2_000_000_000L,
            )
        }
        // Battery below 20% only counts when not charging; a negative level means unknown.
        if (!readings.isCharging && readings.batteryLevel >= 0f &&
            readings.batteryLevel < 0.2f) {
            // At level 0.15 and not charging this adds LowBattery(0.15); the same level while
            // charging, or a level of -1, adds nothing.
            issues += PreRecordIssue.LowBattery(readings.batteryLevel)
        }
        // Only statuses above THERMAL_STATUS_SEVERE, which is 3, count: critical, emergency and
        // shutdown.
        if (readings.thermalStatus > 3) {
            issues += PreRecordIssue.ThermalTooHot
        }
        // The list replaces the previous one, so an empty list means every check passed.
        state.value = issues
        return Unit
    }

    private suspend fun runDiscard(model: RecorderViewModel): Any? {
        val recorder = model.recorder
        // A failed discard is ignored so the recorder is still prepared again afterwards.
        runCatching { recorder.discard() }
        try {
            // Any Exception from prepare is ignored, so this job returns Unit whether or not the
            // recorder is ready.
            recorder.prepare(model.request)
        } catch (e: Exception) {
        }
        return Unit
    }

    private suspend fun runCopySnackbar(state: SnackbarHostState, context: Context): Any? {
        val message =
            context.getString(R.string.settings_support_email_copied_snackbar)
        // showSnackbar suspends until the snackbar is dismissed, so this job lasts as long as the
        // message is shown.
        state.showSnackbar(message)
        return Unit
    }

    private suspend fun runDeclare(model: TaxFormViewModel, declared: DeclaredUsStatus): Any? {
        try {
            runCatching {
                // The declared status and the Identification step are written only after
                // submitIntent returns, so a failure leaves both unchanged.
                model.api.submitIntent(declared)
                model._declared.value = declared
                model._step.value = TaxFormViewModel.Step.Identification
            }.onFailure { t ->
                model._loadState.value = TaxFormViewModel.LoadState.Failed(t.message ?: t.javaClass.simpleName)
            }
        } finally {
            // The finally block clears _declaring after success, failure or cancellation alike.
            model._declaring.value = null
        }
        return Unit
    }

    private suspend fun runWithholding(api: TaxFormApi): Any? {
        // Any failure gives null, so a null result cannot be told apart from a missing status.
        return runCatching { api.withholdingStatus() }.getOrNull()
    }

    private suspend fun runSign(
        flow: AgreementOnboardingFlow,
        document: AgreementDocument,
    ): Any? {
        // The step shows Submitting before the network call, so the UI can reflect the pending
        // request.
        flow._step.value = AgreementOnboardingFlow.Step.Submitting(document)
        // The request carries the document's SHA-256 and the current time as an ISO-8601 UTC
        // string from Instant.toString.
        val request = SignAgreementRequest(
            "v1",
            document.sha256,
            Instant.now().toString(),
        )
        // The submit and accepted breadcrumbs bracket the sign call, so a trail with only submit
        // marks an attempt that did not succeed.
        ErrorReporting.reporter.breadcrumb("agreement", "submit", mapOf("version" to "v1"))
        runCatching {
            val user = flow.api.signAgreement(request)
            ErrorReporting.reporter.breadcrumb("agreement", "accepted", mapOf("version" to "v1"))
            flow._step.value = AgreementOnboardingFlow.Step.Done(user)
        }.onFailure { t ->
            reportError(t, mapOf("stage" to "agreement.submit", "version" to "v1"))
            // The error is reported with its stage tag before the step becomes Failed, using the
            // message or, if that is null, the class's simple name.
            flow._step.value = AgreementOnboardingFlow.Step.Failed(t.message ?: t.javaClass.simpleName)
        }
        return Unit
    }

    private suspend fun runAppeal(model: AppealViewModel): Any? {
        // _isSubmitting goes true before the call and the finally block sets it back to false on
        // every exit path.
        model._isSubmitting.value = true
        try {
            runCatching {
                model._result.value = model.repo.appeal(model.recording.id, model.reason)
            }.onFailure {
                // On failure only _error is written, and _result keeps its earlier value.
                model._error.value = it.message ?: it.javaClass.simpleName
            }
        } finally {
            model._isSubmitting.value = false
        }
        return Unit
    }

    private suspend fun runRecordingStatus(model: RecordingStatusViewModel): Any? {
        // Loading is set first, so a repeat load shows progress before Loaded or Failed replaces
        // it.
        model._state.value = RecordingStatusViewModel.State.Loading
        runCatching { model.repo.recording(model.recordingId) }
            .onSuccess { model._state.value = RecordingStatusViewModel.State.Loaded(it) }
            .onFailure { model._state.value = RecordingStatusViewModel.State.Failed(it.message ?: it.javaClass.simpleName) }
        return Unit
    }

    // Emits the current state for the recording, then follows its bus flow.
    private suspend fun runUploadState(collector: FlowCollector<UploadState?>, s: String): Any? {
        // This emits null when no flow exists yet for this recording id.
        collector.emit((UploadProgressBus.flows[s] as MutableStateFlow<UploadState?>?)?.value)
        // getOrPut adds a Queued flow for an unknown id, so later progress for that id reaches
        // this collector; a first-time observer sees null, then Queued.
        val busFlow = UploadProgressBus.flows.getOrPut(s) { MutableStateFlow(UploadState.Queued) } as MutableStateFlow<UploadState?>
        // Collecting a MutableStateFlow never completes normally, so this job ends only by
        // cancellation or an exception.
        busFlow.collect(collector)
    }

    private suspend fun runPause(coordinator: UploadCoordinator, request: UploadRequest): Any? {
        // Only the request's recording id is passed, so the pause is keyed by recording rather
        // than by request.
        coordinator.pause(request.recordingId)
        return Unit
    }

    private suspend fun runCollectCount(
        collector: FlowCollector<Any?>,
        impl: StateFlow<Int>,
    ): Any? {
        // Each call makes its own BooleanRef, shared only with the collector wrapper built on the
        // next line.
        val ref = Ref.BooleanRef()
        impl.collect(collector)
    }

    private suspend fun runCollectTo(coroutine: ProducerScope<Any?>, flow: Flow<Any?>): Any? {
        // The channel flow sends its values into the producer coroutine passed in, and Unit is
        // returned once that ends.
        flow.collect { coroutine.send(it) }
        return Unit
    }

    private suspend fun runFlowCollect(
        collector: FlowCollector<Any?>,
        operator: Flow<Any?>,
    ): Any? {
        // The operator collects its upstream into the given collector, and the job returns Unit
        // once that collection finishes.
        operator.collect(collector)
        return Unit
    }

    private suspend fun runEmit(collector: FlowCollector<Any?>): Any? {
        // The value emitted is the first constructor argument, taken exactly as it was stored.
        collector.emit(first)
        return Unit
    }

    companion object {
        /**
         * Only the token registration job's log lines use this tag.
         */
        private const val TAG = "MotionExFcmService"
    }
}
