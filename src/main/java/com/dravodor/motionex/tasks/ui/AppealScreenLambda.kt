/*
 * Puts several composable bodies behind one function object that takes a composer and a changed
 * mask, and an integer selector picks which body runs. Each constructor stores the captured screen
 * inputs in four untyped slots. invoke casts those slots back to the types its chosen branch
 * expects, so the slot layout set at construction must match that branch. Six of the nine branches
 * just call a screen composable with the captured values. The onboarding pager, agreement step and
 * upload button branches emit layout nodes directly, remember their click callbacks in the slot
 * table, and open and close groups in a strict nested order.
 */
package com.dravodor.motionex.tasks.ui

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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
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
import androidx.compose.ui.unit.DensityKt
import androidx.tracing.Trace
import com.dravodor.motionex.appcore.OnboardingScreenLambda
import com.dravodor.motionex.appcore.PtsFormatKt
import com.dravodor.motionex.auth.DataStoreTokenStoreSaveBlock
import com.dravodor.motionex.auth.SignInScreenLambda
import com.dravodor.motionex.recording.Camera2Recorder
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.ui.RecordingTone
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.settings.SupportScreenKt
import com.dravodor.motionex.settlement.SignerCapacity
import com.dravodor.motionex.settlement.TaxFormScreenKt
import com.dravodor.motionex.settlement.WalletApi
import com.dravodor.motionex.settlement.WalletScreenKt
import com.dravodor.motionex.settlement.WalletViewModel
import com.dravodor.motionex.signing.AgreementOnboardingFlow
import com.dravodor.motionex.signing.AgreementOnboardingScreenLambda
import com.dravodor.motionex.signing.ChannelCodeEntryScreenKt
import com.dravodor.motionex.tasks.model.LiveTasksRecordingsRepository
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.upload.ChunkPlanner
import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadRequest
import io.sentry.android.core.`ActivityLifecycleIntegration$$ExternalSyntheticLambda1`
import kotlinx.coroutines.internal.ContextScope

/**
 * Shared composable lambda; [classId] selects which screen content is rendered.
 */
class AppealScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selector read by invoke: values 0 to 7 pick a specific branch, and any other value falls
     * through to the upload button body. Two constructors fix it at 3 and 6; the other three take
     * it from their last parameter.
     */
    @JvmField
    val classId: Int
    /**
     * First captured input, whose type depends on classId: a repository for 0 and 7, a pager state
     * for 1, a settings store for 3 and an upload coordinator for the fallback branch.
     */
    @JvmField
    val arg0: Any?
    @JvmField
    val arg1: Any?
    @JvmField
    val arg2: Function0<Unit>
    /**
     * Fourth captured input, held as Any? because it varies by branch: a callback for 0, 2, 3, 5
     * and 7, a coroutine scope for 1, a SignerCapacity for 4 and a state holder for 6 and the
     * fallback.
     */
    @JvmField
    val arg3: Any?

    constructor(
        store: SettingsStore,
        function: Function0<Unit>,
        function1: Function0<Unit>,
        function2: Function0<Unit>,
        i: Int
    ) {
        // Settings branch: the three callbacks land in arg2, arg3 and arg1 in that order, which is
        // the order branch 3 reads them back for SettingsScreen. Swapping slots here would reorder
        // the callbacks the screen receives.
        this.classId = 3
        this.arg0 = store
        this.arg2 = function
        this.arg3 = function1
        this.arg1 = function2
    }

    constructor(
        flow: AgreementOnboardingFlow,
        function: Function0<Unit>,
        function1: Function1<*, *>,
        state: MutableState<*>
    ) {
        // Agreement branch: the no-argument callback goes to arg2 and is handed to the acceptance
        // form. The one-argument callback goes to arg1 for the Done effect, and the step state
        // goes to arg3, where branch 6 reads it as a State.
        this.classId = 6
        this.arg0 = flow
        this.arg2 = function
        this.arg1 = function1
        this.arg3 = state
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        function: Function0<Unit>,
        i: Int,
        id: Int
    ) {
        // General form with a caller-chosen classId: the third value goes to arg3 and the callback
        // to arg2. The callback sits at a different position in the parameter list than in the
        // next two constructors but lands in the same field.
        this.classId = id
        this.arg0 = first
        this.arg1 = second
        this.arg3 = third
        this.arg2 = function
    }

    constructor(
        first: Any?,
        second: Any?,
        function: Function0<Unit>,
        third: Any?,
        id: Int
    ) {
        // Same slot mapping as the previous constructor, with the callback listed third. The
        // branch chosen by id must cast arg3 to whatever was passed as the last data argument.
        this.classId = id
        this.arg0 = first
        this.arg1 = second
        this.arg2 = function
        this.arg3 = third
    }

    constructor(
        first: Any?,
        second: Any?,
        function: Function0<Unit>,
        function1: Function<*>,
        i: Int,
        id: Int
    ) {
        // Variant whose fourth slot is declared as a function. It still lands in arg3, which
        // branches cast to Function0, Function1 or another type as they need.
        this.classId = id
        this.arg0 = first
        this.arg1 = second
        this.arg2 = function
        this.arg3 = function1
    }

    /**
     * Every branch casts the composer argument to ComposerImpl. Only branch 1, branch 6 and the
     * fallback read the changed mask; the others ignore it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot never written. Branches compare against
        // it so the first composition builds and stores its callback.
        val empty = Composer.Companion.Empty
        when (this.classId) {
            // Appeal branch: calls the appeal screen with the captured repository and summary,
            // arg2 as the first callback and arg3 as the second.
            0 -> {
                val repository = arg0 as LiveTasksRecordingsRepository
                val summary = arg1 as RecordingSummary
                val function = arg3 as Function0<Unit>
                val impl = composer as ComposerImpl
                // The callee receives updateChangedFlags(1) as its changed mask rather than the
                // value passed to invoke. Branches 2, 3, 5 and 7 do the same, and branch 4 passes
                // 55 instead of 1.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                AppealScreenKt.AppealScreen(repository, summary, arg2, function, impl, updateChangedFlags)
                return Unit
            }

            // Onboarding pager: a centered column with 24 dp padding. It holds a horizontal pager,
            // a row of page dots, a full-width button and, on every page except the last, a skip
            // text button.
            1 -> {
                val state = arg0 as DefaultPagerState
                val list = arg1 as List<*>
                val scope = arg3 as ContextScope
                val impl = composer as ComposerImpl
                // In a Compose changed mask, low two bits equal to 2 signal that nothing changed.
                // Together with a skipping composer, the whole body is skipped and the previous
                // output is kept.
                if (((changed as Int) and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(SizeKt.FillWholeMaxSize, 24.0f)
                    val horizontal = Alignment.Companion.CenterHorizontally
                    val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Center, horizontal, impl, 54)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val columnModifier = ModifierKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Node emission order: start a reusable node, create it on first insertion or
                    // reuse the existing one, then set measure policy, locals, key hash and
                    // modifier before any children. A later end(true) closes the node.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(impl, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // which avoids an update on each recomposition.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(impl, columnModifier, setModifier)
                    val companion = Modifier.Companion
                    // The pager fills the width and takes the column's remaining height through
                    // weight. Its page content is a remembered composable lambda wrapping the
                    // captured list.
                    DensityKt.HorizontalPager_oI3XNZo(
                        state,
                        ColumnScopeInstance.`weight$default`(companion).then(SizeKt.FillWholeMaxWidth), null,
                        null, null, null, false, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1442618848,
                            OnboardingScreenLambda(0, list), impl
                        ), impl, 0
                    )
                    val pagerState: PagerState = state
                    // Dot row with 16 dp padding, children spaced 8 dp apart and aligned to the
                    // top.
                    val rowModifier = SpacerKt.`padding_VpY3zN4$default`(companion, 0.0f, 16.0f, 1)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `Arrangement$spacedBy$1`.INSTANCE),
                        Alignment.Companion.Top, impl, 6
                    )
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocalMap = impl.currentCompositionLocalScope()
                    val rowMaterialized = ModifierKt.materializeModifier(impl, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, rowLocalMap, setLocals)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, rowMaterialized, setModifier)
                    // Page indicator: the current page's dot is larger and uses the primary color.
                    impl.startReplaceGroup(-1279700212)
                    // One dot per list item: with three items and currentPage 1, the loop emits
                    // dots of 8, 10 and 8 dp. An empty list emits no dots.
                    val size = list.size
                    for (index in 0 until size) {
                        val selected = index == pagerState.currentPage
                        val dotModifier = ClipKt.clip(
                            SizeKt.size_3ABfNKs(companion, if (selected) 10.0f else 8.0f),
                            RoundedCornerShapeKt.CircleShape
                        )
                        val color: Long
                        if (selected) {
                            // Each color lookup sits in its own replace group with a distinct key.
                            // A dot switching between selected and unselected therefore replaces
                            // that group instead of reusing slots of the other branch.
                            impl.startReplaceGroup(488075865)
                            color = (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(488078016)
                            color = (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).outlineVariant
                            impl.end(false)
                        }
                        BoxKt.Box(ImageKt.background_bw27NRU(dotModifier, color, ColorKt.RectangleShape), impl, 0)
                    }
                    // The first end closes the dot loop group and end(true) closes the row node.
                    // The column node stays open for the buttons below.
                    impl.end(false)
                    impl.end(true)
                    // Plain or instead of || makes every changed call run. Each call reads and
                    // records a slot, so short-circuiting would shift the slot table between
                    // compositions.
                    val pagerChanged = impl.changed(pagerState) or impl.changedInstance(list)
                    val function = arg2
                    val anyChanged = impl.changed(function) or pagerChanged or impl.changedInstance(scope)
                    var onClick = impl.rememberedValue()
                    // The click handler is rebuilt only on first composition or when the pager
                    // state, list, callback or scope changed. Otherwise the stored instance is
                    // reused, so the button keeps the same callback across recompositions.
                    if (anyChanged || onClick === empty) {
                        onClick = MyTasksScreenLambda(pagerState, list, function, scope, 1)
                        impl.updateRememberedValue(onClick)
                    }
                    CardKt.Button(
                        onClick as Function0<Unit>, SizeKt.FillWholeMaxWidth, false, null, null, null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1222220946,
                            SignInScreenLambda(pagerState, 1, list), impl
                        ), impl, 805306416,
                        508
                    )
                    // Skip button only before the last page: with three items it shows on pages 0
                    // and 1 but not on page 2. An empty list gives a bound of -1, so it never
                    // shows. Its click calls arg2 directly.
                    if (pagerState.currentPage < list.size - 1) {
                        impl.startReplaceGroup(807538387)
                        CardKt.TextButton(
                            function,
                            SpacerKt.`padding_qDBjuR0$default`(companion, 0.0f, 8.0f, 0.0f, 0.0f, 13), false,
                            null, null, null, PtsFormatKt.skipButtonContent, impl, 805306416, 508
                        )
                    } else {
                        // An empty group with its own key keeps the slot structure aligned when
                        // the skip button is absent.
                        impl.startReplaceGroup(802779236)
                    }
                    impl.end(false)
                    // Closes the column node opened at the start of this branch.
                    impl.end(true)
                }
                return Unit
            }

            2 -> {
                val recorder = arg0 as Camera2Recorder
                val request = arg1 as RecordingRequest
                val function = arg3 as Function1<Any?, Unit>
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                // The one-argument callback from arg3 is passed before the plain callback from
                // arg2.
                RecordingTone.RecorderScreen(recorder, request, function, arg2, impl, updateChangedFlags)
                return Unit
            }

            3 -> {
                val store = arg0 as SettingsStore
                val function = arg3 as Function0<Unit>
                val function1 = arg1 as Function0<Unit>
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                SupportScreenKt.SettingsScreen(store, arg2, function, function1, impl, updateChangedFlags)
                return Unit
            }

            4 -> {
                // Radio branch: capacity and selectedCapacity are both SignerCapacity values, read
                // from arg1 and arg3 respectively, with arg2 passed as the callback.
                val label = arg0 as String
                val capacity = arg1 as SignerCapacity
                val selectedCapacity = arg3 as SignerCapacity
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(55)
                TaxFormScreenKt.capacityRadio(label, capacity, selectedCapacity, arg2, impl, updateChangedFlags)
                return Unit
            }

            5 -> {
                val data = arg0 as WalletViewModel.WalletData
                val api = arg1 as WalletApi
                // Withdraw branch: the one-argument callback comes from arg3 and is passed after
                // arg2.
                val function = arg3 as Function1<Any?, Unit>
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                WalletScreenKt.WithdrawScreen(data, api, arg2, function, impl, updateChangedFlags)
                return Unit
            }

            // Agreement flow: renders one view per step value. The step is read from the captured
            // state, so a step change recomposes this lambda.
            6 -> {
                val flow = arg0 as AgreementOnboardingFlow
                val function = arg1 as Function1<Any?, Unit>
                val state = arg3 as State<*>
                val impl = composer as ComposerImpl
                val changedFlags = changed as Int
                val alignment = Alignment.Companion.Center
                if ((changedFlags and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val value = state.value as AgreementOnboardingFlow.Step
                    // Loading: a full-size box centering a default circular progress indicator.
                    if (value is AgreementOnboardingFlow.Step.Loading) {
                        impl.startReplaceGroup(883278133)
                        val element = SizeKt.FillWholeMaxSize
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalScope()
                        val modifier = ModifierKt.materializeModifier(impl, element)
                        val constructor = ComposeUiNode.Companion.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.Companion.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                        // end(true) closes the box node before end(false) closes the step's
                        // replace group. Reversing them would leave the groups unbalanced.
                        impl.end(true)
                        impl.end(false)
                    } else if (value is AgreementOnboardingFlow.Step.Ready) {
                        // Ready: the accept handler is remembered against the flow instance and
                        // passed, together with arg2, to the acceptance form.
                        impl.startReplaceGroup(883474239)
                        val changedInstance = impl.changedInstance(flow)
                        var onAccept = impl.rememberedValue()
                        if (changedInstance || onAccept === empty) {
                            onAccept = AgreementOnboardingScreenLambda(flow, 0)
                            impl.updateRememberedValue(onAccept)
                        }
                        ChannelCodeEntryScreenKt.AcceptanceForm(onAccept as Function0<Unit>, arg2, impl, 0)
                        impl.end(false)
                    } else if (value is AgreementOnboardingFlow.Step.Submitting) {
                        // Submitting: a centered column showing a spinner, a 16 dp spacer and
                        // status text in the onSurfaceVariant color.
                        impl.startReplaceGroup(883676917)
                        val modifier = SpacerKt.padding_3ABfNKs(SizeKt.FillWholeMaxSize, 24.0f)
                        val horizontal = Alignment.Companion.CenterHorizontally
                        val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Center, horizontal, impl, 54)
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalScope()
                        val columnModifier = ModifierKt.materializeModifier(impl, modifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, columnModifier, ComposeUiNode.Companion.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                        SpacerKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier.Companion, 16.0f))
                        TextKt.Text__4IGK_g(
                            "Saving your acceptance\u2026", null,
                            (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, impl, 6, 0, 131066
                        )
                        impl.end(true)
                        impl.end(false)
                    } else if (value is AgreementOnboardingFlow.Step.Done) {
                        // Done: launches an effect keyed on the user's id that runs a block built
                        // from the one-argument callback and the done step, while a centered
                        // spinner is shown.
                        impl.startReplaceGroup(884212535)
                        val done = value
                        val id = done.user.id
                        val anyChanged = impl.changed(function) or impl.changed(value)
                        var block = impl.rememberedValue()
                        if (anyChanged || block === empty) {
                            block = DataStoreTokenStoreSaveBlock(function, done, null, 4)
                            impl.updateRememberedValue(block)
                        }
                        // LaunchedEffect restarts its coroutine only when its key changes. A block
                        // rebuilt because function or value changed under the same user id is
                        // stored but not run again.
                        AnchoredGroupPath.LaunchedEffect(impl, id, block as Function2<Any?, Any?, Any?>)
                        val element = SizeKt.FillWholeMaxSize
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalScope()
                        val modifier = ModifierKt.materializeModifier(impl, element)
                        val constructor = ComposeUiNode.Companion.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.Companion.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                        impl.end(true)
                        impl.end(false)
                    } else if (value is AgreementOnboardingFlow.Step.Failed) {
                        // Failed: an empty state view with the icon from Trace.getWarningAmber(),
                        // the step's message and a Try again action remembered against the flow
                        // instance.
                        impl.startReplaceGroup(884473214)
                        val warningAmber = Trace.getWarningAmber()
                        val message = value.message
                        val changedInstance = impl.changedInstance(flow)
                        var onRetry = impl.rememberedValue()
                        if (changedInstance || onRetry === empty) {
                            onRetry = AgreementOnboardingScreenLambda(flow, 1)
                            impl.updateRememberedValue(onRetry)
                        }
                        val retry = onRetry as Function0<Unit>
                        PtsFormatKt.EmptyStateView(
                            "Couldn't save your acceptance", warningAmber, message,
                            Pair("Try again", retry), null, impl, 6, 16
                        )
                        impl.end(false)
                    } else {
                        // Any other step value opens and closes an empty group, calls m() and
                        // returns null instead of Unit.
                        impl.startReplaceGroup(-2049718076)
                        impl.end(false)
                        `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                        return null
                    }
                }
                return Unit
            }

            7 -> {
                val repository = arg0 as LiveTasksRecordingsRepository
                val recordingId = arg1 as String
                val function = arg3 as Function1<Any?, Unit>
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                AppealScreenKt.RecordingStatusScreen(repository, recordingId, function, arg2, impl, updateChangedFlags)
                return Unit
            }

            else -> {
                // Fallback for every unmatched classId: a text button with a remembered click
                // handler and fixed button content.
                val coordinator = arg0 as UploadCoordinator
                val request = arg1 as UploadRequest
                val state = arg3 as MutableState<*>
                val impl = composer as ComposerImpl
                if (((changed as Int) and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val requestChanged = impl.changedInstance(coordinator) or impl.changed(request)
                    val function = arg2
                    // The handler is keyed on the coordinator, the request and the callback only.
                    // The state holder is captured but is not a key, so a different state object
                    // alone does not rebuild the handler.
                    val anyChanged = requestChanged or impl.changed(function)
                    var onClick = impl.rememberedValue()
                    if (anyChanged || onClick === empty) {
                        val lambda = MyTasksScreenLambda(coordinator, request, function, state, 4)
                        impl.updateRememberedValue(lambda)
                        onClick = lambda
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null, ChunkPlanner.uploadButtonContent,
                        impl, 805306368, 510
                    )
                }
                return Unit
            }
        }
    }
}
