/*
 * Draws the camera recording flow in Jetpack Compose: a pre-record check screen, the live recorder
 * with one overlay per recording state, and a playback screen for the finished clip, plus two time
 * formatters and a synthesized audio cue. RecorderScreen gets a RecorderViewModel through a
 * factory, collects its state and elapsed-time flows, and picks one overlay per RecordingState.
 * CapturingOverlay and PausedOverlay both pass the minimum and maximum duration hints to
 * DurationHint, which formats through formatSeconds. Every composable follows the same runtime
 * protocol: open a restart group, fold each argument's change status into a dirty bitmask, skip
 * the body when nothing changed, and register a restart block that calls the function again with
 * the same arguments. Remembered slots are read by position, so the order of rememberedValue calls
 * in each function must stay the same on every pass.
 */
@file:JvmName("RecordingTone")

package com.dravodor.motionex.recording.ui

import ai.videobank.app.R

import android.content.Context
import android.content.res.Configuration
import android.media.AudioFormat
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.tracing.Trace

import com.dravodor.motionex.appcore.DeviceModelKt
import com.dravodor.motionex.auth.AuthNetworkFailureReporterExternalSyntheticLambda0
import com.dravodor.motionex.auth.SignInScreenLambda18
import com.dravodor.motionex.recording.Camera2Recorder
import com.dravodor.motionex.recording.CaptureOverrides
import com.dravodor.motionex.recording.PreRecordIssue
import com.dravodor.motionex.recording.model.RecordingMetadata
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.recording.model.RecordingState


import io.sentry.Stack

import java.io.File
import android.view.TextureView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.datastore.core.SimpleActorOffer2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravodor.motionex.recording.handdetection.HandPresenceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow


/**
 * Composable lambdas created once when the file's class loads, each under a fixed integer key.
 * Callers reuse the same instance on every pass, so calls that compare lambda instances see no
 * change and can skip.
 */
@JvmField
val lambda18848039 =
    ComposableLambdaImpl(18848039, text(R.string.recording_precheck_all_good), false)
/**
 * Used as the top-bar content of the Scaffold in PreRecordCheckScreen.
 */
@JvmField
val lambda182063459 =
    ComposableLambdaImpl(182063459, { c: Composer, _: Int -> AppBarKt.TopAppBar_GHTll3U(text(R.string.recording_precheck_requirements_title), null, null, null, 0f, null, null, c, 6, 0); Unit }, false)
@JvmField
val lambda416839236 =
    ComposableLambdaImpl(416839236, AuthNetworkFailureReporterExternalSyntheticLambda0(11), false)
/**
 * Content of the full-width card in ShootingRequirementsCard.
 */
@JvmField
val lambdaNeg1126535013 =
    ComposableLambdaImpl(-1126535013, AuthNetworkFailureReporterExternalSyntheticLambda0(12), false)
/**
 * Content of the settings button shown when a failure is permission-blocked.
 */
@JvmField
val lambda1730368441 =
    ComposableLambdaImpl(1730368441, AuthNetworkFailureReporterExternalSyntheticLambda0(13), false)
/**
 * Content of the retry TextButton placed under the settings button.
 */
@JvmField
val lambda1401221388 =
    ComposableLambdaImpl(1401221388, AuthNetworkFailureReporterExternalSyntheticLambda0(14), false)
/**
 * Content of the single retry Button shown for failures that are not permission-blocked.
 */
@JvmField
val lambdaNeg1220041136 =
    ComposableLambdaImpl(-1220041136, AuthNetworkFailureReporterExternalSyntheticLambda0(15), false)
/**
 * Icon content of the close IconButton at the recorder's top-start corner.
 */
@JvmField
val lambdaNeg941952102 =
    ComposableLambdaImpl(-941952102, { c: Composer, _: Int -> IconKt.Icon_ww6aTOc_2(Icons.Filled.Close, "Close", null, Color.White, c, 48, 4); Unit }, false)
@JvmField
val lambdaNeg310213849 =
    ComposableLambdaImpl(-310213849, AuthNetworkFailureReporterExternalSyntheticLambda0(16), false)
@JvmField
val lambda1093655337 =
    ComposableLambdaImpl(1093655337, AuthNetworkFailureReporterExternalSyntheticLambda0(17), false)
/**
 * Passed to the exit-confirmation AlertDialog in RecorderScreen, after its confirm and dismiss
 * lambdas, together with lambdaNeg646623313.
 */
@JvmField
val lambdaNeg1348557906 =
    ComposableLambdaImpl(-1348557906, literal("Stop recording?"), false)
@JvmField
val lambdaNeg646623313 =
    ComposableLambdaImpl(-646623313, literal("Leaving now discards the recording in progress."), false)
/**
 * Content of the stop Button in PausedOverlay.
 */
@JvmField
val lambdaNeg1216185111 =
    ComposableLambdaImpl(-1216185111, AuthNetworkFailureReporterExternalSyntheticLambda0(18), false)
@JvmField
val lambda1166990684 =
    ComposableLambdaImpl(1166990684, text(R.string.recording_preview_submit), false)
@JvmField
val lambdaNeg845437573 =
    ComposableLambdaImpl(-845437573, text(R.string.recording_preview_discard), false)
@JvmField
val lambda207437331 =
    ComposableLambdaImpl(207437331, AuthNetworkFailureReporterExternalSyntheticLambda0(19), false)
@JvmField
val lambdaNeg2126969963 =
    ComposableLambdaImpl(-2126969963, AuthNetworkFailureReporterExternalSyntheticLambda0(20), false)
@JvmField
val lambda531398031 =
    ComposableLambdaImpl(531398031, AuthNetworkFailureReporterExternalSyntheticLambda0(21), false)
@JvmField
val lambdaNeg2005942127 =
    ComposableLambdaImpl(-2005942127, AuthNetworkFailureReporterExternalSyntheticLambda0(22), false)
/**
 * Passed to the keep-draft AlertDialog in RecordingPreviewScreen, together with lambda864269847.
 */
@JvmField
val lambda2132939926 =
    ComposableLambdaImpl(2132939926, literal("Discard this recording?"), false)
@JvmField
val lambda864269847 =
    ComposableLambdaImpl(864269847, literal("The video, its details and the accepted task are deleted."), false)

/**
 * Shows the live recording UI inside a Box scope: a top-centred column with the elapsed time and
 * DurationHint, and an 80 dp round stop target at the bottom centre. The enclosing scope takes
 * slot 0 of the changed bits, so elapsedMs, model and capturing use slots 1 to 3, with codes
 * 16/32, 128/256 and 1024/2048.
 */
fun CapturingOverlay(elapsedMs: Long, model: RecorderViewModel, capturing: RecordingState.Capturing, compose: ComposerImpl, changed: Int,) {
    compose.startRestartGroup(-1915495303)
    // Each argument adds its lower code when unchanged and its higher code when changed. Worked
    // case: the caller passes 6 and nothing changed, so dirty = 6|16|128|1024 = 1174, and 1174 and
    // 0x493 = 1170, which lets the body be skipped. Any changed argument sets its higher code and
    // the comparison fails.
    val dirty = changed or (if (compose.changed(elapsedMs)) 32 else 16) or (if (compose.changedInstance(model)) 256 else 128) or (if (compose.changed(capturing)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        // Aligned to the top centre of the enclosing Box, with 16 dp padding at the sides and 48
        // dp at the top.
        val alignBox = SpacerKt.`padding_qDBjuR0$default`(BoxScopeInstance.align(Alignment.Companion.TopCenter), 16.0f, 48.0f, 16.0f, 0.0f, 8)
        val center = Alignment.Companion.CenterHorizontally
        val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, center, compose, 48)
        val compoundKeyHash = compose.compoundKeyHash
        val currentCompositionLocalScope = compose.currentCompositionLocalScope()
        val materialize = ModifierKt.materializeModifier(compose, alignBox)
        val constructor = ComposeUiNode.Companion.Constructor
        // A new layout node is created on first composition (inserting); on later passes the
        // existing node is reused. The measure policy, composition locals, key hash and modifier
        // are then written to the node in that order.
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        AnchoredGroupPath.set_impl(compose, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope, setLocals)
        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        // The key hash is written only on insert or when the remembered hash differs, so ordinary
        // recompositions skip this update.
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, compose, compoundKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.Companion.SetModifier
        AnchoredGroupPath.set_impl(compose, materialize, setModifier)
        val elapsedText = formatElapsed(elapsedMs)
        val white = Color.White
        TextKt.Text__4IGK_g(elapsedText, null, white, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            (compose.consume(TypographyKt.LocalTypography) as Typography).titleLarge, compose, 384, 0, 65530)
        // Shifting dirty right by 3 moves elapsedMs, model and capturing from slots 1–3 into slots
        // 0–2, which is where DurationHint expects them. Masking with 0x3fe keeps those nine bits
        // and drops bit 0. With dirty 1174 this passes 146.
        DurationHint(elapsedMs, model, capturing, compose, (dirty shr 3) and 0x3fe)
        // Closes the top column node, so the stop control is built as its sibling inside the
        // parent Box.
        compose.end(true)
        // An 80 dp square pinned to the bottom centre, 48 dp above the edge, then outlined by a 4
        // dp white circular border.
        val sized = SizeKt.size_3ABfNKs(SpacerKt.`padding_qDBjuR0$default`(BoxScopeInstance.align(Alignment.Companion.BottomCenter),
            0.0f, 0.0f, 0.0f, 48.0f, 7), 80.0f)
        val shape = RoundedCornerShapeKt.CircleShape
        val borderColor = SolidColor(white)
        val border = sized.then(BorderModifierNodeElement(4.0f, borderColor, shape))
        // The stop callback is remembered and rebuilt only when the model instance changes, so the
        // clickable modifier gets the same lambda on every pass.
        val modelChanged = compose.changedInstance(model)
        var onStop = compose.rememberedValue()
        if (modelChanged || onStop === Composer.Companion.Empty) {
            onStop = ViewModelLaunchAction(model, 3)
            compose.updateRememberedValue(onStop)
        }
        val clickable = ImageKt.`clickable_XHw0xAI$default`(border, false, null, onStop as Function0<*>, 7)
        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
        val compoundKeyHash2 = compose.compoundKeyHash
        val currentCompositionLocalScope2 = compose.currentCompositionLocalScope()
        val materialize2 = ModifierKt.materializeModifier(compose, clickable)
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        AnchoredGroupPath.set_impl(compose, boxPolicy, setMeasurePolicy)
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope2, setLocals)
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash2) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash2, compose, compoundKeyHash2, setKeyHash)
        }
        AnchoredGroupPath.set_impl(compose, materialize2, setModifier)
        // Inner 32 dp red square with 6 dp rounded corners, drawn at the centre of the stop
        // target.
        BoxKt.Box(ImageKt.background_bw27NRU(ClipKt.clip(SizeKt.size_3ABfNKs(Modifier.Companion, 32.0f),
            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(6.0f)), Color.Red, ColorKt.RectangleShape), compose, 0)
        compose.end(true)
    }
    // A non-null scope gets a block that calls this function again with the same arguments and
    // changed bits when the group is invalidated.
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { CapturingOverlay(elapsedMs, model, capturing, it, changed or 1) }
    }
}

