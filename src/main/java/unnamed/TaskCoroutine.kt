/*
 * Holds the suspend helpers behind sign-in, task reconciliation, task screen loading, a settle
 * animation and an upload job run. Each takes its collaborators and mutable state holders as
 * parameters and returns after writing results into them. The sign-in helpers time each attempt
 * with a trace and write a user-facing message into errorMessage on failure. They reset isBusy in
 * every path but never set it to true. runJob launches a child progress tracker first and tears it
 * down, along with the wake lock and job entry, in its finally block.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import com.dravodor.motionex.upload.UploadJobService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Removes a local task row the server no longer lists. serverCompleted is written only when both
 * session and accountId are non-null; otherwise it keeps its prior value. The returned Result
 * reflects only the row removal.
 */
internal suspend fun reconcileClearedTasks(
    session: AuthSession?,
    accountId: String?,
    serverCompleted: FlagHolder,
    taskId: String,
    task: ActiveTask,
    tasks: TaskRepository
): Result<Unit> {
    if (session != null && accountId != null) {
        // Best effort: a failed lookup counts as "not completed".
        serverCompleted.value = runCatching { tasks.api.isTaskCompleted(taskId, accountId) }.getOrDefault(false)
    }
    // Logged whether or not the server lookup ran; hadRecording is sent as the string "true" or
    // "false".
    Telemetry.logger.logEvent(
        "tasks", "active.cleared_row_absent_from_server",
        mapOf(
            "taskId" to taskId,
            "hadRecording" to (task.recording != null).toString()
        )
    )
    if (task.recording != null) {
        // A failure here does not stop the row removal below.
        runCatching { tasks.store.clearEntries(taskId) }
    }
    // Exceptions from removeEntry come back as a failed Result instead of propagating.
    return runCatching { tasks.store.removeEntry(taskId) }
}

internal suspend fun CoroutineScope.runSettleAnimation(
    controller: SettleController,
    scrollTarget: ScrollTarget,
    animationSpec: SettleSpec,
    layout: SettleLayout,
    startValue: SettleValue,
    endValue: SettleValue,
    listener: SettleListener
) {
    try {
        // Anchors are read once, so all steps of this scroll use the same set even if the
        // controller's anchors change meanwhile.
        val anchors = controller.anchors
        var offset = 0f
        performScroll(scrollTarget) {
            // Each step gets the offset returned by the previous step, starting from 0f.
            offset = settleStep(endValue, offset, anchors, animationSpec, listener, startValue, layout)
        }
    } catch (e: CancellationException) {
        // Completed before the rethrow decision, so anyone waiting on completion sees
        // SettleCancelled whether or not the exception propagates.
        controller.completion?.complete(SettleCancelled)
        // Only swallow the cancellation when the caller's scope is still alive.
        if (!isActive) throw e
    }
}

