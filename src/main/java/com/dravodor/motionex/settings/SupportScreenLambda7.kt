/*
 * Packs five captured values and a selector into one two-argument composable function object, so
 * several UI pieces can share a single class. Each constructor fixes which slot holds which value,
 * and invoke casts the slots back in that same arrangement. It then either calls a composable from
 * another screen or builds the layout inline. Branches 0 and 1 remember a click lambda and hand it
 * to a text button, branch 3 lays out an expandable section listing ledger entries, and branch 2
 * and the fallback branch only forward their slots. A constructor's slot layout and the casts in
 * its branch must stay in step, or invoke fails with a ClassCastException.
 */
package com.dravodor.motionex.settings

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.media3.ui.HtmlUtils
import com.dravodor.motionex.MainActivityLambda16
import com.dravodor.motionex.config.ResolvedSupportConfig
import com.dravodor.motionex.settlement.DeclaredUsStatus
import com.dravodor.motionex.settlement.LedgerEntry
import com.dravodor.motionex.settlement.TaxFormScreenKt
import com.dravodor.motionex.settlement.WalletScreenKt
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.ui.ActiveNetworkSnapshot
import com.dravodor.motionex.tasks.ui.AppealScreenKt
import com.dravodor.motionex.upload.UploadJob
import dagger.hilt.EntryPoints
import kotlinx.coroutines.internal.ContextScope

/**
 * Shared composable lambda for several screens; [classId] selects which body runs
 * and the five captured values are interpreted accordingly.
 */
