/*
 * Renders the body of a scaffold for one of three screens, chosen by classId: an appeal form that
 * checks a free-text reason, a pre-recording check that lists issues with two action buttons, or a
 * pull-to-refresh task list. The five generic fields hold each variant's inputs. invoke casts them
 * to that variant's types, so the constructor call and classId must agree or a cast fails. Each
 * branch first decides from the changed flags whether to skip. It then emits layout nodes and
 * remembered callbacks through the composer in a fixed order, because remembered slots are matched
 * by position across recompositions.
 */
package com.dravodor.motionex.tasks.ui

import ai.videobank.app.R
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.tracing.Trace
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.profile.ProfileScreenKtLambda5
import com.dravodor.motionex.recording.PreRecordIssue
import com.dravodor.motionex.recording.ui.RecordingTone
import com.dravodor.motionex.tasks.model.RecordingSummary
import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`

/**
 * Scaffold content shared by several screens; [classId] selects the appeal form (0),
 * the pre-recording check (1) or the task plaza list (2).
 */
class AppealScreenKtLambda1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the task plaza variant. The arguments are stored out of parameter order: campaign
     * goes to second, onSelect to third and refreshingState to fourth, which is where the else
     * branch of invoke reads them.
     */
    constructor(
        model: TaskPlazaViewModel,
        refreshingState: MutableState<*>,
        campaign: TaskCampaign,
        onSelect: Function1<*, *>,
        contentState: MutableState<*>
    ) : this(model, campaign, onSelect, refreshingState, contentState, 2)

    /**
     * Receives the scaffold's PaddingValues, the composer and an Int of changed flags. Any classId
     * other than 0 or 1 takes the task plaza branch, not only 2.
     */
    override fun invoke(paddingArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val spacedAlignment = `Arrangement$spacedBy$1`.INSTANCE
        // This sentinel is what rememberedValue returns for a slot that was never written, so each
        // remember step below builds its value on the first composition.
        val empty = Composer.Companion.Empty
        when (classId) {
            0 -> {
                // These casts assume the primary constructor got these types in this order for
                // classId 0; a mismatch throws ClassCastException here.
                val summary = first as RecordingSummary
                val model = second as AppealViewModel
                val reasonState = model.`reason$delegate`
                val context = third as Context
                val errorMessage = fourth as State<*>
                val submitting = fifth as State<*>
                val paddingValues = paddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changedFlags = flagsArg as Int
                // If the caller left the padding bits (mask 6) unset, the composer is asked
                // whether the padding changed, and 4 or 2 is added. Skipping needs the masked
                // value to equal 18. For example, flags 16 with unchanged padding give 16 or 2 =
                // 18, so the whole body is skipped when the composer is also skipping.
                if (((if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(paddingValues)) 4 else 2) else changedFlags) and 0x13) == 18
                    && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The scaffold padding is applied first, then the column fills the remaining
                    // space, then an inner 16 dp padding is added.
                    val columnModifier = SpacerKt.padding_3ABfNKs(SpacerKt.padding(Modifier, paddingValues)
                        .then(SizeKt.FillWholeMaxSize), 16.0f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f,
                        true, spacedAlignment), Alignment.Companion.Start, composer, 6)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = ModifierKt.materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Starts the column's layout node. A new node is created on first insertion;
                    // otherwise the existing node is reused, and the setters below write the
                    // policy, locals and modifier onto it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // hash no longer matches the current one.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    val decisionHeader = Trace.stringResource(R.string.tasks_appeal_original_decision_header, composer)
                    val localTypography = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(decisionHeader, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(localTypography) as Typography).titleSmall, composer, 0, 0, 65534)
                    val reviewResult = summary.reviewResult
                    // Falls back to a fixed placeholder character when there is no review result
                    // or its reason is null.
                    val reason = reviewResult?.reason ?: "\u2014"
                    val bodySmall = (composer.consume(localTypography) as Typography).bodySmall
                    val localColorScheme = ColorSchemeKt.LocalColorScheme
                    TextKt.Text__4IGK_g(reason, null, (composer.consume(localColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, composer, 0, 7)
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.tasks_appeal_reason_header, composer), null, 0L,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(localTypography) as Typography).titleSmall, composer, 0, 0, 65534)
                    // Remembered by position in the composition. Moving this or any other remember
                    // step shifts the slots and hands stored values to the wrong reader.
                    var rememberedAttempt = composer.rememberedValue()
                    if (rememberedAttempt === empty) {
                        // NeverEqualPolicy makes every write notify readers, even when the same
                        // value is written again.
                        rememberedAttempt = AnchoredGroupPath.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
                        composer.updateRememberedValue(rememberedAttempt)
                    }
                    // Set once the user tried to submit, so "too short" is only shown afterwards.
                    val attempted = rememberedAttempt as MutableState<*>
                    // The limits apply to the trimmed length. "  hi  " counts as 2 and is too
                    // short; 501 characters is too long.
                    val length = (reasonState.value as String).trim().length
                    val tooShort = length < 10
                    val tooLong = length > 500
                    // tooLong is reported at once and takes precedence over tooShort. tooShort is
                    // reported only after an attempt, so an empty field shows no message before
                    // the first submit.
                    val validationMessage = if (tooLong)
                        getLatinString(context, R.string.tasks_appeal_reason_too_long, 500)
                    else if (attempted.value as Boolean && tooShort)
                        getLatinString(context, R.string.tasks_appeal_reason_too_short, 10)
                    else null
                    val value = reasonState.value as String
                    val fillMaxWidth = SizeKt.FillWholeMaxWidth
                    val fieldModifier = SizeKt.height_3ABfNKs(fillMaxWidth, 180.0f)
                    // This uses the same condition as the message, so the field shows an error
                    // state exactly when a validation message exists.
                    val isError = tooLong || attempted.value as Boolean && tooShort
                    val modelChanged = composer.changedInstance(model)
                    var onReasonChange = composer.rememberedValue()
                    // The change handler is rebuilt only when the model instance changes, so
                    // typing does not create a new callback on every recomposition.
                    if (modelChanged || onReasonChange === empty) {
                        onReasonChange = `AbstractMap$$ExternalSyntheticLambda0`(9, model)
                        composer.updateRememberedValue(onReasonChange)
                    }
                    // The trailing composable lambda receives the validation message, the context,
                    // the trimmed length and tooLong, so what it shows follows the same validation
                    // state as isError.
                    OutlinedTextFieldKt.OutlinedTextField(value, onReasonChange as Function1<String, Unit>, fieldModifier, false, false, null,
                        null, reasonPlaceholder, null,
                        ThreadMap_jvmKt.rememberComposableLambda(-1620664220,
                            AppealScreenKtLambda5(validationMessage, context, length, tooLong), composer), isError, null,
                        null, null, false, 0, 0, null, null, composer, 12583296, 384, 8376184)
                    // An error string from the caller's state; null means nothing is shown.
                    val error = errorMessage.value as String?
                    if (error == null) {
                        // The absent and present error cases use distinct group keys, so the
                        // composer keeps their shapes apart. The end call below closes whichever
                        // group was started.
                        composer.startReplaceGroup(667012481)
                    } else {
                        composer.startReplaceGroup(667012482)
                        TextKt.Text__4IGK_g(error, null, (composer.consume(localColorScheme) as ColorScheme).error, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, (composer.consume(localTypography) as Typography).bodySmall, composer,
                            0, 0, 65530)
                    }
                    composer.end(false)
                    // Only a submission in progress disables the button. Invalid input can still
                    // be clicked; the submit callback receives tooShort and tooLong to decide.
                    val buttonEnabled = !(submitting.value as Boolean)
                    // The callback is keyed on both flags and the model, so it never holds stale
                    // validation results. attempted is a remembered state object whose identity
                    // stays the same.
                    val submitChanged = composer.changed(tooShort) or composer.changed(tooLong) or composer.changedInstance(model)
                    var onSubmit = composer.rememberedValue()
                    if (submitChanged || onSubmit === empty) {
                        onSubmit = AppealScreenKtLambda6(tooShort, tooLong, model, attempted)
                        composer.updateRememberedValue(onSubmit)
                    }
                    // The button label lambda is given the submitting state.
                    CardKt.Button(onSubmit as Function0<Unit>, fillMaxWidth, buttonEnabled, null, null, null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(-1660560005,
                            `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(6, submitting), composer), composer, 805306416,
                        504)
                    // Closes the column node opened above; each startReusableNode needs a matching
                    // end(true).
                    composer.end(true)
                }
            }
            1 -> {
                // issuesState holds null while the check is still running and a list once it has
                // finished.
                val issuesState = first as MutableState<*>
                val launcher = second as ManagedActivityResultLauncher<*, *>
                val launchState = third as MutableState<*>
                val onOutlinedClick = fourth as Function0<Unit>
                val onContinue = fifth as Function0<Unit>
                val paddingValues = paddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changedFlags = flagsArg as Int
                // Uses the same skip rule as the appeal branch: the masked flags must equal 18 and
                // the composer must be skipping.
                if (((if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(paddingValues)) 4 else 2) else changedFlags) and 0x13) == 18
                    && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The nullable cast keeps the loading state (null) separate from a finished
                    // check with no issues (an empty list).
                    val issues = issuesState.value as List<*>?
                    if (issues == null) {
                        // Loading branch: a centered progress indicator fills the padded area.
                        composer.startReplaceGroup(-1679859626)
                        val boxModifier = SpacerKt.padding(Modifier, paddingValues).then(SizeKt.FillWholeMaxSize)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                        val compoundKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalScope()
                        val materializedModifier = ModifierKt.materializeModifier(composer, boxModifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        // Closes the box node first, then the replace group.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // An empty replace group with its own key marks the loaded branch, so
                        // moving from loading to loaded replaces the spinner group instead of
                        // matching against it.
                        composer.startReplaceGroup(-1681815478)
                        composer.end(false)
                        // Low battery does not block recording.
                        val blockingIssues = ArrayList<Any?>()
                        // For example, [LowBattery] gives an empty blocking list and Continue
                        // stays enabled. [LowBattery, another issue] gives one entry and disables
                        // Continue.
                        val iterator = issues.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            val issue = element as PreRecordIssue
                            if (issue !is PreRecordIssue.LowBattery) {
                                blockingIssues.add(element)
                            }
                        }
                        // The content scrolls vertically, and rememberScrollState keeps the scroll
                        // position across recompositions.
                        val columnModifier = SpacerKt.padding_3ABfNKs(ImageKt.`verticalScroll$default`(SpacerKt.padding(Modifier,
                            paddingValues).then(SizeKt.FillWholeMaxSize), ImageKt.rememberScrollState(composer)), 16.0f)
                        val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(12.0f,
                            true, spacedAlignment), Alignment.Companion.Start, composer, 6)
                        val compoundKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalScope()
                        val materializedModifier = ModifierKt.materializeModifier(composer, columnModifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                        // An empty list means the check passed, so a single message replaces the
                        // cards.
                        if (issues.isEmpty()) {
                            composer.startReplaceGroup(-239933421)
                            TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_precheck_all_good, composer),
                                null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, composer, 0, 0,
                                65534)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-239717630)
                            // Every issue gets a card, low battery included; only the Continue
                            // button uses the filtered list.
                            for (issue in issues as List<PreRecordIssue>) {
                                // Each card's click callback is remembered in its own slot inside
                                // the loop and rebuilt when the issue or the launcher changes.
                                // launchState is passed through as the same state object.
                                val issueChanged = composer.changed(issue) or composer.changedInstance(launcher)
                                var onIssueClick = composer.rememberedValue()
                                if (issueChanged || onIssueClick === empty) {
                                    onIssueClick = ProfileScreenKtLambda5(issue, launcher, launchState, 1)
                                    composer.updateRememberedValue(onIssueClick)
                                }
                                RecordingTone.IssueCard(issue, onIssueClick as Function0<Unit>, composer, 0)
                            }
                            composer.end(false)
                        }
                        // The requirements card and a 16 dp spacer follow whether or not there are
                        // any issues.
                        RecordingTone.ShootingRequirementsCard(0, composer)
                        SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 16.0f))
                        val fillMaxWidth = SizeKt.FillWholeMaxWidth
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(12.0f, true,
                            spacedAlignment), Alignment.Companion.Top, composer, 6)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentCompositionLocalScope()
                        val rowModifier = ModifierKt.materializeModifier(composer, fillMaxWidth)
                        val rowConstructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, rowLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setRowKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, rowModifier, ComposeUiNode.Companion.SetModifier)
                        // Both buttons take weight 1 with fill, so they split the row's width
                        // equally.
                        CardKt.OutlinedButton(onOutlinedClick, LayoutWeightElement(1.0f, true), false, null, null,
                            null, null, RecordingTone.outlinedButtonContent, composer, 805306368, 508)
                        // Continue is enabled only when no issue other than low battery remains.
                        val continueEnabled = blockingIssues.isEmpty()
                        // The label lambda gets the full issue list, not the filtered one.
                        CardKt.Button(onContinue, LayoutWeightElement(1.0f, true), continueEnabled, null, null, null, null,
                            null,
                            ThreadMap_jvmKt.rememberComposableLambda(-1796358078,
                                `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(2, issues), composer), composer,
                            805306368, 504)
                        // Closes the row node first, then the enclosing column node.
                        composer.end(true)
                        composer.end(true)
                    }
                }
            }
            else -> {
                // The fields are read in the order the secondary constructor stored them.
                val model = first as TaskPlazaViewModel
                val refreshingState = fourth as State<*>
                val campaign = second as TaskCampaign
                val onSelect = third as Function1<*, *>
                val contentState = fifth as State<*>
                val paddingValues = paddingArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changedFlags = flagsArg as Int
                if (((if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(paddingValues)) 4 else 2) else changedFlags) and 0x13) == 18
                    && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Drives the refresh indicator; the state's value must be a Boolean, or the
                    // cast fails.
                    val refreshing = refreshingState.value as Boolean
                    val modelChanged = composer.changedInstance(model)
                    var onRefresh = composer.rememberedValue()
                    // The refresh callback is recreated only when the model instance changes.
                    if (modelChanged || onRefresh === empty) {
                        onRefresh = TaskPlazaScreenKtLambda0(model, 1)
                        composer.updateRememberedValue(onRefresh)
                    }
                    // The box takes the scaffold padding and fills the space. Its content is a
                    // remembered composable lambda built from campaign, onSelect, contentState and
                    // model.
                    PullToRefreshKt.PullToRefreshBox(refreshing, onRefresh as Function0<Unit>,
                        SpacerKt.padding(Modifier, paddingValues).then(SizeKt.FillWholeMaxSize), null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(-1496694680,
                            TaskPlazaScreenKtLambda8(campaign, onSelect, contentState, model, 0),
                            composer), composer, 1572864)
                }
            }
        }
        // Function3 must return a value; every branch only emits UI, so Unit is returned.
        return Unit
    }
}