/**
 * Chooses at most one hint line under the timer. It shows the time still needed to reach the
 * request's minimum; otherwise it warns once 30 seconds or fewer remain before the maximum. Unlike
 * the overlays, it uses the slot bits the caller already supplied and asks the composer only about
 * slots the caller left at zero.
 */
fun DurationHint(elapsedMs: Long, model: RecorderViewModel, state: RecordingState, compose: ComposerImpl, changed: Int,) {
    compose.startRestartGroup(-784308385)
    // When (changed and 6) == 0, the caller gave no information for elapsedMs, so the composer is
    // asked; otherwise the caller's bits stand. Example: called from CapturingOverlay with 146,
    // 146 and 6 = 2, so no query is made.
    var dirty = if ((changed and 6) == 0) (if (compose.changed(elapsedMs)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (compose.changedInstance(model)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // For state, bit 0x200 of the caller's slot selects an identity comparison; when that bit
        // is clear, an equality comparison is used.
        dirty = dirty or (if (if ((changed and 0x200) == 0) compose.changed(state) else compose.changedInstance(state)) 256 else 128)
    }
    // 0x93 covers bit 0 and the low two bits of slots 0 to 2. A result of 146 means all three
    // arguments are unchanged and no recomposition is forced.
    if ((dirty and 0x93) == 146 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val context = compose.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        val request = model.request
        // Seconds still needed to reach the minimum, and seconds left before the automatic stop.
        val secondsToMinimum = if (request.minDurationSeconds <= 0) {
            // A minimum of 0 or less means no minimum, so no hint about it is shown.
            0
        } else {
            // Worked example: a minimum of 30 and a duration of 12.3 s give ceil(17.7) = 18
            // seconds still needed. Once the duration passes 30 the difference turns negative and
            // clamps to 0.
            val durationSeconds = RecorderViewModel.durationSeconds(elapsedMs, state)
            Math.max(0, Math.ceil(request.minDurationSeconds - durationSeconds).toInt())
        }
        val maxDurationSeconds = request.maxDurationSeconds
        // Integer division truncates, so 45,900 ms counts as 45 s for the stop countdown. The
        // minimum hint uses the view model's durationSeconds, not the raw elapsed time.
        val elapsedSeconds = (elapsedMs / 1000L).toInt()
        var hint: String? = null
        val secondsLeft: Int? = if (maxDurationSeconds > 0) {
            // Example: a maximum of 60 and 45 elapsed seconds leave 15, which falls inside the
            // 30-second window and shows the stop warning. Past the maximum the value clamps to 0
            // instead of going negative. A maximum of 0 or less gives null and no warning.
            val remaining = maxDurationSeconds - elapsedSeconds
            if (remaining < 0) 0 else remaining
        } else {
            null
        }
        // The minimum hint takes priority: while any seconds to the minimum remain, the stop
        // warning is not shown, even if the maximum is close.
        if (secondsToMinimum > 0) {
            compose.startReplaceGroup(-2101064676)
            hint = Trace.stringResource(R.string.recording_hint_reach_minimum,
                arrayOf<Any?>(formatSeconds(context, secondsToMinimum)), compose)
            compose.end(false)
        } else if (state !is RecordingState.ReadyToReview && secondsLeft != null && secondsLeft <= 30) {
            compose.startReplaceGroup(-2101059367)
            hint = Trace.stringResource(R.string.recording_hint_will_stop,
                arrayOf<Any?>(formatSeconds(context, secondsLeft)), compose)
            compose.end(false)
        } else {
            // Even the branch with no hint opens its own replace group. Each outcome keeps a
            // distinct group key, so switching branches swaps groups instead of reusing another
            // branch's slots.
            compose.startReplaceGroup(-708227458)
            compose.end(false)
        }
        // A hint is drawn as an 8 dp gap, then small white text on a 50% black chip with 8 dp
        // rounded corners and 12 dp by 6 dp padding.
        if (hint != null) {
            compose.startReplaceGroup(-708183778)
            val companion = Modifier.Companion
            SpacerKt.Spacer(compose, SizeKt.height_3ABfNKs(companion, 8.0f))
            val white = Color.White
            val bodySmall = (compose.consume(TypographyKt.LocalTypography) as Typography).bodySmall
            TextKt.Text__4IGK_g(hint,
                SpacerKt.padding_VpY3zN4(ImageKt.background_bw27NRU(companion,
                    Color.`copy_wmQWz5c$default`(0.5f, Color.Black),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)), 12.0f, 6.0f), white, 0L, null, 0L, null,
                null, 0L, 0, false, 0, 0, bodySmall, compose, 384, 0, 65528)
        } else {
            compose.startReplaceGroup(-738651229)
        }
        // Closes whichever replace group the branch above opened.
        compose.end(false)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { DurationHint(elapsedMs, model, state, it, changed or 1) }
    }
}

/**
 * Renders one pre-record problem as a full-width card with a title, a detail line and an action
 * label. onAction is passed to the card content unchanged, so the same callback serves both the
 * grant label and the recheck label.
 */
fun IssueCard(issue: PreRecordIssue, onAction: () -> Unit, compose: ComposerImpl, changed: Int,) {
    compose.startRestartGroup(-1980460464)
    // Skip check over issue (slot 0, codes 2/4) and onAction (slot 1, codes 16/32). The mask 0x13
    // keeps bit 0 and the low bits of both slots, and 18 means both are unchanged.
    if ((((if (compose.changed(issue)) 4 else 2) or changed or (if (compose.changedInstance(onAction)) 32 else 16)) and 0x13) == 18
        && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val context = compose.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        // The product name is inserted into the camera and microphone detail strings.
        val productName = DeviceModelKt.productName(compose)
        val texts: Triple<String, String, String>
        if (issue == PreRecordIssue.CameraDenied) {
            val title = context.getString(R.string.recording_issue_camera_denied_title)
            val detail = context.getString(R.string.recording_issue_camera_denied_detail, productName)
            val action = context.getString(R.string.recording_precheck_issue_grant_button)
            texts = Triple(title, detail, action)
        } else if (issue == PreRecordIssue.MicrophoneDenied) {
            val title = context.getString(R.string.recording_issue_mic_denied_title)
            val detail = context.getString(R.string.recording_issue_mic_denied_detail, productName)
            val action = context.getString(R.string.recording_precheck_issue_grant_button)
            texts = Triple(title, detail, action)
        } else if (issue is PreRecordIssue.LowDiskSpace) {
            val title = context.getString(R.string.recording_issue_lowdisk_title)
            val locale = DeviceModelKt.appNumberLocale()
            val detailFormat = context.getString(R.string.recording_issue_lowdisk_detail)
            // Byte counts are divided by 1,000,000 with integer division, so 2,500,000,000
            // required bytes shows as 2500, and anything under 1,000,000 shows as 0. Formatting
            // uses the app's number locale.
            val detail = String.format(locale, detailFormat, issue.requiredBytes / 1000000L, issue.freeBytes / 1000000L)
            val action = context.getString(R.string.recording_precheck_issue_recheck_button)
            texts = Triple(title, detail, action)
        } else if (issue is PreRecordIssue.LowBattery) {
            val title = context.getString(R.string.recording_issue_lowbattery_title)
            val locale = DeviceModelKt.appNumberLocale()
            val detailFormat = context.getString(R.string.recording_issue_lowbattery_detail)
            // The level is scaled by 100 and truncated, so 0.157 becomes 15.
            val detail = String.format(locale, detailFormat, (issue.level * 100.0f).toInt())
            val action = context.getString(R.string.recording_precheck_issue_recheck_button)
            texts = Triple(title, detail, action)
        } else {
            // Any issue not handled above leaves through the helper call before a card is built.
            if (issue != PreRecordIssue.ThermalTooHot) {
                throw NoWhenBranchMatchedException()
            }
            val title = context.getString(R.string.recording_issue_thermal_title)
            val detail = context.getString(R.string.recording_issue_thermal_detail)
            val action = context.getString(R.string.recording_precheck_issue_recheck_button)
            texts = Triple(title, detail, action)
        }
        val title = texts.first
        val detail = texts.second
        val action = texts.third
        // The three texts and onAction are captured in a remembered composable lambda, which
        // becomes the content of a full-width card.
        CardKt.Card(SizeKt.FillWholeMaxWidth, null, null, null,
            ThreadMap_jvmKt.rememberComposableLambda(-2071691618,
                issueCardContent(title, detail, onAction, action), compose), compose,
            196614, 30)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart block calls IssueCard again with the same issue, callback and changed bits.
        endRestartGroup.block = restart { IssueCard(issue, onAction, it, changed or 1) }
    }
}

/**
 * Covers its parent Box with an 85% black layer that holds a rotation icon and a prompt. The layer
 * is clickable across its full size, so taps land on it and do not reach controls drawn beneath
 * it.
 */
fun LandscapeBlockingOverlay(changed: Int, compose: ComposerImpl,) {
    compose.startRestartGroup(-2051555687)
    // Only the changed bits are tested. The function has no arguments of its own, so slot 0
    // reflects the enclosing scope, and a value of 2 there means unchanged.
    if ((changed and 3) == 2 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val parentSize = BoxScopeInstance.matchParentSize()
        val black = Color.Black
        val background = ImageKt.background_bw27NRU(parentSize, Color.`copy_wmQWz5c$default`(0.85f, black),
            ColorKt.RectangleShape)
        // The click handler has no inputs, so it is remembered once and never rebuilt.
        var swallowClick = compose.rememberedValue()
        if (swallowClick === Composer.Companion.Empty) {
            swallowClick = { }
            compose.updateRememberedValue(swallowClick)
        }
        val clickable = ImageKt.`clickable_XHw0xAI$default`(background, false, null, swallowClick as Function0<*>, 6)
        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
        val compoundKeyHash = compose.compoundKeyHash
        val currentCompositionLocalScope = compose.currentCompositionLocalScope()
        val materialize = ModifierKt.materializeModifier(compose, clickable)
        val constructor = ComposeUiNode.Companion.Constructor
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        AnchoredGroupPath.set_impl(compose, boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope, setLocals)
        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, compose, compoundKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.Companion.SetModifier
        AnchoredGroupPath.set_impl(compose, materialize, setModifier)
        val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f)
        val companion = Modifier.Companion
        // Inner black card with 16 dp rounded corners and 24 dp by 20 dp padding; its column holds
        // the icon, a 12 dp gap and the prompt.
        val cardModifier = SpacerKt.padding_VpY3zN4(ImageKt.background_bw27NRU(companion, black, shape), 24.0f, 20.0f)
        val center = Alignment.Companion.CenterHorizontally
        val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, center, compose, 48)
        val compoundKeyHash2 = compose.compoundKeyHash
        val currentCompositionLocalScope2 = compose.currentCompositionLocalScope()
        val materialize2 = ModifierKt.materializeModifier(compose, cardModifier)
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        AnchoredGroupPath.set_impl(compose, columnPolicy, setMeasurePolicy)
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope2, setLocals)
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash2) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash2, compose, compoundKeyHash2, setKeyHash)
        }
        AnchoredGroupPath.set_impl(compose, materialize2, setModifier)
        val screenRotation = Icons.Filled.ScreenRotation
        val white = Color.White
        // The rotation icon is 40 dp and white.
        IconKt.Icon_ww6aTOc_2(screenRotation, null, SizeKt.size_3ABfNKs(companion, 40.0f), white, compose, 3504, 0)
        SpacerKt.Spacer(compose, SizeKt.height_3ABfNKs(companion, 12.0f))
        val prompt = Trace.stringResource(R.string.recording_landscape_gate_prompt, compose)
        val bodyLarge = (compose.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
        TextKt.Text__4IGK_g(prompt, null, white, 0L, FontWeight.Medium, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, compose,
            196992, 0, 65498)
        // The first end closes the card column and the next closes the full-size box, in reverse
        // order of creation.
        compose.end(true)
        compose.end(true)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { LandscapeBlockingOverlay(changed or 1, it) }
    }
}

