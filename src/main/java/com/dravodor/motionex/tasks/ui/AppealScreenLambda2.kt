/*
 * Acts as one function object that Compose calls with a composer and change flags, and the stored
 * classId picks which of ten bodies runs. Cases 0, 2, 3, 5, 6 and 8 only call a screen function
 * again with the four captured values in a fixed order. Cases 1, 4, 7 and the default build their
 * content directly: an onboarding pager with page dots and buttons, a support text button, a
 * switch over agreement steps, and an upload text button. The secondary constructors reorder their
 * arguments into the four slots, so each case's casts depend on which constructor built the
 * object. Every content case emits layout nodes through the composer and caches its click handlers
 * in remembered slots, rebuilding them only when their keys change.
 */
package com.dravodor.motionex.tasks.ui

import ai.videobank.app.R
import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DpKt
import androidx.tracing.Trace
import com.dravodor.motionex.appcore.DeviceModelKt
import com.dravodor.motionex.appcore.OnboardingScreenLambda3
import com.dravodor.motionex.auth.DataStoreTokenStoreSaveLambda
import com.dravodor.motionex.auth.SignInScreenLambda9
import com.dravodor.motionex.recording.Camera2Recorder
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.ui.RecordingTone
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.settings.SupportScreenKt
import com.dravodor.motionex.settings.SupportScreenLambda11
import com.dravodor.motionex.settlement.SignerCapacity
import com.dravodor.motionex.settlement.TaxDatesKt
import com.dravodor.motionex.settlement.TaxFormScreenKt
import com.dravodor.motionex.settlement.WalletApi
import com.dravodor.motionex.settlement.WalletViewModel
import com.dravodor.motionex.signing.AgreementOnboardingFlow
import com.dravodor.motionex.signing.AgreementOnboardingScreenLambda2
import com.dravodor.motionex.signing.ChannelCodeEntryScreenKt
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.upload.ChunkPlanner
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadRequest
import io.sentry.android.core.`ActivityLifecycleIntegration$$ExternalSyntheticLambda1`
import kotlinx.coroutines.internal.ContextScope

/**
 * Composable content and recompose lambdas of several screens; [classId] selects the body.
 */
