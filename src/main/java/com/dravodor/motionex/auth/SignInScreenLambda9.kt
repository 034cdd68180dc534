package com.dravodor.motionex.auth

import android.text.format.DateUtils
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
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
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.os.BundleKt
import androidx.media3.common.`TrackGroup$$ExternalSyntheticOutline0`
import androidx.navigation.NavHostController
import androidx.tracing.Trace
import com.dravodor.motionex.MainActivityLambda0
import com.dravodor.motionex.MainActivityLambda18
import com.dravodor.motionex.appcore.PtsFormatKt
import com.dravodor.motionex.settlement.ChapterThreeStatus
import com.dravodor.motionex.settlement.CrossmintRecipientScreenLambda1
import com.dravodor.motionex.settlement.CrossmintRecipientViewModel
import com.dravodor.motionex.settlement.TaxForm
import com.dravodor.motionex.settlement.TaxFormScreenKt
import com.dravodor.motionex.settlement.TaxFormScreenLambda13
import com.dravodor.motionex.settlement.TaxFormViewModel
import com.dravodor.motionex.settlement.WalletScreenKt
import com.dravodor.motionex.settlement.WithholdingStatus
import com.dravodor.motionex.tasks.model.RecordingStatus
import com.dravodor.motionex.tasks.model.RecordingSummary
import com.dravodor.motionex.tasks.model.SettlementInfo
import com.dravodor.motionex.tasks.ui.AppealScreenKt
import com.dravodor.motionex.ui.navigation.MotionExNavHostKt
import com.dravodor.motionex.ui.navigation.MotionExNavHostLambda5
import com.dravodor.motionex.ui.navigation.MotionExNavHostLambda6
import io.sentry.JsonObjectDeserializer
import io.sentry.android.core.`ActivityLifecycleIntegration$$ExternalSyntheticLambda1`
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlin.math.MathKt
import kotlinx.coroutines.android.`HandlerContext$$ExternalSyntheticLambda1`
import okhttp3.RequestBody

/**
 * Composable content lambda shared by several screens; [classId] selects which content is drawn
 * from the two captured values.
 */
