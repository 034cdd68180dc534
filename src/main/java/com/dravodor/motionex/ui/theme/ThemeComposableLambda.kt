/*
 * Runs one of seventeen composable bodies, picked by classId, using the two captured values first
 * and second, which each branch casts to the types it needs. Most branches pass both values to a
 * named screen composable along with the changed flags from updateChangedFlags(1). Branches 0, 4,
 * 13 and 15 check whether they can skip and otherwise build their content inline: a theme wrapper,
 * a language picker column, a recording summary row and an accepted task status column. The inline
 * branches all build nodes in the same order: startReusableNode, create or reuse the node, set the
 * measure policy, locals, key hash and modifier, emit the children, then end(true). Every
 * startReplaceGroup is closed by an end(false) on every path, including the path that throws.
 */
package com.dravodor.motionex.ui.theme

import ai.videobank.app.R
import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.tracing.Trace
import com.dravodor.motionex.appcore.AppLanguage
import com.dravodor.motionex.appcore.DeviceModelKt
import com.dravodor.motionex.config.ResolvedSupportConfig
import com.dravodor.motionex.recording.PreRecordIssue
import com.dravodor.motionex.recording.ui.RecordingTone
import com.dravodor.motionex.settings.SupportScreenKt
import com.dravodor.motionex.settlement.PayoutResponse
import com.dravodor.motionex.settlement.SourceBalance
import com.dravodor.motionex.settlement.TaxDatesKt
import com.dravodor.motionex.settlement.TaxForm
import com.dravodor.motionex.settlement.TaxFormScreenKt
import com.dravodor.motionex.settlement.TaxFormViewModel
import com.dravodor.motionex.settlement.WiseRecipientViewModel
import com.dravodor.motionex.signing.ChannelCodeEntryScreenKt
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.tasks.ui.AppealScreenKt
import com.dravodor.motionex.upload.ActiveUploadStatus
import com.dravodor.motionex.upload.ActiveUploadStatus.Failed
import com.dravodor.motionex.upload.ActiveUploadStatus.Finalizing
import com.dravodor.motionex.upload.ActiveUploadStatus.NotEnqueued
import com.dravodor.motionex.upload.ActiveUploadStatus.Paused
import com.dravodor.motionex.upload.ActiveUploadStatus.Preparing
import com.dravodor.motionex.upload.ActiveUploadStatus.Succeeded
import com.dravodor.motionex.upload.ActiveUploadStatus.Uploading
import com.dravodor.motionex.upload.ActiveUploadStatus.WaitingForNetwork