/**
 * Draws a full-width strip across the top of its Box on a 60% black background, with 16 dp by 10
 * dp padding. It holds a 20 dp rotation icon and small white reminder text, spaced 8 dp apart and
 * centred vertically.
 */
fun LandscapeReminderBanner(changed: Int, compose: ComposerImpl,) {
    compose.startRestartGroup(1344809230)
    if ((changed and 3) == 2 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val background = SpacerKt.padding_VpY3zN4(ImageKt.background_bw27NRU(BoxScopeInstance.align(Alignment.Companion.TopCenter)
            .then(SizeKt.FillWholeMaxWidth), Color.`copy_wmQWz5c$default`(0.6f, Color.Black),
            ColorKt.RectangleShape), 16.0f, 10.0f)
        val vertical = Alignment.Companion.CenterVertically
        val policy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f, true,
            `Arrangement$spacedBy$1`.INSTANCE), vertical, compose, 54)
        val compoundKeyHash = compose.compoundKeyHash
        val currentCompositionLocalScope = compose.currentCompositionLocalScope()
        val modifier = ModifierKt.materializeModifier(compose, background)
        val constructor = ComposeUiNode.Companion.Constructor
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        AnchoredGroupPath.set_impl(compose, policy, ComposeUiNode.Companion.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, compose, compoundKeyHash, setKeyHash)
        }
        AnchoredGroupPath.set_impl(compose, modifier, ComposeUiNode.Companion.SetModifier)
        val screenRotation = Icons.Filled.ScreenRotation
        val iconColor = ColorKt.Color(4294948685L)
        IconKt.Icon_ww6aTOc_2(screenRotation, null, SizeKt.size_3ABfNKs(Modifier.Companion, 20.0f), iconColor,
            compose, 3504, 0)
        TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_landscape_capture_reminder, compose), null,
            Color.White, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            (compose.consume(TypographyKt.LocalTypography) as Typography).bodySmall, compose, 384, 0, 65530)
        compose.end(true)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { LandscapeReminderBanner(changed or 1, it) }
    }
}

/**
 * Serves both a paused capture and a finished clip (ReadyToReview), selected by paused. The top
 * column shows a status badge with the time, followed by either a maximum-reached notice or
 * DurationHint. The bottom row holds a resume target and a stop button.
 */
fun PausedOverlay(elapsedMs: Long, model: RecorderViewModel, state: RecordingState, paused: Boolean, compose: ComposerImpl, changed: Int,) {
    // request is read once, before the group opens, and supplies both the maximum and the minimum
    // used below.
    val request = model.request
    compose.startRestartGroup(1308459453)
    // paused is never checked with the composer; its slot 4 bits come only from the caller.
    // RecorderScreen calls this with 24582, whose bits 8192 and 16384 fill that slot. It calls
    // from two separate replace groups, one passing true and one false, so each call site always
    // passes the same paused value.
    val dirty = changed or (if (compose.changed(elapsedMs)) 32 else 16) or (if (compose.changedInstance(model)) 256 else 128) or (if (compose.changed(state)) 2048 else 1024)
    // Worked case: 24582 together with the unchanged codes 16, 128 and 1024, masked by 0x2493,
    // gives 2 + 16 + 128 + 1024 + 8192 = 9362, so the body can be skipped when the composer allows
    // it.
    if ((dirty and 0x2493) == 9362 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val alignBox = SpacerKt.`padding_qDBjuR0$default`(BoxScopeInstance.align(Alignment.Companion.TopCenter), 16.0f, 48.0f, 16.0f, 0.0f, 8)
        val center = Alignment.Companion.CenterHorizontally
        val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, center, compose, 48)
        val compoundKeyHash = compose.compoundKeyHash
        val currentCompositionLocalScope = compose.currentCompositionLocalScope()
        val materialize = ModifierKt.materializeModifier(compose, alignBox)
        val constructor = ComposeUiNode.Companion.Constructor
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        AnchoredGroupPath.set_impl(compose, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope, setLocals)
        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, compose, compoundKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.Companion.SetModifier
        AnchoredGroupPath.set_impl(compose, materialize, setModifier)
        // The badge is the paused or stopped label, a middle dot and the formatted time, for
        // example "<label> · 01:05".
        val badge = Trace.stringResource(if (paused)
            R.string.recording_badge_paused_label else R.string.recording_badge_stopped_label, compose) + " \u00b7 " +
            formatElapsed(elapsedMs)
        val badgeColor = ColorKt.Color(4294956367L)
        val localTypography = TypographyKt.LocalTypography
        TextKt.Text__4IGK_g(badge, null, badgeColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
            (compose.consume(localTypography) as Typography).titleLarge, compose, 384, 0, 65530)
        val maxDurationSeconds = request.maxDurationSeconds
        val companion = Modifier.Companion
        // Applies only when paused is false. With a maximum of 60 the threshold is 58,500 ms, so a
        // clip of 58,700 ms gets the maximum-reached notice instead of DurationHint. Clips up to
        // 1.5 s short of the maximum also count.
        if (!paused && maxDurationSeconds > 0 && elapsedMs >= maxDurationSeconds * 1000L - 1500L) {
            compose.startReplaceGroup(-1315262849)
            SpacerKt.Spacer(compose, SizeKt.height_3ABfNKs(companion, 8.0f))
            val maxReached = Trace.stringResource(R.string.recording_hint_max_reached, compose)
            val white = Color.White
            val bodySmall = (compose.consume(localTypography) as Typography).bodySmall
            TextKt.Text__4IGK_g(maxReached,
                SpacerKt.padding_VpY3zN4(ImageKt.background_bw27NRU(companion,
                    Color.`copy_wmQWz5c$default`(0.5f, Color.Black),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)), 12.0f, 6.0f), white, 0L, null, 0L, null,
                null, 0L, 0, false, 0, 0, bodySmall, compose, 384, 0, 65528)
            compose.end(false)
        } else {
            compose.startReplaceGroup(-1314827206)
            // Same slot shift as in CapturingOverlay: elapsedMs, model and state move into slots 0
            // to 2.
            DurationHint(elapsedMs, model, state, compose, (dirty shr 3) and 0x3fe)
            compose.end(false)
        }
        compose.end(true)
        // The bottom row spans the full width 48 dp above the edge and spaces the resume target
        // and the stop button evenly.
        val rowModifier = SpacerKt.`padding_qDBjuR0$default`(BoxScopeInstance.align(Alignment.Companion.BottomCenter),
            0.0f, 0.0f, 0.0f, 48.0f, 7).then(SizeKt.FillWholeMaxWidth)
        val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.SpaceEvenly,
            Alignment.Companion.CenterVertically, compose, 54)
        val compoundKeyHash2 = compose.compoundKeyHash
        val currentCompositionLocalScope2 = compose.currentCompositionLocalScope()
        val materialize2 = ModifierKt.materializeModifier(compose, rowModifier)
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        AnchoredGroupPath.set_impl(compose, rowPolicy, setMeasurePolicy)
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope2, setLocals)
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash2) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash2, compose, compoundKeyHash2, setKeyHash)
        }
        AnchoredGroupPath.set_impl(compose, materialize2, setModifier)
        // The centre dot is solid red while paused and 40% red otherwise, when the target has no
        // click handler.
        val dotColor = if (paused) Color.Red else Color.`copy_wmQWz5c$default`(0.4f, Color.Red)
        compose.startReplaceGroup(943501725)
        val sized = SizeKt.size_3ABfNKs(companion, 80.0f)
        val white = Color.White
        val shape = RoundedCornerShapeKt.CircleShape
        val borderColor = SolidColor(white)
        var resumeModifier = sized.then(BorderModifierNodeElement(4.0f, borderColor, shape))
        val empty = Composer.Companion.Empty
        // Only a paused capture gets a click handler on the resume target. The other branch opens
        // an empty replace group, so the two cases keep separate group keys.
        if (paused) {
            compose.startReplaceGroup(-1130018068)
            val modelChanged = compose.changedInstance(model)
            var onResume = compose.rememberedValue()
            if (modelChanged || onResume === empty) {
                onResume = ViewModelLaunchAction(model, 4)
                compose.updateRememberedValue(onResume)
            }
            resumeModifier = ImageKt.`clickable_XHw0xAI$default`(resumeModifier, false, null, onResume as Function0<*>, 7)
        } else {
            compose.startReplaceGroup(-1130016820)
        }
        compose.end(false)
        // This second end closes the replace group opened before the target's modifier was built.
        compose.end(false)
        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
        val compoundKeyHash3 = compose.compoundKeyHash
        val currentCompositionLocalScope3 = compose.currentCompositionLocalScope()
        val materialize3 = ModifierKt.materializeModifier(compose, resumeModifier)
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        AnchoredGroupPath.set_impl(compose, boxPolicy, setMeasurePolicy)
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope3, setLocals)
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash3) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash3, compose, compoundKeyHash3, setKeyHash)
        }
        AnchoredGroupPath.set_impl(compose, materialize3, setModifier)
        // A 32 dp circle in the dot colour, centred in the 80 dp bordered target.
        BoxKt.Box(ImageKt.background_bw27NRU(ClipKt.clip(SizeKt.size_3ABfNKs(companion, 32.0f), shape), dotColor,
            ColorKt.RectangleShape), compose, 0)
        compose.end(true)
        // The stop lambda is remembered separately from the resume lambda and rebuilt only when
        // the model instance changes.
        val modelChanged = compose.changedInstance(model)
        var onStop = compose.rememberedValue()
        if (modelChanged || onStop === empty) {
            onStop = ViewModelLaunchAction(model, 5)
            compose.updateRememberedValue(onStop)
        }
        val stopAction = onStop as Function0<*>
        val durationSeconds = RecorderViewModel.durationSeconds(elapsedMs, state)
        val minDurationSeconds = request.minDurationSeconds
        // The boolean argument is true when no minimum is set or the duration has reached it. With
        // a minimum of 10 and durationSeconds of 9.4 it is false.
        CardKt.Button(stopAction, null, minDurationSeconds <= 0 || durationSeconds >= minDurationSeconds, null, null,
            null, null, null, lambdaNeg1216185111, compose, 805306368, 506)
        compose.end(true)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { PausedOverlay(elapsedMs, model, state, paused, it, changed or 1) }
    }
}

