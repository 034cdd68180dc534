/*
 * Holds two click handlers from the task screens and runs whichever one classId names. One opens a
 * task and then calls onRecordSelfie, and the other redeems an invite code. Each handler updates
 * its MutableStates at once on the main call, and then launches a coroutine in the captured
 * ContextScope that gets the service, the callback, the context and both states for the remaining
 * work.
 */
package com.dravodor.motionex.tasks.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.os.BundleKt
import com.dravodor.motionex.invite.InviteApi
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.upload.UploadJobStoreLoad2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

// Two click handlers share this class; classId selects which one runs.
public final class TaskDetailScreenLambda6 : Function0<Unit> {
    /**
     * 0 opens the task; any other value redeems the invite code.
     */
    private val classId: Int
    /**
     * The task id for opening, or the invite code for redeeming.
     */
    private val text: String
    private val scope: ContextScope
    private val firstState: MutableState<Any?>
    private val secondState: MutableState<Any?>
    /**
     * A TaskAcceptService or an InviteApi, cast back in invoke according to classId.
     */
    private val serviceOrApi: Any?
    private val callback: Function<*>
    private val context: Context

    // Redeems an invite code.
    public constructor(
        inviteCode: String,
        scope: ContextScope,
        errorState: MutableState<Any?>,
        inFlightState: MutableState<Any?>,
        api: InviteApi,
        callback: () -> Unit,
        context: Context
    ) {
        this.classId = 1
        this.text = inviteCode
        this.scope = scope
        this.firstState = errorState
        this.secondState = inFlightState
        this.serviceOrApi = api
        this.callback = callback
        this.context = context
    }

    // Opens the task once; ignored while an open request is in flight.
    public constructor(
        scope: ContextScope,
        openInFlight: MutableState<Any?>,
        taskAcceptService: TaskAcceptService,
        taskId: String,
        onRecordSelfie: Function1<String, Unit>,
        context: Context,
        openError: MutableState<Any?>
    ) {
        this.classId = 0
        this.scope = scope
        this.firstState = openInFlight
        this.serviceOrApi = taskAcceptService
        this.text = taskId
        this.callback = onRecordSelfie
        this.context = context
        this.secondState = openError
    }

    public override fun invoke() {
        when (classId) {
            0 -> {
                val taskAcceptService = serviceOrApi as TaskAcceptService
                @Suppress("UNCHECKED_CAST")
                val onRecordSelfie = callback as Function1<String, Unit>
                val openInFlight = firstState
                // The `as Boolean` cast throws if the state holds null or a non-Boolean, so it
                // must be initialised to false or true.
                if (!(openInFlight.value as Boolean)) {
                    // Set before launching, so a second tap that arrives before the coroutine
                    // starts already sees true and does nothing.
                    openInFlight.value = true
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(
                        block = UploadJobStoreLoad2(taskAcceptService, text, onRecordSelfie, context, secondState,
                            openInFlight, null, 8) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            else -> {
                val api = serviceOrApi as InviteApi
                @Suppress("UNCHECKED_CAST")
                val onSuccess = callback as () -> Unit
                val inviteCode = text
                // A code in the wrong format does nothing at all: no error is set and no request
                // starts.
                if (BundleKt.isValidInviteCodeFormat(inviteCode)) {
                    val errorState = firstState
                    // The previous error is cleared before a new attempt, so a stale message is
                    // not shown while the request runs.
                    errorState.value = null
                    val inFlightState = secondState
                    inFlightState.value = true
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(
                        block = UploadJobStoreLoad2(api, inviteCode, onSuccess, context, errorState, inFlightState,
                            null, 7) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