class SignInScreenLambda9 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke: 0 to 8 pick an inline case, 9 and 10 delegate to the two card
     * helpers, and any other value falls into the bottom navigation case. Nothing validates it, so
     * an unexpected value is never rejected at construction and simply renders navigation items.
     */
    val classId: Int
    /**
     * Second captured value, typed by classId: for example an AppSession for 0, a List of pages
     * for 1, a RecordingSummary for 10 and a NavHostController for the navigation case.
     * firstCaptured holds the other captured value and is cast the same way in each case.
     */
    val secondCaptured: Any?
    val firstCaptured: Any?

    constructor(classId: Int, second: Any?, first: String) {
        // This constructor takes the selector first and a String first value last. Only the cases
        // whose first capture is a String (0, 3, 5, 7 and the navigation case) can be built
        // through it; the other cases need the second constructor.
        this.classId = classId
        this.secondCaptured = second
        this.firstCaptured = first
    }

    // Review result card of a recording: reason, appeal deadline and appeal button or status.
    private fun appealCardContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The caller must only use this card for a summary whose reviewResult is non-null, because
        // both reads below use !!, which throws NullPointerException on null. onAppeal is captured
        // as an untyped Function1 and is only ever passed into the remembered click lambda, never
        // called here.
        val summary = firstCaptured as RecordingSummary
        val onAppeal = secondCaptured as Function1<*, *>
        val composer = composerArg as ComposerImpl
        val changed = changedArg as Int
        // When the change flags masked by 0x11 equal 16 and the composer reports it is skipping,
        // skipToGroupEnd keeps the previously emitted card content and nothing below runs.
        // Otherwise the whole column is emitted again from scratch.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier.Companion
            // The column gets 16 dp of padding on all sides. With the top arrangement and start
            // alignment, its children stack from the top-left without any extra spacing beyond the
            // explicit Spacers.
            val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f)
            val measurePolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Companion.Start, composer, 0)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalScope()
            // The measure policy, key hash, composition locals and materialized modifier are all
            // gathered before startReusableNode opens the layout node they are then written into.
            val materialized = ModifierKt.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            // Emits one layout node. While the composer is inserting (first composition or a newly
            // entered branch), a fresh node is created from the constructor; otherwise the node
            // already at this position is reused. The composer.end(true) at the end of this branch
            // closes it, so every path through the else branch must reach that call.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // set_impl writes each property through its setter. The order (measure policy, locals,
            // key hash, modifier) is the same for every node this class emits.
            AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is only rewritten when inserting, or when the remembered hash differs
            // from the current one, so a reused node at an unchanged position gets no redundant
            // update.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
            // Text styles come from the Material typography composition local. Each consume call
            // reads the value provided above this composable.
            val typography = TypographyKt.LocalTypography
            // The heading is a constant string; the reason underneath is the only data-driven text
            // in this block.
            TextKt.Text__4IGK_g("Why", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(typography) as Typography).titleSmall, composer, 6, 0, 65534)
            val reason = summary.reviewResult!!.reason
            // A null reason shows the fixed fallback sentence. An empty but non-null reason is
            // shown as is, which produces an empty text line.
            val reasonText = reason ?: "No reason provided."
            TextKt.Text__4IGK_g(reasonText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(typography) as Typography).bodyMedium, composer, 0, 0, 65534)
            val appealExpiresAt = summary.reviewResult!!.appealExpiresAt
            // With no deadline, the branch still opens and closes an empty replace group, so the
            // slot table holds a group at this position either way. The two branches use different
            // keys, so switching between them replaces the content instead of reusing it.
            if (appealExpiresAt == null) {
                composer.startReplaceGroup(-1807755012)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1807755011)
                SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                // Instant.parse requires an ISO-8601 instant string. DateUtils then renders the
                // gap between the deadline and now as a relative phrase in the device locale. The
                // minimum resolution of 86400000 ms, one day, means the phrase is expressed in
                // days or coarser units, never hours or minutes. A deadline already passed yields
                // a past-tense phrase under the same prefix.
                val closesIn = runCatching {
                    DateUtils.getRelativeTimeSpanString(Instant.parse(appealExpiresAt).toEpochMilli(),
                        System.currentTimeMillis(), 86400000L).toString()
                }
                // runCatching catches any exception from parsing or formatting, and getOrElse then
                // falls back to the first 10 characters of the raw string. take(10) returns the
                // whole string when it is shorter, so an 8-character value is shown unchanged. The
                // helper receives the fixed prefix and the chosen phrase to build the line.
                val closesText = `TrackGroup$$ExternalSyntheticOutline0`.m("Appeal window closes ",
                    closesIn.getOrElse { appealExpiresAt.take(10) })
                val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                // This secondary line is tinted with the color scheme's onSurfaceVariant. Its
                // default mask is 65530 rather than 65534 because the color argument is supplied
                // here instead of being left at its default.
                TextKt.Text__4IGK_g(closesText, null,
                    (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530)
                composer.end(false)
            }
            SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
            // Once the status is appealed, the button is replaced by a fixed notice, so this card
            // offers no second appeal. Every other status, whatever it is, shows the appeal
            // button.
            if (summary.status == RecordingStatus.appealed) {
                composer.startReplaceGroup(-1807263227)
                val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                TextKt.Text__4IGK_g("Appeal submitted \u2014 awaiting re-review", null, ColorKt.Color(4293880832L), 0L,
                    null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 390, 0, 65530)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1806989404)
                // The click lambda is remembered and rebuilt only when onAppeal or summary
                // compares unequal (changed uses equals) to the values of the previous
                // composition, or when the slot still holds Composer.Empty on first composition.
                // MainActivityLambda18 receives both values plus the selector 7.
                val inputsChanged = composer.changed(onAppeal) or composer.changed(summary)
                var onClick = composer.rememberedValue()
                if (inputsChanged || onClick === Composer.Companion.Empty) {
                    onClick = MainActivityLambda18(onAppeal, 7, summary)
                    composer.updateRememberedValue(onClick)
                }
                // The button's label content is the shared AppealScreenKt lambda. The mask 510
                // leaves every optional parameter between onClick and the content at its default.
                CardKt.Button(onClick as Function0<*>, null, false, null, null, null, null, null,
                    AppealScreenKt.`lambda$742650558`, composer, 805306368, 510)
                composer.end(false)
            }
            // Closes the column node opened above. end(true) is the node-closing form, while each
            // end(false) in this class closes a plain replace group.
            composer.end(true)
        }
        return Unit
    }

    // Settlement card of a recording: paid amount, partial-reward note and settlement time.
    private fun settlementCardContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Here firstCaptured is the SettlementInfo and secondCaptured the RecordingSummary, the
        // reverse of appealCardContent, so each card must be constructed with its values in its
        // own order.
        val info = firstCaptured as SettlementInfo
        val summary = secondCaptured as RecordingSummary
        val composer = composerArg as ComposerImpl
        val changed = changedArg as Int
        // Same skip test as the appeal card: when the composer can keep the previous column,
        // nothing is emitted.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Same node setup as the appeal card: a column padded by 16 dp whose children stack
            // from the top start.
            val modifier = SpacerKt.padding_3ABfNKs(Modifier.Companion, 16.0f)
            val measurePolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, Alignment.Companion.Start, composer, 0)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalScope()
            val materialized = ModifierKt.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
            val typography = TypographyKt.LocalTypography
            TextKt.Text__4IGK_g("Paid", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(typography) as Typography).titleSmall, composer, 6, 0, 65534)
            // The shown amount is whatever formatPts makes of amountMinor; nothing here scales,
            // rounds or signs it.
            val amountText = PtsFormatKt.formatPts(info.amountMinor)
            val titleMedium = (composer.consume(typography) as Typography).titleMedium
            // The amount is drawn in a fixed ARGB color rather than a theme color. The flag 384
            // marks that color argument as static for the callee.
            TextKt.Text__4IGK_g(amountText, null, ColorKt.Color(4281236786L), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                titleMedium, composer, 384, 0, 65530)
            val reviewResult = summary.reviewResult
            // reviewResult may be null (safe call), in which case the comparison is false and no
            // note appears. Only the exact lowercase string partial triggers the note.
            if (reviewResult?.outcome == "partial") {
                composer.startReplaceGroup(829562015)
                val bodySmall = (composer.consume(typography) as Typography).bodySmall
                TextKt.Text__4IGK_g("Partial reward", null, ColorKt.Color(4293880832L), 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, bodySmall, composer, 390, 0, 65530)
            } else {
                // The no-note branch opens an empty group under its own key. Both branches share
                // the single end(false) on the next line, so any early exit added inside either
                // branch must close the group itself.
                composer.startReplaceGroup(821450555)
            }
            composer.end(false)
            val settledAt = info.settledAt
            // The settlement time is parsed as an ISO-8601 instant, moved into the device's
            // default zone, and formatted with the locale's medium date style and short time
            // style. On any failure, the first 10 characters of the raw value are shown after the
            // prefix instead.
            val settledTime = runCatching {
                Instant.parse(settledAt).atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
            }
            val settledText = `TrackGroup$$ExternalSyntheticOutline0`.m("Settled ",
                settledTime.getOrElse { settledAt.take(10) })
            val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
            // The settlement line uses the secondary color. Because the color is passed
            // explicitly, the default mask is 65530.
            TextKt.Text__4IGK_g(settledText, null,
                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant,
                0L, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530)
            // Closes the settlement column node.
            composer.end(true)
        }
        return Unit
    }

    /**
     * Dispatches on classId. p1 is the receiver or content parameter (PaddingValues or
     * RowScopeInstance in the cases that read it, ignored elsewhere), p2 is the ComposerImpl, and
     * p3 holds the boxed change flags. Every path returns Unit except the two unmatched-state
     * branches, which return null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This shared arrangement instance is handed to Arrangement.SpacedAligned in cases 4 and
        // 5.
        val spacedBy = `Arrangement$spacedBy$1`.INSTANCE
        // Composer.Empty marks a remembered slot that has never been written. Comparing against it
        // detects first composition in every remember block below.
        val empty = Composer.Companion.Empty
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                // Case 0: a message in bodySmall above a text button whose click lambda wraps the
                // captured session, all inside a column padded by 12 dp.
                val message = firstCaptured as String
                val session = secondCaptured as AppSession
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // Same skip test as the cards. This lambda has no parameter it compares itself, so
                // it relies only on the incoming flags.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 12.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top,
                        Alignment.Companion.Start, composer, 0)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    TextKt.Text__4IGK_g(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall, composer, 0, 0, 65534)
                    SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // changedInstance compares by identity, so a new AppSession object rebuilds
                    // the click lambda even if it is equal to the old one. MainActivityLambda0
                    // receives the selector 4 and the session.
                    val sessionChanged = composer.changedInstance(session)
                    var onClick = composer.rememberedValue()
                    if (sessionChanged || onClick === empty) {
                        onClick = MainActivityLambda0(4, session)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button label is the AuthErrorKt composable lambda. The mask 510 leaves
                    // every optional parameter at its default.
                    CardKt.TextButton(onClick as Function0<*>, null, false, null, null, null,
                        AuthErrorKt.`lambda$1598335391`, composer, 805306368, 510)
                    composer.end(true)
                }
            }
            1 -> {
                // Case 1: only the label text of a pager's advance button. This case creates no
                // layout node of its own.
                val pagerState = firstCaptured as DefaultPagerState
                val pages = secondCaptured as List<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Get started is shown only when currentPage equals the value
                    // RequestBody.getLastIndex returns for pages; any other page shows Next.
                    // currentPage is read during composition, so the label follows page changes.
                    // The mask 131070 also leaves the style at its default, since null is passed
                    // for it.
                    TextKt.Text__4IGK_g(if (pagerState.currentPage == RequestBody.getLastIndex(pages)) "Get started"
                        else "Next", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            2 -> {
                // Case 2: body of a screen that receives content padding as p1. notifications is a
                // State holding a List, and onItem is handed to the list content.
                val notifications = firstCaptured as State<*>
                val onItem = secondCaptured as Function1<*, *>
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // If the caller left the padding's change bits unknown (the bits under mask 6 are
                // zero), the composer compares the padding itself and records 4 for changed or 2
                // for unchanged. The skip test then needs the unchanged value 2 together with the
                // 16 bit, which is 18 under mask 0x13.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((notifications.value as List<*>).isEmpty()) {
                    composer.startReplaceGroup(1460616739)
                    // Padding is applied before fillMaxSize, so the empty-state box fills the area
                    // inside the scaffold padding and aligns its child to the top start.
                    val modifier = SpacerKt.padding(companion, padding).then(SizeKt.FillWholeMaxSize)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // Icon vector is built once and cached.
                    var vector = MathKt._notificationsOff
                    // The path commands that follow are drawn in the 24 by 24 viewport declared by
                    // the builder and filled with solid black. The name string only labels the
                    // vector.
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.NotificationsOff", 24.0f,
                            24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val color = SolidColor(Color.Black)
                        val pathBuilder = JsonObjectDeserializer(1)
                        pathBuilder.moveTo(12.0f, 22.0f)
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.horizontalLineToRelative(-4.0f)
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.close()
                        pathBuilder.moveTo(12.0f, 6.5f)
                        pathBuilder.curveToRelative(2.49f, 0.0f, 4.0f, 2.02f, 4.0f, 4.5f)
                        pathBuilder.verticalLineToRelative(0.1f)
                        pathBuilder.lineToRelative(2.0f, 2.0f)
                        pathBuilder.lineTo(18.0f, 11.0f)
                        pathBuilder.curveToRelative(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f)
                        pathBuilder.lineTo(13.5f, 4.0f)
                        pathBuilder.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        pathBuilder.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                        pathBuilder.verticalLineToRelative(0.68f)
                        pathBuilder.curveToRelative(-0.24f, 0.06f, -0.47f, 0.15f, -0.69f, 0.23f)
                        pathBuilder.lineToRelative(1.64f, 1.64f)
                        pathBuilder.curveToRelative(0.18f, -0.02f, 0.36f, -0.05f, 0.55f, -0.05f)
                        pathBuilder.close()
                        pathBuilder.moveTo(5.41f, 3.35f)
                        pathBuilder.lineTo(4.0f, 4.76f)
                        pathBuilder.lineToRelative(2.81f, 2.81f)
                        pathBuilder.curveTo(6.29f, 8.57f, 6.0f, 9.74f, 6.0f, 11.0f)
                        pathBuilder.verticalLineToRelative(5.0f)
                        pathBuilder.lineToRelative(-2.0f, 2.0f)
                        pathBuilder.verticalLineToRelative(1.0f)
                        pathBuilder.horizontalLineToRelative(14.24f)
                        pathBuilder.lineToRelative(1.74f, 1.74f)
                        pathBuilder.lineToRelative(1.41f, -1.41f)
                        pathBuilder.lineTo(5.41f, 3.35f)
                        pathBuilder.close()
                        pathBuilder.moveTo(16.0f, 17.0f)
                        pathBuilder.lineTo(8.0f, 17.0f)
                        pathBuilder.verticalLineToRelative(-6.0f)
                        pathBuilder.curveToRelative(0.0f, -0.68f, 0.12f, -1.32f, 0.34f, -1.9f)
                        pathBuilder.lineTo(16.0f, 16.76f)
                        pathBuilder.lineTo(16.0f, 17.0f)
                        pathBuilder.close()
                        // All commands accumulated in pathBuilder.tokens become one filled path.
                        // build() then produces the vector that is stored for reuse.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, pathBuilder.tokens, color)
                        vector = builder.build()
                        MathKt._notificationsOff = vector
                    }
                    // EmptyStateView receives the title, the cached icon and a body line; the null
                    // arguments leave its optional parts unset. The flag 390 marks the two string
                    // literals as static.
                    PtsFormatKt.EmptyStateView("No notifications", vector,
                        "We'll let you know when something happens.", null, null, composer, 390, 24)
                    // end(true) closes the box node, then end(false) closes the replace group
                    // opened for this branch.
                    composer.end(true)
                    composer.end(false)
                } else {
                    // The list branch opens and immediately closes an empty group under a
                    // different key, so both branches leave a group at this position. LazyColumn
                    // is then emitted after that group.
                    composer.startReplaceGroup(1458907585)
                    composer.end(false)
                    val modifier = SpacerKt.padding(companion, padding).then(SizeKt.FillWholeMaxSize)
                    // Adds 8 dp of padding at the top and bottom of the list content and none at
                    // the sides.
                    val contentPadding = PaddingValuesImpl(0.0f, 8.0f, 0.0f, 8.0f)
                    // The item-building lambda is remembered, keyed on the notifications State
                    // object and onItem, both compared with equals.
                    // HandlerContext$$ExternalSyntheticLambda1 receives both plus the selector 2.
                    val inputsChanged = composer.changed(notifications) or composer.changed(onItem)
                    var listContent = composer.rememberedValue()
                    if (inputsChanged || listContent === empty) {
                        listContent = `HandlerContext$$ExternalSyntheticLambda1`(notifications, 2, onItem)
                        composer.updateRememberedValue(listContent)
                    }
                    // The mask 250 leaves the list state and the remaining options at their
                    // defaults, so LazyColumn supplies its own list state.
                    MathKt.LazyColumn(modifier, null, contentPadding, null, null, null, false,
                        listContent as Function1<*, *>, composer, 384, 250)
                }
            }
            // Case 3: content of a Row scope, made of an icon, an 8 dp gap, and a label that takes
            // the remaining width through the row's weight modifier.
            3 -> {
                val icon = secondCaptured as ImageVector
                val label = firstCaptured as String
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // Same change-bit completion as case 2, but for the RowScopeInstance receiver
                // instead of padding.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon has a null content description, so only the label next to it
                    // carries text.
                    IconKt.Icon_ww6aTOc_2(icon, null, null, 0L, composer, 48, 12)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    // weight$default applies the row weight with its default arguments. The mask
                    // 65532 reflects that both the text and the modifier are supplied.
                    TextKt.Text__4IGK_g(label, RowScopeInstance.`weight$default`(scope, companion), 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, composer, 0, 0, 65532)
                }
            }
            4 -> {
                // Case 4: wallet-adding screen driven by the MutableState holding the view model's
                // State. The column scrolls vertically and spaces its children 16 dp apart,
                // aligned to the start.
                val model = firstCaptured as CrossmintRecipientViewModel
                val uiState = secondCaptured as MutableState<*>
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                val centerHorizontally = Alignment.Companion.CenterHorizontally
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The modifiers run in this order: scaffold padding, fill the whole size,
                    // vertical scroll with a remembered scroll state, then 16 dp inner padding.
                    // Because the inner padding comes after the scroll, it scrolls with the
                    // content.
                    val modifier = SpacerKt.padding_3ABfNKs(ImageKt.`verticalScroll$default`(SpacerKt.padding(companion,
                        padding).then(SizeKt.FillWholeMaxSize), ImageKt.rememberScrollState(composer)), 16.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f,
                        true, spacedBy), Alignment.Companion.Start, composer, 6)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // Reading uiState.value here recomposes the screen when the state changes.
                    // Form and Submitting are matched by equality, while Succeeded and Failed are
                    // matched by type because they carry data.
                    val value = uiState.value as CrossmintRecipientViewModel.State
                    if (value == CrossmintRecipientViewModel.State.Form) {
                        composer.startReplaceGroup(-664009639)
                        WalletScreenKt.CrossmintFormContent(model, composer, 0)
                        composer.end(false)
                    } else if (value == CrossmintRecipientViewModel.State.Submitting) {
                        composer.startReplaceGroup(-663853182)
                        // The spinner and caption are centered horizontally inside the
                        // start-aligned column through HorizontalAlignElement.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(HorizontalAlignElement(centerHorizontally),
                            0L, 0.0f, 0L, 0, composer, 0, 30)
                        val bodyMedium = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                        TextKt.Text__4IGK_g("Adding wallet\u2026", HorizontalAlignElement(centerHorizontally), 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, 65532)
                        composer.end(false)
                    } else if (value is CrossmintRecipientViewModel.State.Succeeded) {
                        composer.startReplaceGroup(-663431396)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(HorizontalAlignElement(centerHorizontally),
                            0L, 0.0f, 0L, 0, composer, 0, 30)
                        composer.end(false)
                    } else {
                        // Any state other than Form, Submitting, Succeeded and Failed ends an
                        // empty group, calls the external helper, and returns null from invoke
                        // instead of Unit.
                        if (value !is CrossmintRecipientViewModel.State.Failed) {
                            composer.startReplaceGroup(-1268346803)
                            composer.end(false)
                            `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                            return null
                        }
                        composer.startReplaceGroup(-663149048)
                        val typography = TypographyKt.LocalTypography
                        TextKt.Text__4IGK_g("Couldn't add wallet", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(typography) as Typography).titleMedium, composer, 6, 0, 65534)
                        // Failed shows a fixed heading followed by the message the state carries,
                        // in the secondary color.
                        val message = value.message
                        val bodySmall = (composer.consume(typography) as Typography).bodySmall
                        TextKt.Text__4IGK_g(message, null,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530)
                        // The retry lambda wraps the model with selector 1 and is rebuilt only
                        // when the model instance changes. The button fills the maximum width.
                        val modelChanged = composer.changedInstance(model)
                        var onRetry = composer.rememberedValue()
                        if (modelChanged || onRetry === empty) {
                            onRetry = CrossmintRecipientScreenLambda1(model, 1)
                            composer.updateRememberedValue(onRetry)
                        }
                        CardKt.Button(onRetry as Function0<*>, SizeKt.FillWholeMaxWidth, false, null, null, null, null,
                            null, WalletScreenKt.`_lambda$_1848614553`, composer, 805306416, 508)
                        composer.end(false)
                    }
                    composer.end(true)
                }
            }
            5 -> {
                // Case 5: a warning block. A row holds the warning icon and the title, and the
                // body follows below it; the outer column spaces its children 4 dp apart.
                val body = firstCaptured as String
                val title = secondCaptured as String
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(4.0f,
                        true, spacedBy), Alignment.Companion.Start, composer, 6)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, materialized, setModifier)
                    val centerVertically = Alignment.Companion.CenterVertically
                    // Nested row node, centered vertically. It is opened with its own
                    // startReusableNode and closed by the end(true) after the title, before the
                    // body text is emitted into the outer column.
                    val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalScope()
                    val rowModifier = ModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, rowLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, rowModifier, setModifier)
                    // Trace.getWarningAmber() supplies the icon vector, drawn with its default
                    // tint.
                    IconKt.Icon_ww6aTOc_2(Trace.getWarningAmber(), null, null, 0L, composer, 48, 12)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    val typography = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 0, 0, 65534)
                    composer.end(true)
                    // The body is emitted after the row closes, so it becomes the column's second
                    // child, 4 dp below the row.
                    TextKt.Text__4IGK_g(body, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).bodySmall, composer, 0, 0, 65534)
                    composer.end(true)
                }
            }
            6 -> {
                // Case 6: tax form screen. The outer box fills the size and then applies the
                // scaffold padding, and its content depends on the view model's LoadState.
                val model = firstCaptured as TaxFormViewModel
                val loadState = secondCaptured as State<*>
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    val modifier = SpacerKt.padding(fillMaxSize, padding)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, materialized, setModifier)
                    val value = loadState.value as TaxFormViewModel.LoadState
                    // Idle and Loading both fall to the centered spinner in the else branch; only
                    // Failed and Loaded produce real content.
                    if (value != TaxFormViewModel.LoadState.Idle
                        && value != TaxFormViewModel.LoadState.Loading) {
                        if (value is TaxFormViewModel.LoadState.Failed) {
                            composer.startReplaceGroup(-1701007752)
                            val message = value.message
                            val modelChanged = composer.changedInstance(model)
                            var onRetry = composer.rememberedValue()
                            if (modelChanged || onRetry === empty) {
                                // The retry and edit lambdas both come from TaxFormScreenLambda13,
                                // with selectors 14 and 15. Each is remembered in its own slot and
                                // rebuilt when the model instance changes.
                                onRetry = TaxFormScreenLambda13(model, 14)
                                composer.updateRememberedValue(onRetry)
                            }
                            val retry = onRetry as Function0<*>
                            // The retry action reaches EmptyStateView as a label-and-callback
                            // Pair, and the load error's message becomes the body line.
                            PtsFormatKt.EmptyStateView("Couldn't load tax info", null, message,
                                Pair("Retry", retry), null, composer, 6, 18)
                            composer.end(false)
                        } else {
                            // Any LoadState outside the four handled ones ends an empty group,
                            // calls the helper, and returns null from invoke.
                            if (value !is TaxFormViewModel.LoadState.Loaded) {
                                composer.startReplaceGroup(-193428921)
                                composer.end(false)
                                `ActivityLifecycleIntegration$$ExternalSyntheticLambda1`.m()
                                return null
                            }
                            composer.startReplaceGroup(-1700687739)
                            val active: TaxForm? = value.active
                            // The current form is shown only when a form exists and its status is
                            // exactly ChapterThreeStatus.active. A missing form, or a form with
                            // any other status, opens the wizard instead.
                            if (active != null && active.status == ChapterThreeStatus.active) {
                                composer.startReplaceGroup(-1700566064)
                                val modelChanged = composer.changedInstance(model)
                                var onEdit = composer.rememberedValue()
                                if (modelChanged || onEdit === empty) {
                                    onEdit = TaxFormScreenLambda13(model, 15)
                                    composer.updateRememberedValue(onEdit)
                                }
                                TaxFormScreenKt.CurrentTaxFormBody(active, onEdit as Function0<*>, composer, 0)
                                composer.end(false)
                            } else {
                                composer.startReplaceGroup(-1700361557)
                                TaxFormScreenKt.WizardBody(model, composer, 0)
                                composer.end(false)
                            }
                            // Closes the Loaded group after whichever inner group ran.
                            composer.end(false)
                        }
                    } else {
                        composer.startReplaceGroup(-1701245336)
                        // The loading spinner sits in its own fill-size box centered on both axes,
                        // nested inside the outer box. end(true) then closes that inner node and
                        // end(false) closes the Idle/Loading group.
                        val centerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                        val innerKeyHash = composer.compoundKeyHash
                        val innerLocalMap = composer.currentCompositionLocalScope()
                        val innerModifier = ModifierKt.materializeModifier(composer, fillMaxSize)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, centerPolicy, setMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, innerLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(innerKeyHash, composer, innerKeyHash, setKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, innerModifier, setModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.end(true)
                        composer.end(false)
                    }
                    // Closes the outer box node on every path that did not return early.
                    composer.end(true)
                }
            }
            7 -> {
                // Case 7: a summary row with a check icon, a column holding the tax-info title and
                // the summary text, and an optional update button at the end.
                val onUpdate = secondCaptured as Function0<*>?
                val summaryText = firstCaptured as String
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row is padded by 16 dp, then takes the full width, with its children
                    // centered vertically.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f).then(SizeKt.FillWholeMaxWidth)
                    val centerVertically = Alignment.Companion.CenterVertically
                    val rowPolicy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, centerVertically, composer, 48)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, materialized, setModifier)
                    // The check icon uses a fixed ARGB tint, the same value as the paid amount in
                    // the settlement card. The flag 3120 marks the null description and the tint
                    // as static, and the mask 4 leaves the modifier at its default.
                    IconKt.Icon_ww6aTOc_2(BundleKt.getCheckCircle(), null, null, ColorKt.Color(4281236786L), composer,
                        3120, 4)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                    // The text column takes weight 1 with fill set to true, so it expands and
                    // pushes the optional button to the row's end.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(SpacerKt.Top,
                        Alignment.Companion.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalScope()
                    val columnModifier = ModifierKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, columnModifier, setModifier)
                    val typography = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g("Tax info on file", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 6, 0, 65534)
                    val bodySmall = (composer.consume(typography) as Typography).bodySmall
                    TextKt.Text__4IGK_g(summaryText, null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530)
                    composer.end(true)
                    // Without an update callback, the row ends after the column through an empty
                    // group. onUpdate is passed straight to the button without remembering, so
                    // whatever instance the caller supplies is used.
                    if (onUpdate != null) {
                        composer.startReplaceGroup(1265806212)
                        CardKt.TextButton(onUpdate, null, false, null, null, null,
                            WalletScreenKt.`_lambda$_824717185`, composer, 805306368, 510)
                    } else {
                        composer.startReplaceGroup(1220866907)
                    }
                    // end(false) closes whichever replace group ran, then end(true) closes the
                    // row.
                    composer.end(false)
                    composer.end(true)
                }
            }
            8 -> {
                // Case 8: forwards the withholding status and click callback unchanged to
                // TaxInfoBanner; nothing else is laid out here.
                val status = firstCaptured as WithholdingStatus
                val onClick = secondCaptured as Function0<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    WalletScreenKt.TaxInfoBanner(status, onClick, composer, 0)
                }
            }
            // Cases 9 and 10 pass the three invoke arguments straight to the card helpers and
            // return their Unit.
            9 -> return appealCardContent(p1, p2, p3)
            10 -> return settlementCardContent(p1, p2, p3)
            else -> {
                // Default case: bottom navigation items in a Row scope, with currentRoute deciding
                // which tab is selected.
                val currentRoute = firstCaptured as String
                val controller = secondCaptured as NavHostController
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // remember calls inside this loop are matched by position in the slot table,
                    // so the n-th tab reads the n-th remembered click lambda. bottomTabs must keep
                    // a stable order and size across recompositions for those slots to line up.
                    for (tab in MotionExNavHostKt.bottomTabs) {
                        // Each tab's selected flag is the result of tabMatchesRoute. The loop
                        // itself enforces no single selection, so zero or several selected tabs
                        // are possible depending on that function.
                        val tabMatchesRoute = MotionExNavHostKt.tabMatchesRoute(currentRoute, tab.route)
                        // The click lambda is rebuilt when the match flag, the controller instance
                        // or the tab changes, so MotionExNavHostLambda5 always holds the current
                        // selection state.
                        val inputsChanged = composer.changed(tabMatchesRoute) or composer.changedInstance(controller) or
                            composer.changed(tab)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            onClick = MotionExNavHostLambda5(tabMatchesRoute, controller, tab)
                            composer.updateRememberedValue(onClick)
                        }
                        // The icon and label are MotionExNavHostLambda6 instances with selectors 0
                        // and 1, each remembered as a composable lambda under its own key. The
                        // scope's change bits under mask 0xe are forwarded in the flags.
                        CardKt.NavigationBarItem(scope, tabMatchesRoute, onClick as Function0<*>,
                            ThreadMap_jvmKt.rememberComposableLambda(-1170699125,
                                MotionExNavHostLambda6(tab, 0), composer), null, false,
                            ThreadMap_jvmKt.rememberComposableLambda(-863268146,
                                MotionExNavHostLambda6(tab, 1), composer), false, null, composer,
                            (changed and 0xe) or 0x180c00)
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Second constructor, taking the first value, the selector and the second value in that order,
     * with any type allowed for the first value. It is the one usable by cases whose first capture
     * is not a String.
     */
    constructor(first: Any?, classId: Int, second: Any?) {
        this.classId = classId
        this.firstCaptured = first
        this.secondCaptured = second
    }
}