/**
 * Runs pre-recording checks and shows the result in a Scaffold. issueState holds the current issue
 * and starts at null. recheckCount is the key of the LaunchedEffect that runs the check, so
 * raising the count reruns it. An activity-result launcher built from an intent-sender contract
 * reports back through a callback that holds recheckCount. The Scaffold content receives the
 * issue, the launcher, the count and both navigation callbacks.
 */
fun PreRecordCheckScreen(inputData: Stack, onContinue: () -> Unit, onBack: () -> Unit, compose: ComposerImpl, changed: Int,) {
    val neverEqualPolicy = NeverEqualPolicy.`INSTANCE$3`
    compose.startRestartGroup(2050624423)
    val dirty = changed or (if (compose.changed(inputData)) 4 else 2) or (if (compose.changedInstance(onContinue)) 32 else 16) or (if (compose.changedInstance(onBack)) 256 else 128)
    if ((dirty and 0x93) == 146 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val empty = Composer.Companion.Empty
        var issueSlot = compose.rememberedValue()
        if (issueSlot === empty) {
            issueSlot = AnchoredGroupPath.mutableStateOf(null, neverEqualPolicy)
            compose.updateRememberedValue(issueSlot)
        }
        val issueState = issueSlot as MutableState<*>
        var recheckSlot = compose.rememberedValue()
        if (recheckSlot === empty) {
            recheckSlot = AnchoredGroupPath.mutableStateOf(0, neverEqualPolicy)
            compose.updateRememberedValue(recheckSlot)
        }
        val recheckCount = recheckSlot as MutableState<*>
        val recheckKey = (recheckCount.value as Number).toInt()
        // True when inputData's slot reports changed. That rebuilds the remembered check lambda,
        // but LaunchedEffect restarts only when recheckKey changes, so the new lambda runs on the
        // next recheck.
        val inputChanged = (dirty and 0xe) == 4
        var checkEffect = compose.rememberedValue()
        if (inputChanged || checkEffect === empty) {
            checkEffect = suspendBlock { SimpleActorOffer2(5, inputData, issueState).run() }
            compose.updateRememberedValue(checkEffect)
        }
        AnchoredGroupPath.LaunchedEffect(compose, recheckKey, checkEffect as Function2<*, *, *>)
        val contract = FragmentManager.FragmentIntentSenderContract(1)
        var onResult = compose.rememberedValue()
        // The result callback depends only on the recheckCount holder, which stays the same
        // object, so it is remembered once.
        if (onResult === empty) {
            onResult = { _: Any? -> (recheckCount as MutableState<Any?>).value = (recheckCount.value as Int) + 1 }
            compose.updateRememberedValue(onResult)
        }
        val launcher = rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>, onResult as (Any?) -> Unit)
        val content = ThreadMap_jvmKt.rememberComposableLambda(2060564856,
            preRecordContent(issueState, launcher, recheckCount, onBack, onContinue), compose)
        // The Scaffold gets the shared top-bar lambda and the remembered content lambda; the other
        // parameters keep their defaults.
        CardKt.Scaffold_TvnljyQ(null, lambda182063459, null, null, null, 0, 0L, 0L, null, content, compose, 805306416,
            509)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { PreRecordCheckScreen(inputData, onContinue, onBack, it, changed or 1) }
    }
}

/**
 * Hosts the whole capture session. It builds the view model from the recorder and an effective
 * request, then follows the model's state and elapsed time. It runs effects for haptic cues at the
 * minimum and maximum, orientation, lifecycle, landscape detection and preview setup. It then
 * stacks the camera preview, one state-specific overlay, the hand-presence indicator, the close
 * button and the landscape overlays in a black full-screen Box. The exit dialog is composed after
 * that Box.
 */