internal suspend fun signInWithGoogle(
    tokenFetcher: CredentialTokenFetcher,
    context: Context,
    authApi: AuthApi,
    auth: AuthSessionManager,
    errorMessage: MutableValue<String?>,
    credentialsUnavailable: MutableValue<Boolean>,
    isBusy: MutableValue<Boolean>
) {
    // On every exit path the trace is finished once, with true only after onSignedIn returns.
    val trace = PerfTracer.startTrace(TraceKind.AuthSignIn)
    try {
        val idToken = tokenFetcher.fetchGoogleIdToken(
            context,
            "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        )
        val response = authApi.loginWithGoogle(idToken)
        auth.onSignedIn(response)
        trace.finish(true, mapOf("perf.method" to "google"))
    } catch (e: SignInException) {
        trace.finish(false, failureAttributes("google", e))
        errorMessage.value = e.userMessage(context)
        // The two subtype checks are independent, so an exception can set the flag, log the error,
        // do both or do neither.
        if (e is SignInUnavailableException) {
            credentialsUnavailable.value = true
        }
        if (e is UnexpectedSignInException) {
            Telemetry.logger.logError(e.underlying, mapOf("flow" to "google-sign-in"), null)
        }
    } catch (e: Throwable) {
        trace.finish(false, failureAttributes("google", e))
        // Falls back to the class's simple name when the throwable carries no message.
        val message = e.message ?: e.javaClass.simpleName
        errorMessage.value = context.getString(2131820593, message)
        Telemetry.logger.logError(e, mapOf("flow" to "google-sign-in"), null)
    } finally {
        isBusy.value = false
    }
}

internal suspend fun signInWithPassword(
    authApi: AuthApi,
    auth: AuthSessionManager,
    context: Context,
    email: MutableValue<String>,
    password: MutableValue<String>,
    errorMessage: MutableValue<String?>,
    isBusy: MutableValue<Boolean>
) {
    val trace = PerfTracer.startTrace(TraceKind.AuthSignIn)
    try {
        // The email is trimmed but the password is sent exactly as typed.
        val response = authApi.login(email.value.trim(), password.value)
        auth.onSignedIn(response)
        trace.finish(true, mapOf("perf.method" to "password"))
    } catch (e: SignInException) {
        trace.finish(false, failureAttributes("password", e))
        errorMessage.value = e.userMessage(context)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        trace.finish(false, failureAttributes("password", e))
        val message = e.message ?: e.javaClass.simpleName
        errorMessage.value = context.getString(2131820593, message)
    } finally {
        isBusy.value = false
    }
}

internal suspend fun refreshConfigState(
    store: CacheStore,
    taskId: String,
    navigator: ScreenNavigator,
    progressContext: TaskContext,
    isLoading: MutableValue<Boolean>,
    task: MutableValue<ActiveTask?>,
    progress: MutableValue<TaskProgress?>
) {
    isLoading.value = true

    val entry = store.getEntry(taskId)
    // When no entry exists, the function navigates back and returns without writing task or
    // progress or touching isLoading again.
    if (entry == null) {
        navigator.navigateBack()
        return
    }

    task.value = entry
    isLoading.value = false

    // Progress is computed after loading is cleared, using the current wall-clock time in
    // milliseconds.
    progress.value = computeTaskProgress(entry, progressContext, System.currentTimeMillis())
}

internal suspend fun CoroutineScope.runJob(
    coordinator: UploadCoordinator,
    recordingId: String,
    request: UploadRequest,
    service: UploadJobService,
    params: JobParameters,
    wakeLock: WakeLockHandle
) {
    val progressJob = launch { service.trackProgress(params, recordingId) }
    try {
        val storedStart = coordinator.recordings.findById(recordingId)
        // A recording missing from the store is treated as not paused and goes on to upload.
        val pausedStatus = if (storedStart != null && storedStart.paused) {
            pausedStatusOf(storedStart)
        } else {
            null
        }
        if (pausedStatus == null) {
            // All three outcomes end the job the same way.
            when (UploadRunner(coordinator).run(request)) {
                is UploadSucceeded,
                is UploadDeferred,
                is UploadAbandoned -> service.jobFinished(params, false)
            }
        } else {
            // Paused rows are not uploaded; only their state is published.
            UploadCache.publish(recordingId, pausedStatus)
            Telemetry.logger.logEvent(
                "upload", "service.paused_skip",
                mapOf("recordingId" to recordingId)
            )
            service.jobFinished(params, false)
        }
    } catch (t: Throwable) {
        // Cancellation propagates untouched and is not published as a failure; the finally block
        // still runs.
        if (t is CancellationException) throw t
        val error = t.message ?: t.javaClass.simpleName
        val recoverable = isRecoverableUploadError(t)
        UploadCache.publish(request.recordingId, UploadFailedEvent(error, recoverable))
        service.jobFinished(params, false)
    } finally {
        // Runs on success, failure and cancellation alike, so the progress tracker never outlives
        // the job.
        progressJob.cancel()
        WakeLockHelper.release(wakeLock)
        service.removeJob(params.jobId)
    }
}