class SupportScreenLambda7 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke. The three typed constructors fix it at 0, 1 and 3, while 2 can
     * only come from the general constructor, and every value outside 0 to 3 lands in the fallback
     * branch.
     */
    val classId: Int
    /**
     * The five slots have no fixed type and their meaning depends on classId; for classId 3, first
     * is the ledger list and fifth the row action. Branch code casts them back without checks.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        context: Context,
        config: ResolvedSupportConfig,
        scope: ContextScope,
        state: MutableState<*>,
        snackbarHostState: SnackbarHostState
    ) {
        // Branch 0 layout: context, config, coroutine scope, a MutableState and a snackbar host,
        // stored in parameter order.
        classId = 0
        first = context
        second = config
        third = scope
        fourth = state
        fifth = snackbarHostState
    }

    constructor(
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        function: Function1<Any?, Unit>,
        scope: ContextScope
    ) {
        // Slots are filled out of parameter order: first holds the callback, second state1, third
        // the scope, fourth state and fifth state2. Branch 1 reads them back with exactly this
        // mapping.
        classId = 1
        third = scope
        first = function
        fourth = state
        second = state1
        fifth = state2
    }

    constructor(
        state: MutableState<*>,
        list: List<*>,
        balanceText: String,
        rowText: String,
        rowAction: Function1<Any?, Unit>
    ) {
        // Branch 3 layout: the ledger list goes to first, the two strings to second and third, the
        // expanded-flag state to fourth and the per-row action to fifth.
        classId = 3
        fourth = state
        first = list
        second = balanceText
        third = rowText
        fifth = rowAction
    }

    // The first Int only distinguishes this overload; the second one is the body selector.
    constructor(
        value0: Any?,
        value1: Any?,
        value2: Any?,
        value3: Any?,
        function: Function<*>,
        unusedMarker: Int,
        classId: Int
    ) {
        // Any classId may be set here, including 0, 1 or 3, in which case the caller must supply
        // slot values of the types those branches cast to; the function always lands in fifth.
        this.classId = classId
        first = value0
        second = value1
        third = value2
        fourth = value3
        fifth = function
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The composer returns this sentinel from rememberedValue when a slot has never been
        // written, so an identity comparison tells a fresh slot from one holding a stored value.
        val emptySlot = Composer.Companion.Empty
        when (classId) {
            0 -> {
                val context = first as Context
                val config = second as ResolvedSupportConfig
                val scope = third as ContextScope
                val state = fourth as MutableState<*>
                val snackbarHostState = fifth as SnackbarHostState
                val impl = composerArg as ComposerImpl
                // When the low two bits of the changed flags equal 2 and the composer reports
                // skipping, nothing is re-emitted and the group keeps its previous output. For
                // example, changedArg 6 gives low bits 2 and may skip, while 7 gives 3 and always
                // recomposes.
                if (((changedArg as Int) and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The non-short-circuit or makes every changed call run, which keeps the
                    // composer's slot reads in the same order on each pass. Only these three
                    // inputs decide whether a new click lambda is built; the state and snackbar
                    // host are not compared.
                    val changed = impl.changedInstance(context) or impl.changed(config) or impl.changedInstance(scope)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === emptySlot) {
                        // The lambda is built on first composition or when a compared input
                        // changed. Otherwise the stored instance is reused, so the button receives
                        // the same onClick object across recompositions.
                        val lambda = SupportScreenLambda13(context, config, scope, state, snackbarHostState, 0)
                        impl.updateRememberedValue(lambda)
                        remembered = lambda
                    }
                    CardKt.TextButton(
                        remembered as Function0<Unit>, null, false, null, null, null,
                        SupportScreenKt.`lambda$35390995`, impl, 805306368, 510
                    )
                }
                return Unit
            }
            1 -> {
                val scope = third as ContextScope
                val function = first as Function1<Any?, Unit>
                val state = fourth as MutableState<*>
                val state1 = second as MutableState<*>
                val state2 = fifth as MutableState<*>
                val impl = composerArg as ComposerImpl
                if (((changedArg as Int) and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Here only the scope and callback identities are compared, and the three
                    // MutableState slots are captured into the lambda when it is built.
                    val changed = impl.changedInstance(scope) or impl.changedInstance(function)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === emptySlot) {
                        val lambda = SupportScreenLambda13(state, state1, state2, function, scope)
                        impl.updateRememberedValue(lambda)
                        remembered = lambda
                    }
                    CardKt.TextButton(
                        remembered as Function0<Unit>, null, false, null, null, null,
                        SupportScreenKt.`_lambda$_1357694832`, impl, 805306368, 510
                    )
                }
                return Unit
            }
            2 -> {
                val label = first as String
                val declaredUsStatus = second as DeclaredUsStatus
                val declaredUsStatus2 = third as DeclaredUsStatus
                val declaredUsStatus3 = fourth as DeclaredUsStatus
                val onClick = fifth as Function0<Unit>
                val impl = composerArg as ComposerImpl
                // There is no skip check or remember step here. The slots go straight to
                // residencyButton, with its changed flags computed by updateChangedFlags rather
                // than taken from changedArg.
                TaxFormScreenKt.residencyButton(
                    label, declaredUsStatus, declaredUsStatus2, declaredUsStatus3, onClick, impl,
                    AnchoredGroupPath.updateChangedFlags(55)
                )
                return Unit
            }
            3 -> {
                val state = fourth as MutableState<*>
                val list = first as List<*>
                val balanceText = second as String
                val rowText = third as String
                val rowAction = fifth as Function1<Any?, Unit>
                val impl = composerArg as ComposerImpl
                if (((changedArg as Int) and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The outer column fills the maximum width. Each layout node below follows the
                    // same sequence: measure policy, key hash and locals read, modifier
                    // materialized, node created when inserting or reused otherwise, then its
                    // setters applied.
                    val fillWidth = SizeKt.FillWholeMaxWidth
                    val top = SpacerKt.Top
                    val start = Alignment.Companion.Start
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val modifier = ModifierKt.materializeModifier(impl, fillWidth)
                    val constructor = ComposeUiNode.Companion.Constructor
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
                    // The key-hash step runs only on insert or when the stored value differs from
                    // the current compound key hash.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(impl, modifier, setModifier)

                    // Header row toggles the expanded state when clicked.
                    val changed = impl.changed(state)
                    // The toggle lambda is rebuilt only when the state instance changes or the
                    // slot is empty, which gives the clickable modifier a stable handler.
                    var toggle = impl.rememberedValue()
                    if (changed || toggle === emptySlot) {
                        toggle = MainActivityLambda16(state, 23)
                        impl.updateRememberedValue(toggle)
                    }
                    // Padding is chained after clickable, so the touch area spans the full width
                    // and includes the 16 dp padding.
                    val rowModifier = SpacerKt.padding_3ABfNKs(
                        ImageKt.`clickable_XHw0xAI$default`(fillWidth, false, null, toggle as Function0<Unit>, 7),
                        16.0f
                    )
                    val centerVertically = Alignment.Companion.CenterVertically
                    // Row children start at the leading edge and are centred vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, centerVertically, impl, 48)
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

                    // Weight 1 with fill lets the text column take whatever width the icon leaves,
                    // which pushes the icon to the row's end.
                    val weight = LayoutWeightElement(1.0f, true)
                    val textColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, impl, 0)
                    val textColumnKeyHash = impl.compoundKeyHash
                    val textColumnLocalMap = impl.currentCompositionLocalScope()
                    val textColumnModifier = ModifierKt.materializeModifier(impl, weight)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, textColumnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, textColumnLocalMap, setLocals)
                    if (impl.inserting || impl.rememberedValue() != textColumnKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(textColumnKeyHash, impl, textColumnKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, textColumnModifier, setModifier)
                    val localTypography = TypographyKt.LocalTypography
                    // The title style is bodyMedium from the current typography with the font
                    // weight changed to Medium.
                    val titleStyle = TextStyle.`copy_p1EtxEg$default`(
                        (impl.consume(localTypography) as Typography).bodyMedium,
                        0L, 0L, FontWeight.Medium, null, 0L, 0L, null, 16777211
                    )
                    TextKt.Text__4IGK_g(
                        "From other Brightfold Studio apps", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, titleStyle, impl, 6, 0, 65534
                    )
                    // The balance text is shown as given, with no formatting here; balanceText
                    // "12.50" yields "Balance from other apps: 12.50".
                    val balanceLine = "Balance from other apps: " + balanceText
                    val bodySmall = (impl.consume(localTypography) as Typography).bodySmall
                    val localColorScheme = ColorSchemeKt.LocalColorScheme
                    TextKt.Text__4IGK_g(
                        balanceLine, null, (impl.consume(localColorScheme) as ColorScheme).onSurfaceVariant, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530
                    )
                    // Closes the text column node, and the next end(true) closes the row, so node
                    // ends must match startReusableNode calls one to one.
                    impl.end(true)
                    // Reading state.value during composition makes this group recompose when the
                    // flag flips, and the value must be a Boolean or the cast throws. The icon and
                    // its description both follow the flag: true shows the collapse icon labelled
                    // Collapse.
                    IconKt.Icon_ww6aTOc_2(
                        if (state.value as Boolean) EntryPoints.getExpandLess() else HtmlUtils.getExpandMore(),
                        if (state.value as Boolean) "Collapse" else "Expand", null, 0L, impl, 0,
                        12
                    )
                    impl.end(true)
                    // The expanded and collapsed paths each open one replace group, and both are
                    // closed by the shared end(false) further down, so the group stack stays
                    // balanced either way.
                    if (state.value as Boolean) {
                        impl.startReplaceGroup(-2093011120)
                        val empty = list.isEmpty()
                        val companion = Modifier.Companion
                        // An empty list shows an explanatory note in small, muted text instead of
                        // an empty column.
                        if (empty) {
                            impl.startReplaceGroup(-2092979314)
                            val emptyStyle = (impl.consume(localTypography) as Typography).bodySmall
                            val onSurfaceVariant = (impl.consume(localColorScheme) as ColorScheme).onSurfaceVariant
                            TextKt.Text__4IGK_g(
                                "Activity from other apps isn't shown here yet \u2014 the total above is sourced from your wallet's per-source net.",
                                SpacerKt.padding_VpY3zN4(companion, 16.0f, 8.0f), onSurfaceVariant, 0L, null,
                                0L, null, 0L, 0, false, 0, 0, emptyStyle, impl, 54, 0, 65528
                            )
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(-2092328283)
                            val listPolicy = ColumnKt.columnMeasurePolicy(top, start, impl, 0)
                            val listKeyHash = impl.compoundKeyHash
                            val listLocalMap = impl.currentCompositionLocalScope()
                            val listModifier = ModifierKt.materializeModifier(impl, companion)
                            impl.startReusableNode()
                            if (impl.inserting) {
                                impl.createNode(constructor)
                            } else {
                                impl.useNode()
                            }
                            AnchoredGroupPath.set_impl(impl, listPolicy, setMeasurePolicy)
                            AnchoredGroupPath.set_impl(impl, listLocalMap, setLocals)
                            if (impl.inserting || impl.rememberedValue() != listKeyHash) {
                                `Anchor$$ExternalSyntheticOutline0`.m(listKeyHash, impl, listKeyHash, setKeyHash)
                            }
                            AnchoredGroupPath.set_impl(impl, listModifier, setModifier)
                            // Rows are emitted in list order inside one replace group, with no key
                            // per entry. Each element must be a LedgerEntry, and every row
                            // receives the same rowText and rowAction.
                            impl.startReplaceGroup(-1078028383)
                            val iterator = list.iterator()
                            while (iterator.hasNext()) {
                                WalletScreenKt.TransactionRow(iterator.next() as LedgerEntry, rowText, rowAction, impl, 0)
                            }
                            // Closing order mirrors opening: the row-loop group, then the list
                            // column node, then the non-empty replace group.
                            impl.end(false)
                            impl.end(true)
                            impl.end(false)
                        }
                    } else {
                        // The collapsed state still opens a group so the end(false) below has a
                        // matching start.
                        impl.startReplaceGroup(-2129374554)
                    }
                    impl.end(false)
                    // Closes the outer full-width column opened at the start of this branch.
                    impl.end(true)
                }
                return Unit
            }
            else -> {
                // Runs for any classId other than 0 to 3. The slots are cast to a task record, an
                // upload job, a network snapshot and two callbacks, then forwarded to
                // ActiveRecordRow without a skip check.
                val acceptedTaskRecord = first as AcceptedTaskRecord
                val uploadJob = second as UploadJob
                val activeNetworkSnapshot = third as ActiveNetworkSnapshot
                val function = fourth as Function1<Any?, Unit>
                val function1 = fifth as Function1<Any?, Unit>
                val impl = composerArg as ComposerImpl
                AppealScreenKt.ActiveRecordRow(
                    acceptedTaskRecord, uploadJob, activeNetworkSnapshot, function, function1, impl,
                    AnchoredGroupPath.updateChangedFlags(1)
                )
                return Unit
            }
        }
    }
}
