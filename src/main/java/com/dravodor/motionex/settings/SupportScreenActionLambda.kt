/*
 * Click handlers for the support, onboarding, task and upload screens, packed into one Function0
 * that holds four untyped slots and picks its behaviour by classId. The secondary constructors
 * only reorder their arguments into those slots, so each branch of invoke casts the slots back to
 * the types its constructor put there. Several branches start a coroutine in the captured scope
 * and return at once; the others run synchronously.
 */
package com.dravodor.motionex.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.datastore.core.`SimpleActor$offer$2`
import androidx.navigation.compose.`NavHostKt$NavHost$29$1`
import com.dravodor.motionex.appcore.`OnboardingScreenKt$OnboardingScreen$1$1$3$1$1`
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.TasksRepository
import com.dravodor.motionex.upload.ActiveUploadStatus
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.`ChannelFlow$collect$2`
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

class SupportScreenActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val classId: Int,
) : Function0<Unit> {

    /**
     * Pager form: the scope goes to the second slot and the page list to the third, giving classId
     * 1.
     */
    constructor(state: DefaultPagerState, list: List<*>, function: Function0<*>, scope: ContextScope) :
        this(state, scope, list, function, 1)

    /**
     * Upload form: state goes third and the callback fourth, and classId 5 sends invoke to the
     * else branch, the cancel action.
     */
    constructor(coordinator: UploadCoordinator, request: UploadRequest, function: Function0<*>, state: MutableState<*>) :
        this(coordinator, request, state, function, 5)

    /**
     * General form for the scope-launching actions: target first, scope second, state third,
     * action fourth.
     */
    constructor(scope: ContextScope, target: Any?, action: Any?, state: MutableState<*>, classId: Int) :
        this(target, scope, state, action, classId)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (classId) {
            0 -> {
                val context = first as Context
                val scope = second as ContextScope
                val state = third as MutableState<Boolean>
                val snackbarHostState = fourth as SnackbarHostState
                // The clipboard copy and the flag reset happen synchronously; only the work built
                // from the snackbar state and context is deferred to a coroutine.
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Support email", "support@mail.example"))
                state.value = false
                scope.launch(
                    block = `SimpleActor$offer$2`(snackbarHostState, context, null, 7)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                val pagerState = first as DefaultPagerState
                val pages = third as List<*>
                val onFinish = fourth as Function0<*>
                val scope = second as ContextScope
                // On the last page onFinish runs, for example page 2 of a three-item list
                // (lastIndex 2). On any earlier page a coroutine driven by pagerState is launched
                // instead.
                if (pagerState.currentPage == pages.lastIndex) {
                    onFinish()
                } else {
                    scope.launch(
                        block = `OnboardingScreenKt$OnboardingScreen$1$1$3$1$1`(pagerState, null, 0)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            2 -> {
                val record = first as AcceptedTaskRecord
                val openRecord = second as (AcceptedTaskRecord) -> Unit
                val status = third as ActiveUploadStatus?
                val openUpload = fourth as (AcceptedTaskRecord) -> Unit
                // A record with an upload time always opens via openRecord. Otherwise openUpload
                // is used only when a status exists and is not NotEnqueued, so a null status or
                // NotEnqueued also falls back to openRecord.
                if (record.uploadedAtEpochMs != null) {
                    openRecord(record)
                } else if (status != null && status !is ActiveUploadStatus.NotEnqueued) {
                    openUpload(record)
                } else {
                    openRecord(record)
                }
            }
            3 -> {
                val scope = second as ContextScope
                val repository = first as TasksRepository
                val taskId = fourth as String
                val state = third as MutableState<*>
                scope.launch(
                    block = `NavHostKt$NavHost$29$1`(repository, taskId, state, null, 12)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            4 -> {
                val scope = second as ContextScope
                val coordinator = first as UploadCoordinator
                val request = fourth as UploadRequest
                val state = third as MutableState<*>
                scope.launch(
                    block = `ChannelFlow$collect$2`(coordinator, request, state, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // The steps run in a fixed order: the flag in third is set false, then the
                // coordinator cancels by the request's recordingId, then onCancelled runs. An
                // exception from cancel would skip the callback.
                val coordinator = first as UploadCoordinator
                val request = second as UploadRequest
                val onCancelled = fourth as Function0<*>
                (third as MutableState<Boolean>).value = false
                coordinator.cancel(request.recordingId)
                onCancelled()
            }
        }
    }
}
