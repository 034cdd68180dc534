/*
 * The Compose root's own pieces (MotionexContentLambda): the startup states of a signed-in user, the
 * effects the root launches, and its small state/click lambdas. Each class has the shape the root
 * constructs it with; a trailing `null` in those calls is the unused coroutine completion.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dravodor.motionex.MainActivity
import com.dravodor.motionex.VersionGate
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.config.AppConfigCoordinator
import com.dravodor.motionex.invite.InviteCodeSubmitter
import com.dravodor.motionex.notifications.FcmTokenCache
import com.dravodor.motionex.notifications.LiveDeviceTokenApi
import com.dravodor.motionex.notifications.NotificationStore
import com.dravodor.motionex.notifications.NotificationsRuntime
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.settlement.TokenProvider
import com.dravodor.motionex.signing.MeUser
import com.dravodor.motionex.signing.SignedAgreement
import com.dravodor.motionex.signing.UserApi
import com.dravodor.motionex.tasks.model.AcceptedTaskForegroundSync
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.tasks.model.TasksRepository
import com.dravodor.motionex.upload.StaleAcceptanceCallback
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadJobStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** Where a signed-in user's startup stands: the root shows loading, an error, a prompt or the app. */
sealed class StartupState
object IdleState : StartupState()
object NeedsInvite : StartupState()
object NeedsSetup : StartupState()
object Ready : StartupState()
class StartupError(@JvmField val message: String) : StartupState()

@Suppress("UNCHECKED_CAST")
private fun state(value: Any?) = value as MutableState<Any?>

/** A `suspend CoroutineScope.() -> Unit` as the root passes it to LaunchedEffect. */
abstract class RootEffect : SuspendFunction2 {
    abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/** The splash stays up for a moment, then the flag clears. */
class StateObserver(private val splash: Any?, completion: Any?, private val kind: Int) : RootEffect() {
    override suspend fun run() {
        delay(1500)
        state(splash).value = false
    }
}

/** Kind 3: attaches a pending invite code for the signed-in user; kind 4: restores the stored session. */
class ActivityEffect(private val target: Any, completion: Any?, private val kind: Int) : RootEffect() {
    override suspend fun run() {
        when (kind) {
            3 -> (target as InviteCodeSubmitter).submitPendingIfAny()
            else -> (target as MainActivity).getSession().bootstrap()
        }
    }
}

/** The startup housekeeping over the recording, upload and accepted-task stores; its body is not in the tree. */
class SetupEffect(metadataStore: Any?, jobStore: Any?, acceptedStore: Any?, completion: Any?, kind: Int) : RootEffect() {
    override suspend fun run() {}
}

/** The error reporter follows the session's user. */
class SessionSetupEffect(private val settings: SettingsStore, private val activity: MainActivity, completion: Any?) : RootEffect() {
    override suspend fun run() {
        activity.getSession().userId.collect { LoggerHolder.logger.setUser(it) }
    }
}

/** Refreshes the app config on every auth change and writes the version gate's decision into [status]. */
class AuthConfigEffect(
    private val coordinator: AppConfigCoordinator,
    authState: Any?,
    message: Any?,
    private val status: Any?,
    completion: Any?,
) : RootEffect() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun run() {
        androidx.datastore.core.SimpleActorOffer2(1, coordinator, status as MutableState<VersionGate>).run()
    }
}

/**
 * Signed-in startup: loads the user; a required channel code asks for the invite, an agreement to
 * (re)sign runs the setup, else the app is ready. Any failure shows the error with retry.
 */
class StartupEffect private constructor(private val args: Array<Any?>) : RootEffect() {
    constructor(api: UserApi, activity: MainActivity, settings: SettingsStore, startup: Any?, profile: Any?, completion: Any?) :
        this(arrayOf(api, activity, settings, startup, profile))

    /** The ready step: UploadConfigurer schedules the stored uploads again. */
    constructor(coordinator: Any?, jobStore: Any?, metadataStore: Any?, acceptedStore: Any?, settings: SettingsStore,
                activity: MainActivity, completion: Any?) : this(arrayOf(coordinator, jobStore, metadataStore, acceptedStore, settings, activity, null))