fun RecorderScreen(recorder: Camera2Recorder, request: RecordingRequest, onFinished: Function1<*, *>, onClose: () -> Unit, compose: ComposerImpl, changed: Int,) {
    val neverEqualPolicy = NeverEqualPolicy.`INSTANCE$3`
    val center = Alignment.Companion.Center
    compose.startRestartGroup(-2082134243)
    // The body is skipped only when all four arguments are unchanged (codes 2, 16, 128 and 1024)
    // and the masked dirty value equals 1170.
    val dirty = changed or (if (compose.changed(recorder)) 4 else 2) or (if (compose.changed(request)) 32 else 16) or (if (compose.changedInstance(onFinished)) 256 else 128) or (if (compose.changedInstance(onClose)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val localContext = AndroidCompositionLocals_androidKt.LocalContext
        val context = compose.consume(localContext) as Context
        val empty = Composer.Companion.Empty
        var preset = compose.rememberedValue()
        if (preset === empty) {
            compose.updateRememberedValue(null)
            preset = null
        }
        if (preset != null) {
            throw IllegalStateException()
            return
        }
        var overridesSlot = compose.rememberedValue()
        if (overridesSlot === empty) {
            // Overrides start as a default CaptureOverrides. They are compared by equality to
            // decide whether the request copy is rebuilt.
            overridesSlot = AnchoredGroupPath.mutableStateOf(CaptureOverrides(), neverEqualPolicy)
            compose.updateRememberedValue(overridesSlot)
        }
        val overrides = overridesSlot as MutableState<*>
        // (dirty and 0x70) == 32 is true when the request argument's slot reports changed.
        val requestChanged = ((dirty and 0x70) == 32) or compose.changed(overrides.value as CaptureOverrides)
        var requestSlot = compose.rememberedValue()
        if (requestChanged || requestSlot === empty) {
            // Copies the request; recomputed whenever the capture overrides change.
            val resolution = request.resolution
            val fps = request.fps
            val videoBitrateKbps = request.videoBitrateKbps
            val eisEnabled = request.eisEnabled
            val taskId = request.taskId
            val maxDurationSeconds = request.maxDurationSeconds
            val minDurationSeconds = request.minDurationSeconds
            val videoCodec = request.videoCodec
            val focalSpec = request.focalSpec
            requestSlot = RecordingRequest(taskId, resolution, maxDurationSeconds, minDurationSeconds, videoBitrateKbps,
                videoCodec, focalSpec, fps, eisEnabled)
            compose.updateRememberedValue(requestSlot)
        }
        val effectiveRequest = requestSlot as RecordingRequest
        // The factory receives the application context, not the composition's context.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RecorderViewModel(recorder, effectiveRequest,
                { metadata -> (onFinished as (Any?) -> Any?)(metadata.id) }, context.applicationContext) as T
        }
        compose.startReplaceableGroup(1729797275)
        // The owner comes from LocalViewModelStoreOwner. If there is none, the function leaves
        // through the helper with the message below, before any UI is created.
        val owner = LocalViewModelStoreOwner.getCurrent(compose)
        if (owner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        // Owners that provide default creation extras pass them on; others use
        // CreationExtras.Empty.
        val extras = if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
        val viewModel = ViewModelProvider(owner.viewModelStore, factory, extras)[RecorderViewModel::class.java]
        compose.end(false)
        val model = viewModel as RecorderViewModel
        // The duration limits below are read from the view model's own request.
        val request2 = model.request
        // Only state and elapsedMs are read in this function to choose overlays and compute cues.
        val recordingState = AnchoredGroupPath.collectAsState(model.state, compose)
        val elapsed = AnchoredGroupPath.collectAsState(model.elapsedMs, compose)
        AnchoredGroupPath.collectAsState(model.captureCapabilities, compose)
        AnchoredGroupPath.collectAsState(model.debugCapture, compose)
        AnchoredGroupPath.collectAsState(model.cameraDiagnostics, compose)
        AnchoredGroupPath.collectAsState(model.setupTimings, compose)
        val context2 = compose.consume(localContext) as Context
        val contextChanged = compose.changed(context2)
        var hapticsSlot = compose.rememberedValue()
        // The haptics helper is rebuilt only when the context changes.
        if (contextChanged || hapticsSlot === empty) {
            hapticsSlot = RecordingHaptics(context2)
            compose.updateRememberedValue(hapticsSlot)
        }
        val haptics = hapticsSlot as RecordingHaptics
        var maxCueSlot = compose.rememberedValue()
        if (maxCueSlot === empty) {
            maxCueSlot = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            compose.updateRememberedValue(maxCueSlot)
        }
        val maxCueState = maxCueSlot as MutableState<*>
        val reachedMax: Boolean
        // While capturing, the live elapsed time is compared; for ReadyToReview, the clip's
        // recorded duration is compared. Example with a maximum of 60: 59,999 ms truncates to 59 s
        // and gives false, while 60,000 ms gives 60 and true. With no maximum (0 or less) the flag
        // stays false.
        if (request2.maxDurationSeconds > 0) {
            val value = recordingState.value as RecordingState
            reachedMax = if (value is RecordingState.Capturing)
                (elapsed.value as Number).toLong() / 1000L >= request2.maxDurationSeconds
            else value is RecordingState.ReadyToReview
                && value.metadata.durationMs / 1000L >= request2.maxDurationSeconds
        } else {
            reachedMax = false
        }
        val maxChanged = compose.changed(reachedMax) or compose.changedInstance(haptics)
        var maxEffect = compose.rememberedValue()
        if (maxChanged || maxEffect === empty) {
            // Both cue effects use the same effect type and differ only in the flag, the cue state
            // and the final argument (0 here, 1 for the minimum).
            val effect = suspendBlock { buzzMaxReached(haptics, reachedMax, maxCueState as MutableState<Boolean>) }
            compose.updateRememberedValue(effect)
            maxEffect = effect
        }
        // Keyed on reachedMax, so the cue effect restarts each time the flag flips. maxCueState
        // persists across those restarts.
        AnchoredGroupPath.LaunchedEffect(compose, reachedMax, maxEffect as Function2<*, *, *>)
        var minCueSlot = compose.rememberedValue()
        if (minCueSlot === empty) {
            minCueSlot = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            compose.updateRememberedValue(minCueSlot)
        }
        val minCueState = minCueSlot as MutableState<*>
        // Only a running capture counts toward the minimum; paused or finished sessions give
        // false.
        val reachedMin = request2.minDurationSeconds > 0
            && recordingState.value is RecordingState.Capturing
            && (elapsed.value as Number).toLong() / 1000L >= request2.minDurationSeconds
        val minChanged = compose.changed(reachedMin) or compose.changedInstance(haptics)
        var minEffect = compose.rememberedValue()
        if (minChanged || minEffect === empty) {
            val effect = suspendBlock { buzzMaxReachedLight(haptics, reachedMin, minCueState as MutableState<Boolean>) }
            compose.updateRememberedValue(effect)
            minEffect = effect
        }
        AnchoredGroupPath.LaunchedEffect(compose, reachedMin, minEffect as Function2<*, *, *>)
        val previewRecorder: Camera2Recorder? = if (recorder is Camera2Recorder) recorder else null
        val hasPreview = previewRecorder != null
        val view = compose.consume(AndroidCompositionLocals_androidKt.LocalView) as View
        // sessionActive covers capturing, paused and ReadyToReview, and keys the orientation
        // effect below.
        val sessionActive = recordingState.value is RecordingState.Capturing
            || recordingState.value is RecordingState.Paused
            || recordingState.value is RecordingState.ReadyToReview
        val contextInstanceChanged = compose.changedInstance(context)
        var screenEffect = compose.rememberedValue()
        if (contextInstanceChanged || screenEffect === empty) {
            screenEffect = disposable { }
            compose.updateRememberedValue(screenEffect)
        }
        // Keyed on Unit, so the effect starts on first composition and is disposed when
        // RecorderScreen leaves. A lambda rebuilt for a new context does not restart it.
        AnchoredGroupPath.DisposableEffect(Unit, screenEffect as Function1<*, *>, compose)
        var orientationSlot = compose.rememberedValue()
        if (orientationSlot === empty) {
            orientationSlot = AnchoredGroupPath.mutableStateOf(6, neverEqualPolicy)
            compose.updateRememberedValue(orientationSlot)
        }
        val requestedOrientation = orientationSlot as MutableState<*>
        val sessionChanged = compose.changedInstance(context) or compose.changed(sessionActive)
        var orientationEffect = compose.rememberedValue()
        if (sessionChanged || orientationEffect === empty) {
            // The lambda is rebuilt when the context or sessionActive changes. The LaunchedEffect
            // is keyed on sessionActive, so starting or ending a session restarts it.
            orientationEffect = suspendBlock { lockRequestedOrientation(context, sessionActive, requestedOrientation as MutableState<Int>) }
            compose.updateRememberedValue(orientationEffect)
        }
        AnchoredGroupPath.LaunchedEffect(compose, sessionActive, orientationEffect as Function2<*, *, *>)
        val lifecycleOwner = compose.consume(LocalLifecycleOwnerKt.LocalLifecycleOwner) as LifecycleOwner
        // rememberUpdatedState returns the same State object on every pass and only updates its
        // value. The lifecycle effect therefore reads the latest orientation without being rebuilt
        // for it.
        val latestOrientation = AnchoredGroupPath.rememberUpdatedState((requestedOrientation.value as Number).toInt(), compose)
        val lifecycleChanged = compose.changedInstance(context) or compose.changed(latestOrientation) or compose.changedInstance(lifecycleOwner)
        var lifecycleEffect = compose.rememberedValue()
        if (lifecycleChanged || lifecycleEffect === empty) {
            lifecycleEffect = orientationOnResume(lifecycleOwner, context, latestOrientation)
            compose.updateRememberedValue(lifecycleEffect)
        }
        // Keyed on the lifecycle owner, so the effect is disposed and registered again when the
        // owner changes.
        AnchoredGroupPath.DisposableEffect(lifecycleOwner, lifecycleEffect as Function1<*, *>, compose)
        var landscapeSlot = compose.rememberedValue()
        if (landscapeSlot === empty) {
            landscapeSlot = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            compose.updateRememberedValue(landscapeSlot)
        }
        val isLandscape = landscapeSlot as MutableState<*>
        val contextInstanceChanged2 = compose.changedInstance(context)
        var landscapeEffect = compose.rememberedValue()
        if (contextInstanceChanged2 || landscapeEffect === empty) {
            // isLandscape starts false and is handed to this effect; Start and resume stay blocked
            // while it is false.
            landscapeEffect = DeviceHeldLandscapeListener(context, isLandscape as MutableState<Boolean>).let { listener -> listener.enable(); disposable { listener.disable() } }
            compose.updateRememberedValue(landscapeEffect)
        }
        AnchoredGroupPath.DisposableEffect(Unit, landscapeEffect as Function1<*, *>, compose)
        val previewChanged = compose.changedInstance(view) or compose.changedInstance(previewRecorder) or compose.changedInstance(model)
        var previewEffect = compose.rememberedValue()
        if (previewChanged || previewEffect === empty) {
            // Captures the view, the preview recorder and the model. Keyed on Unit, it is set up
            // once per entry.
            previewEffect = view.let { it.keepScreenOn = true; disposable { it.keepScreenOn = false } }
            compose.updateRememberedValue(previewEffect)
        }
        AnchoredGroupPath.DisposableEffect(Unit, previewEffect as Function1<*, *>, compose)
        var previewReadySlot = compose.rememberedValue()
        if (previewReadySlot === empty) {
            // With a preview recorder the flag starts false, so Start waits for the preview;
            // without one it starts true.
            previewReadySlot = AnchoredGroupPath.mutableStateOf(!hasPreview, neverEqualPolicy)
            compose.updateRememberedValue(previewReadySlot)
        }
        val previewReady = previewReadySlot as MutableState<*>
        var exitDialogSlot = compose.rememberedValue()
        if (exitDialogSlot === empty) {
            exitDialogSlot = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            compose.updateRememberedValue(exitDialogSlot)
        }
        val showExitDialog = exitDialogSlot as MutableState<*>
        val modelChanged = compose.changedInstance(model)
        var modelEffect = compose.rememberedValue()
        if (modelChanged || modelEffect === empty) {
            // A coroutine effect that holds the model, launched once on entry because its key is
            // Unit.
            modelEffect = suspendBlock { model.prepare() }
            compose.updateRememberedValue(modelEffect)
        }
        AnchoredGroupPath.LaunchedEffect(compose, Unit, modelEffect as Function2<*, *, *>)
        // Rebuilt when onClose's slot reports changed ((dirty and 0x1c00) == 2048) or the model
        // changes. The handler captures model, onClose and showExitDialog.
        val closeChanged = ((dirty and 0x1c00) == 2048) or compose.changedInstance(model)
        var closeSlot = compose.rememberedValue()
        if (closeChanged || closeSlot === empty) {
            closeSlot = StateResetAction(model, onClose, showExitDialog as MutableState<Boolean>, 0)
            compose.updateRememberedValue(closeSlot)
        }
        val onCloseClick = closeSlot as Function0<*>
        val fillMaxSize = SizeKt.FillWholeMaxSize
        // The root Box fills the screen on black and aligns children to the top start. Children
        // added later are drawn above earlier ones, so the preview sits at the bottom and the
        // landscape overlays on top.
        val rootModifier = ImageKt.background_bw27NRU(fillMaxSize, Color.Black, ColorKt.RectangleShape)
        val topStart = Alignment.Companion.TopStart
        val rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
        val compoundKeyHash = compose.compoundKeyHash
        val currentCompositionLocalScope = compose.currentCompositionLocalScope()
        val materialize = ModifierKt.materializeModifier(compose, rootModifier)
        val constructor = ComposeUiNode.Companion.Constructor
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        AnchoredGroupPath.set_impl(compose, rootPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope, setLocals)
        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, compose, compoundKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.Companion.SetModifier
        AnchoredGroupPath.set_impl(compose, materialize, setModifier)
        if (previewRecorder != null) {
            compose.startReplaceGroup(-1960045156)
            val recorderChanged = compose.changedInstance(previewRecorder)
            var previewFactory = compose.rememberedValue()
            if (recorderChanged || previewFactory === empty) {
                previewFactory = { ctx: Context -> TextureView(ctx).also { previewRecorder.attachPreview(it); (previewReady as MutableState<Any?>).value = true } }
                compose.updateRememberedValue(previewFactory)
            }
            // The view factory captures previewReady, which feeds canStart below.
            AndroidView_androidKt.AndroidView(previewFactory as Function1<*, *>, fillMaxSize, null, compose, 48)
            compose.end(false)
        } else {
            compose.startReplaceGroup(-1972721397)
            compose.end(false)
        }
        compose.startReplaceGroup(-1972721397)
        compose.end(false)
        val unusedSlot = compose.rememberedValue()
        if (unusedSlot === empty) {
            compose.updateRememberedValue(AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy))
        }
        compose.startReplaceGroup(-1972721397)
        compose.end(false)
        val current = recordingState.value as RecordingState
        // Idle, Preparing and Stopping fall through to a centred progress indicator; every other
        // state gets its own replace group.
        if (current !is RecordingState.Idle && current !is RecordingState.Preparing
            && current !is RecordingState.Stopping) {
            if (current is RecordingState.Prepared) {
                compose.startReplaceGroup(-1957068381)
                // Start is enabled only when the device is reported as landscape and the preview
                // is ready.
                val canStart = (isLandscape.value as Boolean) && (previewReady.value as Boolean)
                val modelChanged2 = compose.changedInstance(model)
                var onStart = compose.rememberedValue()
                if (modelChanged2 || onStart === empty) {
                    onStart = ViewModelLaunchAction(model, 0)
                    compose.updateRememberedValue(onStart)
                }
                @Suppress("UNCHECKED_CAST")
                StartControl(canStart, onStart as () -> Unit, compose, 6)
                compose.end(false)
            } else if (current is RecordingState.Capturing) {
                compose.startReplaceGroup(-1956673069)
                CapturingOverlay((elapsed.value as Number).toLong(), model, current, compose, 6)
                compose.end(false)
            } else if (current is RecordingState.Paused) {
                compose.startReplaceGroup(-1956448784)
                // A paused capture shows the live elapsed time, with paused set to true.
                PausedOverlay((elapsed.value as Number).toLong(), model, current, true, compose, 24582)
                compose.end(false)
            } else if (current is RecordingState.ReadyToReview) {
                compose.startReplaceGroup(-1956174620)
                // A ReadyToReview clip shows its recorded duration from metadata, not from the
                // elapsed flow, with paused set to false.
                PausedOverlay(current.metadata.durationMs, model, current, false, compose, 24582)
                compose.end(false)
            } else {
                // A state outside the listed ones closes an empty group and leaves through the
                // helper call.
                if (current !is RecordingState.Failed) {
                    compose.startReplaceGroup(1183786853)
                    compose.end(false)
                    throw NoWhenBranchMatchedException()
                }
                compose.startReplaceGroup(-1955584690)
                val failedModifier = SpacerKt.padding_3ABfNKs(BoxScopeInstance.align(center), 24.0f)
                val horizontal = Alignment.Companion.CenterHorizontally
                val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, horizontal, compose, 48)
                val compoundKeyHash2 = compose.compoundKeyHash
                val currentCompositionLocalScope2 = compose.currentCompositionLocalScope()
                val materialize2 = ModifierKt.materializeModifier(compose, failedModifier)
                compose.startReusableNode()
                if (compose.inserting) {
                    compose.createNode(constructor)
                } else {
                    compose.useNode()
                }
                AnchoredGroupPath.set_impl(compose, columnPolicy, setMeasurePolicy)
                AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope2, setLocals)
                if (compose.inserting || compose.rememberedValue() != compoundKeyHash2) {
                    `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash2, compose, compoundKeyHash2, setKeyHash)
                }
                AnchoredGroupPath.set_impl(compose, materialize2, setModifier)
                // The failure reason is inserted into the message string.
                TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_failed_message, arrayOf<Any?>(current.reason), compose), null,
                    Color.White, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    (compose.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, compose, 384, 0, 65530)
                val companion = Modifier.Companion
                SpacerKt.Spacer(compose, SizeKt.height_3ABfNKs(companion, 16.0f))
                // A permission-blocked failure gets a button wired to a lambda that holds the
                // context, plus a retry text button. Other failures get a single retry button. The
                // two retry lambdas are built with different integer arguments, 1 and 2.
                if (current.permissionBlocked) {
                    compose.startReplaceGroup(951934648)
                    val settingsContext = compose.consume(localContext) as Context
                    val settingsContextChanged = compose.changedInstance(settingsContext)
                    var openSettings = compose.rememberedValue()
                    if (settingsContextChanged || openSettings === empty) {
                        openSettings = SignInScreenLambda18(settingsContext, 1)
                        compose.updateRememberedValue(openSettings)
                    }
                    CardKt.Button(openSettings as Function0<*>, null, false, null, null, null, null, null, lambda1730368441,
                        compose, 805306368, 510)
                    SpacerKt.Spacer(compose, SizeKt.height_3ABfNKs(companion, 8.0f))
                    val modelChanged3 = compose.changedInstance(model)
                    var onRetry = compose.rememberedValue()
                    if (modelChanged3 || onRetry === empty) {
                        onRetry = ViewModelLaunchAction(model, 1)
                        compose.updateRememberedValue(onRetry)
                    }
                    CardKt.TextButton(onRetry as Function0<*>, null, false, null, null, null, lambda1401221388, compose,
                        805306368, 510)
                    compose.end(false)
                } else {
                    compose.startReplaceGroup(952721552)
                    val modelChanged3 = compose.changedInstance(model)
                    var onRetry = compose.rememberedValue()
                    if (modelChanged3 || onRetry === empty) {
                        onRetry = ViewModelLaunchAction(model, 2)
                        compose.updateRememberedValue(onRetry)
                    }
                    CardKt.Button(onRetry as Function0<*>, null, false, null, null, null, null, null, lambdaNeg1220041136,
                        compose, 805306368, 510)
                    compose.end(false)
                }
                compose.end(true)
                // Closes the column node, then the Failed replace group.
                compose.end(false)
            }
        } else {
            compose.startReplaceGroup(-1957297099)
            val white = Color.White
            // White progress indicator centred in the root Box.
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(BoxScopeInstance.align(center), white, 0.0f, 0L, 0,
                compose, 48, 28)
            compose.end(false)
        }
        val handModifier = SpacerKt.`padding_qDBjuR0$default`(BoxScopeInstance.align(Alignment.Companion.TopCenter),
            0.0f, 8.0f, 0.0f, 0.0f, 13)
        val handPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
        val compoundKeyHash3 = compose.compoundKeyHash
        val currentCompositionLocalScope3 = compose.currentCompositionLocalScope()
        val materialize3 = ModifierKt.materializeModifier(compose, handModifier)
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        AnchoredGroupPath.set_impl(compose, handPolicy, setMeasurePolicy)
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope3, setLocals)
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash3) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash3, compose, compoundKeyHash3, setKeyHash)
        }
        AnchoredGroupPath.set_impl(compose, materialize3, setModifier)
        // The hand-presence indicator sits at the top centre with 8 dp top padding, inside its own
        // Box.
        HandPresenceIndicator(model.handPresenceStatus)
        compose.end(true)
        // Close button at the top start with 8 dp padding. Its handler is the remembered
        // onCloseClick, not onClose directly.
        CardKt.IconButton(onCloseClick,
            SpacerKt.`padding_qDBjuR0$default`(BoxScopeInstance.align(topStart), 8.0f, 8.0f, 0.0f, 0.0f, 12),
            false, null, lambdaNeg941952102, compose, 196608, 28)
        // The reminder banner appears only while capturing and not in landscape.
        if (recordingState.value is RecordingState.Capturing && !(isLandscape.value as Boolean)) {
            compose.startReplaceGroup(-1952513830)
            LandscapeReminderBanner(6, compose)
        } else {
            compose.startReplaceGroup(-1972721397)
        }
        compose.end(false)
        // The blocking overlay covers the screen before start and while paused when not in
        // landscape, so taps on Start or resume land on the overlay instead.
        if (!(isLandscape.value as Boolean) && (recordingState.value is RecordingState.Prepared
                || recordingState.value is RecordingState.Paused)) {
            compose.startReplaceGroup(-1951916615)
            LandscapeBlockingOverlay(6, compose)
        } else {
            compose.startReplaceGroup(-1972721397)
        }
        compose.end(false)
        // Closes the root Box; the exit dialog is composed after it, outside the Box.
        compose.end(true)
        if (showExitDialog.value as Boolean) {
            compose.startReplaceGroup(-925323633)
            // The dismiss lambda depends only on the showExitDialog holder, so it is remembered
            // once.
            var onDismiss = compose.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = { (showExitDialog as MutableState<Any?>).value = false }
                compose.updateRememberedValue(onDismiss)
            }
            // The dialog's confirm content gets model, onClose and showExitDialog; its dismiss
            // content gets showExitDialog.
            CardKt.AlertDialog_Oix01E0(onDismiss as Function0<*>,
                ThreadMap_jvmKt.rememberComposableLambda(138671018,
                    dialogButton(StateResetAction(model, onClose, showExitDialog as MutableState<Boolean>, 1), lambdaNeg310213849), compose), null,
                ThreadMap_jvmKt.rememberComposableLambda(1542540204,
                    dialogButton({ (showExitDialog as MutableState<Any?>).value = false }, lambda1093655337), compose), lambdaNeg1348557906,
                lambdaNeg646623313, null, 0L, 0L, 0L, 0L, null, compose, 1772598, 16276)
        } else {
            compose.startReplaceGroup(-946236667)
        }
        compose.end(false)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { RecorderScreen(recorder, request, onFinished, onClose, it, changed or 1) }
    }
}

/**
 * Plays back the finished clip and offers retake, keep-draft and exit paths. An ExoPlayer is built
 * for each distinct metadata.id, pointed at the clip file, prepared and left not playing. A
 * DisposableEffect keyed on the player ties it to the lifecycle owner and a player status state.
 * The Scaffold content receives the player, context, metadata, onRetake, the status and the dialog
 * flag, and the keep-draft dialog appears while showDialog is true.
 */
fun RecordingPreviewScreen(metadata: RecordingMetadata, onRetake: () -> Unit, onKeepDraft: () -> Unit, onExitTask: () -> Unit, compose: ComposerImpl, changed: Int,) {
    val neverEqualPolicy = NeverEqualPolicy.`INSTANCE$3`
    compose.startRestartGroup(1148473308)
    val dirty = changed or (if (compose.changed(metadata)) 4 else 2) or (if (compose.changedInstance(onRetake)) 32 else 16) or (if (compose.changedInstance(onKeepDraft)) 256 else 128) or (if (compose.changedInstance(onExitTask)) 2048 else 1024)
    if ((dirty and 0x493) == 1170 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        val context = compose.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        val lifecycleOwner = compose.consume(LocalLifecycleOwnerKt.LocalLifecycleOwner) as LifecycleOwner
        val empty = Composer.Companion.Empty
        var dialogSlot = compose.rememberedValue()
        // showDialog starts false. playerStatus starts null and is shared by the player effect and
        // the Scaffold content.
        if (dialogSlot === empty) {
            dialogSlot = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            compose.updateRememberedValue(dialogSlot)
        }
        val showDialog = dialogSlot as MutableState<*>
        var statusSlot = compose.rememberedValue()
        if (statusSlot === empty) {
            statusSlot = AnchoredGroupPath.mutableStateOf(null, neverEqualPolicy)
            compose.updateRememberedValue(statusSlot)
        }
        val playerStatus = statusSlot as MutableState<*>
        // Keyed on metadata.id only: a new id rebuilds the player, while changes to other metadata
        // fields reuse the existing one.
        val idChanged = compose.changed(metadata.id)
        var playerSlot = compose.rememberedValue()
        if (idChanged || playerSlot === empty) {
            // The player plays the clip file, prepared and not playing, with movie audio attributes.
            val newPlayer = ExoPlayer.Builder(context).build()
            playerSlot = newPlayer
            newPlayer.setAudioAttributes(AudioAttributes.Builder().setUsage(androidx.media3.common.C.USAGE_MEDIA)
                .setContentType(androidx.media3.common.C.AUDIO_CONTENT_TYPE_MOVIE).build(), true)
            // The clip is addressed as a file Uri built from metadata.filePath.
            val uri = Uri.fromFile(File(metadata.filePath))
            newPlayer.setMediaItem(MediaItem.fromUri(uri))
            newPlayer.prepare()
            // Called with false, so the player is prepared but does not start playing.
            newPlayer.playWhenReady = false
            // The player is stored only after the full setup above.
            compose.updateRememberedValue(playerSlot)
        }
        val player = playerSlot as ExoPlayer
        val playerChanged = compose.changedInstance(player) or compose.changedInstance(lifecycleOwner)
        var playerEffect = compose.rememberedValue()
        if (playerChanged || playerEffect === empty) {
            playerEffect = playerEffect(player, lifecycleOwner, playerStatus)
            compose.updateRememberedValue(playerEffect)
        }
        // Keyed on the player: a new player disposes the previous effect and registers again.
        AnchoredGroupPath.DisposableEffect(player, playerEffect as Function1<*, *>, compose)
        val exitChanged = (dirty and 0x1c00) == 2048
        var onBack = compose.rememberedValue()
        if (exitChanged || onBack === empty) {
            // The back lambda wraps onExitTask and is rebuilt only when onExitTask's slot reports
            // changed.
            onBack = FunctionCallAction(onExitTask, 1)
            compose.updateRememberedValue(onBack)
        }
        BackHandler(false, onBack as Function0<*>, compose, 0, 1)
        // When the configuration's orientation is 2, the screen draws only a full black Box, ends
        // its own restart group and returns early, skipping the Scaffold and the dialog. The
        // restart block is set here because the normal exit at the end is not reached.
        if ((compose.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration).orientation == 2) {
            compose.startReplaceGroup(461626772)
            BoxKt.Box(ImageKt.background_bw27NRU(SizeKt.FillWholeMaxSize, Color.Black, ColorKt.RectangleShape),
                compose, 6)
            compose.end(false)
            val landscapeScope = compose.endRestartGroup()
            if (landscapeScope != null) {
                landscapeScope.block = restart { RecordingPreviewScreen(metadata, onRetake, onKeepDraft, onExitTask, it, changed or 1) }
            }
            return
        }
        compose.startReplaceGroup(455307174)
        compose.end(false)
        // The top bar holds a lambda with onExitTask; the content lambda holds the player and the
        // screen state.
        CardKt.Scaffold_TvnljyQ(null,
            ThreadMap_jvmKt.rememberComposableLambda(589913496,
                previewTopBar(onExitTask), compose), null, null, null, 0,
            0L, 0L, null,
            ThreadMap_jvmKt.rememberComposableLambda(-591381587,
                { padding: PaddingValues, c: Composer, _: Int -> RecordingPreviewContent(padding, player, context, metadata, onRetake,
                    playerStatus as MutableState<String?>, showDialog as MutableState<Boolean>) }, compose), compose, 805306416, 509)
        // The keep-draft dialog's confirm content holds onKeepDraft and showDialog. Dismissal uses
        // a lambda remembered once with showDialog.
        if (showDialog.value as Boolean) {
            compose.startReplaceGroup(464628471)
            var onDismiss = compose.rememberedValue()
            if (onDismiss === empty) {
                onDismiss = { (showDialog as MutableState<Any?>).value = false }
                compose.updateRememberedValue(onDismiss)
            }
            CardKt.AlertDialog_Oix01E0(onDismiss as Function0<*>,
                ThreadMap_jvmKt.rememberComposableLambda(-1382314350,
                    dialogButton({ (showDialog as MutableState<Any?>).value = false; onKeepDraft() }, lambda531398031), compose), null,
                ThreadMap_jvmKt.rememberComposableLambda(375312788,
                    dialogButton({ (showDialog as MutableState<Any?>).value = false }, lambdaNeg2005942127), compose), lambda2132939926,
                lambda864269847, null, 0L, 0L, 0L, 0L, null, compose, 1772598, 16276)
        } else {
            compose.startReplaceGroup(455307174)
        }
        compose.end(false)
    }
    // A null scope ends the function without setting a restart block.
    val endRestartGroup = compose.endRestartGroup() ?: return
    endRestartGroup.block = restart { RecordingPreviewScreen(metadata, onRetake, onKeepDraft, onExitTask, it, changed or 1) }
}

/**
 * Shows a full-width card whose content is the shared lambdaNeg1126535013. It skips only when the
 * caller passes 0 changed bits and skipping is allowed.
 */
fun ShootingRequirementsCard(changed: Int, compose: ComposerImpl,) {
    compose.startRestartGroup(-474084183)
    if (changed == 0 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        CardKt.Card(SizeKt.FillWholeMaxWidth, null, null, null, lambdaNeg1126535013, compose, 196614, 30)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { ShootingRequirementsCard(changed or 1, it) }
    }
}

/**
 * Draws the record button: an 80 dp circle with a 4 dp white border, 48 dp above the bottom
 * centre, with a 64 dp red disc inside. When enabled is false, the disc is drawn at 40% red and no
 * click handler is attached, so taps do nothing.
 */
fun StartControl(enabled: Boolean, onStart: () -> Unit, compose: ComposerImpl, changed: Int,) {
    compose.startRestartGroup(276882342)
    val dirty = (if (compose.changed(enabled)) 32 else 16) or changed or (if (compose.changedInstance(onStart)) 256 else 128)
    if ((dirty and 0x93) == 146 && compose.skipping) {
        compose.skipToGroupEnd()
    } else {
        compose.startReplaceGroup(-204031459)
        val sized = SizeKt.size_3ABfNKs(SpacerKt.`padding_qDBjuR0$default`(BoxScopeInstance.align(Alignment.Companion.BottomCenter),
            0.0f, 0.0f, 0.0f, 48.0f, 7), 80.0f)
        val white = Color.White
        val shape = RoundedCornerShapeKt.CircleShape
        val borderColor = SolidColor(white)
        var border = sized.then(BorderModifierNodeElement(4.0f, borderColor, shape))
        if (enabled) {
            compose.startReplaceGroup(1477188972)
            // (dirty and 0x380) == 256 is true when onStart's slot reports changed, which rebuilds
            // the click lambda.
            val startChanged = (dirty and 0x380) == 256
            var onClick = compose.rememberedValue()
            if (startChanged || onClick === Composer.Companion.Empty) {
                onClick = FunctionCallAction(onStart, 0)
                compose.updateRememberedValue(onClick)
            }
            border = ImageKt.`clickable_XHw0xAI$default`(border, false, null, onClick as Function0<*>, 7)
        } else {
            compose.startReplaceGroup(1477189879)
        }
        compose.end(false)
        // The first end closes the enabled or disabled branch group; the second closes the outer
        // replace group opened above.
        compose.end(false)
        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
        val compoundKeyHash = compose.compoundKeyHash
        val currentCompositionLocalScope = compose.currentCompositionLocalScope()
        val materialize = ModifierKt.materializeModifier(compose, border)
        val constructor = ComposeUiNode.Companion.Constructor
        compose.startReusableNode()
        if (compose.inserting) {
            compose.createNode(constructor)
        } else {
            compose.useNode()
        }
        AnchoredGroupPath.set_impl(compose, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        AnchoredGroupPath.set_impl(compose, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        if (compose.inserting || compose.rememberedValue() != compoundKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, compose, compoundKeyHash, setKeyHash)
        }
        AnchoredGroupPath.set_impl(compose, materialize, ComposeUiNode.Companion.SetModifier)
        BoxKt.Box(ImageKt.background_bw27NRU(ClipKt.clip(SizeKt.size_3ABfNKs(Modifier.Companion, 64.0f),
            shape), if (enabled) Color.Red else Color.`copy_wmQWz5c$default`(0.4f, Color.Red), ColorKt.RectangleShape), compose,
            0)
        compose.end(true)
    }
    val endRestartGroup = compose.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = restart { StartControl(enabled, onStart, it, changed or 1) }
    }
}

/**
 * Formats milliseconds as zero-padded minutes and seconds, truncating, in the default locale:
 * 125,400 ms gives "02:05". Minutes do not roll over into hours, so 3,725,000 ms gives "62:05".
 */
fun formatElapsed(millis: Long): String {
    val totalSeconds = millis / 1000L
    val minutes = totalSeconds / 60L
    val seconds = totalSeconds % 60L
    return String.format("%02d:%02d", minutes, seconds)
}

/**
 * Picks one of three duration strings, formatted with the app's number locale. Under 60 s it uses
 * a seconds form (45 gives 45), for whole minutes a minutes form (120 gives 2), and otherwise
 * minutes plus remaining seconds (125 gives 2 and 5).
 */
fun formatSeconds(context: Context, seconds: Int): String {
    val appNumberLocale = DeviceModelKt.appNumberLocale()
    if (seconds < 60) {
        val string = context.getString(R.string.tasks_mytasks_clipduration_seconds)
        return String.format(appNumberLocale, string, seconds)
    }
    val minutes = seconds / 60
    val rem = seconds % 60
    if (rem == 0) {
        val string2 = context.getString(R.string.tasks_mytasks_clipduration_minutes)
        return String.format(appNumberLocale, string2, minutes)
    }
    val string3 = context.getString(R.string.tasks_mytasks_clipduration_minutes_seconds)
    return String.format(appNumberLocale, string3, minutes, rem)
}

// Plays a 0.8 s, 880 Hz mono cue at 44.1 kHz with 10 ms fade-in and fade-out.
fun playSine() {
    // The min call evaluates to 441.
    val fadeSamples = Math.min(8820, 441)
    val samples = ShortArray(35280)
    for (i in 0 until 35280) {
        // Peak amplitude is 0.6 of full scale, about 19,660 of 32,767. Inside a fade the amplitude
        // scales linearly, so sample 220 gets 0.6 × 220/441 ≈ 0.30.
        var amplitude = 0.6
        if (i < fadeSamples) {
            amplitude = 0.6 * (i.toDouble() / fadeSamples)
        } else if (i >= 35280 - fadeSamples) {
            // The fade-out mirrors the fade-in: the last sample (i = 35,279) gets 0.6 × 1/441.
            amplitude = 0.6 * ((35280 - i).toDouble() / fadeSamples)
        }
        // The sine value is scaled to the 16-bit range and truncated toward zero.
        samples[i] = (Math.sin(5529.203070318036 * i / 44100.0) * amplitude * 32767.0).toInt().toShort()
    }
    // The buffer size of 70,560 bytes holds exactly 35,280 16-bit samples, so the whole cue fits
    // in the single write that comes before play.
    val audioTrack = AudioTrack.Builder()
        .setAudioAttributes(android.media.AudioAttributes.Builder().setUsage(1).setContentType(4).build())
        .setAudioFormat(AudioFormat.Builder().setSampleRate(44100).setEncoding(2).setChannelMask(4).build())
        .setBufferSizeInBytes(70560).setTransferMode(0).build()
    audioTrack.write(samples, 0, 35280)
    audioTrack.play()
    // A callback that holds the track runs on the main looper 1,000 ms later, after the 0.8 s of
    // samples has had time to play.
    Handler(Looper.getMainLooper()).postDelayed({ audioTrack.release() }, 1000L)
}


// Bodies of the compiled lambda classes this file names that the tree does not hold (the merged classes of
// other screens carry some of them as branches; join them there when those classes come into the build).
private fun restart(body: (ComposerImpl) -> Unit): Any = { c: Composer, _: Int -> body(c as ComposerImpl) }

private fun suspendBlock(block: suspend CoroutineScope.() -> Unit): Any = block

private fun disposable(onDispose: () -> Unit): Any = { _: Any? -> object : DisposableEffectResult { override fun dispose() = onDispose() } }

private fun text(id: Int): Any = { c: Composer, _: Int ->
    TextKt.Text__4IGK_g(Trace.stringResource(id, c), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
    Unit
}

private fun literal(value: String): Any = { c: Composer, _: Int ->
    TextKt.Text__4IGK_g(value, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
    Unit
}

private fun dialogButton(onClick: () -> Unit, label: Any): Any = { c: Composer, _: Int ->
    CardKt.TextButton(onClick, null, false, null, null, null, label, c, 805306368, 510)
    Unit
}

/** IssueCard's card content: title, detail and the action button. */
private fun issueCardContent(title: String, detail: String, onAction: () -> Unit, action: String): Any = { _: Any?, _: Composer, _: Int ->
    Column(Modifier.padding(16.dp)) {
        Text(title)
        Text(detail)
        TextButton(onClick = onAction) { Text(action) }
    }
}

/** The pre-record check's Scaffold content: spinner while checking, the issues, the requirements, Back and Continue. */
private fun preRecordContent(issues: MutableState<*>, launcher: Any, recheckCount: MutableState<*>, onBack: () -> Unit,
                             onContinue: () -> Unit): Any = { padding: PaddingValues, c: Composer, _: Int ->
    @Suppress("UNCHECKED_CAST")
    val list = issues.value as List<PreRecordIssue>?
    if (list == null) {
        CircularProgressIndicator(Modifier.padding(padding))
    } else {
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            if (list.isEmpty()) Text(Trace.stringResource(R.string.recording_precheck_all_good, c))
            for (issue in list) {
                // Permission issues ask for the permissions again; the others check again.
                val onIssue: () -> Unit = if (issue == PreRecordIssue.CameraDenied || issue == PreRecordIssue.MicrophoneDenied) {
                    { (launcher as androidx.activity.result.ActivityResultLauncher<Any?>).launch(arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)) }
                } else {
                    { (recheckCount as MutableState<Any?>).value = (recheckCount.value as Int) + 1 }
                }
                IssueCard(issue, onIssue, c as ComposerImpl, 0)
            }
            ShootingRequirementsCard(0, c as ComposerImpl)
            Spacer(Modifier.height(16.dp))
            Row(Modifier.fillMaxWidth()) {
                OutlinedButton(onClick = onBack) { Text(Trace.stringResource(R.string.recording_precheck_back_button, c)) }
                // Only a low battery lets the take go ahead.
                Button(onClick = onContinue, enabled = list.all { it is PreRecordIssue.LowBattery }) { Text(Trace.stringResource(R.string.common_next, c)) }
            }
        }
    }
}

/** The recorder's lifecycle effect: the requested orientation is applied again on resume and released on leave. */
private fun orientationOnResume(owner: LifecycleOwner, context: Context, orientation: androidx.compose.runtime.State<*>): Any {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            com.dravodor.motionex.recording.PreviewTransforms.findActivity(context)?.requestedOrientation = orientation.value as Int
        }
    }
    return { _: Any? ->
        owner.lifecycle.addObserver(observer)
        object : DisposableEffectResult {
            override fun dispose() {
                owner.lifecycle.removeObserver(observer)
                com.dravodor.motionex.recording.PreviewTransforms.findActivity(context)?.requestedOrientation = -1
            }
        }
    }
}

/** The preview player's effect: playback errors go to the status, the player pauses with the screen, all is released on leave. */
private fun playerEffect(player: ExoPlayer, owner: LifecycleOwner, playerStatus: MutableState<*>): Any = { _: Any? ->
    val listener = `RecordingPreviewScreenKt$RecordingPreviewScreen$1$1$errorListener$1`(playerStatus)
    player.addListener(listener)
    val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_PAUSE) player.pause() }
    owner.lifecycle.addObserver(observer)
    RecordingPreviewDisposableEffect(owner, observer, player, listener)
}

private fun previewTopBar(onExitTask: () -> Unit): Any = { c: Composer, _: Int ->
    AppBarKt.TopAppBar_GHTll3U(text(R.string.recording_preview_submit), null,
        { c2: Composer, _: Int -> CardKt.IconButton(onExitTask, null, false, null, { c3: Composer, _: Int ->
            IconKt.Icon_ww6aTOc_2(Icons.Filled.Close, "Close", null, 0L, c3, 48, 4); Unit }, c2, 196608, 28); Unit },
        null, 0f, null, null, c, 6, 0)
    Unit
}

/** Shows a hint while the hand detector misses a hand (nothing while hands are seen or detection is off). */
private fun HandPresenceIndicator(status: StateFlow<HandPresenceStatus>) {
    val current = status.collectAsState().value
    if (current == HandPresenceStatus.ONE_HAND || current == HandPresenceStatus.NO_HANDS) {
        Text("Keep both hands in the frame", color = Color.White)
    }
}
