/*
 * Runs one of many small bodies from a single invoke entry point, chosen by classId, which each
 * instance fixes when it is built. classId 0 passes a throwable, a map and a list on to
 * ErrorReporting.reporter. Every other id reads the second and third arguments as a ComposerImpl
 * and a change mask and emits Compose UI. Most of these show one localized Text used as a label,
 * some add a vector icon that is built once and cached, and 12 builds a column of recording
 * requirements. All composable bodies share one shape: skip when the mask and the composer allow
 * it, otherwise emit content.
 */
package com.dravodor.motionex.auth

import ai.videobank.app.R
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.`ImageVector$Builder`
import androidx.compose.ui.node.ComposeUiNode
import androidx.tracing.Trace
import com.dravodor.motionex.appcore.ErrorReporting
import com.dravodor.motionex.recording.RecordingRequirementsKt
import com.dravodor.motionex.recording.ShootingRequirement

// Shared lambda body; classId selects which error reporter or composable content runs.
public class AuthNetworkFailureReporterExternalSyntheticLambda0(
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Returns Unit on every path, so callers get no value from either the reporter or the
     * composable branches. Each argument is cast with as, so a value of the wrong type throws a
     * cast exception before the branch does any work. A null where a non-null type is expected
     * also throws. The composable branches never read the first argument.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The branch depends only on classId, not on the runtime types of the arguments. An
        // instance built with an id that does not suit its caller fails on the first cast instead
        // of picking another branch.
        when (classId) {
            // This is the only branch that is not composable content, and the only one that reads
            // the first argument.
            0 -> {
                // Generics are erased, so any Map and any List pass these casts whatever their
                // element types. Only a non-Throwable first argument, or a non-map or non-list,
                // fails here.
                val throwable = o as Throwable
                val map = o1 as Map<*, *>
                val list = o2 as List<*>
                // Nothing here catches exceptions, so anything thrown by report reaches the caller
                // of invoke.
                ErrorReporting.reporter.report(throwable, map, list)
            }
            1 -> {
                val composer = o1 as ComposerImpl
                // The mask comes from the third argument, and the first argument is ignored. Every
                // branch below except 0 reads its arguments in this same way.
                val changed = o2 as Int
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // Worked case: changed = 0x10 gives 0x10 and 0x11 = 16, so the group is
                    // skipped when composer.skipping is true and the earlier output stays. changed
                    // = 0x11 gives 17 and changed = 0x01 gives 1, so both of those emit the Text
                    // again.
                    composer.skipToGroupEnd()
                } else {
                    // The label string is looked up through the composer on each run and is not
                    // cached in this object. Only the text and the composer are supplied. The
                    // other arguments are the same zero and null values used by every plain label
                    // branch below.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.common_onboarding_skip_button, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            2 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the same back-to-sign-in label as classId 3, so the two ids produce
                    // identical output.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.auth_back_to_signin, composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            3 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.auth_back_to_signin, composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            4 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the same dismiss label as classId 9.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.common_dismiss, composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            5 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only this branch wraps the string lookup in its own replace group. This
                    // startReplaceGroup and the end(false) below must stay paired, or the
                    // composer's group structure is unbalanced when the Text that follows is
                    // emitted.
                    composer.startReplaceGroup(2116312418)
                    val message = Trace.stringResource(R.string.auth_field_channel_code_required, composer)
                    composer.end(false)
                    // The message is read inside the replace group but shown after the group
                    // closes, so the Text itself sits outside that group.
                    TextKt.Text__4IGK_g(message, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070)
                }
            }
            6 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon vector is built once and cached.
                    var vector: ImageVector? = Trace._accountCircle
                    // The cache is the shared field Trace._accountCircle, so every instance and
                    // every classId 6 call reuse the first vector built. A null there is the only
                    // thing that triggers a build.
                    if (vector == null) {
                        // Default size and viewport are both 24 by 24, so the path coordinates
                        // below are in icon units. The false autoMirror flag leaves this icon
                        // unflipped in right-to-left layouts, unlike the logout icon.
                        val builder = `ImageVector$Builder`("Filled.AccountCircle", 24.0f, 24.0f,
                            24.0f, 24.0f, 0L, 0, false, 96)
                        val color = SolidColor(Color.Black)
                        // PathBuilder() serves here only to collect path commands. The
                        // moveTo, curve and close calls append to it, and its tokens go to addPath
                        // once all three subpaths are closed.
                        val path = PathBuilder()
                        // Outer disc: from (12,2) the curve reaches (2,12). The relative
                        // reflective steps (+10,+10) and (+10,-10) then pass through (12,22) and
                        // (22,12) before returning to (12,2). The result is a circle of radius 10
                        // centred at (12,12).
                        path.moveTo(12.0f, 2.0f)
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        path.close()
                        // Head: a closed loop from (12,6) through (15.5,9.5), (12,13) and
                        // (8.5,9.5), a circle of radius 3.5 around (12,9.5).
                        path.moveTo(12.0f, 6.0f)
                        path.curveToRelative(1.93f, 0.0f, 3.5f, 1.57f, 3.5f, 3.5f)
                        path.reflectiveCurveTo(13.93f, 13.0f, 12.0f, 13.0f)
                        path.reflectiveCurveToRelative(-3.5f, -1.57f, -3.5f, -3.5f)
                        path.reflectiveCurveTo(10.07f, 6.0f, 12.0f, 6.0f)
                        path.close()
                        // Shoulders: from (12,20) the path goes to (5.86,17.12), rises to (12,15),
                        // and is mirrored to (18.14,17.12) before it closes back at (12,20).
                        path.moveTo(12.0f, 20.0f)
                        path.curveToRelative(-2.03f, 0.0f, -4.43f, -0.82f, -6.14f, -2.88f)
                        path.curveTo(7.55f, 15.8f, 9.68f, 15.0f, 12.0f, 15.0f)
                        path.reflectiveCurveToRelative(4.45f, 0.8f, 6.14f, 2.12f)
                        path.curveTo(16.43f, 19.18f, 14.03f, 20.0f, 12.0f, 20.0f)
                        path.close()
                        // All three subpaths go into a single path filled with solid black.
                        `ImageVector$Builder`.`addPath_oIyEayM$default`(builder, path.nodes, color)
                        vector = builder.build()
                        // The vector is cached only after build() returns. If building throws, the
                        // field stays null and the next run tries again.
                        Trace._accountCircle = vector
                    }
                    // Emits the icon, then an 8 dp spacer, then the label. The spacer sets only a
                    // width, so the parent's layout decides how the three are arranged.
                    IconKt.Icon_ww6aTOc_2(vector, null, null, 0L, composer, 48, 12)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    // The continue label is read from resources in the same way as the plain label
                    // branches.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.auth_google_continue, composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            // Shows a label only, with no icon, unlike classId 6.
            7 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.auth_google_add_account, composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            8 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.auth_create_one, composer), null, 0L, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            9 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.common_dismiss, composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            10 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the same lazy cache pattern as the account icon, but stores it in the
                    // separate shared field Trace._logout. The two icons never share a cache
                    // entry.
                    var vector: ImageVector? = Trace._logout
                    if (vector == null) {
                        // The true autoMirror flag makes the built vector flip horizontally in
                        // right-to-left layouts.
                        val builder = `ImageVector$Builder`("AutoMirrored.Outlined.Logout", 24.0f,
                            24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val color = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // Arrow: from (17,8), a step of (-1.41,+1.41) reaches (15.59,9.41), then
                        // the path goes to (17.17,11). The shaft runs left to x=9, down 2 to
                        // (9,13) and right to (17.17,13). The path then goes through (15.59,14.58)
                        // and (17,16) to the tip at (21,12), and back to (17,8).
                        path.moveTo(17.0f, 8.0f)
                        path.lineToRelative(-1.41f, 1.41f)
                        path.lineTo(17.17f, 11.0f)
                        path.horizontalLineTo(9.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(8.17f)
                        path.lineToRelative(-1.58f, 1.58f)
                        path.lineTo(17.0f, 16.0f)
                        path.lineToRelative(4.0f, -4.0f)
                        path.lineTo(17.0f, 8.0f)
                        path.close()
                        // Door frame: from (5,5) the path runs right to (12,5), up to (12,3) and
                        // left to (5,3). It rounds the corner to (3,5), goes down 14 to (3,19),
                        // rounds to (5,21), and runs right to (12,21). It then goes up to (12,19),
                        // left to (5,19) and up to (5,5). No edge joins (12,5) to (12,19), so the
                        // frame is open on the right where the arrow points.
                        path.moveTo(5.0f, 5.0f)
                        path.horizontalLineToRelative(7.0f)
                        path.verticalLineTo(3.0f)
                        path.horizontalLineTo(5.0f)
                        path.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                        path.verticalLineToRelative(14.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(7.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineTo(5.0f)
                        path.verticalLineTo(5.0f)
                        path.close()
                        `ImageVector$Builder`.`addPath_oIyEayM$default`(builder, path.nodes, color)
                        vector = builder.build()
                        Trace._logout = vector
                    }
                    // The color scheme is read from the composition through LocalColorScheme, and
                    // consume is called once for each use. The icon and the label both take
                    // ColorScheme.error, so they always share one color.
                    val local = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc_2(vector, null, null, (composer.consume(local) as ColorScheme).error, composer, 48,
                        4)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    // Unlike the plain labels, this Text passes an explicit color, the same error
                    // color as the icon tint beside it.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.profile_sign_out_row, composer), null,
                        (composer.consume(local) as ColorScheme).error, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131066)
                }
            }
            11 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_precheck_back_button, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            12 -> {
                // The bare Modifier is the base for the column padding and is also the whole
                // modifier of every row.
                val companion = Modifier
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                // One alignment value is shared by the column's SpacedAligned arrangement and each
                // row's.
                val spacedBy = `Arrangement$spacedBy$1`.INSTANCE
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column listing every shooting requirement.
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f)
                    // Children are placed 8 dp apart and aligned to the start edge. The 16 dp
                    // padding above insets the whole column on every side.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(`Arrangement$SpacedAligned`(8.0f,
                        true, spacedBy), Alignment.Companion.Start, composer, 6)
                    // The key hash and the composition locals are captured before the node starts,
                    // because the setters below store them on the node being created or reused.
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Node protocol: startReusableNode must come before createNode or useNode. The
                    // setters must run after that and before any child is emitted. The end(true)
                    // at the bottom closes this node, so moving it or adding an early return would
                    // leave the composer's groups unbalanced.
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is taken with useNode instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written only when inserting, or when the remembered value
                    // differs from the current hash. An unchanged hash on recomposition skips this
                    // call.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // The title is the column's first child, styled with titleSmall from the
                    // theme, so it always sits above the requirement rows.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_precheck_requirements_title, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).titleSmall, composer, 0, 0, 65534)
                    // A replace group keeps the rows, whose number varies, in a group of their
                    // own. The end(false) after the loop closes it.
                    composer.startReplaceGroup(504833561)
                    // The unchecked cast does not check each element. An entry that is not a
                    // ShootingRequirement fails only when its icon is read. An empty list shows
                    // the title and no rows.
                    @Suppress("UNCHECKED_CAST")
                    for (requirement in RecordingRequirementsKt.RecordingRequirements as List<ShootingRequirement>) {
                        // One row per requirement: icon followed by its text.
                        val vertical = Alignment.Companion.CenterVertically
                        // Each row places its icon and its text 12 dp apart and centres them
                        // vertically. The row uses only the bare Modifier, so it has no padding of
                        // its own.
                        val rowPolicy = RowKt.rowMeasurePolicy(`Arrangement$SpacedAligned`(12.0f, true,
                            spacedBy), vertical, composer, 54)
                        // Each row repeats the column's node protocol for its own item, capturing
                        // the key hash at this point in the loop.
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentCompositionLocalScope()
                        val rowModifier = ModifierKt.materializeModifier(composer, companion)
                        val rowConstructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowConstructor)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, rowLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        val rowSetKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        AnchoredGroupPath.set_impl(composer, rowModifier, ComposeUiNode.Companion.SetModifier)
                        // The icon is tinted with the theme's primary color and the text uses
                        // bodyMedium. Both values come from the requirement, so each entry in
                        // RecordingRequirements gets one row without any change here.
                        IconKt.Icon_ww6aTOc_2(requirement.icon, null, null,
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary, composer, 48, 4)
                        TextKt.Text__4IGK_g(requirement.text, null, 0L, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium, composer, 0, 0,
                            65534)
                        // Closes this row's node. One end(true) per iteration matches the
                        // startReusableNode at the top of the loop body.
                        composer.end(true)
                    }
                    // Order matters: end(false) first closes the replace group opened before the
                    // loop, then end(true) closes the column node.
                    composer.end(false)
                    composer.end(true)
                }
            }
            13 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_failed_open_settings_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            14 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the same retry label as classId 15.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_failed_retry_button, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            15 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_failed_retry_button, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            16 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Confirm and keep labels for the discard alert are separate ids, 16 and 17.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_discard_alert_confirm_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            17 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_discard_alert_keep_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            18 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_done_button, composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            19 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_preview_upload_button, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            20 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_preview_discard_button, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            21 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Confirm and stay labels for the preview discard alert are ids 21 and 22.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_preview_discard_alert_confirm_button,
                        composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            22 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.recording_preview_discard_alert_stay_button,
                        composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            23 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_deletion_confirm_delete_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            24 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the same cancel label as classId 26.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            25 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_open_system_settings, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            26 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            27 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_privacy_center_button, composer), null,
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            28 -> {
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This is the only settings label drawn in ColorScheme.error. The other
                    // settings labels keep the default color.
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_delete_data_button, composer), null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                }
            }
            else -> {
                // Reached by classId 29 and by any value outside 0 to 28, including negatives. An
                // unexpected id therefore shows the reshow-onboarding label instead of failing.
                val composer = o1 as ComposerImpl
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(Trace.stringResource(R.string.settings_reshow_onboarding_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
        }
        // Unit is returned after every branch, including the reporter branch.
        return Unit
    }
}