    override suspend fun run() {
        if (args.size != 5) {
            UploadConfigurer(args[0] as UploadCoordinator, args[1] as UploadJobStore, args[2] as FileMetadataStore,
                args[3] as FileAcceptedTaskStore, args[4] as SettingsStore, args[5] as MainActivity).run()
            return
        }
        val startup = state(args[3])
        try {
            val me: MeUser = (args[0] as UserApi).me()
            state(args[4]).value = me
            startup.value = when {
                me.channelCodeRequired -> NeedsInvite
                me.agreement.needsResignature -> NeedsSetup
                else -> Ready
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            startup.value = StartupError(e.message ?: e.javaClass.simpleName)
        }
    }
}

/** Records the startup error the dialog shows. */
class ErrorEffect(private val error: StartupError, completion: Any?, private val kind: Int) : RootEffect() {
    override suspend fun run() {
        ErrorReporting.reporter.breadcrumb("startup", "startup.error", mapOf("message" to error.message))
    }
}

/** Initial values of the root's saved states: 10 invite screen shown, 11 typed invite code, 12 splash. */
class StateInitializer(private val kind: Int) : Action {
    override fun invoke(): Any = when (kind) {
        10 -> mutableStateOf(false)
        11 -> mutableStateOf("")
        else -> mutableStateOf(true)
    }
}

/** 16 shows the invite-code screen; 17 and 18 bump the retry count, which restarts startup. */
class StateSetter(private val kind: Int, private val target: Any?) : Action {
    override fun invoke(): Any {
        val s = state(target)
        if (kind == 16) s.value = true else s.value = (s.value as Int) + 1
        return Unit
    }
}

/** 2: the invite-code screen closes with its code; 3: the signed agreement's user, and the app is ready. */
class DeferredLambda(private val first: Any?, private val second: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any {
        if (kind == 2) {
            state(first).value = arg ?: ""
            state(second).value = false
        } else {
            state(first).value = (arg as SignedAgreement).user
            state(second).value = Ready
        }
        return Unit
    }
}

/** Sign-out from the app, the invite prompt or the setup flow. */
class ScopedActivityLambda(private val scope: CoroutineScope, private val activity: MainActivity, settings: SettingsStore, kind: Int) : Action {
    override fun invoke(): Any {
        scope.launch { activity.getSession().signOut() }
        return Unit
    }
}

/** Each time the screen resumes, the accepted tasks are reconciled with the server. */
class ObserverLambda(
    private val tasks: TasksRepository,
    private val store: FileAcceptedTaskStore,
    private val owner: LifecycleOwner,
    private val scope: CoroutineScope,
    kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(effectScope: Any?): Any {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) scope.launch { runCatching { AcceptedTaskForegroundSync(tasks, store).run() } }
        }
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() = owner.lifecycle.removeObserver(observer)
        }
    }
}

/** The notification-permission result; nothing follows from it. */
class ResultLambda(kind: Int) : Function1<Any?, Any?> {
    override fun invoke(granted: Any?): Any = Unit
}

/** 4: asks for the notification permission once the app is ready; 5: publishes the push runtime. */
class CoroutineJob(private val a: Any?, private val b: Any?, private val c: Any?, completion: Any?, private val kind: Int) : RootEffect() {
    override suspend fun run() {
        if (kind == 5) {
            NotificationsRuntime.ref.set(NotificationsRuntime(a as LiveDeviceTokenApi, b as NotificationStore, c as FcmTokenCache))
            return
        }
        val activity = b as MainActivity
        if (Build.VERSION.SDK_INT >= 33 &&
            activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) (c as Function0<*>).invoke()
    }
}

/** The signed-in user's current access token for the wallet (2) and tax-form (1) clients. */
class TokenLambda(private val activity: MainActivity, completion: Any?, kind: Int) : TokenProvider {
    override fun tokenFlow(): Flow<String?> = flow {
        // The session refreshes a token about to expire (or signs out when it can't) before it is read.
        activity.getSession().bootstrap()
        emit(activity.getTokenStore().load()?.accessToken)
    }
}

/** An upload whose acceptance the server dropped releases the local acceptance. */
class CacheCallback(private val store: FileAcceptedTaskStore, completion: Any?, kind: Int) : StaleAcceptanceCallback {
    override suspend fun invoke(taskId: String, recordingId: String) = store.clear(taskId)
}
