/*
 * Holds the Compose UI for a recording screen together with standalone helpers: coroutine
 * animation steps, a trie serializer, Vorbis comment parsing and small formatters. PlaybackScreen
 * is the entry point. It snapshots the settings, obtains a RecordingViewModel, collects its flows
 * and launches effects for limits, screen state, lifecycle, permission and saving. It then draws a
 * root box whose middle part depends on the current RecorderState, using showActionButton,
 * showSessionCard, showTimedStatus or showWaitingIndicator, and resolveLeaveAction decides how
 * back and close behave. Every composable here follows the same protocol: start a restart group,
 * merge change bits into a dirty mask, skip when all inputs are unchanged, emit nodes and
 * remembered slots in a fixed order, then register a restart block with the original arguments.
 */
package unnamed

import android.content.Context
import android.util.Base64
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * The object's vars are global state shared by every caller; of them, only playCircleIcon is read
 * or written by the functions in this object.
 */
object SleepTimerUi {

    /**
     * Cache for getPlayCircleOutline: null until the first call builds the icon, then returned as
     * is; setting it back to null makes the next call build a new one.
     */
    var playCircleIcon: VectorIcon? = null
    var pendingLabel: String? = null
    var cachedFlag: Boolean? = null
    var workerThread: Thread? = null

