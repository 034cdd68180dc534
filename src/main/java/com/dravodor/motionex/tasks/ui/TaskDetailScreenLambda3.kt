/*
 * Holds two composable bodies from the task detail flow and unpacks whichever one classId names.
 * The first re-enters TaskDetailScreen with its saved arguments. The second draws a TextButton
 * whose click lambda is kept across recompositions and rebuilt only when its captured scope,
 * callback or context instance changes. Its fields are reused across both bodies, so every field
 * has a different type depending on classId, and invoke casts them back.
 */
package com.dravodor.motionex.tasks.ui

import android.content.Context
import androidx.compose.material3.CardKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.settings.DataDeletionScreenLambda7
import com.dravodor.motionex.settings.SupportScreenKt
import com.dravodor.motionex.tasks.model.TaskAcceptService
import com.dravodor.motionex.tasks.model.TasksRepository
import kotlinx.coroutines.internal.ContextScope

// Two composable lambdas share this class; classId selects which one runs.
public final class TaskDetailScreenLambda3 : Function2<Composer, Int, Unit> {
    /**
     * 1 for the text button and 0 for the screen; invoke treats any non-zero value as the button.
     */
    private val classId: Int
    /**
     * A task id string for the screen or a ContextScope for the button; the cast in invoke throws
     * if the two are mixed up.
     */
    private val taskIdOrScope: Any?
    private val callback: Function1<String, Unit>
    /**
     * A TasksRepository for the screen, or the Context captured by the button's click lambda.
     */
    private val repositoryOrContext: Any?
    private val serviceOrState: Any?
    private val campaignOrState: Any?
    private val onBackOrState: Any?

    // Text button whose click action is remembered per scope, callback and context.
    public constructor(
        context: Context,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        callback: Function1<String, Unit>,
        scope: ContextScope
    ) {
        // The three MutableStates are handed on unchanged to DataDeletionScreenLambda7 whenever
        // the click lambda is rebuilt.
        this.classId = 1
        this.taskIdOrScope = scope
        this.callback = callback
        this.repositoryOrContext = context
        this.serviceOrState = firstState
        this.campaignOrState = secondState
        this.onBackOrState = thirdState
    }

    // Recomposes the task detail screen.
    public constructor(
        taskId: String,
        taskRepository: TasksRepository,
        taskAcceptService: TaskAcceptService,
        campaign: TaskCampaign,
        onRecordSelfie: Function1<String, Unit>,
        onBack: () -> Unit,
        changed: Int
    ) {
        // The changed argument is not stored; invoke always passes updateChangedFlags(1) to the
        // screen.
        this.classId = 0
        this.taskIdOrScope = taskId
        this.repositoryOrContext = taskRepository
        this.serviceOrState = taskAcceptService
        this.campaignOrState = campaign
        this.callback = onRecordSelfie
        this.onBackOrState = onBack
    }

    public override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                val taskId = taskIdOrScope as String
                val taskRepository = repositoryOrContext as TasksRepository
                val taskAcceptService = serviceOrState as TaskAcceptService
                val campaign = campaignOrState as TaskCampaign
                @Suppress("UNCHECKED_CAST")
                val onBack = onBackOrState as () -> Unit
                val impl = composer as ComposerImpl
                // Only bit 1 is passed to TaskDetailScreen, whatever changed value this lambda
                // itself received.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                TaskDetailScreen(taskId, taskRepository, taskAcceptService, campaign, callback, onBack, impl,
                    updateChangedFlags)
            }
            else -> {
                val scope = taskIdOrScope as ContextScope
                val context = repositoryOrContext as Context
                @Suppress("UNCHECKED_CAST")
                val firstState = serviceOrState as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val secondState = campaignOrState as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val thirdState = onBackOrState as MutableState<Any?>
                val impl = composer as ComposerImpl
                // The button body is skipped when the lowest two change bits equal 2 and the
                // composer is skipping.
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val changedInstance = impl.changedInstance(scope)
                    val function = callback
                    // A bitwise `or` is used instead of `||` so that all three changedInstance
                    // calls always run, keeping the composer's slot reads in the same order on
                    // every pass.
                    val invalid = impl.changedInstance(function) or changedInstance or impl.changedInstance(context)
                    // Holds the click lambda from the previous composition, or Composer.Empty on
                    // the first pass.
                    var onClick = impl.rememberedValue()
                    // The lambda is rebuilt when any captured instance changed or nothing is
                    // stored yet; the three states are not part of this check, so a new state
                    // instance with the same scope, callback and context keeps the old lambda.
                    if (invalid || onClick === Composer.Empty) {
                        val lambda = DataDeletionScreenLambda7(context, firstState, secondState, thirdState,
                            function, scope)
                        impl.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    @Suppress("UNCHECKED_CAST")
                    CardKt.TextButton(onClick as () -> Unit, null, false, null, null, null,
                        SupportScreenKt.textButtonContent, impl, 805306368, 510)
                }
            }
        }
    }
}
