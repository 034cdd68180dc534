/*
 * Builds Compose content for four screen pieces, chosen by classId and fed by the three captured
 * values plus the receiver, composer and changed flags passed to invoke. Case 0 fills a dropdown
 * with one item per payout method. Case 1 draws a paid-settlement column with the amount, an
 * optional partial-reward note and the settlement time. Case 2 shows a recording status as a
 * spinner, an error view or the recording content inside a padded, full-size box, and the last
 * case hosts a navigation graph inside the padding. Each branch casts its captures to the types it
 * needs, so every classId must be built with matching captures or the casts throw
 * ClassCastException.
 */
package com.dravodor.motionex.settlement

import ai.videobank.app.R
import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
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
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DpKt
import androidx.navigation.NavHostController
import androidx.tracing.Trace
import com.dravodor.motionex.MainActivityLambda0
import com.dravodor.motionex.appcore.DeviceModelKt
import com.dravodor.motionex.profile.ProfileScreenLambda5
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.tasks.model.SettlementInfo
import com.dravodor.motionex.tasks.ui.AppealScreenKt
import com.dravodor.motionex.tasks.ui.RecordingStatusViewModel
import com.dravodor.motionex.tasks.ui.TaskPlazaScreenLambda1
import com.dravodor.motionex.ui.navigation.AppEnvironment
import io.sentry.android.core.`ActivityLifecycleIntegration$$ExternalSyntheticLambda1`
import java.text.NumberFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda0`

// Shared composable content lambda; classId selects which content is emitted.
class WithdrawScreenLambda10(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val classId: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Returns Unit on every normal path and null only on the early exits in cases 1 and 2. The
     * receiver is read only by case 2 and the last case, where it must be PaddingValues.
     */
    override fun invoke(receiver: Any?, composer: Any?, changedFlags: Any?): Any? {
        // This is the sentinel that rememberedValue returns when nothing has been stored in the
        // slot yet, so comparing against it tells a first composition apart from a cached lambda.
        val empty = Composer.Companion.Empty
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                val methods = firstCapture as List<*>
                val viewModel = secondCapture as WithdrawViewModel
                val state = thirdCapture as MutableState<*>
                val impl = composer as ComposerImpl
                val changed = changedFlags as Int
                // Skips only when bit 0x10 of the flags is set, bit 0x01 is clear and the composer
                // allows skipping. For example, changed = 16 gives 16 and 0x11 = 16, so output can
                // be reused, while changed = 17 gives 17 and the items are emitted again.
                if ((changed and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Items follow list order, and an empty list emits no items. Every element
                    // must be a PayoutMethod or the cast fails.
                    for (element in methods) {
                        val method = element as PayoutMethod
                        // The label lambda is remembered under a fixed key, so this slot gets the
                        // same composable lambda instance across recompositions.
                        val itemText = ThreadMap_jvmKt.rememberComposableLambda(
                            -1475251164,
                            `StringsKt__StringsKt$$ExternalSyntheticLambda0`(3, method),
                            impl
                        )
                        // Uses `or` rather than `||` so both comparisons always run, and each
                        // keeps its own slot in step even when the first already reports a change.
                        val methodChanged = impl.changedInstance(viewModel) or impl.changed(method)
                        var onClick = impl.rememberedValue()
                        // Builds the click handler from viewModel, method and the captured state
                        // only on first composition or when either input changed. Otherwise the
                        // stored instance is reused, so the menu item receives a stable lambda.
                        if (methodChanged || onClick === empty) {
                            onClick = ProfileScreenLambda5(viewModel, method, state, 4)
                            impl.updateRememberedValue(onClick)
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(
                            itemText, onClick as Function0<*>, null, false, null, null, impl, 6
                        )
                    }
                }
                return Unit
            }

            1 -> {
                // The context is used both for point formatting and for the breakdown string. The
                // info supplies the amount and settlement time, and the summary decides whether
                // the partial-reward line appears.
                val context = firstCapture as Context
                val info = secondCapture as SettlementInfo
                val summary = thirdCapture as RecordingSummary
                val impl = composer as ComposerImpl
                val changed = changedFlags as Int
                if ((changed and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Adds 16 dp of padding on every side. The column measure policy then stacks
                    // children from the top and aligns them to the start edge.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        SpacerKt.Top, Alignment.Companion.Start, impl, 0
                    )
                    // Emits the column layout node
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // Writes the composite key hash only when the node is being inserted or the
                    // stored hash differs, which avoids repeating the update when an existing node
                    // is reused.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.Companion.SetModifier)

                    // The header is drawn in titleSmall, taken from the current typography through
                    // LocalTypography.
                    val header = Trace.stringResource(R.string.tasks_recstatus_paid_header, impl)
                    val local = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(
                        header, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (impl.consume(local) as Typography).titleSmall, impl, 0, 0, 65534
                    )
                    // info.amountMinor is widened to Long before formatPts formats it together
                    // with the context. The result is drawn in titleMedium with a fixed colour.
                    val amount = DeviceModelKt.formatPts(context, info.amountMinor.toLong())
                    val titleMedium = (impl.consume(local) as Typography).titleMedium
                    TextKt.Text__4IGK_g(
                        amount, null, ColorKt.Color(4281236786L), 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, titleMedium, impl, 384, 0, 65530
                    )
                    // The partial-reward line sits in its own replace group so toggling approval
                    // state does not mismatch slots. The else branch opens an empty group that the
                    // shared end below closes.
                    if (summary.isPartiallyApproved()) {
                        impl.startReplaceGroup(829734964)
                        val originalRewardPts: Long? = summary.reviewResult?.originalRewardPts
                        val partialRewardText: String
                        // The numeric breakdown is used only when the original reward is known and
                        // positive. A null or zero value takes the short text instead, which also
                        // keeps zero out of the division below.
                        if (originalRewardPts != null && originalRewardPts > 0L) {
                            impl.startReplaceGroup(830244356)
                            impl.end(false)
                            val amountMinor = info.amountMinor
                            // Gives the percentage of the original reward that was actually paid.
                            // For example, amountMinor 300 against originalRewardPts 1000 gives
                            // 300 * 100.0 / 1000 = 30.0, which is later rounded to 30.
                            val ratio = amountMinor * 100.0 / originalRewardPts
                            // A NaN ratio cannot be rounded to an Int, so this path passes "Cannot
                            // round NaN value." to the helper and returns null without emitting
                            // the rest of the column.
                            if (ratio.isNaN()) {
                                `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.`m$1`("Cannot round NaN value.")
                                return null
                            }
                            // Clamps to the Int range before rounding, so very large ratios become
                            // Int.MAX_VALUE or Int.MIN_VALUE instead of overflowing. Inside the
                            // range Math.round rounds half up, for example 2.5 becomes 3.
                            val percentage = if (ratio > 2.147483647E9) {
                                Int.MAX_VALUE
                            } else if (ratio < -2.147483648E9) {
                                Int.MIN_VALUE
                            } else {
                                Math.round(ratio).toInt()
                            }
                            // Both amounts are grouped with the integer format of the app's number
                            // locale. The percentage is passed as a plain Int.
                            val integerInstance = NumberFormat.getIntegerInstance(DeviceModelKt.appNumberLocale())
                            val breakdownArgs = arrayOf<Any?>(
                                integerInstance.format(amountMinor.toLong()),
                                integerInstance.format(originalRewardPts),
                                percentage
                            )
                            // getLatinString formats through the context rather than the composer.
                            // Its arguments are, in order, the amount paid, the original reward
                            // and the rounded percentage.
                            partialRewardText = AppealScreenKt.getLatinString(
                                context,
                                R.string.tasks_recstatus_partial_reward_breakdown,
                                breakdownArgs
                            )
                        } else {
                            impl.startReplaceGroup(830829574)
                            // This fallback text carries no numbers and is used when the original
                            // reward is missing or not positive.
                            partialRewardText = Trace.stringResource(R.string.tasks_recstatus_partial_reward_short, impl)
                            impl.end(false)
                        }
                        val bodySmall = (impl.consume(local) as Typography).bodySmall
                        TextKt.Text__4IGK_g(
                            partialRewardText, null, ColorKt.Color(4293880832L), 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, bodySmall, impl, 384, 0, 65530
                        )
                    } else {
                        impl.startReplaceGroup(820481371)
                    }
                    // Closes whichever replace group the partial-reward branch or its empty else
                    // opened.
                    impl.end(false)

                    // Falls back to the raw date part when the timestamp cannot be parsed
                    val settledAt = info.settledAt
                    // Parses settledAt as an ISO-8601 instant, moves it into the device's default
                    // zone, and formats it as a medium date with a short time. Any exception,
                    // including one from a blank string, falls back to the first ten characters of
                    // the raw value, or the whole string if it is shorter.
                    val settledAtDisplay = runCatching {
                        Instant.parse(settledAt).atZone(ZoneId.systemDefault())
                            .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
                    }.getOrElse { settledAt.take(10) }
                    // The formatted or fallback time is the single format argument of the
                    // settled-at label. The label is drawn in bodySmall using the onSurfaceVariant
                    // colour.
                    val settledAtLabel = Trace.stringResource(
                        R.string.tasks_recstatus_settled_at,
                        arrayOf<Any?>(settledAtDisplay),
                        impl
                    )
                    val bodySmall = (impl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    TextKt.Text__4IGK_g(
                        settledAtLabel, null,
                        (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530
                    )
                    // end(true) closes the column node opened by startReusableNode, after all the
                    // texts have been emitted.
                    impl.end(true)
                }
                return Unit
            }

            2 -> {
                // viewModel is only used to build the retry handler, and onOpen is only forwarded
                // to the loaded content. Reading statusState.value below ties this box to state
                // changes.
                val viewModel = firstCapture as RecordingStatusViewModel
                val onOpen = secondCapture as Function1<*, *>
                val statusState = thirdCapture as State<*>
                val innerPadding = receiver as PaddingValues
                val impl = composer as ComposerImpl
                val changed = changedFlags as Int
                // If the caller left the padding bits unset (changed and 6 == 0), they are filled
                // with 4 when innerPadding changed and 2 otherwise. The box then skips only if the
                // result masked with 0x13 equals 18. For example, changed 16 with unchanged
                // padding gives 18 and may skip, while changed padding gives 20, and 20 and 0x13 =
                // 16, so the box recomposes.
                if (((if ((changed and 6) == 0) changed or (if (impl.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18
                    && impl.skipping
                ) {
                    impl.skipToGroupEnd()
                } else {
                    // The box fills all space left after the inner padding, so the spinner centred
                    // below sits in the middle of the padded area.
                    val modifier = SpacerKt.padding(companion, innerPadding).then(SizeKt.FillWholeMaxSize)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    // Emits the box layout node
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.Companion.SetModifier)

                    // Each state gets its own replace-group key, so switching between loading,
                    // failed and loaded replaces the group contents instead of reusing slots
                    // shaped for another state.
                    val value = statusState.value as RecordingStatusViewModel.State
                    if (value is RecordingStatusViewModel.State.Loading) {
                        impl.startReplaceGroup(-1285210327)
                        // BoxScopeInstance.align centres the spinner, and every other argument
                        // keeps its default.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                            BoxScopeInstance.align(Alignment.Companion.Center),
                            0L, 0.0f, 0L, 0, impl, 0, 30
                        )
                        impl.end(false)
                    } else if (value is RecordingStatusViewModel.State.Failed) {
                        impl.startReplaceGroup(-1285033999)
                        val title = Trace.stringResource(R.string.tasks_recstatus_error_title, impl)
                        val warningAmber = DpKt.getWarningAmber()
                        // The message from the Failed state is shown with the error title and the
                        // warning icon.
                        val message = value.message
                        val retryLabel = Trace.stringResource(R.string.tasks_recstatus_error_retry_button, impl)
                        val modelChanged = impl.changedInstance(viewModel)
                        var onRetry = impl.rememberedValue()
                        // The retry handler is built once from viewModel and rebuilt only when a
                        // different viewModel instance arrives.
                        if (modelChanged || onRetry === empty) {
                            onRetry = MainActivityLambda0(7, viewModel)
                            impl.updateRememberedValue(onRetry)
                        }
                        val retryAction = onRetry as Function0<*>
                        // The retry label and action are passed together as a single Pair.
                        DeviceModelKt.EmptyStateView(
                            title, warningAmber, message, Pair(retryLabel, retryAction), null, impl,
                            0, 16
                        )
                        impl.end(false)
                    } else {
                        // Any state other than Loading, Failed or Loaded opens and closes an empty
                        // group, calls the helper and exits with null, so nothing more is emitted
                        // into the box.
                        if (value !is RecordingStatusViewModel.State.Loaded) {
                            impl.startReplaceGroup(-1426933433)
                            impl.end(false)
                            `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                        impl.startReplaceGroup(-1284329803)
                        // The loaded recording and onOpen are handed to Content, which is emitted
                        // inside the box.
                        AppealScreenKt.Content(value.recording, onOpen, impl, 0)
                        impl.end(false)
                    }
                    // Closes the box node opened above.
                    impl.end(true)
                }
                return Unit
            }

            else -> {
                // The controller drives the NavHost, and the environment, controller and onBack
                // are captured by the graph builder.
                val controller = firstCapture as NavHostController
                val environment = secondCapture as AppEnvironment
                val onBack = thirdCapture as Function0<*>
                val innerPadding = receiver as PaddingValues
                val impl = composer as ComposerImpl
                val changed = changedFlags as Int
                // Uses the same padding-aware skip check as the status box in case 2.
                if (((if ((changed and 6) == 0) changed or (if (impl.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18
                    && impl.skipping
                ) {
                    impl.skipToGroupEnd()
                } else {
                    // Applies padding only and no size, so the NavHost keeps its own sizing inside
                    // the inset area.
                    val modifier = SpacerKt.padding(companion, innerPadding)
                    // All three comparisons run on every pass because `or` does not short-circuit.
                    // The builder is rebuilt when the environment, controller or onBack changes.
                    val graphChanged = impl.changedInstance(environment) or impl.changedInstance(controller) or
                        impl.changed(onBack)
                    var builder = impl.rememberedValue()
                    if (graphChanged || builder === empty) {
                        builder = TaskPlazaScreenLambda1(environment, controller, onBack, 3)
                        impl.updateRememberedValue(builder)
                    }
                    // Passes the controller, the padded modifier and the remembered builder, with
                    // nulls for the remaining parameters.
                    DpKt.NavHost(controller, modifier, null, null, null, null, null, builder as Function1<*, *>, impl, 0)
                }
                return Unit
            }
        }
    }
}