    /**
     * Draws the live recording view: a column holding the formatted elapsed time and the retry
     * hint, then a bordered circle node that gets ViewModelAction(viewModel, 1) as its action.
     * Each parameter owns a 3-bit slot in changed, with slot 0 left to the caller; elapsedMillis,
     * viewModel and state sit in slots 1 to 3, whose unchanged and changed markers are 16/32,
     * 128/256 and 1024/2048.
     */
    fun showSessionCard(
        elapsedMillis: Long,
        viewModel: RecordingViewModel,
        state: RecordingState,
        composer: ComposerHost,
        changed: Int,
    ) {
        composer.startRestartGroup(-1915495303)
        // Each probe ORs in the higher marker when the argument differs from the last composition,
        // so a slot's low bit (16, 128 or 1024) is set only for an input that has not changed.
        val dirty = changed or (if (composer.changedLong(elapsedMillis)) 32 else 16) or
            (if (composer.changedInstance(viewModel)) 256 else 128) or
            (if (composer.changed(state)) 2048 else 1024)

        // 0x493 keeps bit 0 plus the low bit of slots 0 to 3, and it equals 1170 (2 + 16 + 128 +
        // 1024) only when the force bit is clear and all four slots read unchanged. Example: a new
        // elapsedMillis adds 32 instead of 16, bit 4 is missing, and the body recomposes.
        if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val topCenter = Alignments.topCenter
            val boxScope = androidx.compose.foundation.layout.a.a
            val outer = androidx.compose.foundation.layout.c.i(boxScope.a(topCenter), 16.0f, 48.0f, 16.0f, 0.0f, 8)
            val centerHorizontally = Alignments.centerHorizontally
            val columnPolicy = ColumnLayout.measurePolicy(UiKit.arrangementTop, centerHorizontally, composer, 48)
            // Emit a layout node: create or reuse it, then apply measure policy, locals, key hash and modifier.
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap()
            // materializeModifier resolves the composed parts of the modifier against this
            // composer before the node receives it.
            val materialized = ComposeSupport.materializeModifier(composer, outer)
            val constructor = UiNodeOps.constructor
            composer.startReusableNode()
            // inserting is true the first time this position is composed, so a node is created; on
            // later passes the existing node here is reused and only updated by the setters below.
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            val setPolicy = UiNodeOps.setMeasurePolicy
            NodeUpdater.set(composer, setPolicy, columnPolicy)
            val setLocals = UiNodeOps.setCompositionLocals
            NodeUpdater.set(composer, setLocals, locals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            // The key hash is written only on insert or when the value in the slot differs, so an
            // unchanged node is not rewritten on recomposition.
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), keyHash)) {
                NodeHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            NodeUpdater.set(composer, setModifier, materialized)

            // For example, 125000 ms becomes 02:05; the headline style is read from the TypeScale
            // composition local.
            val timeText = formatDuration(elapsedMillis)
            val content = Palette.contentColor
            TextComposables.text(
                timeText,
                null,
                content,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composer.consume(TypeScaleLocal.local) as TypeScale).headline,
                composer,
                384,
                0,
                65530,
            )
            // Shifting right by 3 moves slots 1 to 3 down to slots 0 to 2, which matches
            // showRetryHint's parameter order. 0x40 sets the bit that makes the callee compare
            // viewModel with changedInstance instead of changed.
            val shifted = dirty shr 3
            showRetryHint(
                elapsedMillis,
                viewModel,
                state,
                composer,
                (shifted and 0xe) or 0x40 or (shifted and 0x70) or (shifted and 0x380),
            )
            // Closes the column node, so the bordered button emitted next becomes its sibling
            // rather than its child.
            composer.end(true)

            val sizer = androidx.compose.foundation.layout.d.k(
                androidx.compose.foundation.layout.c.i(boxScope.a(Alignments.bottomCenter), 0.0f, 0.0f, 0.0f, 48.0f, 7),
                80.0f,
            )
            val circle = Shapes.circle
            val brush = SolidBrush(content)
            // BorderModifierNodeElement adds a border 4 wide in the content colour, shaped by the
            // circle shape, to the modifier chain.
            val borderHost = sizer.then(BorderModifierNodeElement(4.0f, brush, circle))
            // (dirty and 0x380) == 256 means slot 2 recorded viewModel as changed; the extra
            // changedInstance call also catches a new view model when the caller's bits left that
            // slot undecided.
            val callbackChanged = (dirty and 0x380) == 256 || composer.changedInstance(viewModel)
            var onClick = composer.rememberedValue()
            // The action is rebuilt on a new view model or when the slot is still empty on the
            // first composition; otherwise the same instance is reused, so the modifier receives
            // an identical lambda across recompositions.
            if (callbackChanged || onClick === Remember.empty) {
                onClick = ViewModelAction(viewModel, 1)
                composer.updateRememberedValue(onClick)
            }
            val clickable = androidx.compose.foundation.a.d(borderHost, false, null, onClick as Action, 7)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
            val buttonKeyHash = composer.compoundKeyHash
            val buttonLocals = composer.currentCompositionLocalMap()
            val buttonModifier = ComposeSupport.materializeModifier(composer, clickable)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, setPolicy, boxPolicy)
            NodeUpdater.set(composer, setLocals, buttonLocals)
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), buttonKeyHash)) {
                NodeHashes.applyKeyHash(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, buttonModifier)
            BoxLayout.box(
                androidx.compose.foundation.a.a(
                    ModifierClip.clip(
                        androidx.compose.foundation.layout.d.k(EmptyModifier.instance, 32.0f),
                        Shapes.rounded(6.0f),
                    ),
                    Palette.accentColor,
                    MiscUtil.rectangleShape,
                ),
                composer,
                0,
            )
            composer.end(true)
        }

        // endRestartGroup returns null when the body read no observable state. Otherwise the block
        // re-runs this function with the original arguments, passing the caller's changed bits
        // rather than the merged dirty mask.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = SessionCardRestart(elapsedMillis, viewModel, state, changed)
        }
    }

    /**
     * Shows one hint under the timer, or nothing. A shortfall message appears while the recording
     * is shorter than minSeconds; otherwise a countdown appears once 30 or fewer seconds remain
     * before maxSeconds. The shortfall wins when both apply. Parameters use slots 0 to 2 here, so
     * changed carries markers of 2/4, 16/32 and 128/256.
     */
    fun showRetryHint(
        elapsedMillis: Long,
        viewModel: RecordingViewModel,
        state: RecorderState,
        composer: ComposerHost,
        changed: Int,
    ) {
        composer.startRestartGroup(-784308385)
        // The composer is probed only when the caller left a slot at zero; if the caller already
        // set bits in a slot, that verdict is kept as given.
        var merged = if ((changed and 6) == 0) {
            (if (composer.changedLong(elapsedMillis)) 4 else 2) or changed
        } else {
            changed
        }
        // With bit 0x40 from the caller, viewModel is compared by identity (changedInstance);
        // without it, it is compared by equality (changed). Bit 0x200 does the same for state.
        if ((changed and 0x30) == 0) {
            merged = merged or
                (if (if ((changed and 0x40) == 0) composer.changed(viewModel) else composer.changedInstance(viewModel)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            merged = merged or
                (if (if ((changed and 0x200) == 0) composer.changed(state) else composer.changedInstance(state)) 256 else 128)
        }

        // 0x93 masks bit 0 and the low bits of slots 0 to 2; 146 (2 + 16 + 128) means all three
        // inputs are unchanged and no forced recomposition was requested.
        if ((merged and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The Context read here is used only to format the seconds text for the label.
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val limits = viewModel.settings
            // A minSeconds of zero or less disables the minimum check. Otherwise the shortfall is
            // rounded up: minSeconds 10 with recordedSeconds reporting 7.2 gives ceil(2.8) = 3,
            // and any recording past the minimum clamps to 0.
            val missingSeconds = if (limits.minSeconds <= 0) {
                0
            } else {
                val recorded = RecordingViewModel.recordedSeconds(elapsedMillis, state)
                Math.max(0, Math.ceil(limits.minSeconds - recorded).toInt())
            }
            val timeLimit = limits.maxSeconds
            // Whole seconds, truncated: 95999 ms counts as 95.
            val seconds = (elapsedMillis / 1000L).toInt()
            var label: String? = null
            // remaining is null when no maximum is set, and it is never negative: maxSeconds 120
            // with 130 s elapsed gives 0, which is still at or below 30 and so still shows the
            // countdown.
            val remaining: Int? = if (timeLimit > 0) {
                val left = timeLimit - seconds
                if (left < 0) 0 else left
            } else {
                null
            }
            // Each branch opens a replace group with its own key so the composer knows which label
            // path ran last time; the empty third group keeps the group structure the same shape
            // when no label applies.
            if (missingSeconds > 0) {
                composer.startReplaceGroup(-2101064676)
                label = ResourceAccess.stringWithArgs(
                    2131820951,
                    arrayOf<Any?>(formatSecondsText(context, missingSeconds)),
                    composer,
                )
                composer.end(false)
            } else if (remaining != null && remaining <= 30) {
                composer.startReplaceGroup(-2101059367)
                label = ResourceAccess.stringWithArgs(
                    2131820952,
                    arrayOf<Any?>(formatSecondsText(context, remaining)),
                    composer,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-708227458)
                composer.end(false)
            }

            // Both the label group and the empty group are closed by the single end(false) after
            // the if/else.
            if (label != null) {
                composer.startReplaceGroup(-708183778)
                val empty = EmptyModifier.instance
                UiHelpers.spacer(composer, androidx.compose.foundation.layout.d.c(empty, 8.0f))
                val content = Palette.contentColor
                val style = (composer.consume(TypeScaleLocal.local) as TypeScale).label
                TextComposables.text(
                    label,
                    androidx.compose.foundation.layout.c.g(
                        androidx.compose.foundation.a.a(
                            empty,
                            Palette.withAlpha(0.5f, Palette.scrimColor),
                            Shapes.rounded(8.0f),
                        ),
                        12.0f,
                        6.0f,
                    ),
                    content,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    384,
                    0,
                    65528,
                )
            } else {
                composer.startReplaceGroup(-756377277)
            }
            composer.end(false)
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = RetryHintRestart(elapsedMillis, viewModel, state, changed)
        }
    }

    /**
     * Builds the error result for a failed request. For a NullDataException the fallback image is
     * tried first, from the request and then from its defaults, and only after that the error
     * image from the same two sources. Any other error skips the fallback pair. The image stays
     * null when every factory returns null, and the original throwable is kept in the result.
     */
    fun wrapErrorWithHandler(request: SessionArgs, error: Throwable): ErrorResult {
        val image = if (error is NullDataException) {
            (request.fallbackFactory.invoke(request) as ImageValue?
                ?: request.defaults.fallbackFactory.invoke(request) as ImageValue?)
                ?: (request.errorFactory.invoke(request) as ImageValue?
                    ?: request.defaults.errorFactory.invoke(request) as ImageValue?)
        } else {
            request.errorFactory.invoke(request) as ImageValue?
                ?: request.defaults.errorFactory.invoke(request) as ImageValue?
        }
        return ErrorResult(image, request, error)
    }

    /**
     * Draws a layer tinted with the scrim colour at 0.85 alpha, gives it a remembered click
     * handler, and places a rounded panel inside holding the alert icon and a medium-weight
     * message. PlaybackScreen shows it while permission is not granted in the idle or paused
     * state. Only bit 0 and the receiver slot of changed are examined, because there are no other
     * inputs.
     */
    fun showEmptyState(changed: Int, composer: ComposerHost) {
        composer.startRestartGroup(-2051555687)
        // (changed and 3) == 2 means no force bit and an unchanged receiver slot; only then may
        // the whole body be skipped.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val fill = androidx.compose.foundation.layout.a.a.b()
            val scrim = Palette.scrimColor
            val dimmed = androidx.compose.foundation.a.a(fill, Palette.withAlpha(0.85f, scrim), MiscUtil.rectangleShape)
            var onClick = composer.rememberedValue()
            // The handler depends on nothing, so it is created once on the first composition and
            // kept from then on.
            if (onClick === Remember.empty) {
                onClick = SimpleLambda(22)
                composer.updateRememberedValue(onClick)
            }
            val clickable = androidx.compose.foundation.a.d(dimmed, false, null, onClick as Action, 6)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap()
            val materialized = ComposeSupport.materializeModifier(composer, clickable)
            val constructor = UiNodeOps.constructor
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            val setPolicy = UiNodeOps.setMeasurePolicy
            NodeUpdater.set(composer, setPolicy, boxPolicy)
            val setLocals = UiNodeOps.setCompositionLocals
            NodeUpdater.set(composer, setLocals, locals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), keyHash)) {
                NodeHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            NodeUpdater.set(composer, setModifier, materialized)

            val rounded = Shapes.rounded(16.0f)
            val empty = EmptyModifier.instance
            val panel = androidx.compose.foundation.layout.c.g(
                androidx.compose.foundation.a.a(empty, scrim, rounded),
                24.0f,
                20.0f,
            )
            val centerHorizontally = Alignments.centerHorizontally
            // The panel is a column using the top arrangement with horizontally centred children,
            // emitted as a child of the tinted layer.
            val columnPolicy = ColumnLayout.measurePolicy(UiKit.arrangementTop, centerHorizontally, composer, 48)
            val panelKeyHash = composer.compoundKeyHash
            val panelLocals = composer.currentCompositionLocalMap()
            val panelModifier = ComposeSupport.materializeModifier(composer, panel)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, setPolicy, columnPolicy)
            NodeUpdater.set(composer, setLocals, panelLocals)
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), panelKeyHash)) {
                NodeHashes.applyKeyHash(panelKeyHash, composer, panelKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, panelModifier)

            val icon = ResourceAccess.alertIcon()
            val content = Palette.contentColor
            IconComposable.icon(
                icon,
                null,
                androidx.compose.foundation.layout.d.k(empty, 40.0f),
                content,
                composer,
                3504,
                0,
            )
            UiHelpers.spacer(composer, androidx.compose.foundation.layout.d.c(empty, 12.0f))

            val message = ResourceAccess.string(2131820962, composer)
            val style = (composer.consume(TypeScaleLocal.local) as TypeScale).body
            TextComposables.text(
                message,
                null,
                content,
                0L,
                FontWeights.medium,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                style,
                composer,
                196992,
                0,
                65498,
            )
            // The first end closes the panel column and the second closes the outer layer, in
            // reverse order of their startReusableNode calls.
            composer.end(true)
            composer.end(true)
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = GroupRestart(changed, 17)
        }
    }

    /**
     * Draws a row on a background at 0.6 scrim alpha, with its children spaced 8 apart and
     * vertically centred. The row holds the alert icon, tinted with a fixed ARGB colour, and a
     * label-style message. PlaybackScreen shows it while recording if permission has not been
     * granted.
     */
    fun showProgressIndicator(changed: Int, composer: ComposerHost) {
        composer.startRestartGroup(1344809230)
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val topCenter = Alignments.topCenter
            val banner = androidx.compose.foundation.layout.c.g(
                androidx.compose.foundation.a.a(
                    androidx.compose.foundation.layout.a.a.a(topCenter).then(androidx.compose.foundation.layout.d.a),
                    Palette.withAlpha(0.6f, Palette.scrimColor),
                    MiscUtil.rectangleShape,
                ),
                16.0f,
                10.0f,
            )
            val centerVertically = Alignments.centerVertically
            // SpacedArrangement with 8 and centre alignment puts the icon and text 8 apart and
            // centres the pair.
            val rowPolicy = RowLayout.measurePolicy(
                SpacedArrangement(8.0f, true, ArrangementDefaults.centerAlign),
                centerVertically,
                composer,
                54,
            )
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap()
            val materialized = ComposeSupport.materializeModifier(composer, banner)
            val constructor = UiNodeOps.constructor
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, rowPolicy)
            NodeUpdater.set(composer, UiNodeOps.setCompositionLocals, locals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), keyHash)) {
                NodeHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeOps.setModifier, materialized)

            val icon = ResourceAccess.alertIcon()
            val warningColor = ColorFactory.fromArgb(4294948685L)
            IconComposable.icon(
                icon,
                null,
                androidx.compose.foundation.layout.d.k(EmptyModifier.instance, 20.0f),
                warningColor,
                composer,
                3504,
                0,
            )
            TextComposables.text(
                ResourceAccess.string(2131820961, composer),
                null,
                Palette.contentColor,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composer.consume(TypeScaleLocal.local) as TypeScale).label,
                composer,
                384,
                0,
                65530,
            )
            composer.end(true)
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = GroupRestart(changed, 19)
        }
    }

    /**
     * Shows the paused or finished state. It draws a status line from a caption chosen by isPaused
     * plus the elapsed time, then either a limit notice or the retry hint, then a control row
     * holding a circle node and a finish button. PlaybackScreen passes isPaused true for
     * PausedState and false for CompletedState, with the result duration in the second case.
     * isPaused is never probed here, so its slot 4 bits (8192/16384) come only from the caller's
     * changed.
     */
    fun showTimedStatus(
        elapsedMillis: Long,
        viewModel: RecordingViewModel,
        state: RecorderState,
        isPaused: Boolean,
        composer: ComposerHost,
        changed: Int,
    ) {
        val limits = viewModel.settings
        composer.startRestartGroup(1308459453)
        val dirty = changed or (if (composer.changedLong(elapsedMillis)) 32 else 16) or
            (if (composer.changedInstance(viewModel)) 256 else 128) or
            (if (composer.changed(state)) 2048 else 1024)

        // 9362 = 2 + 16 + 128 + 1024 + 8192, so every slot from the receiver to isPaused must read
        // unchanged, with bit 0 clear, before the body is skipped. The 25094 passed by
        // PlaybackScreen sets bit 13.
        if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val topCenter = Alignments.topCenter
            val boxScope = androidx.compose.foundation.layout.a.a
            val outer = androidx.compose.foundation.layout.c.i(boxScope.a(topCenter), 16.0f, 48.0f, 16.0f, 0.0f, 8)
            val centerHorizontally = Alignments.centerHorizontally
            val columnPolicy = ColumnLayout.measurePolicy(UiKit.arrangementTop, centerHorizontally, composer, 48)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap()
            val materialized = ComposeSupport.materializeModifier(composer, outer)
            val constructor = UiNodeOps.constructor
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            val setPolicy = UiNodeOps.setMeasurePolicy
            NodeUpdater.set(composer, setPolicy, columnPolicy)
            val setLocals = UiNodeOps.setCompositionLocals
            NodeUpdater.set(composer, setLocals, locals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), keyHash)) {
                NodeHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            NodeUpdater.set(composer, setModifier, materialized)

            // The caption and the time are joined by a middle dot, so for 65000 ms the line ends
            // in 01:05.
            val timeText = ResourceAccess.string(if (isPaused) 2131820936 else 2131820937, composer) +
                " \u00b7 " + formatDuration(elapsedMillis)
            val timeColor = ColorFactory.fromArgb(4294956367L)
            val typeLocal = TypeScaleLocal.local
            TextComposables.text(
                timeText,
                null,
                timeColor,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composer.consume(typeLocal) as TypeScale).headline,
                composer,
                384,
                0,
                65530,
            )

            val limit = limits.maxSeconds
            val empty = EmptyModifier.instance
            // The notice appears 1.5 s before the limit and never while paused. With maxSeconds 60
            // the threshold is 58500 ms, so a completed take of 58.6 s shows it, while one of 58.4
            // s falls through to the retry hint.
            if (!isPaused && limit > 0 && elapsedMillis >= limit * 1000L - 1500L) {
                composer.startReplaceGroup(-1315262849)
                UiHelpers.spacer(composer, androidx.compose.foundation.layout.d.c(empty, 8.0f))
                val limitText = ResourceAccess.string(2131820950, composer)
                val content = Palette.contentColor
                val style = (composer.consume(typeLocal) as TypeScale).label
                TextComposables.text(
                    limitText,
                    androidx.compose.foundation.layout.c.g(
                        androidx.compose.foundation.a.a(
                            empty,
                            Palette.withAlpha(0.5f, Palette.scrimColor),
                            Shapes.rounded(8.0f),
                        ),
                        12.0f,
                        6.0f,
                    ),
                    content,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    style,
                    composer,
                    384,
                    0,
                    65528,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1314827206)
                // The same slot shift and instance-comparison bit as in showSessionCard prepare
                // the retry hint's changed value.
                val shifted = dirty shr 3
                showRetryHint(
                    elapsedMillis,
                    viewModel,
                    state,
                    composer,
                    (shifted and 0xe) or 0x40 or (shifted and 0x70) or (shifted and 0x380),
                )
                composer.end(false)
            }

            composer.end(true)

            val controls = androidx.compose.foundation.layout.c.i(
                boxScope.a(Alignments.bottomCenter),
                0.0f,
                0.0f,
                0.0f,
                48.0f,
                7,
            ).then(androidx.compose.foundation.layout.d.a)
            // The row spaces its two controls evenly and centres them vertically.
            val rowPolicy = RowLayout.measurePolicy(UiKit.arrangementSpaceEvenly, Alignments.centerVertically, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap()
            val rowModifier = ComposeSupport.materializeModifier(composer, controls)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, setPolicy, rowPolicy)
            NodeUpdater.set(composer, setLocals, rowLocals)
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), rowKeyHash)) {
                NodeHashes.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, rowModifier)

            // Full accent while paused and 0.4 alpha otherwise, matching whether the circle gets
            // an action below.
            val iconColor = if (isPaused) Palette.accentColor else Palette.withAlpha(0.4f, Palette.accentColor)
            // This outer replace group wraps the isPaused choice; the two end(false) calls below
            // close the inner branch group first and then this one.
            composer.startReplaceGroup(943501725)
            val sizer = androidx.compose.foundation.layout.d.k(empty, 80.0f)
            val content = Palette.contentColor
            val circle = Shapes.circle
            val brush = SolidBrush(content)
            var buttonModifier = sizer.then(BorderModifierNodeElement(4.0f, brush, circle))
            val emptySlot = Remember.empty
            // Only the paused case adds ViewModelAction(viewModel, 2) to buttonModifier; otherwise
            // it stays as the size and border chain with no action.
            if (isPaused) {
                composer.startReplaceGroup(-1130018068)
                val callbackChanged = (dirty and 0x380) == 256 || composer.changedInstance(viewModel)
                var onClick = composer.rememberedValue()
                if (callbackChanged || onClick === emptySlot) {
                    onClick = ViewModelAction(viewModel, 2)
                    composer.updateRememberedValue(onClick)
                }
                buttonModifier = androidx.compose.foundation.a.d(buttonModifier, false, null, onClick as Action, 7)
            } else {
                composer.startReplaceGroup(-1130016820)
            }
            composer.end(false)
            composer.end(false)

            val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap()
            val boxModifier = ComposeSupport.materializeModifier(composer, buttonModifier)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, setPolicy, boxPolicy)
            NodeUpdater.set(composer, setLocals, boxLocals)
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), boxKeyHash)) {
                NodeHashes.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, boxModifier)
            BoxLayout.box(
                androidx.compose.foundation.a.a(
                    ModifierClip.clip(androidx.compose.foundation.layout.d.k(empty, 32.0f), circle),
                    iconColor,
                    MiscUtil.rectangleShape,
                ),
                composer,
                0,
            )
            composer.end(true)

            // The finish action is remembered outside the isPaused groups, so it exists in both
            // the paused and the finished layout.
            val finishChanged = (dirty and 0x380) == 256 || composer.changedInstance(viewModel)
            var onFinish = composer.rememberedValue()
            if (finishChanged || onFinish === emptySlot) {
                onFinish = ViewModelAction(viewModel, 3)
                composer.updateRememberedValue(onFinish)
            }
            val finishAction = onFinish as Action
            val recorded = RecordingViewModel.recordedSeconds(elapsedMillis, state)
            val minSeconds = limits.minSeconds
            // The third argument is true when no minimum is set or the recorded seconds have
            // reached it: minSeconds 5 with 4.9 recorded gives false, and 5.0 gives true.
            UiKit.button(
                finishAction,
                null,
                minSeconds <= 0 || recorded >= minSeconds,
                null,
                null,
                null,
                null,
                null,
                ScreenLambdas.stopButtonContent,
                composer,
                805306368,
                506,
            )
            composer.end(true)
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = TimedStatusRestart(elapsedMillis, viewModel, state, isPaused, changed)
        }
    }

    /**
     * Top-level screen. It keeps a copy of config, builds a RecordingViewModelFactory from the
     * callbacks and the application context, and asks the ViewModelStoreOwner for a
     * RecordingViewModel. It then collects the view model's flows and registers effects in a fixed
     * order. Only after that does it draw the preview, the body for the current RecorderState,
     * banners, the close control, permission overlays and two dialogs. All six parameters are
     * probed, with markers from 2/4 in slot 0 up to 65536/131072 in slot 5.
     */
    fun PlaybackScreen(
        resultCallback: ItemTransform,
        config: LensSettings,
        eventCallback: ItemTransform,
        onCapture: Action,
        onEndForward: CoroutineFunction,
        onEndBackward: CoroutineFunction,
        composer: ComposerHost,
        changed: Int,
    ) {
        val policy = EqualityPolicies.structural
        val center = Alignments.center
        composer.startRestartGroup(627707426)
        val dirty = changed or
            (if (composer.changedInstance(resultCallback)) 4 else 2) or
            (if (composer.changed(config)) 32 else 16) or
            (if (composer.changedInstance(eventCallback)) 256 else 128) or
            (if (composer.changedInstance(onCapture)) 2048 else 1024) or
            (if (composer.changedInstance(onEndForward)) 16384 else 8192) or
            (if (composer.changedInstance(onEndBackward)) 131072 else 65536)

        // 74898 = 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged marker of all six slots; any
        // changed argument, or the force bit, makes the body run.
        if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd()
            }
            composer.endDefaults()

            val contextLocal = AndroidCompositionLocals_androidKt.b
            val context = composer.consume(contextLocal) as Context
            var pending = composer.rememberedValue()
            val emptySlot = Remember.empty
            if (pending === emptySlot) {
                composer.updateRememberedValue(null)
                pending = null
            }
            if (pending != null) {
                io.sentry.l.g()
                return
            }

            // Remembered slots are positional: each rememberedValue/updateRememberedValue pair
            // takes the next slot in this group, so adding, removing or reordering one outside its
            // own group shifts every later slot.
            var refreshHolder = composer.rememberedValue()
            if (refreshHolder === emptySlot) {
                refreshHolder = StateFactory.mutableStateOf(RefreshToken(), policy)
                composer.updateRememberedValue(refreshHolder)
            }
            val refreshState = refreshHolder as MutableStateHolder
            // The copy is rebuilt when config changed (slot 1 reads 32) or when the RefreshToken
            // held in refreshState differs from the last composition, so storing a new token
            // forces a fresh copy even from an equal config.
            val configChanged = ((dirty and 0x70) == 32) or composer.changed(refreshState.getValue() as RefreshToken)
            var settingsCopy = composer.rememberedValue()
            if (configChanged || settingsCopy === emptySlot) {
                val audio = config.audio
                val bitrate = config.bitrate
                val frameRate = config.frameRate
                val muted = config.muted
                val title = config.title
                val maxSeconds = config.maxSeconds
                val minSeconds = config.minSeconds
                val format = config.format
                val options = config.options
                // A field-by-field copy, so the factory below gets a new LensSettings instance
                // only when one of those two triggers fired.
                settingsCopy = LensSettings(title, audio, maxSeconds, minSeconds, frameRate, format, options, bitrate, muted)
                composer.updateRememberedValue(settingsCopy)
            }
            val effectiveSettings = settingsCopy as LensSettings
            val factory = RecordingViewModelFactory(
                resultCallback,
                effectiveSettings,
                eventCallback,
                context.getApplicationContext(),
                onEndForward,
            )

            composer.startReplaceableGroup(1729797275)
            val owner = ViewModelOwners.current(composer)
            // Without an owner in the composition locals no view model can be obtained, and the
            // function stops here.
            if (owner == null) {
                Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            // Owners that provide default extras pass them on; all other owners use
            // CreationExtras.Empty.
            val extras = if (owner is DefaultExtrasProvider) owner.creationExtras() else CreationExtras.Empty
            val created = ComposeFactories.viewModel(
                KClasses.of(RecordingViewModel::class.java),
                owner,
                factory,
                extras,
                composer,
            )
            composer.end(false)

            val viewModel = created as RecordingViewModel
            val limits = viewModel.settings
            // Rebuilt when the view model instance changes or when eventCallback's slot (bits 7 to
            // 9) reads 256, meaning changed.
            val eventChanged = composer.changedInstance(viewModel) or ((dirty and 0x380) == 256)
            var eventEffect = composer.rememberedValue()
            if (eventChanged || eventEffect === emptySlot) {
                eventEffect = BoundLambda(viewModel, 15, eventCallback)
                composer.updateRememberedValue(eventEffect)
            }
            // The remembered BoundLambda captures the current viewModel and eventCallback and is
            // passed to Effects.sideEffect on every composition.
            Effects.sideEffect(eventEffect as Action, composer)

            val preview = viewModel.preview
            // Only state, elapsedMillis and dialog are read below; the zoom, camera, audio and
            // torch flows are collected and their results dropped.
            val recorderState = FlowStates.collect(viewModel.state, composer)
            val elapsed = FlowStates.collect(viewModel.elapsedMillis, composer)
            val dialogState = FlowStates.collect(viewModel.dialog, composer)
            FlowStates.collect(viewModel.zoomState, composer)
            FlowStates.collect(viewModel.cameraState, composer)
            FlowStates.collect(viewModel.audioState, composer)
            FlowStates.collect(viewModel.torchState, composer)

            val feedbackContext = composer.consume(contextLocal) as Context
            val feedbackContextChanged = composer.changed(feedbackContext)
            var feedbackHolder = composer.rememberedValue()
            if (feedbackContextChanged || feedbackHolder === emptySlot) {
                feedbackHolder = AlertFeedback(feedbackContext)
                composer.updateRememberedValue(feedbackHolder)
            }
            val feedback = feedbackHolder as AlertFeedback

            var limitAlertHolder = composer.rememberedValue()
            if (limitAlertHolder === emptySlot) {
                limitAlertHolder = StateFactory.mutableStateOf(false, policy)
                composer.updateRememberedValue(limitAlertHolder)
            }
            val limitAlertShown = limitAlertHolder as MutableStateHolder
            // True once the recording has reached the configured maximum length.
            val limitReached: Boolean
            // With maxSeconds 60, a RecordingState at 59999 ms gives 59 and false, and at 60000 ms
            // gives true. A CompletedState uses the result duration instead, and any other state,
            // or a maxSeconds of zero or less, gives false.
            if (limits.maxSeconds > 0) {
                val value = recorderState.getValue() as RecorderState
                limitReached = if (value is RecordingState) {
                    (elapsed.getValue() as Number).toLong() / 1000L >= limits.maxSeconds
                } else {
                    value is CompletedState && value.result.durationMillis / 1000L >= limits.maxSeconds
                }
            } else {
                limitReached = false
            }
            // The task is rebuilt when the flag flips or the feedback object changes, and the
            // launched effect is keyed on limitReached. EffectTask receives the flag, the feedback
            // and limitAlertShown, with 0 as its last argument here and 1 for the minimum task.
            val limitChanged = composer.changedBoolean(limitReached) or composer.changedInstance(feedback)
            var limitTask = composer.rememberedValue()
            if (limitChanged || limitTask === emptySlot) {
                limitTask = EffectTask(limitReached, feedback, limitAlertShown, null, 0)
                composer.updateRememberedValue(limitTask)
            }
            Effects.launchedEffect(composer, limitTask as CoroutineFunction, limitReached)

            var minimumAlertHolder = composer.rememberedValue()
            if (minimumAlertHolder === emptySlot) {
                minimumAlertHolder = StateFactory.mutableStateOf(false, policy)
                composer.updateRememberedValue(minimumAlertHolder)
            }
            val minimumAlertShown = minimumAlertHolder as MutableStateHolder
            // Unlike the maximum check, only a RecordingState counts: with minSeconds 5, 5000 ms
            // while recording gives true, but a paused or completed take gives false.
            val minimumReached = limits.minSeconds > 0 &&
                recorderState.getValue() as RecorderState is RecordingState &&
                (elapsed.getValue() as Number).toLong() / 1000L >= limits.minSeconds
            val minimumChanged = composer.changedBoolean(minimumReached) or composer.changedInstance(feedback)
            var minimumTask = composer.rememberedValue()
            if (minimumChanged || minimumTask === emptySlot) {
                minimumTask = EffectTask(minimumReached, feedback, minimumAlertShown, null, 1)
                composer.updateRememberedValue(minimumTask)
            }
            Effects.launchedEffect(composer, minimumTask as CoroutineFunction, minimumReached)

            var previewController: PreviewController? = if (preview is PreviewController) preview else null
            val hasPreview = previewController != null
            val view = composer.consume(AndroidCompositionLocals_androidKt.f) as View
            // The flag is true for RecordingState, PausedState and CompletedState and false for
            // every other state; it keys the screen task below.
            val keepScreenOn = recorderState.getValue() as RecorderState is RecordingState ||
                recorderState.getValue() as RecorderState is PausedState ||
                recorderState.getValue() as RecorderState is CompletedState

            val contextChanged = composer.changedInstance(context)
            var contextEffect = composer.rememberedValue()
            if (contextChanged || contextEffect === emptySlot) {
                contextEffect = ContextLambda(16, context)
                composer.updateRememberedValue(contextEffect)
            }
            val contextDisposable = contextEffect as ItemTransform
            val unitKey = UnitValue.instance
            // Keyed on UnitValue.instance, so this effect is set up once and disposed only when
            // the screen leaves composition; a new ContextLambda is remembered when context
            // changes, but the key stays the same.
            Effects.disposableEffect(unitKey, contextDisposable, composer)

            var modeHolder = composer.rememberedValue()
            if (modeHolder === emptySlot) {
                // modeState starts at 6 and is handed to screenTask as mutable state; the
                // lifecycle binding reads it through rememberUpdated.
                modeHolder = StateFactory.mutableStateOf(6, policy)
                composer.updateRememberedValue(modeHolder)
            }
            val modeState = modeHolder as MutableStateHolder
            val screenChanged = composer.changedInstance(context) or composer.changedBoolean(keepScreenOn)
            var screenTask = composer.rememberedValue()
            if (screenChanged || screenTask === emptySlot) {
                screenTask = EffectTask(context, keepScreenOn, modeState, null)
                composer.updateRememberedValue(screenTask)
            }
            Effects.launchedEffect(composer, screenTask as CoroutineFunction, keepScreenOn)

            val lifecycle = composer.consume(LifecycleLocals.owner) as LifecycleOwner
            // rememberUpdated keeps the latest mode in a state object, so the lifecycle binding
            // can read the current value rather than the one captured when it was built.
            val currentMode = StateFactory.rememberUpdated((modeState.getValue() as Number).toInt(), composer)
            val lifecycleChanged = composer.changedInstance(context) or composer.changed(currentMode) or
                composer.changedInstance(lifecycle)
            var lifecycleBinding = composer.rememberedValue()
            if (lifecycleChanged || lifecycleBinding === emptySlot) {
                lifecycleBinding = LifecycleBinding(lifecycle, context, currentMode, 0)
                composer.updateRememberedValue(lifecycleBinding)
            }
            // Keyed on the lifecycle owner: a different owner disposes the old binding and
            // registers a new one.
            Effects.disposableEffect(lifecycle, lifecycleBinding as ItemTransform, composer)

            val previewChanged = composer.changedInstance(preview) or composer.changedInstance(lifecycle)
            var previewBinding = composer.rememberedValue()
            if (previewChanged || previewBinding === emptySlot) {
                previewBinding = PairBinding(preview, 5, lifecycle)
                composer.updateRememberedValue(previewBinding)
            }
            // Two keys, preview and lifecycle: a change to either one tears the binding down and
            // builds it again.
            Effects.disposableEffect2(preview, lifecycle, previewBinding as ItemTransform, composer)

            // onEndBackward is wrapped the same way, so endTask, keyed only on the view model,
            // reaches the newest callback without restarting.
            val currentOnEnd = StateFactory.rememberUpdated(onEndBackward, composer)
            val endChanged = composer.changedInstance(viewModel) or composer.changed(currentOnEnd)
            var endTask = composer.rememberedValue()
            if (endChanged || endTask === emptySlot) {
                endTask = ViewModelTask(viewModel, currentOnEnd, null, 1)
                composer.updateRememberedValue(endTask)
            }
            Effects.launchedEffect(composer, endTask as CoroutineFunction, viewModel)

            var permissionHolder = composer.rememberedValue()
            if (permissionHolder === emptySlot) {
                permissionHolder = StateFactory.mutableStateOf(false, policy)
                composer.updateRememberedValue(permissionHolder)
            }
            val permissionGranted = permissionHolder as MutableStateHolder
            val permissionContextChanged = composer.changedInstance(context)
            var permissionBinding = composer.rememberedValue()
            if (permissionContextChanged || permissionBinding === emptySlot) {
                permissionBinding = PairBinding(context, 6, permissionGranted)
                composer.updateRememberedValue(permissionBinding)
            }
            // The permission binding writes into permissionGranted, which starts false; the start
            // control, the banner and the panel overlays all read it.
            Effects.disposableEffect(unitKey, permissionBinding as ItemTransform, composer)

            val bindingChanged = composer.changedInstance(view) or composer.changedInstance(previewController) or
                composer.changedInstance(context) or composer.changedInstance(viewModel)
            var viewBinding = composer.rememberedValue()
            if (bindingChanged || viewBinding === emptySlot) {
                viewBinding = PreviewBinding(view, previewController, context, viewModel, 5)
                composer.updateRememberedValue(viewBinding)
            }
            Effects.disposableEffect(unitKey, viewBinding as ItemTransform, composer)

            var previewReadyHolder = composer.rememberedValue()
            if (previewReadyHolder === emptySlot) {
                // Without a preview controller the preview counts as ready from the start; with
                // one it starts false, and the view factory below receives previewReady.
                previewReadyHolder = StateFactory.mutableStateOf(!hasPreview, policy)
                composer.updateRememberedValue(previewReadyHolder)
            }
            val previewReady = previewReadyHolder as MutableStateHolder

            var confirmDialogHolder = composer.rememberedValue()
            if (confirmDialogHolder === emptySlot) {
                confirmDialogHolder = StateFactory.mutableStateOf(false, policy)
                composer.updateRememberedValue(confirmDialogHolder)
            }
            val confirmDialogVisible = confirmDialogHolder as MutableStateHolder

            val startChanged = composer.changedInstance(viewModel)
            var startTask = composer.rememberedValue()
            if (startChanged || startTask === emptySlot) {
                startTask = StartTask(viewModel, null, 6)
                composer.updateRememberedValue(startTask)
            }
            // Keyed on unitKey, so StartTask launches once per entry into composition, not on
            // every recomposition.
            Effects.launchedEffect(composer, startTask as CoroutineFunction, unitKey)

            var leaveHolder = composer.rememberedValue()
            if (leaveHolder === emptySlot) {
                leaveHolder = StateFactory.mutableStateOf(false, policy)
                composer.updateRememberedValue(leaveHolder)
            }
            val leaveConfirmed = leaveHolder as MutableStateHolder

            val saving = recorderState.getValue() as RecorderState is SavingState
            val savingChanged = composer.changedBoolean(saving)
            var savingTask = composer.rememberedValue()
            if (savingChanged || savingTask === emptySlot) {
                // SavingTask is rebuilt and relaunched whenever saving flips, and it receives
                // leaveConfirmed and confirmDialogVisible.
                savingTask = SavingTask(saving, leaveConfirmed, confirmDialogVisible, null)
                composer.updateRememberedValue(savingTask)
            }
            Effects.launchedEffect(composer, savingTask as CoroutineFunction, saving)

            val viewModelChanged = composer.changedInstance(viewModel)
            // Bits 10 to 12 are onCapture's slot, and 2048 there means the caller's onCapture
            // changed.
            val captureFlags = dirty and 0x1c00
            val backChanged = viewModelChanged or (captureFlags == 2048)
            var backAction = composer.rememberedValue()
            if (backChanged || backAction === emptySlot) {
                // The back action and the confirm action are both LeaveAction, but they receive
                // the two dialog states in swapped order and a different last argument, 0 and 1.
                backAction = LeaveAction(viewModel, onCapture, leaveConfirmed, confirmDialogVisible, 0)
                composer.updateRememberedValue(backAction)
            }
            val onBack = backAction as Action
            val confirmChanged = (captureFlags == 2048) or composer.changedInstance(viewModel)
            var confirmAction = composer.rememberedValue()
            if (confirmChanged || confirmAction === emptySlot) {
                val leave = LeaveAction(viewModel, onCapture, confirmDialogVisible, leaveConfirmed, 1)
                composer.updateRememberedValue(leave)
                confirmAction = leave
            }
            val onConfirmLeave = confirmAction as Action

            // The decision feeds both the back handler and the close control. backHandler gets
            // decision != Leave, which is true for Blocked, ConfirmDiscard and a null decision.
            val decision = resolveLeaveAction(
                recorderState.getValue() as RecorderState,
                leaveConfirmed.getValue() as Boolean,
            )
            ComposeHelpers.backHandler(0, 0, composer, onBack, decision != DiscardDecision.Leave)

            val fillMax: FillElement = androidx.compose.foundation.layout.d.b
            val rootBox = androidx.compose.foundation.a.a(fillMax, Palette.scrimColor, MiscUtil.rectangleShape)
            val topStart = Alignments.topStart
            val rootPolicy = BoxLayout.measurePolicy(topStart, false)
            val rootKeyHash = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap()
            val rootModifier = ComposeSupport.materializeModifier(composer, rootBox)
            val constructor = UiNodeOps.constructor
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            val setPolicy = UiNodeOps.setMeasurePolicy
            NodeUpdater.set(composer, setPolicy, rootPolicy)
            val setLocals = UiNodeOps.setCompositionLocals
            NodeUpdater.set(composer, setLocals, rootLocals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), rootKeyHash)) {
                NodeHashes.applyKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            val setModifier = UiNodeOps.setModifier
            NodeUpdater.set(composer, setModifier, rootModifier)

            // The preview view is emitted only when the view model's preview is a
            // PreviewController; its factory is remembered per controller and receives
            // previewReady.
            if (previewController != null) {
                composer.startReplaceGroup(253694379)
                val controllerChanged = composer.changedInstance(previewController)
                var viewFactory = composer.rememberedValue()
                if (controllerChanged || viewFactory === emptySlot) {
                    viewFactory = PairBinding(previewController, 7, previewReady)
                    composer.updateRememberedValue(viewFactory)
                }
                androidx.compose.ui.viewinterop.a.b(viewFactory as ItemTransform, fillMax, null, composer, 48)
                composer.end(false)
            } else {
                composer.startReplaceGroup(226558746)
                composer.end(false)
            }
            composer.startReplaceGroup(226558746)
            composer.end(false)
            var spareHolder = composer.rememberedValue()
            if (spareHolder === emptySlot) {
                spareHolder = StateFactory.mutableStateOf(false, policy)
                composer.updateRememberedValue(spareHolder)
            }
            val spareFlag = spareHolder as MutableStateHolder
            composer.startReplaceGroup(226558746)
            composer.end(false)

            val value = recorderState.getValue() as RecorderState
            val initializing = value is InitializingState
            val boxScope = androidx.compose.foundation.layout.a.a
            // InitializingState and PreparingState fall to the else branch at the end and show
            // ProgressIndicators.circular. Every other state gets its own replace group key, so a
            // change of state swaps the subtree instead of patching it.
            if (!initializing && value !is PreparingState) {
                if (value is SavingState) {
                    composer.startReplaceGroup(1532299129)
                    showWaitingIndicator(6, composer)
                    composer.end(false)
                } else if (value is IdleState) {
                    composer.startReplaceGroup(256702898)
                    // The start control is enabled only when permission has been granted and the
                    // preview is ready; if either is false, showActionButton draws it dimmed and
                    // attaches no action.
                    val enabled = (permissionGranted.getValue() as Boolean) && (previewReady.getValue() as Boolean)
                    val startChangedAgain = composer.changedInstance(viewModel)
                    var onStart = composer.rememberedValue()
                    if (startChangedAgain || onStart === emptySlot) {
                        onStart = ViewModelAction(viewModel, 0)
                        composer.updateRememberedValue(onStart)
                    }
                    showActionButton(enabled, onStart as Action, composer, 6)
                    composer.end(false)
                } else if (value is RecordingState) {
                    composer.startReplaceGroup(257098210)
                    // 518 sets bits 1 and 2 in slot 0 and bit 9 in the view model slot;
                    // elapsedMillis and state are left for showSessionCard's own probes.
                    showSessionCard((elapsed.getValue() as Number).toLong(), viewModel, value, composer, 518)
                    composer.end(false)
                } else if (value is PausedState) {
                    composer.startReplaceGroup(257322495)
                    showTimedStatus((elapsed.getValue() as Number).toLong(), viewModel, value, true, composer, 25094)
                    composer.end(false)
                } else if (value is CompletedState) {
                    composer.startReplaceGroup(257596659)
                    // A completed take shows its stored result duration rather than the live
                    // elapsed flow.
                    showTimedStatus(value.result.durationMillis, viewModel, value, false, composer, 25094)
                    composer.end(false)
                } else {
                    // A state outside the handled set is reported by throwing the error built by
                    // ComposeErrors.unexpectedState.
                    if (value !is ErrorState) {
                        throw ComposeErrors.unexpectedState(composer, 1532292969, false)
                    }
                    composer.startReplaceGroup(258201066)
                    val errorColumn = androidx.compose.foundation.layout.c.f(boxScope.a(center), 24.0f)
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayout.measurePolicy(UiKit.arrangementTop, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ComposeSupport.materializeModifier(composer, errorColumn)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                    NodeUpdater.set(composer, setPolicy, columnPolicy)
                    NodeUpdater.set(composer, setLocals, columnLocals)
                    if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        NodeHashes.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, setModifier, columnModifier)

                    val error = value
                    // The message resource is chosen by useAltMessage and formatted with the
                    // error's message as its only argument.
                    TextComposables.text(
                        ResourceAccess.stringWithArgs(
                            if (error.useAltMessage) 2131820980 else 2131820943,
                            arrayOf<Any?>(error.message),
                            composer,
                        ),
                        null,
                        Palette.contentColor,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.consume(TypeScaleLocal.local) as TypeScale).body,
                        composer,
                        384,
                        0,
                        65530,
                    )
                    val empty = EmptyModifier.instance
                    UiHelpers.spacer(composer, androidx.compose.foundation.layout.d.c(empty, 16.0f))
                    // showSettings picks between two layouts: a settings button followed by a text
                    // button with ViewModelAction 4, or a single button with ViewModelAction 5.
                    if (error.showSettings) {
                        composer.startReplaceGroup(478279714)
                        val settingsContext = composer.consume(contextLocal) as Context
                        val settingsContextChanged = composer.changedInstance(settingsContext)
                        var openSettings = composer.rememberedValue()
                        if (settingsContextChanged || openSettings === emptySlot) {
                            openSettings = ContextAction(settingsContext, 6)
                            composer.updateRememberedValue(openSettings)
                        }
                        UiKit.button(
                            openSettings as Action,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ScreenLambdas.settingsButtonContent,
                            composer,
                            805306368,
                            510,
                        )
                        UiHelpers.spacer(composer, androidx.compose.foundation.layout.d.c(empty, 8.0f))
                        val retryChanged = composer.changedInstance(viewModel)
                        var onRetry = composer.rememberedValue()
                        if (retryChanged || onRetry === emptySlot) {
                            onRetry = ViewModelAction(viewModel, 4)
                            composer.updateRememberedValue(onRetry)
                        }
                        UiKit.textButton(
                            onRetry as Action,
                            null,
                            false,
                            null,
                            null,
                            null,
                            ScreenLambdas.retryButtonContent,
                            composer,
                            805306368,
                            510,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(479066618)
                        val closeChanged = composer.changedInstance(viewModel)
                        var onClose = composer.rememberedValue()
                        if (closeChanged || onClose === emptySlot) {
                            onClose = ViewModelAction(viewModel, 5)
                            composer.updateRememberedValue(onClose)
                        }
                        UiKit.button(
                            onClose as Action,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ScreenLambdas.closeButtonContent,
                            composer,
                            805306368,
                            510,
                        )
                        composer.end(false)
                    }
                    // end(true) closes the error column node, and end(false) closes its replace
                    // group.
                    composer.end(true)
                    composer.end(false)
                }
            } else {
                composer.startReplaceGroup(256414660)
                val content = Palette.contentColor
                ProgressIndicators.circular(boxScope.a(center), content, 0.0f, 0L, 0, composer, 48, 28)
                composer.end(false)
            }

            val bannerArea = androidx.compose.foundation.layout.c.i(
                boxScope.a(Alignments.topCenter),
                0.0f,
                8.0f,
                0.0f,
                0.0f,
                13,
            )
            val bannerPolicy = BoxLayout.measurePolicy(topStart, false)
            val bannerKeyHash = composer.compoundKeyHash
            val bannerLocals = composer.currentCompositionLocalMap()
            val bannerModifier = ComposeSupport.materializeModifier(composer, bannerArea)
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, setPolicy, bannerPolicy)
            NodeUpdater.set(composer, setLocals, bannerLocals)
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), bannerKeyHash)) {
                NodeHashes.applyKeyHash(bannerKeyHash, composer, bannerKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, setModifier, bannerModifier)
            // Messages are emitted in their own box after the body, so they are drawn above it.
            Banners.show(viewModel.messages, composer, 0)
            composer.end(true)

            // The close control is disabled only in the Blocked case, which happens while saving
            // without confirmation; CloseIconContent receives the same flag.
            val blocked = decision == DiscardDecision.Blocked
            val closeEnabled = !blocked
            UiCommon.iconButton(
                onBack,
                androidx.compose.foundation.layout.c.i(boxScope.a(topStart), 8.0f, 8.0f, 0.0f, 0.0f, 12),
                closeEnabled,
                null,
                ComposeFunctions.rememberLambda(421480581, CloseIconContent(blocked), composer),
                composer,
                196608,
                24,
            )

            // The overlays come after the body and banners in emission order, so they are drawn on
            // top: the banner while recording and the panel while idle or paused, in both cases
            // only without permission.
            if (recorderState.getValue() as RecorderState is RecordingState && !(permissionGranted.getValue() as Boolean)) {
                composer.startReplaceGroup(262046089)
                showProgressIndicator(6, composer)
            } else {
                composer.startReplaceGroup(226558746)
            }
            composer.end(false)

            if (!(permissionGranted.getValue() as Boolean) &&
                (recorderState.getValue() as RecorderState is IdleState ||
                    recorderState.getValue() as RecorderState is PausedState)
            ) {
                composer.startReplaceGroup(262643304)
                showEmptyState(6, composer)
            } else {
                composer.startReplaceGroup(226558746)
            }
            composer.end(false)
            // Closes the root box; the dialogs below are emitted outside it.
            composer.end(true)

            // A non-null PendingDialog shows the dialog titled by ScreenLambdas.discardTitle. Its
            // dismiss and its confirm content both use ViewModelAction(viewModel, 6).
            if (dialogState.getValue() as PendingDialog? != null) {
                composer.startReplaceGroup(-226941444)
                val dismissChanged = composer.changedInstance(viewModel)
                var onDismiss = composer.rememberedValue()
                if (dismissChanged || onDismiss === emptySlot) {
                    onDismiss = ViewModelAction(viewModel, 6)
                    composer.updateRememberedValue(onDismiss)
                }
                val dismissAction = onDismiss as Action
                ComposeSupport.alertDialog(
                    dismissAction,
                    ComposeFunctions.rememberLambda(1007275637, ContentLambda(dismissAction, 18, 0.toByte()), composer),
                    null,
                    null,
                    ScreenLambdas.discardTitle,
                    ScreenLambdas.discardText,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    null,
                    composer,
                    1769520,
                    16284,
                )
            } else {
                composer.startReplaceGroup(-263850912)
            }
            composer.end(false)

            // This dialog's dismiss is a StateLambda over confirmDialogVisible, while its confirm
            // content runs onConfirmLeave.
            if (confirmDialogVisible.getValue() as Boolean) {
                composer.startReplaceGroup(-226363015)
                var onDismiss = composer.rememberedValue()
                if (onDismiss === emptySlot) {
                    onDismiss = StateLambda(25, confirmDialogVisible)
                    composer.updateRememberedValue(onDismiss)
                }
                ComposeSupport.alertDialog(
                    onDismiss as Action,
                    ComposeFunctions.rememberLambda(1671254572, ContentLambda(onConfirmLeave, 19, 0.toByte()), composer),
                    null,
                    ComposeFunctions.rememberLambda(-259247254, TextLambda(7, confirmDialogVisible), composer),
                    ScreenLambdas.leaveTitle,
                    ScreenLambdas.leaveText,
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    null,
                    composer,
                    1772598,
                    16276,
                )
            } else {
                composer.startReplaceGroup(-263850912)
            }
            composer.end(false)
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = PlaybackScreenRestart(
                resultCallback, config, eventCallback, onCapture,
                onEndForward, onEndBackward, changed,
            )
        }
    }

    /**
     * Draws the start control: a bordered outer node with a circle inside, in full accent when
     * enabled and at 0.4 alpha when not. onClick is attached only when enabled, wrapped in a
     * remembered InvokeAction. enabled and onClick use slots 1 and 2, with markers 16/32 and
     * 128/256.
     */
    fun showActionButton(enabled: Boolean, onClick: Action, composer: ComposerHost, changed: Int) {
        composer.startRestartGroup(276882342)
        val dirty = (if (composer.changedBoolean(enabled)) 32 else 16) or changed or
            (if (composer.changedInstance(onClick)) 256 else 128)

        // 146 = 2 + 16 + 128: the receiver, enabled and onClick are all unchanged and no force bit
        // is set.
        if ((dirty and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-204031459)
            val bottomCenter = Alignments.bottomCenter
            val outer = androidx.compose.foundation.layout.d.k(
                androidx.compose.foundation.layout.c.i(
                    androidx.compose.foundation.layout.a.a.a(bottomCenter),
                    0.0f,
                    0.0f,
                    0.0f,
                    48.0f,
                    7,
                ),
                80.0f,
            )
            val content = Palette.contentColor
            val circle = Shapes.circle
            val brush = SolidBrush(content)
            var result = outer.then(BorderModifierNodeElement(4.0f, brush, circle))
            if (enabled) {
                composer.startReplaceGroup(1477188972)
                // The wrapper is rebuilt when onClick's slot reads 256 (changed), or on the first
                // composition when the slot is empty.
                val callbackChanged = (dirty and 0x380) == 256
                var remembered = composer.rememberedValue()
                if (callbackChanged || remembered === Remember.empty) {
                    remembered = InvokeAction(1, onClick)
                    composer.updateRememberedValue(remembered)
                }
                result = androidx.compose.foundation.a.d(result, false, null, remembered as Action, 7)
            } else {
                composer.startReplaceGroup(1477189879)
            }
            composer.end(false)
            composer.end(false)

            val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap()
            val materialized = ComposeSupport.materializeModifier(composer, result)
            val constructor = UiNodeOps.constructor
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, boxPolicy)
            NodeUpdater.set(composer, UiNodeOps.setCompositionLocals, locals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), keyHash)) {
                NodeHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeOps.setModifier, materialized)

            BoxLayout.box(
                androidx.compose.foundation.a.a(
                    ModifierClip.clip(androidx.compose.foundation.layout.d.k(EmptyModifier.instance, 64.0f), circle),
                    if (enabled) Palette.accentColor else Palette.withAlpha(0.4f, Palette.accentColor),
                    MiscUtil.rectangleShape,
                ),
                composer,
                0,
            )
            composer.end(true)
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ActionButtonRestart(changed, 0, onClick, enabled)
        }
    }

    /**
     * Shown while saving: a column with a circular progress indicator, a spacer and a
     * caption-style message on a background of 0.5 scrim alpha with 8-radius rounded corners. It
     * reads only composition locals and constants, so it is skipped whenever its receiver slot is
     * unchanged and no force bit is set.
     */
    fun showWaitingIndicator(changed: Int, composer: ComposerHost) {
        composer.startRestartGroup(-37978485)
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val center = Alignments.center
            val crossAlign = androidx.compose.foundation.layout.c.h(
                androidx.compose.foundation.layout.a.a.a(center),
                24.0f,
                0.0f,
                2,
            )
            val centerHorizontally = Alignments.centerHorizontally
            val columnPolicy = ColumnLayout.measurePolicy(UiKit.arrangementTop, centerHorizontally, composer, 48)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap()
            val materialized = ComposeSupport.materializeModifier(composer, crossAlign)
            val constructor = UiNodeOps.constructor
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, columnPolicy)
            NodeUpdater.set(composer, UiNodeOps.setCompositionLocals, locals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            if (composer.inserting || !ComposeHelpers.areEqual(composer.rememberedValue(), keyHash)) {
                NodeHashes.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeOps.setModifier, materialized)

            val content = Palette.contentColor
            ProgressIndicators.circular(null, content, 0.0f, 0L, 0, composer, 48, 29)
            val empty = EmptyModifier.instance
            UiHelpers.spacer(composer, androidx.compose.foundation.layout.d.c(empty, 16.0f))

            val message = ResourceAccess.string(2131820995, composer)
            val style = (composer.consume(TypeScaleLocal.local) as TypeScale).caption
            TextComposables.text(
                message,
                androidx.compose.foundation.layout.c.g(
                    androidx.compose.foundation.a.a(
                        empty,
                        Palette.withAlpha(0.5f, Palette.scrimColor),
                        Shapes.rounded(8.0f),
                    ),
                    12.0f,
                    6.0f,
                ),
                content,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                style,
                composer,
                384,
                0,
                65528,
            )
            composer.end(true)
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = GroupRestart(changed, 18)
        }
    }

    /**
     * A suspending step written as an explicit state machine. On first entry it runs
     * UiHelpers.animateDecay with a ScrollConsumer that accumulates usage into a FloatHolder, then
     * returns target minus that total together with the state. If animateDecay suspends, the
     * target, the holder and the state are stored in the DecayContinuation with label 1, so the
     * resumed call goes straight to building the AnimResult.
     */
    fun animateFloatOverTime(
        scope: CameraEvent,
        available: Float,
        state: AnimState,
        decaySpec: DecaySpec,
        onScroll: ItemTransform,
        continuation: SuspendContinuation,
    ): Any? {
        val frame = when (continuation) {
            is DecayContinuation -> {
                val label = continuation.label
                // The sign bit of label marks a frame that belongs to this function and is
                // re-entering after resumption; clearing it lets the same frame be reused, while
                // any other continuation is wrapped in a fresh frame starting at label 0.
                if ((label and Int.MIN_VALUE) != 0) {
                    continuation.label = label - Int.MIN_VALUE
                    continuation
                } else {
                    DecayContinuation(continuation)
                }
            }
            else -> DecayContinuation(continuation)
        }

        val result = frame.result
        val label = frame.label
        var target = available
        var animState = state
        val consumed: FloatHolder
        // Label 1 is the only valid resume point; any other non-zero label is rejected.
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = frame.target
            consumed = frame.consumed
            animState = frame.state
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            consumed = FloatHolder()
            // moving is false only when the state's current value is exactly 0.0f; the flag is
            // passed unchanged to animateDecay.
            val moving = !((animState.current() as Number).toFloat() == 0.0f)
            val consumer = ScrollConsumer(target, consumed, scope, onScroll, 0)
            frame.state = animState
            frame.consumed = consumed
            frame.target = target
            frame.label = 1
            val outcome = UiHelpers.animateDecay(animState, decaySpec, moving, consumer, frame)
            val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }

        // Example: available 100 with 60 consumed during the decay leaves 40 for the caller.
        val remaining = target - consumed.value
        return AnimResult(remaining, animState)
    }

    /**
     * The same state-machine shape as animateFloatOverTime, but it runs UiHelpers.animateTo toward
     * available using spec, and builds the ScrollConsumer from velocity. It also records the
     * state's value at the start and, after the animation, clamps the final value against it
     * before copying the state with the clamped value.
     */
    fun animateScaledValue(
        scope: CameraEvent,
        available: Float,
        velocity: Float,
        state: AnimState,
        spec: MotionSpec,
        onScroll: ItemTransform,
        continuation: SuspendContinuation,
    ): Any? {
        val frame = when (continuation) {
            is AnimateContinuation -> {
                val label = continuation.label
                if ((label and Int.MIN_VALUE) != 0) {
                    continuation.label = label - Int.MIN_VALUE
                    continuation
                } else {
                    AnimateContinuation(continuation)
                }
            }
            else -> AnimateContinuation(continuation)
        }

        val result = frame.result
        val label = frame.label
        var target = available
        val consumed: FloatHolder
        val animState: AnimState
        val startValue: Float
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            startValue = frame.startValue
            target = frame.target
            consumed = frame.consumed
            animState = frame.state
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            consumed = FloatHolder()
            // startValue is stored in the frame as well, because the clamp after resumption needs
            // it and a local variable would not survive suspension.
            startValue = (state.current() as Number).toFloat()
            val moving = !((state.current() as Number).toFloat() == 0.0f)
            val consumer = ScrollConsumer(velocity, consumed, scope, onScroll, 1)
            frame.state = state
            frame.consumed = consumed
            frame.target = target
            frame.startValue = startValue
            frame.label = 1
            val outcome = UiHelpers.animateTo(state, target, spec, moving, consumer, frame)
            val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
            animState = state
        }

        // The final value is capped by the starting one: start 3.0 and end 5.0 give 3.0, start
        // -3.0 and end -5.0 give -3.0, and a start of 0.0 forces 0.0.
        val clamped = clampToLimit((animState.current() as Number).toFloat(), startValue)
        val remaining = target - consumed.value
        val copied = ComposeFunctions.copyState(animState, 0.0f, clamped, 29)
        return AnimResult(remaining, copied)
    }

    /**
     * Appends one element in a fixed order of precedence: a transform, if given, produces the
     * text; otherwise null and any CharSequence are appended directly, a Char as a single
     * character, and everything else through toString. Appending a null CharSequence to a
     * StringBuilder writes the four letters null.
     */
    @Throws(IOException::class)
    fun appendValue(builder: StringBuilder, value: Any?, transform: ItemTransform?) {
        if (transform != null) {
            builder.append(transform.invoke(value) as CharSequence?)
            return
        }
        if (value == null || value is CharSequence) {
            builder.append(value as CharSequence?)
            return
        }
        if (value is Char) {
            builder.append(value)
            return
        }
        builder.append(value.toString() as CharSequence)
    }

    /**
     * Awaits a task from a suspending caller. A finished task answers at once: its exception is
     * rethrown, a cancelled task throws CancellationException, and otherwise its result is
     * returned. An unfinished task gets a completion listener on a direct executor that resumes a
     * cancellable waiter wrapping the intercepted continuation, and the waiter's result() is
     * returned.
     */
    fun awaitTask(task: PendingTask, continuation: AwaitContinuation): Any? {
        if (task.isComplete()) {
            val exception = task.exception()
            if (exception != null) {
                throw exception
            }
            // The exception is checked before the cancelled flag, so a task that is cancelled and
            // also holds an exception throws the exception.
            if (task.canceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            return task.result()
        }
        val waiter = CancellableWaiter(1, Intercepts.intercepted(continuation))
        waiter.initCancellability()
        task.addOnCompleteListener(DirectExecutors.direct, TaskCompletionListener(waiter))
        return waiter.result()
    }

    /**
     * Serializes keys from fromIndex until toIndex as a trie of 32-bit ints written to out. The
     * keys must be sorted and must share their first depth bytes. baseOffset is the int index
     * where out starts in the final output, so child references are absolute. A select node is
     * [branchCount, prefixValue, one byte per branch, one reference per branch]. A scan node is
     * [-prefixLength, prefixValue, prefix bytes, one reference]. A reference holds either a key's
     * value or a child's offset negated, and children are built in their own sink and appended
     * after the parent.
     */
    fun writeTrieNodes(
        baseOffset: Long,
        out: ByteSink,
        depth: Int,
        keys: ArrayList<ByteSeq>,
        fromIndex: Int,
        toIndex: Int,
        values: ArrayList<Int>,
    ) {
        var from = fromIndex
        if (from < toIndex) {
            for (index in from until toIndex) {
                // Every key in the range must be at least depth bytes long, and the whole range is
                // checked before anything is written.
                if (keys[index].length() < depth) {
                    Failures.illegalArgument("Failed requirement.")
                    return
                }
            }
            var first = keys[from]
            val last = keys[toIndex - 1]
            val prefixValue: Int
            // A key that ends exactly at depth becomes the node's prefixValue and is dropped from
            // the range; -1 means no key ends here. In sorted order such a key comes first.
            if (depth == first.length()) {
                prefixValue = values[from]
                from++
                first = keys[from]
            } else {
                prefixValue = -1
            }

            // In sorted keys the first and last agree at depth only if every key between them
            // does, so comparing those two alone chooses between a select node and a scan node.
            if (first.byteAt(depth) != last.byteAt(depth)) {
                // Keys diverge at this depth: write a select node with one branch per distinct byte.
                var branchCount = 1
                for (index in from + 1 until toIndex) {
                    if (keys[index - 1].byteAt(depth) != keys[index].byteAt(depth)) {
                        branchCount++
                    }
                }
                // out.size is in bytes, so dividing by 4 gives its length in ints. The children
                // start after this node's 2 header ints, its branchCount byte slots and its
                // branchCount references, which is 2 + 2 times branchCount past the current end,
                // shifted by baseOffset.
                val childOffset = out.size / 4L + baseOffset + 2L + branchCount * 2
                out.writeInt(branchCount)
                out.writeInt(prefixValue)
                for (index in from until toIndex) {
                    val b = keys[index].byteAt(depth)
                    // Each distinct byte is written once, at the first key of its run, and masked
                    // into the range 0 to 255.
                    if (index == from || b != keys[index - 1].byteAt(depth)) {
                        out.writeInt(b.toInt() and 0xff)
                    }
                }
                val children = ByteSink()
                var start = from
                while (start < toIndex) {
                    val b = keys[start].byteAt(depth)
                    var end = start + 1
                    val next = end
                    while (true) {
                        if (end >= toIndex) {
                            end = toIndex
                            break
                        }
                        if (b != keys[end].byteAt(depth)) {
                            break
                        }
                        end++
                    }
                    // A run of exactly one key that ends right after this byte has its value
                    // stored inline; a longer run, or a longer key, becomes a child node whose
                    // offset is written negated.
                    if (next == end && depth + 1 == keys[start].length()) {
                        out.writeInt(values[start])
                    } else {
                        // The child's offset is its position inside children plus childOffset,
                        // read before the recursive call appends that child.
                        out.writeInt((children.size / 4L + childOffset).toInt() * -1)
                        writeTrieNodes(childOffset, children, depth + 1, keys, start, end, values)
                    }
                    start = end
                }
                // All children are appended straight after the select node, which is where the
                // offsets computed above point.
                out.writeAll(children)
                return
            }

            // All keys share the next bytes: write a scan node with the common prefix.
            val min = Math.min(first.length(), last.length())
            // Worked example: keys ab and ac at depth 0 with values 5 and 7 give a scan node [-1,
            // -1, byte of a, -(base + 4)], followed by a select node [2, -1, byte of b, byte of c,
            // 5, 7] starting at base + 4.
            var prefixLength = 0
            var index = depth
            while (index < min && first.byteAt(index) == last.byteAt(index)) {
                prefixLength++
                index++
            }
            val childOffset = out.size / 4L + baseOffset + 2L + prefixLength + 1L
            // The prefix length is written negated, whereas a select node's branch count is
            // positive (at least 2, since first and last differ there).
            out.writeInt(-prefixLength)
            out.writeInt(prefixValue)
            val prefixEnd = depth + prefixLength
            for (position in depth until prefixEnd) {
                out.writeInt(first.byteAt(position).toInt() and 0xff)
            }
            // A single remaining key must end exactly where the prefix ends, and its value takes
            // the place of the child reference; any other length fails the check.
            if (from + 1 == toIndex) {
                if (prefixEnd == keys[from].length()) {
                    out.writeInt(values[from])
                    return
                }
                Failures.illegalState("Check failed.")
                return
            }
            val children = ByteSink()
            // children is still empty at this point, so the reference is simply -childOffset; the
            // recursion then continues at prefixEnd with the same range.
            out.writeInt((children.size / 4L + childOffset).toInt() * -1)
            writeTrieNodes(childOffset, children, prefixEnd, keys, from, toIndex, values)
            out.writeAll(children)
            return
        }
        // An empty range (fromIndex not below toIndex) is rejected.
        Failures.illegalArgument("Failed requirement.")
    }

    /**
     * Caps value at limit in the limit's own direction: limit 3 turns 5 into 3 but keeps 2 and -4,
     * limit -3 turns -5 into -3 but keeps -1, and limit 0 always returns 0.
     */
    fun clampToLimit(value: Float, limit: Float): Float {
        if (limit == 0.0f) {
            return 0.0f
        }
        val beyond = if (limit > 0.0f) value > limit else value < limit
        return if (beyond) limit else value
    }

    /**
     * Formats milliseconds as minutes and seconds, each padded to two digits, using the default
     * locale. Minutes never roll over into hours: 125000 ms gives 02:05 and 3600000 ms gives
     * 60:00. Partial seconds are truncated, so 59999 ms shows 00:59.
     */
    fun formatDuration(millis: Long): String {
        val parts = arrayOfNulls<Any>(2)
        val seconds = millis / 1000L
        val minutes = seconds / 60L
        val rest = seconds % 60L
        parts[0] = minutes
        parts[1] = rest
        return String.format("%02d:%02d", *Arrays.copyOf(parts, 2))
    }

    /**
     * Picks one of three format strings by size and fills it using the current locale. Below 60 it
     * passes the seconds, a whole number of minutes passes just the minutes, and anything else
     * passes the minutes and the leftover seconds. Examples: 45 gives (45), 120 gives (2), 90
     * gives (1, 30).
     */
    fun formatSecondsText(context: Context, seconds: Int): String {
        val locale: Locale = UiCommon.currentLocale()
        if (seconds < 60) {
            val string = context.getString(2131821359)
            return String.format(
                locale,
                string,
                *Arrays.copyOf(arrayOf<Any?>(seconds), 1),
            )
        }
        val minutes = seconds / 60
        val rest = seconds % 60
        if (rest == 0) {
            val string = context.getString(2131821357)
            return String.format(
                locale,
                string,
                *Arrays.copyOf(arrayOf<Any?>(minutes), 1),
            )
        }
        val string = context.getString(2131821358)
        return String.format(
            locale,
            string,
            *Arrays.copyOf(arrayOf<Any?>(minutes, rest), 2),
        )
    }

    /**
     * Returns the outlined play-circle icon, building it on the first call and caching it in
     * playCircleIcon. The 24 by 24 path has three closed contours: a right-pointing triangle
     * starting at (10, 16.5), an outer circle of radius 10 around (12, 12), and an inner circle of
     * radius 8 around the same centre, all filled with one solid brush.
     */
    fun getPlayCircleOutline(): VectorIcon {
        val cached = playCircleIcon
        if (cached != null) {
            return cached
        }
        val builder = VectorBuilder(
            "Outlined.PlayCircleOutline",
            24.0f,
            24.0f,
            24.0f,
            24.0f,
            0L,
            0,
            false,
            96,
        )
        val fillType = PathDefaults.fillType
        val brush = SolidBrush(Palette.scrimColor)
        val path = PathBuilder(1)
        path.moveTo(10.0f, 16.5f)
        path.lineToRelative(6.0f, -4.5f)
        path.lineToRelative(-6.0f, -4.5f)
        path.close()
        path.moveTo(12.0f, 2.0f)
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        path.close()
        path.moveTo(12.0f, 20.0f)
        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
        path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
        path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
        path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
        path.close()
        VectorBuilder.addPath(builder, path.nodes, brush)
        val built = builder.build()
        playCircleIcon = built
        return built
    }

    /**
     * Returns half the smaller side of size, plus 10 converted to pixels when includeExtra is set.
     * Example: 200 by 100 gives 50, or 70 with includeExtra at a density where 10 converts to 20.
     */
    fun computeRadius(density: DensityScope, includeExtra: Boolean, size: Long): Float {
        val half = SizeMath.minDimension(
            ComposeFactories.sizeOf(IntSizes.width(size).toFloat(), IntSizes.height(size).toFloat())
        ) / 2.0f
        if (includeExtra) {
            return density.toPx(10.0f) + half
        }
        return half
    }

    /**
     * Turns KEY=value comment strings into metadata entries, splitting at the first = only, so
     * A=B=C yields key A and value B=C. Strings without = are logged and skipped.
     * METADATA_BLOCK_PICTURE values are Base64-decoded into a picture frame, and a
     * RuntimeException while decoding or parsing drops that entry with a logged error. The result
     * is null when nothing usable was found, including for an empty list.
     */
    fun parseVorbisComments(comments: List<String>): MediaMetadata? {
        val entries = ArrayList<Any?>()
        for (index in 0 until comments.size) {
            val comment = comments[index]
            val sdkInt = Platform.sdkInt
            val split = comment.split("=", limit = 2)
            if (split.size != 2) {
                MiscUtil.logWarning("VorbisUtil", "Failed to parse Vorbis comment: $comment")
            } else if (split[0] == "METADATA_BLOCK_PICTURE") {
                try {
                    // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException,
                    // which the RuntimeException catch handles.
                    val decoded = Base64.decode(split[1], 0)
                    entries.add(PictureFrames.fromBlock(ParsableBytes(decoded)))
                } catch (e: RuntimeException) {
                    MiscUtil.logError("VorbisUtil", "Failed to parse vorbis picture", e)
                }
            } else {
                entries.add(VorbisTag(split[0], split[1]))
            }
        }
        return if (entries.isEmpty()) null else MediaMetadata(entries)
    }

    /**
     * Reads a Vorbis comment header from data's current position. With hasHeader set, the type-3
     * packet header is verified first and a mismatch throws. The vendor string is then read and
     * discarded, followed by a little-endian count and that many length-prefixed UTF-8 comments in
     * order. With checkFraming set, the lowest bit of the following byte must be set.
     */
    @Throws(ParseFailure::class)
    fun readVorbisCommentHeader(
        data: ParsableBytes,
        hasHeader: Boolean,
        checkFraming: Boolean,
    ): IndexedHolder {
        var index = 0
        if (hasHeader) {
            checkVorbisHeader(3, data, false)
        }
        data.readString(data.readUInt32LE().toInt(), StandardCharsets.UTF_8)
        val count = data.readUInt32LE()
        val comments = arrayOfNulls<String>(count.toInt())
        // Each comment is read in order, preceded by its own little-endian 32-bit length.
        while (index < count) {
            comments[index] = data.readString(data.readUInt32LE().toInt(), StandardCharsets.UTF_8)
            index++
        }
        // Only bit 0 of the framing byte is tested; the other bits are ignored.
        if (checkFraming && (data.readUnsignedByte() and 1) == 0) {
            throw ParseFailure.malformed(null, "framing bit expected to be set")
        }
        return IndexedHolder(27, comments)
    }

    /**
     * Maps the recorder state to what leaving should do. In SavingState leaving is Blocked unless
     * leaveConfirmed is true, in which case it is Leave. RecordingState, PausedState and
     * CompletedState need a discard confirmation. InitializingState, PreparingState, IdleState and
     * ErrorState leave directly, and any other state goes to Failures.noWhenBranch.
     */
    fun resolveLeaveAction(state: RecorderState, leaveConfirmed: Boolean): DiscardDecision? {
        val saving = state is SavingState
        val leave = DiscardDecision.Leave
        if (saving) {
            if (leaveConfirmed) {
                return leave
            }
            return DiscardDecision.Blocked
        }
        if (state !is RecordingState && state !is PausedState && state !is CompletedState) {
            if (state !is InitializingState && state !is PreparingState && state !is IdleState && state !is ErrorState) {
                Failures.noWhenBranch()
                return null
            }
            return leave
        }
        return DiscardDecision.ConfirmDiscard
    }

    /**
     * Asks the nearest scroll parent to bring this node's rectangle into view. A detached node
     * returns Unit at once. Otherwise it uses the ancestor found under ScrollKeys.parent, or a
     * DefaultScrollParent around the node, and RectLambda supplies the rectangle lazily from the
     * coordinator. A suspended result is passed up, and any finished result is replaced by Unit.
     */
    fun bringIntoViewIfAttached(
        node: NodeRef,
        rectProvider: RectProvider,
        continuation: SuspendContinuation,
    ): Any? {
        if ((node as ModifierNodeBase).node.attached) {
            val coordinator: NodeCoordinator = UiCommon.requireCoordinator(node)
            val parent: ScrollParent?
            if (!node.node.attached) {
                parent = null
            } else {
                val found = NodeTraversal.findAncestor(node, ScrollKeys.parent) as ScrollParent?
                parent = found ?: DefaultScrollParent(node)
            }
            if (parent != null) {
                val outcome = parent.bringChildIntoView(coordinator, RectLambda(rectProvider, 17, coordinator), continuation)
                if (outcome === CoroutineMarkers.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
        }
        return UnitValue.instance
    }

    /**
     * Reads the 64 bits as an unsigned number: the top 53 bits fit in a double exactly and are
     * scaled by 2048, then the low 11 bits are added. Example: -1L becomes (2^53 - 1) times 2048
     * plus 2047, which is 2^64 - 1 and rounds to 2^64, about 1.8447E19.
     */
    fun unsignedLongToDouble(value: Long): Double {
        return (value ushr 11).toDouble() * 2048.0 + (value and 0x7ffL).toDouble()
    }

    /**
     * Checks a Vorbis packet header: at least 7 bytes, a type byte equal to headerType, then the
     * six signature bytes named in the error text. With quiet set, a failure returns false instead
     * of throwing. Bytes are consumed as they are read, and the signature comparison stops at the
     * first mismatch, so after a failed check data's position depends on where it failed.
     */
    @Throws(ParseFailure::class)
    fun checkVorbisHeader(headerType: Int, data: ParsableBytes, quiet: Boolean): Boolean {
        // The length test reads nothing, so a buffer that is too short is left at its original
        // position.
        if (data.bytesLeft() < 7) {
            if (!quiet) {
                throw ParseFailure.malformed(null, "too short header: " + data.bytesLeft())
            }
        } else if (data.readUnsignedByte() != headerType) {
            if (!quiet) {
                throw ParseFailure.malformed(null, "expected header type " + Integer.toHexString(headerType))
            }
        } else {
            if (data.readUnsignedByte() == 118 &&
                data.readUnsignedByte() == 111 &&
                data.readUnsignedByte() == 114 &&
                data.readUnsignedByte() == 98 &&
                data.readUnsignedByte() == 105 &&
                data.readUnsignedByte() == 115
            ) {
                return true
            }
            if (!quiet) {
                throw ParseFailure.malformed(null, "expected characters 'vorbis'")
            }
        }
        return false
    }
}
