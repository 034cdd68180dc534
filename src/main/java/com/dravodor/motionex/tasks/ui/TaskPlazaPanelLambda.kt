/*
 * Holds the bodies of three screens that receive content padding, a `Composer` and change flags,
 * choosing between them by `classId`: the pull-to-refresh task plaza, the pre-record check and the
 * recording preview. Captured values live untyped in `first` to `fifth` and are cast per branch,
 * so each constructor call must supply the types its branch expects. Each branch first merges a
 * padding comparison into the change flags and may skip itself. Otherwise it emits layout nodes
 * directly on the `ComposerImpl`, matching every start call with an end call so the composer stays
 * balanced. Callbacks handed to child composables are cached with `rememberedValue` and rebuilt
 * only on first composition or when the inputs they are keyed on change.
 */
package com.dravodor.motionex.tasks.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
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
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.media3.exoplayer.ExoPlayer
import com.dravodor.motionex.`MainActivity$$ExternalSyntheticLambda16`
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.profile.`ProfileScreenKt$$ExternalSyntheticLambda5`
import com.dravodor.motionex.recording.PreRecordIssue
import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.recording.ui.RecordingTone
import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`

/**
 * A three-argument function shaped like a padding-taking content slot: `PaddingValues`, the
 * `Composer` and an `Int` of change flags. `classId` fixes which screen body runs.
 */
class TaskPlazaPanelLambda : (Any?, Any?, Any?) -> Unit {
    /**
     * 0 selects the task plaza, 1 the pre-record check, and any other value the recording preview.
     */
    @JvmField val classId: Int
    /**
     * `first` to `fifth` keep the captured values. Which type sits in which slot differs per
     * branch, as the casts at the start of each branch show.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(
        model: TaskPlazaViewModel,
        refreshing: MutableState<*>,
        campaign: TaskCampaign,
        onOpenTask: Function1<*, *>,
        selectionState: MutableState<*>,
    ) {
        // This constructor always builds the task plaza branch, and its parameters map in order
        // onto `first` to `fifth`.
        classId = 0
        first = model
        second = refreshing
        third = campaign
        fourth = onOpenTask
        fifth = selectionState
    }

    /**
     * `p1` is the content padding, `p2` the `ComposerImpl` and `p3` the caller's change flags.
     * Nothing is returned; the output is the nodes emitted on the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val companion = Modifier.Companion
        // The value merged into the flags when the padding compares equal; 4 is merged in when it
        // differs.
        val sameBits = 2
        // The sentinel `rememberedValue` returns for a slot that has not been written yet, which
        // forces the first creation of each cached callback.
        val empty = Composer.Companion.Empty
        when (classId) {
            // Task plaza content inside a pull-to-refresh box
            0 -> {
                val model = first as TaskPlazaViewModel
                val refreshing = second as State<*>
                val campaign = third as TaskCampaign
                val onOpenTask = fourth as Function1<*, *>
                val selectionState = fifth as State<*>
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // The padding is compared only when the caller's flags have `(changed and 6) ==
                // 0`, and then 4 or 2 is or-ed in. Skipping needs the masked result to equal 18.
                // With `changed = 16` and equal padding, 16 or 2 gives 18, so the body is skipped
                // if the composer is skipping. With changed padding, 16 or 4 gives 20, masked to
                // 16, so it runs. With `changed = 0` it never skips.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else sameBits) else changed)
                        and 0x13) == 18 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // `refreshing` is read during composition, so a change to it recomposes this
                    // body.
                    val isRefreshing = refreshing.value as Boolean
                    val modelChanged = composer.changedInstance(model)
                    var onRefresh = composer.rememberedValue()
                    // The refresh callback is rebuilt only on first composition or when the model
                    // instance changes; it calls `model.refresh()`.
                    if (modelChanged || onRefresh === empty) {
                        onRefresh = TaskPlazaRefreshLambda(model, 1)
                        composer.updateRememberedValue(onRefresh)
                    }
                    // The box fills the padded area. Its content is a composable lambda remembered
                    // under a fixed key and built from the campaign, `onOpenTask`,
                    // `selectionState` and the model.
                    PullToRefreshKt.PullToRefreshBox(
                        isRefreshing, onRefresh as Function0<*>,
                        SpacerKt.padding(companion, padding).then(SizeKt.FillWholeMaxSize), null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1496694680,
                            `AppealScreenKt$$ExternalSyntheticLambda1`(campaign, onOpenTask, selectionState, model, 6),
                            composer,
                        ),
                        composer, 1572864,
                    )
                }
            }
            // Pre-record check: loading spinner, issue cards and the action row
            1 -> {
                // The slots are read in a different order here: `third` is the cancel callback,
                // `fourth` the continue callback and `fifth` the pending issue state.
                val issues = first as MutableState<*>
                val permissionLauncher = second as ManagedActivityResultLauncher<*, *>
                val pendingIssue = fifth as MutableState<*>
                val onCancel = third as Function0<*>
                val onContinue = fourth as Function0<*>
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else sameBits) else changed)
                        and 0x13) == 18 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // A null list shows only a centred spinner. An empty list shows the all-clear
                    // text further down, so null and empty must stay distinct.
                    val value = issues.value as List<*>?
                    if (value == null) {
                        // Each outcome opens a replace group with its own key, so switching
                        // between the spinner and the results replaces the old content instead of
                        // reusing its slots.
                        composer.startReplaceGroup(-1679859626)
                        val modifier = SpacerKt.padding(companion, padding).then(SizeKt.FillWholeMaxSize)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                        val compoundKeyHash = composer.compoundKeyHash
                        val localScope = composer.currentCompositionLocalScope()
                        val materialized = ModifierKt.materializeModifier(composer, modifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        // The Box node is emitted by hand. It is created on first insertion and
                        // reused otherwise, then given its measure policy and composition locals.
                        // Its key hash is written only when inserting or when the stored hash
                        // differs, and the modifier is applied last.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, localScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        // `end(true)` closes the Box node and `end(false)` the replace group;
                        // dropping either leaves the composer unbalanced.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1681575414)
                        // The results outcome closes its replace group straight away, so the
                        // column below is emitted outside that group.
                        composer.end(false)
                        // Every issue except low battery blocks recording
                        val blocking = ArrayList<Any?>()
                        val iterator = value.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val issue = next as PreRecordIssue
                            // Example: for the issues `[LowBattery]`, `blocking` stays empty, so
                            // Continue is enabled even though a battery card is still shown. Any
                            // other issue type makes `blocking` non-empty.
                            if (issue !is PreRecordIssue.LowBattery) {
                                blocking.add(next)
                            }
                        }
                        // Order matters: content padding, fill size, vertical scroll, then 16 dp
                        // of inner padding, so that inner padding scrolls along with the content.
                        val modifier = SpacerKt.padding_3ABfNKs(
                            ImageKt.`verticalScroll$default`(
                                SpacerKt.padding(companion, padding).then(SizeKt.FillWholeMaxSize),
                                ImageKt.rememberScrollState(composer),
                            ),
                            16.0f,
                        )
                        val spacing = `Arrangement$spacedBy$1`.INSTANCE
                        // The column spaces its children 12 dp apart and aligns them to the start
                        // edge.
                        val columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.SpacedAligned(12.0f, true, spacing), Alignment.Companion.Start, composer, 6,
                        )
                        val columnKeyHash = composer.compoundKeyHash
                        val columnScope = composer.currentCompositionLocalScope()
                        val columnModifier = ModifierKt.materializeModifier(composer, modifier)
                        val columnConstructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnConstructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, columnScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val columnSetKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, columnSetKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, columnModifier, ComposeUiNode.Companion.SetModifier)
                        // Emptiness is tested on the full issue list, not on `blocking`, so a lone
                        // low-battery issue still shows a card rather than the all-clear text.
                        if (value.isEmpty()) {
                            composer.startReplaceGroup(-239933731)
                            TextKt.Text__4IGK_g(
                                "All systems go \u2014 you're ready to record.", null, 0L, 0L, null,
                                0L, null, 0L, 0, false, 0, 0,
                                (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, composer, 6, 0,
                                65534,
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-239727550)
                            // One issue card per issue, low battery included, in list order.
                            for (issue in value as List<PreRecordIssue>) {
                                // The fix callback is rebuilt when the issue or the permission
                                // launcher changes; it also captures `pendingIssue`.
                                val issueChanged = composer.changed(issue) or composer.changedInstance(permissionLauncher)
                                var onFix = composer.rememberedValue()
                                if (issueChanged || onFix === empty) {
                                    onFix = `ProfileScreenKt$$ExternalSyntheticLambda5`(issue, permissionLauncher, pendingIssue, 1)
                                    composer.updateRememberedValue(onFix)
                                }
                                RecordingTone.IssueCard(issue, onFix as Function0<*>, composer, 0)
                            }
                            composer.end(false)
                        }
                        // The requirements card, the spacer and the button row appear whether or
                        // not there are issues.
                        RecordingTone.ShootingRequirementsCard(0, composer)
                        SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                        val fullWidth = SizeKt.FillWholeMaxWidth
                        val rowPolicy = RowKt.rowMeasurePolicy(
                            Arrangement.SpacedAligned(12.0f, true, spacing), Alignment.Companion.Top, composer, 6,
                        )
                        val rowKeyHash = composer.compoundKeyHash
                        val rowScope = composer.currentCompositionLocalScope()
                        val rowModifier = ModifierKt.materializeModifier(composer, fullWidth)
                        val rowConstructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, rowScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val rowSetKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, rowModifier, ComposeUiNode.Companion.SetModifier)
                        // Both buttons take weight 1, so they split the row width equally after
                        // the 12 dp gap. The outlined one calls `onCancel`.
                        CardKt.OutlinedButton(
                            onCancel, LayoutWeightElement(1.0f, true), false, null, null,
                            null, null, RecordingTone.`lambda$416839236`, composer, 805306368, 508,
                        )
                        val noBlocking = blocking.isEmpty()
                        // `noBlocking` goes in the enabled position, so the button calling
                        // `onContinue` works only when no issue other than low battery is present.
                        CardKt.Button(
                            onContinue, LayoutWeightElement(1.0f, true), noBlocking, null, null, null, null,
                            null, RecordingTone.`_lambda$_1796358078`, composer, 805306368, 504,
                        )
                        // Closes the Row node, then the Column node, in that order.
                        composer.end(true)
                        composer.end(true)
                    }
                }
            }
            // Recording preview: player, playback error, duration and size, actions
            else -> {
                // In this branch `fifth` is the upload callback, `third` the playback error text
                // and `fourth` the pending action state.
                val player = first as ExoPlayer
                val metadata = second as RecordingMetadata
                val onUpload = fifth as Function0<*>
                val playbackError = third as MutableState<*>
                val pendingAction = fourth as MutableState<*>
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else sameBits) else changed)
                        and 0x13) == 18 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Content padding and fill size come first, then 16 dp of inner padding on
                    // every side.
                    val modifier = SpacerKt.padding_3ABfNKs(
                        SpacerKt.padding(companion, padding).then(SizeKt.FillWholeMaxSize), 16.0f,
                    )
                    val horizontal = Alignment.Companion.CenterHorizontally
                    val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, horizontal, composer, 48)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localScope = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val fullWidth = SizeKt.FillWholeMaxWidth
                    // The video area fills the width and takes the column's remaining height
                    // through weight, drawn on a black rectangle behind the player view.
                    val videoModifier = ImageKt.background_bw27NRU(
                        ColumnScopeInstance.`weight$default`(fullWidth), Color.Black, ColorKt.RectangleShape,
                    )
                    // The view factory is rebuilt only when a different player instance arrives,
                    // and it captures that player.
                    val playerChanged = composer.changedInstance(player)
                    var playerViewFactory = composer.rememberedValue()
                    if (playerChanged || playerViewFactory === empty) {
                        playerViewFactory = `AbstractMap$$ExternalSyntheticLambda0`(5, player)
                        composer.updateRememberedValue(playerViewFactory)
                    }
                    AndroidView_androidKt.AndroidView(playerViewFactory as Function1<*, *>, videoModifier, null, composer, 0)
                    // A non-null error adds a spacer and a line in the error colour quoting the
                    // message. The upload button below is emitted either way.
                    if (playbackError.value as String? != null) {
                        composer.startReplaceGroup(2056255163)
                        SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                        TextKt.Text__4IGK_g(
                            "Playback failed (" + (playbackError.value as String?) + "). You can still upload the recording.",
                            null,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall, composer, 0, 0,
                            65530,
                        )
                    } else {
                        // The empty group still has its own key, so the error block is replaced
                        // cleanly when the error appears or clears.
                        composer.startReplaceGroup(2048574975)
                    }
                    composer.end(false)
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // The duration is truncated to whole seconds. For example, 125400 ms gives 125
                    // s, so 2 minutes and 5 seconds, shown as `2m 5s`. 120000 ms shows `2m`, 45000
                    // ms shows `45s`, and 0 shows `0s`.
                    val totalSeconds = (metadata.durationMs / 1000L).toInt()
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    // The size is shown in mebibytes to one decimal place; for example, 5242880
                    // bytes gives `5.0 MB`. `String.format` uses the default locale, so the
                    // decimal separator follows the device.
                    TextKt.Text__4IGK_g(
                        (if (minutes == 0) "${seconds}s" else if (seconds == 0) "${minutes}m" else "${minutes}m ${seconds}s") +
                            " \u00b7 " + String.format("%.1f MB", metadata.sizeBytes / 1048576.0),
                        null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall, composer, 0, 0, 65530,
                    )
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    // A full-width button that calls `onUpload`.
                    CardKt.Button(
                        onUpload, fullWidth, false, null, null, null, null, null,
                        RecordingTone.`lambda$207437331`, composer, 805306416, 508,
                    )
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // Remembered without a key, so it is created once and keeps the
                    // `pendingAction` state captured on first composition.
                    var onSecondaryAction = composer.rememberedValue()
                    if (onSecondaryAction === empty) {
                        onSecondaryAction = `MainActivity$$ExternalSyntheticLambda16`(pendingAction, 7)
                        composer.updateRememberedValue(onSecondaryAction)
                    }
                    CardKt.OutlinedButton(
                        onSecondaryAction as Function0<*>, fullWidth, false, null, null, null, null,
                        RecordingTone.`_lambda$_2126969963`, composer, 805306422, 508,
                    )
                    // Closes the Column node opened at the start of this branch.
                    composer.end(true)
                }
            }
        }
    }

    /**
     * The parameters come in the order `first`, `second`, `fifth`, `third`, `fourth`, so the value
     * a caller passes third lands in `fifth`; callers must follow this order.
     */
    constructor(first: Any?, second: Any?, fifth: Any?, third: Any?, fourth: Any?, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.fifth = fifth
        this.third = third
        this.fourth = fourth
    }
}
