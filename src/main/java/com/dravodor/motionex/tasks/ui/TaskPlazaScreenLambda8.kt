/*
 * Implements several composable content lambdas in one class, chosen by `classId`: the task plaza
 * body for each loading state, a small card body, the data deletion form, the withdraw body, an
 * onboarding flow body and a payout-method dropdown. Each branch casts up to four captured values
 * plus the composer and change flags. It skips when the flags say its inputs are unchanged;
 * otherwise it emits a column or row node and its children inside replace groups with fixed keys.
 * Callbacks are cached with `rememberedValue`/`updateRememberedValue` and rebuilt only when keyed
 * inputs change. For `Loaded` plaza state it builds `TaskPlazaScreenLambda1` branch 0 to fill the
 * lazy list.
 */
package com.dravodor.motionex.tasks.ui

import ai.videobank.app.R
import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.`ExposedDropdownMenu_androidKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.tracing.Trace
import com.dravodor.motionex.`MainActivity$$ExternalSyntheticLambda0`
import com.dravodor.motionex.`MainActivity$$ExternalSyntheticLambda16`
import com.dravodor.motionex.`MainActivity$$ExternalSyntheticLambda6`
import com.dravodor.motionex.`MainActivity$$ExternalSyntheticLambda9`
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.auth.`SignInScreenKt$$ExternalSyntheticLambda12`
import com.dravodor.motionex.auth.`SignInScreenKt$$ExternalSyntheticLambda16`
import com.dravodor.motionex.profile.`ProfileScreenKt$$ExternalSyntheticLambda5`
import com.dravodor.motionex.settings.SupportScreenKt
import com.dravodor.motionex.settlement.PayoutMethod
import com.dravodor.motionex.settlement.StripeOnboardingViewModel
import com.dravodor.motionex.settlement.TaxDatesKt
import com.dravodor.motionex.settlement.`WalletScreenKt$$ExternalSyntheticLambda31`
import com.dravodor.motionex.settlement.`WithdrawScreenKt$$ExternalSyntheticLambda10`
import com.dravodor.motionex.settlement.`WithdrawScreenKt$$ExternalSyntheticLambda3`
import com.dravodor.motionex.settlement.`WithdrawScreenKt$$ExternalSyntheticLambda9`
import com.dravodor.motionex.settlement.WithdrawViewModel
import io.sentry.android.core.`ActivityLifecycleIntegration$$ExternalSyntheticLambda1`

// Shared body of several composable content lambdas; classId selects which one runs.
class TaskPlazaScreenLambda8(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    private val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The four captures keep positional order. Each branch decides which type each one must be, so
     * constructor callers must put values in the order that branch reads them.
     */
    private val f0 = first
    private val f1 = second
    private val f2 = third
    private val f3 = fourth

    // Withdraw screen content.
    constructor(method: PayoutMethod?, function: Function0<*>, model: WithdrawViewModel, state: MutableState<*>) :
        this(method, function, state, model, 3)

    /**
     * `p1` is the scope or padding value given to the lambda (unused by branches 0 and 1), `p2` is
     * the composer and `p3` holds the change flags. The method returns `Unit`, or null when a
     * branch meets a state it does not handle.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val spacedBy = `Arrangement$spacedBy$1`.INSTANCE
        val companion = Modifier
        // `Composer.Empty` is what `rememberedValue()` returns when nothing is stored yet. Every
        // cached callback below compares against it to decide whether to build one.
        val policy = Composer.Companion.Empty
        // Stays `Unit` except in the unhandled-state path of branch 0, which sets it to null.
        var unit: Any? = Unit
        val captured3 = f3
        val captured2 = f2
        val captured1 = f1
        val captured0 = f0
        when (classId) {
            0 -> {
                // Task plaza body for each loading state.
                val campaign = captured0 as TaskCampaign
                val function = captured1 as Function1<*, *>
                val state = captured2 as State<*>
                val model = captured3 as TaskPlazaViewModel
                val impl = p2 as ComposerImpl
                val intValue = p3 as Int
                val top = SpacerKt.Top
                val horizontal = Alignment.CenterHorizontally
                // Example: flags 16 while the composer is skipping give 16 & 0x11 = 16, so the
                // whole body is skipped. Flags 17 give 17 and the body runs.
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Reading `state.value` here subscribes this scope to the plaza state, so each
                    // state change recomposes this branch.
                    val value = state.value as TaskPlazaViewModel.State
                    if (value is TaskPlazaViewModel.State.Idle ||
                        value is TaskPlazaViewModel.State.Loading) {
                        // Each state gets its own replace-group key. Switching between
                        // idle/loading, empty, failed and loaded replaces the old subtree instead
                        // of reusing its slots.
                        impl.startReplaceGroup(-1975567518)
                        // The column fills the screen and scrolls vertically. The scroll state is
                        // remembered, so it survives recomposition while this group stays.
                        val modifier = ImageKt.`verticalScroll$default`(SizeKt.FillWholeMaxSize,
                            ImageKt.rememberScrollState(impl))
                        val policy1 = ColumnKt.columnMeasurePolicy(top, horizontal, impl, 48)
                        val compoundKeyHash = impl.compoundKeyHash
                        val map = impl.currentCompositionLocalScope()
                        val modifier1 = ModifierKt.materializeModifier(impl, modifier)
                        val nodeConstructor = ComposeUiNode.Companion.Constructor
                        // Node setup used throughout: resolve the modifier, create a node when
                        // inserting or reuse the existing one, then set measure policy and locals.
                        // The key hash is set only when inserting or when the stored hash differs,
                        // and the modifier is set last.
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeConstructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, policy1, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, modifier1, ComposeUiNode.Companion.SetModifier)
                        // A fixed 120 dp gap pushes the spinner down from the top.
                        SpacerKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 120.0f))
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                        // `end(true)` closes the column node and `end(false)` closes the replace
                        // group; the order must mirror the starts above.
                        impl.end(true)
                        impl.end(false)
                    } else if (value is TaskPlazaViewModel.State.Empty) {
                        impl.startReplaceGroup(-1974879845)
                        // Same scrolling column as the loading state, this time with a title and
                        // description.
                        val modifier = ImageKt.`verticalScroll$default`(SizeKt.FillWholeMaxSize,
                            ImageKt.rememberScrollState(impl))
                        val policy1 = ColumnKt.columnMeasurePolicy(top, horizontal, impl, 48)
                        val compoundKeyHash = impl.compoundKeyHash
                        val map = impl.currentCompositionLocalScope()
                        val modifier1 = ModifierKt.materializeModifier(impl, modifier)
                        val nodeConstructor = ComposeUiNode.Companion.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeConstructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, policy1, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, modifier1, ComposeUiNode.Companion.SetModifier)
                        SpacerKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 120.0f))
                        val s = Trace.stringResource(R.string.tasks_plaza_empty_title, impl)
                        val local1 = TypographyKt.LocalTypography
                        TextKt.Text__4IGK_g(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (impl.consume(local1) as Typography).bodyLarge, impl, 0, 0, 65534)
                        SpacerKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 8.0f))
                        val s1 = Trace.stringResource(R.string.tasks_plaza_empty_description, impl)
                        // The description uses the small body style and the surface-variant color,
                        // so it reads dimmer than the title.
                        val bodySmall = (impl.consume(local1) as Typography).bodySmall
                        val colorScheme = impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme
                        TextKt.Text__4IGK_g(s1, null, colorScheme.onSurfaceVariant, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530)
                        impl.end(true)
                        impl.end(false)
                    } else if (value is TaskPlazaViewModel.State.Failed) {
                        impl.startReplaceGroup(-1973955363)
                        // The failure column gets 32 dp padding on every side, which the loading
                        // and empty columns do not have.
                        val modifier = SpacerKt.padding_3ABfNKs(ImageKt.`verticalScroll$default`(SizeKt.FillWholeMaxSize,
                            ImageKt.rememberScrollState(impl)), 32.0f)
                        val policy1 = ColumnKt.columnMeasurePolicy(top, horizontal, impl, 48)
                        val compoundKeyHash = impl.compoundKeyHash
                        val map = impl.currentCompositionLocalScope()
                        val modifier1 = ModifierKt.materializeModifier(impl, modifier)
                        val nodeConstructor = ComposeUiNode.Companion.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeConstructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, policy1, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                        }
                        AnchoredGroupPath.set_impl(impl, modifier1, ComposeUiNode.Companion.SetModifier)
                        SpacerKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 80.0f))
                        val s = Trace.stringResource(R.string.tasks_plaza_error_title, impl)
                        val local1 = TypographyKt.LocalTypography
                        TextKt.Text__4IGK_g(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (impl.consume(local1) as Typography).titleMedium, impl, 0, 0, 65534)
                        // The shown message is always the fixed unknown-error string; the failed
                        // state's contents are not read.
                        val s1 = Trace.stringResource(R.string.tasks_plaza_error_unknown, impl)
                        val bodySmall = (impl.consume(local1) as Typography).bodySmall
                        val colorScheme = impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme
                        TextKt.Text__4IGK_g(s1, null, colorScheme.onSurfaceVariant, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530)
                        SpacerKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 16.0f))
                        // The retry callback is rebuilt only when the view model instance changes
                        // or nothing is stored yet. It wraps `TaskPlazaScreenLambda0` with the
                        // model and id 0.
                        val changedInstance = impl.changedInstance(model)
                        var onRetry = impl.rememberedValue()
                        if (changedInstance || onRetry == policy) {
                            onRetry = TaskPlazaScreenLambda0(model, 0)
                            impl.updateRememberedValue(onRetry)
                        }
                        CardKt.Button(onRetry as Function0<*>, null, false, null, null, null, null, null,
                            AppealScreenKt.`_lambda$_501086706`, impl, 805306368, 510)
                        impl.end(true)
                        impl.end(false)
                    } else if (value is TaskPlazaViewModel.State.Loaded) {
                        impl.startReplaceGroup(-1972632252)
                        val element = SizeKt.FillWholeMaxSize
                        // Keyed on the loaded state, campaign and item callback. A new `Loaded`
                        // value, such as a refreshed task list, rebuilds the list lambda so the
                        // lazy list sees the new tasks.
                        val changed = impl.changed(value) or impl.changedInstance(campaign) or impl.changed(function)
                        var listContent = impl.rememberedValue()
                        if (changed || listContent == policy) {
                            // This is branch 0 of `TaskPlazaScreenLambda1`, which adds one
                            // lazy-list item per task.
                            listContent = TaskPlazaScreenLambda1(value, campaign, function, 0)
                            impl.updateRememberedValue(listContent)
                        }
                        // Passes the list lambda to a full-size lazy column. No column node is
                        // opened here, so only the replace group is closed after it.
                        Trace.LazyColumn(element, null, null, null, null, null,
                            false, listContent as Function1<*, *>, impl, 6, 254)
                        impl.end(false)
                    } else {
                        // Any other state opens and closes an empty group, then calls the shared
                        // helper. The method then returns null.
                        impl.startReplaceGroup(490460564)
                        impl.end(false)
                        `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                        unit = null
                    }
                }
                return unit
            }
            1 -> {
                // Card body with title, description and a text button.
                val s = captured0 as String
                val s1 = captured1 as String
                val function = captured2 as Function0<*>
                val s2 = captured3 as String
                val impl = p2 as ComposerImpl
                val intValue = p3 as Int
                // Same skip rule as branch 0: with 16 in the masked bits and a skipping composer,
                // nothing is emitted.
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f)
                    // Children are spaced 8 dp apart and start-aligned inside 16 dp of padding.
                    val policy1 = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(8.0f, true, spacedBy), Alignment.Start, impl, 6)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier1 = ModifierKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy1, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier1, ComposeUiNode.Companion.SetModifier)
                    val local = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (impl.consume(local) as Typography).titleSmall, impl, 0, 0, 65534)
                    TextKt.Text__4IGK_g(s1, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (impl.consume(local) as Typography).bodySmall, impl, 0, 0, 65534)
                    // The label string `s2` goes into the remembered button content, and the
                    // button runs the captured callback.
                    CardKt.TextButton(function, null, false, null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(1657574475,
                            `WalletScreenKt$$ExternalSyntheticLambda31`(s2, 1), impl), impl, 805306368, 510)
                    // Only the column node is opened in this branch, so one `end(true)` balances
                    // it.
                    impl.end(true)
                }
                return unit
            }
            2 -> {
                // Data deletion screen body.
                val state = captured0 as MutableState<*>
                val state1 = captured1 as MutableState<*>
                val state2 = captured2 as MutableState<*>
                val state3 = captured3 as MutableState<*>
                val values = p1 as PaddingValues
                val impl = p2 as ComposerImpl
                val intValue = p3 as Int
                // If bits 6 are unset, 4 is added when the padding changed, else 2. Example: 16
                // with unchanged padding becomes 18, and 18 & 0x13 = 18, so the body skips. With
                // changed padding it becomes 20, and 20 & 0x13 = 16, so it runs.
                if ((((intValue and 6) == 0).let {
                    if (it) intValue or (if (impl.changed(values)) 4 else 2) else intValue
                } and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Scaffold padding is applied first, then full size, then a further 16 dp
                    // inset.
                    val modifier = SpacerKt.padding_3ABfNKs(SpacerKt.padding(companion, values)
                        .then(SizeKt.FillWholeMaxSize), 16.0f)
                    val policy1 = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, spacedBy), Alignment.Start, impl, 6)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier1 = ModifierKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    // The setters are kept in locals because the row node below reuses them.
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(impl, policy1, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(impl, map, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(impl, modifier1, setModifier)
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_deletion_included_section_header, impl),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        CardKt.getTypography(impl).titleSmall, impl, 0, 0, 65534)
                    // Each included item is a separate bullet; adding one means another string
                    // resource and call here.
                    SupportScreenKt.bullet(Trace.stringResource(R.string.settings_deletion_included_account, impl), impl, 0)
                    SupportScreenKt.bullet(Trace.stringResource(R.string.settings_deletion_included_pending_tasks, impl), impl, 0)
                    SupportScreenKt.bullet(Trace.stringResource(R.string.settings_deletion_included_unsettled_rewards, impl), impl, 0)
                    SupportScreenKt.bullet(Trace.stringResource(R.string.settings_deletion_included_recordings, impl), impl, 0)
                    SupportScreenKt.bullet(Trace.stringResource(R.string.settings_deletion_included_push_tokens, impl), impl, 0)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, impl, 0, 7)
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_deletion_retained_section_header, impl),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        CardKt.getTypography(impl).titleSmall, impl, 0, 0, 65534)
                    val s3 = Trace.stringResource(R.string.settings_deletion_retained_body, impl)
                    val bodySmall = CardKt.getTypography(impl).bodySmall
                    val colorScheme = CardKt.getColorScheme(impl)
                    TextKt.Text__4IGK_g(s3, null, colorScheme.onSurfaceVariant, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530)
                    // A null message opens an empty group. A non-null one adds a divider and the
                    // message in the error color, and the shared `end(false)` below closes either
                    // group.
                    val value = state.value as String?
                    if (value == null) {
                        impl.startReplaceGroup(1710755602)
                    } else {
                        impl.startReplaceGroup(1710755603)
                        CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, impl, 0, 7)
                        val bodySmall = CardKt.getTypography(impl).bodySmall
                        val colorScheme = CardKt.getColorScheme(impl)
                        TextKt.Text__4IGK_g(value, null, colorScheme.error, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530)
                    }
                    impl.end(false)
                    CardKt.HorizontalDivider_9IZ8Weo(null, 0.0f, 0L, impl, 0, 7)
                    val centerVertically = Alignment.CenterVertically
                    // The row holds the checkbox and its label, vertically centered.
                    val policy2 = RowKt.rowMeasurePolicy(SpacerKt.Start_2, centerVertically, impl, 48)
                    val compoundKeyHash1 = impl.compoundKeyHash
                    val map1 = impl.currentCompositionLocalScope()
                    val modifier2 = ModifierKt.materializeModifier(impl, companion)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy2, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map1, setResolvedCompositionLocals)
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash1) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash1, impl, compoundKeyHash1, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier2, setModifier)
                    val booleanValue = state1.value as Boolean
                    // Remembered with no keys, so one toggle callback is built at this slot and
                    // kept. It captures the in-progress and acknowledgement states, not their
                    // values.
                    var onCheckedChange = impl.rememberedValue()
                    if (onCheckedChange == policy) {
                        onCheckedChange = `MainActivity$$ExternalSyntheticLambda6`(state2, state1, 6)
                        impl.updateRememberedValue(onCheckedChange)
                    }
                    CardKt.Checkbox(booleanValue, onCheckedChange as Function1<*, *>, null,
                        !(state2.value as Boolean), null, impl, 48, 52)
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_deletion_acknowledge_toggle, impl),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
                    impl.end(true)
                    // Example: acknowledged true and in progress false enables the button; any
                    // other pair disables it.
                    val enabled = (state1.value as Boolean) && !(state2.value as Boolean)
                    val element = SizeKt.FillWholeMaxWidth
                    val contentPadding = ButtonDefaults.ContentPadding
                    val errorContainer = CardKt.getColorScheme(impl).errorContainer
                    val onErrorContainer = CardKt.getColorScheme(impl).onErrorContainer
                    val unspecified = Color.Unspecified
                    // Default button colors are copied with container and content set to the
                    // error-container pair. The disabled colors are left as `Color.Unspecified`.
                    val colors = ButtonDefaults.`getDefaultButtonColors$material3_release`(impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme)
                        .copy_jRlVdoo(errorContainer, onErrorContainer, unspecified, unspecified)
                    // Cached once with no keys; it captures the fourth state holder.
                    var onClick = impl.rememberedValue()
                    if (onClick == policy) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state3, 10)
                        impl.updateRememberedValue(onClick)
                    }
                    CardKt.Button(onClick as Function0<*>, element, enabled, null, colors, null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(-415581629,
                            `SignInScreenKt$$ExternalSyntheticLambda16`(state2, 2), impl), impl, 805306422, 488)
                    impl.end(true)
                }
                return unit
            }
            3 -> {
                // Withdraw screen body.
                val method = captured0 as PayoutMethod?
                val function = captured1 as Function0<*>
                val model = captured3 as WithdrawViewModel
                val state = captured2 as State<*>
                val values = p1 as PaddingValues
                val impl = p2 as ComposerImpl
                val intValue = p3 as Int
                if ((((intValue and 6) == 0).let {
                    if (it) intValue or (if (impl.changed(values)) 4 else 2) else intValue
                } and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(SpacerKt.padding(companion, values)
                        .then(SizeKt.FillWholeMaxSize), 16.0f)
                    val policy1 = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, spacedBy), Alignment.Start, impl, 6)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier1 = ModifierKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy1, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier1, ComposeUiNode.Companion.SetModifier)
                    // This outer group wraps both the no-method and method cases. The no-method
                    // case closes it at once, while the method case closes it only after the step
                    // content.
                    impl.startReplaceGroup(-1500697375)
                    // With no payout method, a text and a button that runs the captured callback
                    // are shown, and no step content is drawn.
                    if (method == null) {
                        impl.startReplaceGroup(-1500713806)
                        val s = Trace.stringResource(R.string.settlement_withdraw_no_method_body, impl)
                        val bodyMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                        TextKt.Text__4IGK_g(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0, 65534)
                        CardKt.Button(function, SizeKt.FillWholeMaxWidth, false, null, null, null, null, null,
                            TaxDatesKt.`lambda$2015164118`, impl, 805306416, 508)
                        impl.end(false)
                        impl.end(false)
                    } else {
                        // An empty inner group keeps the same group structure as the no-method
                        // branch before the step-specific groups start.
                        impl.startReplaceGroup(-1519438953)
                        impl.end(false)
                        val value = state.value as WithdrawViewModel.Step
                        // Entering and submitting share one content call and differ only in the
                        // submitting flag, so the form stays in place while a request runs.
                        if (value == WithdrawViewModel.Step.Entering ||
                            value == WithdrawViewModel.Step.Submitting) {
                            impl.startReplaceGroup(-1295319417)
                            val step = state.value as WithdrawViewModel.Step
                            TaxDatesKt.EnteringContent(model, method,
                                step is WithdrawViewModel.Step.Submitting, impl, 0)
                            impl.end(false)
                        } else if (value is WithdrawViewModel.Step.Succeeded) {
                            impl.startReplaceGroup(-1295314707)
                            // A successful step shows its response, and the same callback is
                            // handed on for the done action.
                            TaxDatesKt.SuccessContent(value.response, function, impl, 0)
                            impl.end(false)
                        } else if (value is WithdrawViewModel.Step.Failed) {
                            impl.startReplaceGroup(-1499941503)
                            val s3 = Trace.stringResource(R.string.settlement_withdraw_failed_title, impl)
                            val local1 = TypographyKt.LocalTypography
                            TextKt.Text__4IGK_g(s3, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                (impl.consume(local1) as Typography).titleMedium, impl, 0, 0, 65534)
                            // The failure message comes from the step itself, unlike the plaza
                            // screen's fixed text.
                            val s = value.message
                            TextKt.Text__4IGK_g(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                (impl.consume(local1) as Typography).bodySmall, impl, 0, 0, 65534)
                            // Rebuilt only when the view model instance changes or nothing is
                            // cached yet.
                            val changedInstance = impl.changedInstance(model)
                            var onRetry = impl.rememberedValue()
                            if (changedInstance || onRetry == policy) {
                                onRetry = `WithdrawScreenKt$$ExternalSyntheticLambda3`(model, 1)
                                impl.updateRememberedValue(onRetry)
                            }
                            CardKt.OutlinedButton(onRetry as Function0<*>, SizeKt.FillWholeMaxWidth, false, null, null,
                                null, null, TaxDatesKt.`_lambda$_1732453763`, impl, 805306416, 508)
                            impl.end(false)
                        } else {
                            // An unhandled step opens and closes an empty group, calls the shared
                            // helper and returns null before the outer group and column are
                            // closed.
                            impl.startReplaceGroup(-1295322469)
                            impl.end(false)
                            `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                        // Closes the outer group opened before the payout method check.
                        impl.end(false)
                    }
                    impl.end(true)
                }
                return unit
            }
            4 -> {
                // Stripe onboarding screen body.
                val state = captured0 as MutableState<*>
                val context = captured1 as Context
                val model = captured2 as StripeOnboardingViewModel
                val state1 = captured3 as State<*>
                val values = p1 as PaddingValues
                val impl = p2 as ComposerImpl
                val intValue = p3 as Int
                if ((((intValue and 6) == 0).let {
                    if (it) intValue or (if (impl.changed(values)) 4 else 2) else intValue
                } and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(SpacerKt.padding(companion, values)
                        .then(SizeKt.FillWholeMaxSize), 16.0f)
                    // Unlike the other forms, children here are centered horizontally.
                    val policy1 = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, spacedBy), Alignment.CenterHorizontally, impl, 54)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier1 = ModifierKt.materializeModifier(impl, modifier)
                    val nodeConstructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeConstructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy1, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier1, ComposeUiNode.Companion.SetModifier)
                    val value = state1.value as StripeOnboardingViewModel.State
                    // `Starting`, `Finishing` and `Succeeded` are matched by equality as single
                    // values; `AwaitingUser` and `Failed` are matched by type because they carry
                    // data.
                    if (value == StripeOnboardingViewModel.State.Starting) {
                        impl.startReplaceGroup(-766561296)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                        val s = Trace.stringResource(R.string.settlement_stripe_preparing, impl)
                        val bodyMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                        TextKt.Text__4IGK_g(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0, 65534)
                        impl.end(false)
                    } else if (value is StripeOnboardingViewModel.State.AwaitingUser) {
                        impl.startReplaceGroup(-766203122)
                        val s3 = Trace.stringResource(R.string.settlement_stripe_onboarding_title, impl)
                        val local1 = TypographyKt.LocalTypography
                        TextKt.Text__4IGK_g(s3, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (impl.consume(local1) as Typography).titleMedium, impl, 0, 0, 65534)
                        val s = Trace.stringResource(R.string.settlement_stripe_onboarding_body, impl)
                        val bodySmall = (impl.consume(local1) as Typography).bodySmall
                        val colorScheme = impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme
                        TextKt.Text__4IGK_g(s, null, colorScheme.onSurfaceVariant, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530)
                        // Keyed on the mutable state, context and current `AwaitingUser` value. A
                        // new awaiting value rebuilds the continue callback with it.
                        val changed = impl.changed(state) or impl.changedInstance(context) or impl.changed(value)
                        var onContinue = impl.rememberedValue()
                        if (changed || onContinue == policy) {
                            onContinue = `ProfileScreenKt$$ExternalSyntheticLambda5`(context, value, state, 5)
                            impl.updateRememberedValue(onContinue)
                        }
                        CardKt.Button(onContinue as Function0<*>, SizeKt.FillWholeMaxWidth, false, null, null, null, null, null,
                            ThreadMap_jvmKt.rememberComposableLambda(-1236369027,
                                `SignInScreenKt$$ExternalSyntheticLambda16`(state, 5), impl), impl, 805306416, 508)
                        impl.end(false)
                    } else if (value == StripeOnboardingViewModel.State.Finishing) {
                        impl.startReplaceGroup(-764926480)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                        val s = Trace.stringResource(R.string.settlement_stripe_finishing, impl)
                        val bodyMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                        TextKt.Text__4IGK_g(s, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0, 65534)
                        impl.end(false)
                    } else if (value == StripeOnboardingViewModel.State.Succeeded) {
                        impl.startReplaceGroup(-764611117)
                        // `Succeeded` shows only a spinner, with no text.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                        impl.end(false)
                    } else if (value is StripeOnboardingViewModel.State.Failed) {
                        impl.startReplaceGroup(-764456334)
                        val s5 = Trace.stringResource(R.string.settlement_stripe_failed_title, impl)
                        val local1 = TypographyKt.LocalTypography
                        TextKt.Text__4IGK_g(s5, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (impl.consume(local1) as Typography).titleMedium, impl, 0, 0, 65534)
                        var string: String
                        // A null message falls back to a fixed failure string. Each case opens its
                        // own keyed group, and the `end(false)` below closes whichever was opened.
                        val message = value.message
                        if (message == null) {
                            impl.startReplaceGroup(1915017253)
                            string = Trace.stringResource(R.string.settlement_stripe_confirm_failed, impl)
                        } else {
                            impl.startReplaceGroup(1915016850)
                            string = message
                        }
                        impl.end(false)
                        val bodySmall = (impl.consume(local1) as Typography).bodySmall
                        val colorScheme = impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme
                        TextKt.Text__4IGK_g(string, null, colorScheme.onSurfaceVariant, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530)
                        val changedInstance = impl.changedInstance(model)
                        var onRetry = impl.rememberedValue()
                        if (changedInstance || onRetry == policy) {
                            // Retry is cached per view model instance.
                            onRetry = `MainActivity$$ExternalSyntheticLambda0`(5, model)
                            impl.updateRememberedValue(onRetry)
                        }
                        CardKt.Button(onRetry as Function0<*>, SizeKt.FillWholeMaxWidth, false, null, null, null, null, null,
                            TaxDatesKt.`_lambda$_1494073702`, impl, 805306416, 508)
                        impl.end(false)
                    } else {
                        // An unhandled onboarding state returns null with the column node still
                        // open.
                        impl.startReplaceGroup(1914935078)
                        impl.end(false)
                        `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                        return null
                    }
                    impl.end(true)
                }
                return unit
            }
            else -> {
                // Payout method dropdown of the withdraw screen.
                val model = captured0 as WithdrawViewModel
                val method = captured1 as PayoutMethod?
                val state = captured2 as MutableState<*>
                val list = captured3 as List<*>
                val scope = p1 as `ExposedDropdownMenu_androidKt$ExposedDropdownMenuBox$scope$1$1`
                val impl = p2 as ComposerImpl
                var intValue = p3 as Int
                if ((intValue and 6) == 0) {
                    // When bits 6 are unset, bit 8 chooses the comparison: equality via `changed`
                    // when it is clear, identity via `changedInstance` when it is set. Either way
                    // 4 marks changed and 2 unchanged.
                    intValue = intValue or (if ((intValue and 8) == 0) (if (impl.changed(scope)) 4 else 2) else (if (impl.changedInstance(scope)) 4 else 2))
                }
                if ((intValue and 0x13) == 18 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The model's selected method wins. When it is null the captured method must
                    // be non-null, or `!!` throws.
                    val selectedMethod = model.`selectedMethod$delegate`.value as PayoutMethod?
                    val displayName = selectedMethod?.displayName ?: method!!.displayName
                    // `menuAnchor()` ties the text field to the dropdown so the menu opens from
                    // it.
                    val modifier = scope.menuAnchor().then(SizeKt.FillWholeMaxWidth)
                    var onValueChange = impl.rememberedValue()
                    if (onValueChange == policy) {
                        // Remembered with no keys, so one change handler is kept for the life of
                        // this slot.
                        onValueChange = `MainActivity$$ExternalSyntheticLambda9`(7)
                        impl.updateRememberedValue(onValueChange)
                    }
                    OutlinedTextFieldKt.OutlinedTextField(displayName, onValueChange as Function1<*, *>, modifier, false, true, null,
                        TaxDatesKt.`lambda$1219021918`, null,
                        ThreadMap_jvmKt.rememberComposableLambda(-1784145695,
                            `SignInScreenKt$$ExternalSyntheticLambda12`(state, 13), impl), null, false, null,
                        null, null, false, 0, 0, null, null, impl, 806903856, 0, 8388008)
                    // The menu's visibility comes directly from the captured boolean state.
                    val booleanValue = state.value as Boolean
                    var onDismissRequest = impl.rememberedValue()
                    if (onDismissRequest == policy) {
                        // The dismiss callback is built once and captures the expanded state.
                        onDismissRequest = `WithdrawScreenKt$$ExternalSyntheticLambda9`(state, 0)
                        impl.updateRememberedValue(onDismissRequest)
                    }
                    scope.ExposedDropdownMenu_vNxi1II(booleanValue, onDismissRequest as Function0<*>, null, null, false, null,
                        0L, 0.0f, ThreadMap_jvmKt.rememberComposableLambda(-1122476742,
                            `WithdrawScreenKt$$ExternalSyntheticLambda10`(list, model, state, 0), impl), impl, 48,
                        (intValue shl 3 and 0x70) or 6)
                }
                // The dropdown branch always returns `Unit`.
                return unit
            }
        }
    }
}