class AppealScreenLambda2(private val arg0: Any?, private val arg1: Any?, private val arg2: Any?, private val arg3: Any?, private val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Ignores i and always selects case 3, storing function2 in arg1, function in arg2 and
     * function1 in arg3. Case 3 reads them back as SettingsScreen(store, arg2, arg3, arg1), which
     * is SettingsScreen(store, function, function1, function2), so the callbacks reach the screen
     * in the order they were passed here.
     */
    constructor(store: SettingsStore, function: () -> Any?, function1: () -> Any?, function2: () -> Any?, i: Int) :
        this(store as Any?, function2, function, function1, 3)

    /**
     * Always selects case 7, storing function1 in arg1 and function in arg2. Case 7 reads arg2 as
     * onBack and arg1 as onSigned, so function becomes the back action and function1 receives the
     * signed result.
     */
    constructor(flow: AgreementOnboardingFlow, function: () -> Any?, function1: Function1<*, *>, state: MutableState<*>) :
        this(flow, function1, function, state, 7)

    /**
     * The int i is ignored and i1 becomes classId. The slots are swapped: function goes to arg2
     * and o2 to arg3. Cases 2, 6 and 8 rely on this, reading arg3 as the Function1 and arg2 as the
     * no-argument callback. For example, case 8 calls RecordingStatusScreen(o, o1, o2, function).
     */
    constructor(o: Any?, o1: Any?, o2: Any?, function: () -> Any?, i: Int, i1: Int) :
        this(o, o1, function, o2, i1)

    /**
     * Keeps the argument order unchanged and ignores i. Only i1 decides which case runs, so a
     * caller that passes the wrong i1 gets casts that fail at run time.
     */
    constructor(o: Any?, o1: Any?, function: () -> Any?, function1: Function<*>, i: Int, i1: Int) :
        this(o, o1, function, function1, i1)

    /**
     * p1 must be a ComposerImpl, or the cast throws. The content cases (1, 4, 7 and default) also
     * cast p2 to Int and read it as change flags. The pass-through cases ignore p2. The result is
     * Unit in every case except an unmatched agreement step in case 7, which returns null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This sentinel marks a slot that has never held a value. Each remembered lambda below
        // checks for it by identity, so the lambda is also built on first composition even when no
        // key changed.
        val empty = Composer.Empty
        val composer = p1 as ComposerImpl
	    	// Each branch casts the four slots to the types its screen needs. A classId outside 0
	    	// to 8 falls to the upload-button branch at the end.
	    	when(this.classId) {
	    		0 -> {
	    			// Recompose path: the screen is called again with the captured values.
	    			// updateChangedFlags(1) passes the force bit, so the screen does not skip
	    			// itself just because its arguments compare equal.
	    			AppealScreenKt.AppealScreen(arg0 as LiveTasksRecordingsRepository, arg1 as RecordingSummary, arg2 as () -> Unit, arg3 as () -> Unit,
                            composer, AnchoredGroupPath.updateChangedFlags(1))
		    }
	    		1 -> {
	    			val pagerState = arg0 as DefaultPagerState
                    val pages = arg1 as List<*>
                    val onSkip = arg2 as () -> Unit
                    val scope = arg3 as ContextScope
                    // When the low two bits of the flags equal 2, the caller reports no changed
                    // input. If the composer is also in skipping mode, the whole group is kept as
                    // it is and nothing below runs.
                    if (((p2 as Int) and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Outer column: fills the screen with 24 dp padding and centers its
                        // children both ways. The pager, the dot row, the next button and the
                        // optional skip button are its children, in that order.
                        val columnModifier = SpacerKt.padding_3ABfNKs(SizeKt.FillWholeMaxSize, 24.0f)
                        val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Center, Alignment.CenterHorizontally, composer, 54)
                        val columnKeyHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalScope()
                        val materializedColumn = ModifierKt.materializeModifier(composer, columnModifier)
                        val constructor = ComposeUiNode.Constructor
                        // Node emission pattern used for every layout here. Start a reusable node,
                        // create it on first insertion or reuse the existing one, then write the
                        // measure policy, composition locals, key hash and modifier into it. The
                        // matching end(true) must follow after the children.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        AnchoredGroupPath.set_impl(composer, columnLocals, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written only on first insertion or when the stored value
                        // differs, so a normal recomposition does not rewrite it.
                        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        AnchoredGroupPath.set_impl(composer, materializedColumn, setModifier)
                        // The pager takes a weight inside the column, so it uses the height left
                        // after the dots and buttons are measured. Each page's content comes from
                        // the remembered lambda built over pages.
                        DpKt.HorizontalPager_oI3XNZo(pagerState,
                                ColumnScopeInstance.`weight$default`(Modifier).then(SizeKt.FillWholeMaxWidth), null,
                                null, null, null, false, null, null,
                                ThreadMap_jvmKt.rememberComposableLambda(-1442618848,
                                OnboardingScreenLambda3(0, pages), composer), composer, 0)
                        // page indicator row
                        val rowModifier = SpacerKt.`padding_VpY3zN4$default`(Modifier, 0.0f, 16.0f, 1)
                        // The dots are spaced 8 dp apart and top-aligned. The row itself gets 16
                        // dp of vertical padding above and below.
                        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f, true,
                                `Arrangement$spacedBy$1`.INSTANCE), Alignment.Top, composer, 6)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalScope()
                        val materializedRow = ModifierKt.materializeModifier(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, rowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, materializedRow, setModifier)
                        // This replace group wraps the dot loop and is closed by the end(false)
                        // just after the loop. The row node is closed by the end(true) that
                        // follows it.
                        composer.startReplaceGroup(-1279700212)
                        val size = pages.size
                        // Draws one dot per page. An empty list draws none. Example: with 3 pages
                        // and currentPage 1, the dots are 8 dp, 10 dp and 8 dp, and only the
                        // middle one uses the primary color.
                        for (index in 0 until size) {
                            val selected = index == pagerState.currentPage
                            val dotModifier = ClipKt.clip(SizeKt.size_3ABfNKs(Modifier, if (selected) 10.0f else 8.0f),
                                    RoundedCornerShapeKt.CircleShape)
                            val color: Long
                            // Both color branches open their own replace group with a distinct
                            // key. The composer can then tell the selected and unselected reads
                            // apart when a dot changes state.
                            if (selected) {
                                composer.startReplaceGroup(488075865)
                                color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(488078016)
                                color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).outlineVariant
                                composer.end(false)
                            }
                            BoxKt.Box(ImageKt.background_bw27NRU(dotModifier, color, ColorKt.RectangleShape), composer, 0)
                        }
                        composer.end(false)
                        composer.end(true)
                        // The checks are joined with a non-short-circuit or, so every changed call
                        // always runs and records its slot. With short-circuiting, later checks
                        // would be skipped and the slot positions would shift between
                        // compositions.
                        val invalid = composer.changed(pagerState) or composer.changedInstance(pages) or composer.changed(onSkip) or
                                composer.changedInstance(scope)
                        var onNext = composer.rememberedValue()
                        // The next-page handler is rebuilt only when the pager state, page list,
                        // skip callback or scope changes. Otherwise the cached instance is reused
                        // across recompositions.
                        if (invalid || onNext === empty) {
                            onNext = SupportScreenLambda11(pagerState, pages, onSkip, scope)
                            composer.updateRememberedValue(onNext)
                        }
                        CardKt.Button(onNext as () -> Unit, SizeKt.FillWholeMaxWidth, false, null, null, null, null, null,
                                ThreadMap_jvmKt.rememberComposableLambda(-1222220946,
                                SignInScreenLambda9(pagerState, 1, pages), composer), composer, 805306416,
                                508)
                        // skip button is shown until the last page
                        if (pagerState.currentPage < pages.size - 1) {
                            composer.startReplaceGroup(807744227)
                            CardKt.TextButton(onSkip,
                                    SpacerKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 8.0f, 0.0f, 0.0f, 13), false,
                                    null, null, null, DeviceModelKt.`_lambda$_731801386`, composer, 805306416, 508)
                        } else {
                            // The else branch opens an empty group with a different key. This way
                            // the end(false) below always has a group to close, and switching
                            // between the two branches replaces the skip button cleanly.
                            composer.startReplaceGroup(802629444)
                        }
                        composer.end(false)
                        // Closes the outer column node opened before the pager. This must be the
                        // last end in the branch.
                        composer.end(true)
                    }
		    }
	    		2 -> {
	    			// Recompose path for the recorder screen. arg3 holds the Function1 and arg2
	    			// the plain callback, matching the slot swap done by the six-argument
	    			// constructor.
	    			RecordingTone.RecorderScreen(arg0 as Camera2Recorder, arg1 as RecordingRequest, arg3 as Function1<*, *>, arg2 as () -> Unit,
                            composer, AnchoredGroupPath.updateChangedFlags(1))
		    }
	    		3 -> {
	    			// Recompose path for the settings screen. The order arg2, arg3, arg1 undoes
	    			// the reordering done by the SettingsStore constructor.
	    			SupportScreenKt.SettingsScreen(arg0 as SettingsStore, arg2 as () -> Unit, arg3 as () -> Unit, arg1 as () -> Unit,
                            composer, AnchoredGroupPath.updateChangedFlags(1))
		    }
	    		4 -> {
	    			val context = arg0 as Context
                    val scope = arg1 as ContextScope
                    val state = arg2 as MutableState<Boolean>
                    val snackbarHostState = arg3 as SnackbarHostState
                    if (((p2 as Int) and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // The handler is keyed on the context, a constant text argument and the
                        // scope. The state and snackbar host are captured but are not keys, so
                        // changing only those keeps the earlier instance.
                        val invalid = composer.changedInstance(context) or composer.changed("support@company.example") or
                                composer.changedInstance(scope)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            val lambda = SupportScreenLambda11(context, scope, state, snackbarHostState, 0)
                            composer.updateRememberedValue(lambda)
                            onClick = lambda
                        }
                        // The flag value 510 leaves every parameter after onClick at its default
                        // except the content lambda.
                        CardKt.TextButton(onClick as () -> Unit, null, false, null, null, null,
                                SupportScreenKt.`lambda$35390995`, composer, 805306368, 510)
                    }
		    }
	    		5 -> {
	    			// Recompose path for one signer-capacity radio option. Unlike the other
	    			// pass-through cases, it passes a different flag value to updateChangedFlags.
	    			TaxFormScreenKt.capacityRadio(arg0 as String, arg1 as SignerCapacity, arg3 as SignerCapacity, arg2 as () -> Unit,
                            composer, AnchoredGroupPath.updateChangedFlags(49))
		    }
	    		6 -> {
	    			// Recompose path for the withdraw screen. arg3 is the Function1 and arg2 the
	    			// plain callback, as stored by the six-argument constructor.
	    			TaxDatesKt.WithdrawScreen(arg0 as WalletViewModel.WalletData, arg1 as WalletApi, arg2 as () -> Unit, arg3 as Function1<*, *>,
                            composer, AnchoredGroupPath.updateChangedFlags(1))
		    }
	    		7 -> {
	    			val flow = arg0 as AgreementOnboardingFlow
                    val onBack = arg2 as () -> Unit
                    val onSigned = arg1 as Function1<*, *>
                    val state = arg3 as State<*>
                    val center = Alignment.Center
                    if (((p2 as Int) and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // Reading state.value here subscribes this scope to the step. Any change
                        // to the step recomposes this lambda and picks a new branch.
                        val step = state.value as AgreementOnboardingFlow.Step
                        // Each step branch opens a replace group with its own key and closes it
                        // before leaving. Branches that emit a layout close the node with
                        // end(true) first, then the group with end(false).
                        if (step is AgreementOnboardingFlow.Step.Loading) {
                            composer.startReplaceGroup(883278133)
                            val element = SizeKt.FillWholeMaxSize
                            // Loading shows a spinner centered in a full-size box.
                            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                            val keyHash = composer.compoundKeyHash
                            val locals = composer.currentCompositionLocalScope()
                            val materialized = ModifierKt.materializeModifier(composer, element)
                            val constructor = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            AnchoredGroupPath.set_impl(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                            AnchoredGroupPath.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                `Anchor$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, setKeyHash)
                            }
                            AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                            composer.end(true)
                            composer.end(false)
                        } else if (step is AgreementOnboardingFlow.Step.Ready) {
                            composer.startReplaceGroup(883474239)
                            // The accept handler depends only on flow. The back callback is passed
                            // straight through and is not cached.
                            val invalid = composer.changedInstance(flow)
                            var onAccept = composer.rememberedValue()
                            if (invalid || onAccept === empty) {
                                onAccept = AgreementOnboardingScreenLambda2(flow, 0)
                                composer.updateRememberedValue(onAccept)
                            }
                            ChannelCodeEntryScreenKt.AcceptanceForm(onAccept as () -> Unit, onBack, composer, 0)
                            composer.end(false)
                        } else if (step is AgreementOnboardingFlow.Step.Submitting) {
                            composer.startReplaceGroup(883677785)
                            // Submitting shows a centered column: a spinner, a 16 dp gap, then the
                            // submitting text in the onSurfaceVariant color.
                            val columnModifier = SpacerKt.padding_3ABfNKs(SizeKt.FillWholeMaxSize, 24.0f)
                            val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Center, Alignment.CenterHorizontally,
                                    composer, 54)
                            val keyHash = composer.compoundKeyHash
                            val locals = composer.currentCompositionLocalScope()
                            val materialized = ModifierKt.materializeModifier(composer, columnModifier)
                            val constructor = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            AnchoredGroupPath.set_impl(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                            AnchoredGroupPath.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                `Anchor$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, setKeyHash)
                            }
                            AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                            SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 16.0f))
                            TextKt.Text__4IGK_g(Trace.stringResource(R.string.signing_agreement_submitting, composer), null,
                                    (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                            composer.end(true)
                            composer.end(false)
                        } else if (step is AgreementOnboardingFlow.Step.Done) {
                            composer.startReplaceGroup(884240311)
                            val userId = step.user.id
                            // The effect lambda is rebuilt when onSigned or the step changes. The
                            // LaunchedEffect is keyed only on the user id, though, so a new lambda
                            // for the same id does not restart a running effect.
                            val invalid = composer.changed(onSigned) or composer.changed(step)
                            var effect = composer.rememberedValue()
                            if (invalid || effect === empty) {
                                effect = DataStoreTokenStoreSaveLambda(onSigned, step, null, 4)
                                composer.updateRememberedValue(effect)
                            }
                            // The effect runs in the composition's coroutine scope and is
                            // cancelled when this branch leaves the composition or the user id
                            // changes.
                            AnchoredGroupPath.LaunchedEffect(composer, userId, effect as Function2<Any?, Any?, Any?>)
                            // While the Done effect runs, the screen keeps showing a centered
                            // spinner, just like Loading.
                            val element = SizeKt.FillWholeMaxSize
                            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                            val keyHash = composer.compoundKeyHash
                            val locals = composer.currentCompositionLocalScope()
                            val materialized = ModifierKt.materializeModifier(composer, element)
                            val constructor = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            AnchoredGroupPath.set_impl(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                            AnchoredGroupPath.set_impl(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                `Anchor$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, setKeyHash)
                            }
                            AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                            composer.end(true)
                            composer.end(false)
                        } else if (step is AgreementOnboardingFlow.Step.Failed) {
                            composer.startReplaceGroup(884503098)
                            val title = Trace.stringResource(R.string.signing_agreement_failed_title, composer)
                            val icon = DpKt.getWarningAmber()
                            val message = step.message
                            val retryLabel = Trace.stringResource(R.string.signing_agreement_failed_retry, composer)
                            // The retry handler is cached per flow. It is paired with its label so
                            // the empty-state view shows one action button under the step's
                            // message.
                            val invalid = composer.changedInstance(flow)
                            var onRetry = composer.rememberedValue()
                            if (invalid || onRetry === empty) {
                                onRetry = AgreementOnboardingScreenLambda2(flow, 1)
                                composer.updateRememberedValue(onRetry)
                            }
                            DeviceModelKt.EmptyStateView(title, icon, message, Pair(retryLabel, onRetry as () -> Unit), null, composer,
                                    0, 16)
                            composer.end(false)
                        } else {
                            // No step type matched. An empty group keeps the group count balanced,
                            // and this path returns null instead of Unit.
                            composer.startReplaceGroup(-2049717980)
                            composer.end(false)
                            `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                    }
		    }
	    		8 -> {
	    			AppealScreenKt.RecordingStatusScreen(arg0 as LiveTasksRecordingsRepository, arg1 as String, arg3 as Function1<*, *>, arg2 as () -> Unit,
                            composer, AnchoredGroupPath.updateChangedFlags(1))
		    }
	    		else -> {
	    			val coordinator = arg0 as UploadCoordinator
                    val request = arg1 as UploadRequest
                    val callback = arg2 as () -> Unit
                    val state = arg3 as MutableState<Boolean>
                    // Same skip check as the other content cases. When the caller reports no
                    // changes and the composer is skipping, the button is left as it is.
                    if (((p2 as Int) and 3) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // The handler is keyed on the coordinator, request and callback. The
                        // captured state is not a key, so it stays the instance captured when the
                        // handler was last built.
                        val invalid = composer.changedInstance(coordinator) or composer.changed(request) or composer.changed(callback)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = SupportScreenLambda11(coordinator, request, callback, state)
                            composer.updateRememberedValue(onClick)
                        }
                        CardKt.TextButton(onClick as () -> Unit, null, false, null, null, null, ChunkPlanner.`lambda$179403343`,
                                composer, 805306368, 510)
                    }
		    }
	    	}
        // Every branch that does not return early ends here, so invoke returns Unit.
        return Unit
    }
}