// Shared composable body; classId selects which screen part or recompose callback runs.
class ThemeComposableLambda(
    private val first: Any?,
    private val classId: Int,
    private val second: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the arguments in a different order from the primary constructor: classId comes second,
     * first comes third and second comes fourth. The leading Int is not stored, so two calls that
     * differ only in that value build identical instances.
     */
    constructor(ignored: Int, classId: Int, first: Any?, second: Any?) : this(first, classId, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The cast needs the runtime's ComposerImpl, because the inline branches call its node and
        // slot methods directly; any other Composer implementation fails here with
        // ClassCastException.
        val impl = composer as ComposerImpl
        // Each branch trusts first and second to hold the types it casts them to, and a mismatch
        // fails at the cast. Any classId outside 0 to 15 falls to the final branch, which expects
        // a RecordingSummary and a one-argument callback.
        when (classId) {
            0 -> {
                val colorScheme = this.first as ColorScheme
                val content = this.second as ComposableLambdaImpl
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. In that case the earlier output is kept as it is. For
                // example, changed = 2 while skipping is true skips the body, and changed = 3
                // always runs it.
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Wraps content in MaterialTheme with the given color scheme, B2cShapes and a
                    // null third argument.
                    MaterialThemeKt.MaterialTheme(colorScheme, B2cShapes, null, content, impl, 0)
                }
            }

            1 -> {
                val items = this.first as List<Nothing>
                val onDone = this.second as () -> Unit
                // This and the other forwarding branches do no skip check of their own. They
                // ignore the incoming changed value and pass updateChangedFlags(1), so the callee
                // makes its own recompose decision.
                DeviceModelKt.OnboardingScreen(
                    items,
                    onDone,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            2 -> {
                // Expects a PreRecordIssue and a no-argument action for the issue card.
                val issue = this.first as PreRecordIssue
                val onAction = this.second as () -> Unit
                RecordingTone.IssueCard(
                    issue,
                    onAction,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            3 -> {
                // The delete callback takes a Boolean and the back callback takes nothing; both
                // are passed through unchanged in that order.
                val onDelete = this.first as (Boolean) -> Unit
                val onBack = this.second as () -> Unit
                SupportScreenKt.DataDeletionScreen(
                    onDelete,
                    onBack,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            4 -> {
                // A null tag means the system default language is selected. Any other value is
                // compared with each supported tag below.
                val tag = this.first as String?
                val onTagChange = this.second as MutableState<String?>
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Column node holding the language options
                    val measurePolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Start, impl, 0)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalScope()
                    val modifier = ModifierKt.materializeModifier(impl, Modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on first insert or when
                    // it differs from the remembered one, which avoids a write on every
                    // recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        impl.updateRememberedValue(keyHash)
                        impl.apply(keyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    val string = Trace.stringResource(R.string.settings_language_system_default, impl)
                    // The system default row is selected only when tag is null.
                    val selected = tag == null
                    var onSystemDefault = impl.rememberedValue()
                    // The click lambda is built only when its slot is empty, which happens on
                    // first composition. After that the remembered instance is reused, and
                    // clicking it writes null into onTagChange.
                    if (onSystemDefault === Composer.Empty) {
                        onSystemDefault = { onTagChange.value = null }
                        impl.updateRememberedValue(onSystemDefault)
                    }
                    SupportScreenKt.LanguageOptionRow(string, selected, onSystemDefault as () -> Unit, impl, 384)
                    // The loop sits inside its own replace group, so a change in the number of
                    // supported tags does not shift the slots of the nodes that follow.
                    impl.startReplaceGroup(1572787198)
                    // Rows follow the order of AppLanguage.supportedTags, and each label comes
                    // from that tag's endonym resource. For example, with tag equal to one list
                    // entry, only that entry's row is selected and the system default row is not.
                    for (item in AppLanguage.supportedTags as List<String>) {
                        val label = Trace.stringResource(AppLanguage.endonymRes(item), impl)
                        val itemSelected = tag == item
                        // impl.changed(item) compares this tag with the one stored for this row
                        // last time. The click lambda is rebuilt when the tag differs or when
                        // nothing is stored yet, so each row always writes its own tag.
                        val itemChanged = impl.changed(item)
                        var onClick = impl.rememberedValue()
                        if (itemChanged || onClick === Composer.Empty) {
                            onClick = { onTagChange.value = item }
                            impl.updateRememberedValue(onClick)
                        }
                        SupportScreenKt.LanguageOptionRow(label, itemSelected, onClick as () -> Unit, impl, 0)
                    }
                    // end(false) closes the loop's replace group, and end(true) then closes the
                    // column node opened above.
                    impl.end(false)
                    impl.end(true)
                }
            }

            5 -> {
                // Hands the resolved support config and the back callback to SupportScreen.
                val supportConfig = this.first as ResolvedSupportConfig
                val onBack = this.second as () -> Unit
                SupportScreenKt.SupportScreen(
                    supportConfig,
                    onBack,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            6 -> {
                val dobIso = this.first as String
                // Expects the date of birth as a String and a callback that takes the edited
                // String.
                val onDobChange = this.second as (String) -> Unit
                TaxFormScreenKt.DobField(
                    dobIso,
                    onDobChange,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            7 -> {
                // Expects the current TaxForm and a submit callback.
                val form = this.first as TaxForm
                val onSubmit = this.second as () -> Unit
                TaxFormScreenKt.CurrentTaxFormBody(
                    form,
                    onSubmit,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            8 -> {
                // Expects the TaxFormViewModel and a back callback; the screen reads its state
                // from the view model.
                val vm = this.first as TaxFormViewModel
                val onBack = this.second as () -> Unit
                TaxFormScreenKt.TaxFormScreen(
                    vm,
                    onBack,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            9 -> {
                // first is the currency code String and second is the SourceBalance;
                // BreakdownInline takes them in that order.
                val currencyCode = this.first as String
                val balance = this.second as SourceBalance
                TaxDatesKt.BreakdownInline(
                    currencyCode,
                    balance,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            10 -> {
                // Forwards the WiseRecipientViewModel and the list held in second.
                val vm = this.first as WiseRecipientViewModel
                val form = this.second as List<Nothing>
                TaxDatesKt.WiseFormContent(
                    vm,
                    form,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            11 -> {
                // Passes the PayoutResponse to the success content along with a done callback.
                val result = this.first as PayoutResponse
                val onDone = this.second as () -> Unit
                TaxDatesKt.SuccessContent(
                    result,
                    onDone,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            12 -> {
                // Both values are no-argument callbacks, passed to AcceptanceForm as accept first
                // and back second.
                val onAccept = this.first as () -> Unit
                val onBack = this.second as () -> Unit
                ChannelCodeEntryScreenKt.AcceptanceForm(
                    onAccept,
                    onBack,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            13 -> {
                // Expects a RecordingSummary and a Context; the Context is used for the formatted
                // strings below and is not read from composition locals.
                val recording = this.first as RecordingSummary
                val ctx = this.second as Context
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Outer row: details column on the left, chevron on the right
                    val centerVertically = Alignment.CenterVertically
                    val horizontalStart = SpacerKt.Start_2
                    // The outer row is centered vertically and starts from the leading edge. It
                    // holds the details column and the trailing chevron.
                    val rowPolicy = RowKt.rowMeasurePolicy(horizontalStart, centerVertically, impl, 48)
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalScope()
                    val rowModifier = ModifierKt.materializeModifier(impl, Modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The node setters and the factory are kept in locals because the column and
                    // the points row below reuse them.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(impl, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        impl.updateRememberedValue(rowKeyHash)
                        impl.apply(rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(impl, rowModifier, setModifier)

                    // A weight of 1 with fill set to true makes the details column take all the
                    // width the chevron leaves over, so the chevron stays at the far edge.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Start, impl, 0)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalScope()
                    val columnModifier = ModifierKt.materializeModifier(impl, weight)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, columnLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        impl.updateRememberedValue(columnKeyHash)
                        impl.apply(columnKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, columnModifier, setModifier)
                    // The task title uses the theme's titleSmall style with default colors and no
                    // other overrides.
                    TextKt.Text__4IGK_g(
                        recording.taskTitle, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        CardKt.getTypography(impl).titleSmall, impl, 0, 0, 65534,
                    )
                    // The status label receives the partial approval flag, so it can show that
                    // state next to the status.
                    AppealScreenKt.StatusLabel(recording.status, recording.isPartiallyApproved(), impl, 0)
                    val parts = buildList {
                        // A null duration leaves the duration part out. toInt() drops any fraction
                        // of a second before the minutes and seconds are split.
                        recording.durationSeconds?.let { duration ->
                            val totalSec = duration.toInt()
                            val min = totalSec / 60
                            val sec = totalSec % 60
                            // The format depends on which parts are zero. 45 seconds gives min 0,
                            // so the seconds-only string is used with 45. 120 seconds gives sec 0,
                            // so the minutes-only string is used with 2. 125 seconds gives the
                            // combined string with 2 and 5.
                            val str = when {
                                min == 0 ->
                                    AppealScreenKt.getLatinString(
                                        ctx,
                                        R.string.tasks_mytasks_clipduration_seconds,
                                        sec,
                                    )

                                sec == 0 ->
                                    AppealScreenKt.getLatinString(
                                        ctx,
                                        R.string.tasks_mytasks_clipduration_minutes,
                                        min,
                                    )

                                else ->
                                    AppealScreenKt.getLatinString(
                                        ctx,
                                        R.string.tasks_mytasks_clipduration_minutes_seconds,
                                        min,
                                        sec,
                                    )
                            }
                            add(str)
                        }
                        // The uploaded part is added only when createdAt parses to an epoch value.
                        // The relative time is measured from now with a minimum resolution of one
                        // minute, so anything under a minute is not reported in seconds.
                        AppealScreenKt.isoToEpochMs(recording.createdAt)?.let { createdAtMs ->
                            val formatted = ctx.getString(
                                R.string.tasks_mytasks_meta_uploaded,
                                DateUtils.getRelativeTimeSpanString(
                                    createdAtMs.toLong(),
                                    System.currentTimeMillis(),
                                    60_000L,
                                ).toString(),
                            )
                            add(formatted)
                        }
                    }
                    // Parts are joined with a spaced middle dot, so parts A and B give "A · B". An
                    // empty list gives an empty string, which takeIf turns into null, so no meta
                    // text is emitted at all.
                    val metaLine =
                        parts.joinToString(" \u00B7 ").takeIf { label -> label.isNotEmpty() }
                    // Both paths open a replace group, using different keys, and the group is
                    // closed after the if. This keeps the slot layout consistent whether or not
                    // the meta line is shown.
                    if (metaLine == null) {
                        impl.startReplaceGroup(1941642181)
                    } else {
                        impl.startReplaceGroup(1941642182)
                        val labelSmall = CardKt.getTypography(impl).labelSmall
                        TextKt.Text__4IGK_g(
                            metaLine, null, CardKt.getColorScheme(impl).onSurfaceVariant, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, labelSmall, impl, 0, 0, 65530,
                        )
                    }
                    impl.end(false)
                    val settlement = recording.settlement
                    // With no settlement, no points are shown. The empty group is still opened
                    // here and closed after the branch.
                    if (settlement == null) {
                        impl.startReplaceGroup(1941968766)
                    } else {
                        val finalPts = settlement.amountMinor
                        impl.startReplaceGroup(1941968767)
                        val originalPts = recording.reviewResult?.originalRewardPts
                        // The struck-through original points appear only when the recording is
                        // partially approved and the review result has original points. In every
                        // other case, only the final points are shown.
                        if (recording.isPartiallyApproved() && originalPts != null) {
                            impl.startReplaceGroup(-1208067192)
                            // Final points next to the struck-through original points
                            val pointsRowPolicy = RowKt.rowMeasurePolicy(horizontalStart, centerVertically, impl, 48)
                            val pointsKeyHash = impl.compoundKeyHash
                            val pointsLocals = impl.currentCompositionLocalScope()
                            val pointsModifier = ModifierKt.materializeModifier(impl, Modifier)
                            impl.startReusableNode()
                            if (impl.inserting) {
                                impl.createNode(factory)
                            } else {
                                impl.useNode()
                            }
                            AnchoredGroupPath.set_impl(impl, pointsRowPolicy, setMeasurePolicy)
                            AnchoredGroupPath.set_impl(impl, pointsLocals, setLocals)
                            if (impl.inserting || impl.rememberedValue() != pointsKeyHash) {
                                impl.updateRememberedValue(pointsKeyHash)
                                impl.apply(pointsKeyHash, setKeyHash)
                            }
                            AnchoredGroupPath.set_impl(impl, pointsModifier, setModifier)
                            val finalText = DeviceModelKt.formatPts(ctx, finalPts)
                            val finalStyle = CardKt.getTypography(impl).labelSmall
                            TextKt.Text__4IGK_g(
                                finalText, null, ColorKt.Color(4281236786L), 0L, null, 0L, null, null, 0L,
                                0, false, 0, 0, finalStyle, impl, 384, 0, 65530,
                            )
                            // A 4 dp gap separates the final amount from the original amount.
                            SpacerKt.Spacer(impl, SizeKt.width_3ABfNKs(Modifier, 4.0f))
                            val originalText = DeviceModelKt.formatPts(ctx, originalPts)
                            val originalStyle = CardKt.getTypography(impl).labelSmall
                            // The original amount uses the onSurfaceVariant color and a
                            // line-through decoration, so it reads as replaced by the final
                            // amount.
                            TextKt.Text__4IGK_g(
                                originalText, null, CardKt.getColorScheme(impl).onSurfaceVariant, 0L, null,
                                0L, TextDecoration.LineThrough, null, 0L, 0, false, 0, 0, originalStyle, impl,
                                100663296, 0, 65274,
                            )
                            // end(true) closes the inner points row node, and end(false) then
                            // closes its replace group.
                            impl.end(true)
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(-1206979154)
                            // Without a partial approval, only the final amount is shown, in the
                            // same okGreen style used in the other branch.
                            val finalText = DeviceModelKt.formatPts(ctx, finalPts)
                            val finalStyle = CardKt.getTypography(impl).labelSmall
                            TextKt.Text__4IGK_g(
                                finalText, null, ColorKt.Color(4281236786L), 0L, null, 0L, null, null, 0L,
                                0, false, 0, 0, finalStyle, impl, 384, 0, 65530,
                            )
                            impl.end(false)
                        }
                    }
                    // end(false) closes the settlement group and end(true) closes the details
                    // column, so the chevron that follows is placed in the outer row.
                    impl.end(false)
                    impl.end(true)
                    val titleLarge = CardKt.getTypography(impl).titleLarge
                    // The single-angle chevron uses titleLarge in the outline color. It is the
                    // last child of the outer row, which is closed at 427.
                    TextKt.Text__4IGK_g(
                        "\u203A", null, CardKt.getColorScheme(impl).outline, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, titleLarge, impl, 6, 0, 65530,
                    )
                    impl.end(true)
                }
            }

            14 -> {
                val summary = this.first as RecordingSummary
                val onClick = this.second as () -> Unit
                AppealScreenKt.RecordingRow(
                    summary,
                    onClick,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }

            15 -> {
                // The task comes from the record. The upload status in second may be null, and a
                // null status is treated the same as NotEnqueued below.
                val record = this.first as AcceptedTaskRecord
                val task = record.task
                val tracker = this.second as ActiveUploadStatus?
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The column places 4 dp between its children: title, optional scenario,
                    // status text and optional progress bar.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(4.dp), Alignment.Start, impl, 6)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentCompositionLocalScope()
                    val modifier = ModifierKt.materializeModifier(impl, Modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        impl.updateRememberedValue(keyHash)
                        impl.apply(keyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    val uploadedAtMs = record.uploadedAtEpochMs
                    val typographyLocal = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(
                        task.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        impl.consume(typographyLocal).titleMedium, impl, 0, 0, 65534,
                    )
                    val scenario = task.scenario
                    // A null scenario emits nothing, but it still opens and closes its own replace
                    // group.
                    if (scenario == null) {
                        impl.startReplaceGroup(-1197089591)
                    } else {
                        impl.startReplaceGroup(-1197089590)
                        val labelSmall = impl.consume(typographyLocal).labelSmall
                        TextKt.Text__4IGK_g(
                            scenario, null,
                            impl.consume(ColorSchemeKt.LocalColorScheme).onSurfaceVariant, 0L,
                            null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, impl, 0, 0, 65530,
                        )
                    }
                    impl.end(false)
                    // LocalContext is read here because the uploading percentage string is built
                    // with getLatinString, which needs a Context.
                    val ctx = impl.consume(AndroidCompositionLocals_androidKt.LocalContext)
                    val okGreen = ColorKt.Color(4281236786L)
                    val pendingOrange = ColorKt.Color(4293880832L)
                    val errorRed = ColorKt.Color(4291176488L)
                    // The status text is chosen in priority order. An upload time wins first, then
                    // a recording id with the tracker state, and otherwise the prompt to record.
                    // Each choice pairs the text with the color it is drawn in.
                    val statusText: Pair<String, Long>
                    // Once an upload time exists, the text shows the in-review message with a
                    // relative time at one-minute resolution, whatever the tracker says.
                    if (uploadedAtMs != null) {
                        impl.startReplaceGroup(-1913335965)
                        statusText = Pair(
                            Trace.stringResource(
                                R.string.tasks_mytasks_subtext_uploaded_in_review,
                                arrayOf<Any>(
                                    DateUtils.getRelativeTimeSpanString(
                                        uploadedAtMs,
                                        System.currentTimeMillis(),
                                        60_000L,
                                    ).toString(),
                                ),
                                impl,
                            ),
                            okGreen,
                        )
                        impl.end(false)
                    } else if (record.recordingId != null) {
                        impl.startReplaceGroup(816374146)
                        statusText = when (tracker) {
                            // A missing tracker and NotEnqueued both show the recorded message.
                            null, NotEnqueued -> {
                                impl.startReplaceGroup(-1913322401)
                                val pair = Pair(
                                    Trace.stringResource(R.string.tasks_mytasks_subtext_recorded, impl),
                                    okGreen,
                                )
                                impl.end(false)
                                pair
                            }

                            Preparing -> {
                                impl.startReplaceGroup(-1913318400)
                                val pair = Pair(
                                    Trace.stringResource(R.string.tasks_mytasks_subtext_preparing, impl),
                                    okGreen,
                                )
                                impl.end(false)
                                pair
                            }

                            is Uploading -> {
                                impl.startReplaceGroup(816798071)
                                val fraction = tracker.fraction
                                // With a fraction present, the percentage is fraction × 100
                                // truncated to an Int, so 0.374 shows 37 and 0.999 shows 99. With
                                // no fraction, a generic uploading string is used instead.
                                val subtext = if (fraction != null) {
                                    // The group is opened and closed right away because
                                    // getLatinString does not use the composer. This keeps the
                                    // group structure the same as the other branch, which does
                                    // read a resource through it.
                                    impl.startReplaceGroup(816887723)
                                    impl.end(false)
                                    AppealScreenKt.getLatinString(
                                        ctx,
                                        R.string.tasks_mytasks_subtext_uploading_pct,
                                        (fraction * 100f).toInt(),
                                    )
                                } else {
                                    impl.startReplaceGroup(817165731)
                                    val s = Trace.stringResource(R.string.tasks_mytasks_subtext_uploading, impl)
                                    impl.end(false)
                                    s
                                }
                                val pair = Pair(subtext, okGreen)
                                impl.end(false)
                                pair
                            }

                            Finalizing -> {
                                impl.startReplaceGroup(-1913296031)
                                val pair = Pair(
                                    Trace.stringResource(R.string.tasks_mytasks_subtext_finalizing, impl),
                                    okGreen,
                                )
                                impl.end(false)
                                pair
                            }

                            // Paused and WaitingForNetwork both use pendingOrange. Failed uses
                            // errorRed, and the remaining states use okGreen.
                            Paused -> {
                                impl.startReplaceGroup(-1913292066)
                                val pair = Pair(
                                    Trace.stringResource(R.string.tasks_mytasks_subtext_paused, impl),
                                    pendingOrange,
                                )
                                impl.end(false)
                                pair
                            }

                            WaitingForNetwork -> {
                                impl.startReplaceGroup(-1913287833)
                                val pair = Pair(
                                    Trace.stringResource(R.string.tasks_mytasks_subtext_waiting_network, impl),
                                    pendingOrange,
                                )
                                impl.end(false)
                                pair
                            }

                            is Failed -> {
                                impl.startReplaceGroup(-1913283589)
                                val pair = Pair(
                                    Trace.stringResource(R.string.tasks_mytasks_subtext_failed, impl),
                                    errorRed,
                                )
                                impl.end(false)
                                pair
                            }

                            Succeeded -> {
                                impl.startReplaceGroup(-1913279712)
                                val pair = Pair(
                                    Trace.stringResource(R.string.tasks_mytasks_subtext_succeeded, impl),
                                    okGreen,
                                )
                                impl.end(false)
                                pair
                            }

                            else -> {
                                // Any other status closes its group first, then throws
                                // NoWhenBranchMatchedException. This way the composer is not left
                                // with an open group.
                                impl.startReplaceGroup(-1913328000)
                                impl.end(false)
                                throw NoWhenBranchMatchedException()
                            }
                        }
                        impl.end(false)
                    } else {
                        // With neither an upload time nor a recording id, the prompt to record is
                        // shown in the theme's primary color.
                        impl.startReplaceGroup(-1913272116)
                        statusText = Pair(
                            Trace.stringResource(R.string.tasks_mytasks_subtext_tap_to_record, impl),
                            impl.consume(ColorSchemeKt.LocalColorScheme).primary,
                        )
                        impl.end(false)
                    }
                    // The chosen text is drawn in its paired color with the labelMedium style.
                    TextKt.Text__4IGK_g(
                        statusText.first, null, statusText.second, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, impl.consume(typographyLocal).labelMedium, impl, 0, 0,
                        65530,
                    )
                    // The progress bar depends only on the tracker. It appears whenever the
                    // tracker is Uploading with a non-null fraction, even if an upload time has
                    // already chosen the in-review text.
                    val fraction = (tracker as? Uploading)?.fraction
                    if (fraction == null) {
                        impl.startReplaceGroup(-1196499816)
                    } else {
                        impl.startReplaceGroup(-1196499815)
                        val progress = fraction.toFloat()
                        // A 2 dp spacer separates the status text from the progress bar.
                        SpacerKt.Spacer(impl, SizeKt.height_3ABfNKs(Modifier, 2.0f))
                        // The provider lambda is rebuilt whenever progress changes, so the bar
                        // always reads the latest fraction. A stale remembered lambda would keep
                        // showing the old value.
                        val progressChanged = impl.changed(progress)
                        var progressProvider = impl.rememberedValue()
                        if (progressChanged || progressProvider === Composer.Empty) {
                            progressProvider = { progress }
                            impl.updateRememberedValue(progressProvider)
                        }
                        ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(
                            progressProvider as () -> Float,
                            SizeKt.FillWholeMaxWidth, 0L, 0L, 0, 0.0f, null, impl, 48,
                        )
                    }
                    // end(false) closes the progress group and end(true) closes the status column
                    // node.
                    impl.end(false)
                    impl.end(true)
                }
            }

            else -> {
                // This branch runs for every classId not matched above. It expects a
                // RecordingSummary and a callback that receives that summary.
                val summary = this.first as RecordingSummary
                val onClick = this.second as (RecordingSummary) -> Unit
                AppealScreenKt.Content(
                    summary,
                    onClick,
                    impl,
                    AnchoredGroupPath.updateChangedFlags(1),
                )
            }
        }
    }
}
