/*
 * Picks one composable body by classId and runs it against a shared MutableState, emitting a
 * button, icon, text or dropdown arrow. invoke casts its two arguments to the Composer and the
 * changed-flags Int before it branches. Click handlers are made from the state and kept in the
 * composer's remembered slots, so recompositions reuse them. Icon vectors are built on first use
 * and cached in shared static fields. Branch 0 nests a second instance with classId 1 as its
 * IconButton content, so both read the same state, whose Boolean value picks the eye icon and its
 * description.
 */
package com.dravodor.motionex.auth

import androidx.compose.foundation.clickable
import androidx.compose.material3.CardKt
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.DensityKt
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleKt
import io.sentry.JsonObjectDeserializer
import com.dravodor.motionex.`MainActivity$$ExternalSyntheticLambda16`
import com.dravodor.motionex.recording.ui.RecordingTone
import com.dravodor.motionex.settings.SupportScreenKt
import com.dravodor.motionex.settlement.W8BenSubmissionRequest
import com.dravodor.motionex.settlement.WalletScreenKt
import com.dravodor.motionex.upload.ChunkPlanner
import com.dravodor.motionex.upload.`UploadProgressScreenKt$$ExternalSyntheticLambda2`
import kotlin.math.MathKt

// classId selects which of the merged composable bodies runs.
class SignInScreenContent(
    private val state: MutableState<*>,
    private val classId: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * Called by the runtime with the Composer and an Int of changed flags; either cast fails with
     * ClassCastException if the wrong type is passed, and every branch finishes by returning Unit.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any {
        // rememberedValue returns this sentinel when nothing has been stored yet at the current
        // slot, so each branch compares against it by identity to detect first composition.
        val empty = Composer.Empty
        when (classId) {
            0 -> {
                val composer = composerObject as Composer
                // When the low two bits of the flags equal 2, no input changed, and together with
                // composer.skipping the body can be skipped; skipToGroupEnd then keeps the
                // previously emitted UI. Every branch opens with this same test.
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // changed(state) is true when a different state object is passed than in the
                    // previous composition, so the click handler is rebuilt around the new object
                    // instead of keeping the old one; branch 7 does the same.
                    val changed = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    // The IconButton's content is a remembered composable lambda wrapping a new
                    // instance with classId 1 and the same state, so the icon inside reflects the
                    // state that the click handler updates.
                    CardKt.IconButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -946100973,
                            SignInScreenContent(state, 1),
                            composer,
                        ),
                        composer,
                        196608,
                        30,
                    )
                }
            }

            1 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var vector: ImageVector?
                    if (state.value as Boolean) {
                        // The vector is built only while the shared field is null and then stored
                        // back, so later compositions, and any other caller of that field, reuse
                        // the same ImageVector.
                        vector = BundleKt._visibility
                        if (vector == null) {
                            // Default size 24 by 24 dp with a 24 by 24 viewport, so one path unit
                            // equals one dp at default size; all coordinates below lie within 0 to
                            // 24.
                            val builder = ImageVector.Builder("Filled.Visibility", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                            val color = SolidColor(Color.Black)
                            // Collects the path commands below; its tokens list is what addPath
                            // receives.
                            val path = JsonObjectDeserializer(1)
                            // Outer eye outline: starts at the top centre (12, 4.5), curves to the
                            // left point (1, 12), mirrors to the right and returns, spanning x
                            // from 1 to 23.
                            path.moveTo(12.0f, 4.5f)
                            path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
                            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.close()
                            // Ring of radius 5 around (12, 12): from (12, 17) the four relative
                            // quarter curves pass (7, 12), (12, 7) and (17, 12) before closing.
                            path.moveTo(12.0f, 17.0f)
                            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                            path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                            path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                            path.close()
                            // Inner circle of radius 3 around the same centre, passing (9, 12),
                            // (12, 15) and (15, 12) from its start at (12, 9).
                            path.moveTo(12.0f, 9.0f)
                            path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                            path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
                            path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                            path.close()
                            builder.addPath(path.tokens, fill = color)
                            vector = builder.build()
                            BundleKt._visibility = vector
                        }
                    } else {
                        // Same lazy build-and-cache as the open-eye icon, using a separate shared
                        // field so the two vectors never overwrite each other.
                        vector = DensityKt._visibilityOff
                        if (vector == null) {
                            val builder = ImageVector.Builder("Filled.VisibilityOff", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                            val color = SolidColor(Color.Black)
                            val path = JsonObjectDeserializer(1)
                            path.moveTo(12.0f, 7.0f)
                            path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                            path.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                            path.lineToRelative(2.92f, 2.92f)
                            path.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                            path.lineToRelative(2.16f, 2.16f)
                            path.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                            path.close()
                            // This subpath traces the diagonal slash band from (2, 4.27) to
                            // (19.73, 22), across to (21, 20.73), back to (3.27, 3), and closes at
                            // the start.
                            path.moveTo(2.0f, 4.27f)
                            path.lineToRelative(2.28f, 2.28f)
                            path.lineToRelative(0.46f, 0.46f)
                            path.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                            path.lineToRelative(0.42f, 0.42f)
                            path.lineTo(19.73f, 22.0f)
                            path.lineTo(21.0f, 20.73f)
                            path.lineTo(3.27f, 3.0f)
                            path.lineTo(2.0f, 4.27f)
                            path.close()
                            // Lower-left part of the eye outline between the slash and the pupil,
                            // ending near the left edge of the radius-5 curve.
                            path.moveTo(7.53f, 9.8f)
                            path.lineToRelative(1.55f, 1.55f)
                            path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                            path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            path.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                            path.lineToRelative(1.55f, 1.55f)
                            path.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                            path.close()
                            // Small wedge beside the pupil, bounded by a 3.15-unit diagonal and a
                            // radius-3 arc.
                            path.moveTo(11.84f, 9.02f)
                            path.lineToRelative(3.15f, 3.15f)
                            path.lineToRelative(0.02f, -0.16f)
                            path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            path.lineToRelative(-0.17f, 0.01f)
                            path.close()
                            builder.addPath(path.tokens, fill = color)
                            vector = builder.build()
                            DensityKt._visibilityOff = vector
                        }
                    }
                    // The content description follows the same Boolean as the icon: true gives
                    // "Hide password" with the open eye, false gives "Show password" with the
                    // crossed eye.
                    IconKt.Icon_ww6aTOc_2(
                        vector,
                        if (state.value as Boolean) "Hide password" else "Show password",
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                }
            }

            2 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike branch 0, there is no changed(state) check here, so the handler made
                    // from the state at first composition is kept at this slot for later
                    // compositions; branches 3, 4, 5, 8 and 9 and the fallback branch follow the
                    // same pattern.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button's label content is a composable stored in a shared field, so this
                    // branch shows no text of its own.
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        RecordingTone.`lambda$1093655337`,
                        composer,
                        805306374,
                        510,
                    )
                }
            }

            3 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same shape as branch 2, with a different handler tag and label content.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        RecordingTone.`_lambda$_2005942127`,
                        composer,
                        805306374,
                        510,
                    )
                }
            }

            4 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same shape again, with the label taken from a SupportScreenKt field.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SupportScreenKt.`lambda$1614093518`,
                        composer,
                        805306374,
                        510,
                    )
                }
            }

            5 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // As in branch 4, but with another handler tag and another SupportScreenKt
                    // label.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 13)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SupportScreenKt.`_lambda$_120589547`,
                        composer,
                        805306374,
                        510,
                    )
                }
            }

            6 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch requires state.value to hold a W8BenSubmissionRequest and shows
                    // only its name; any other value type throws ClassCastException during
                    // composition.
                    TextKt.Text__4IGK_g(
                        (state.value as W8BenSubmissionRequest).name,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                }
            }

            7 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Rebuilds its handler whenever a different state object arrives, matching
                    // branch 0, then shows a TextButton labelled by a WalletScreenKt field.
                    val changed = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 17)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        WalletScreenKt.`_lambda$_1016565676`,
                        composer,
                        805306368,
                        510,
                    )
                }
            }

            8 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The calendar vector is built on first use and cached in a shared field, as
                    // the eye icons are.
                    var vector = MathKt._dateRange
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.DateRange", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
                        val color = SolidColor(Color.Black)
                        val path = JsonObjectDeserializer(1)
                        // First of three 2-by-2 squares on the row from y 11 to 13, here spanning
                        // x 7 to 9; the later two span x 15 to 17 and x 11 to 13.
                        path.moveTo(7.0f, 11.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.lineTo(7.0f, 13.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.close()
                        // Outer calendar frame from x 3 to 21 and y 4 to 22 with rounded corners,
                        // plus two binding tabs rising to y 2 at x 6 to 8 and x 16 to 18.
                        path.moveTo(21.0f, 6.0f)
                        path.verticalLineToRelative(14.0f)
                        path.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                        path.lineTo(5.0f, 22.0f)
                        path.curveToRelative(-1.11f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        path.lineToRelative(0.01f, -14.0f)
                        path.curveToRelative(0.0f, -1.1f, 0.88f, -2.0f, 1.99f, -2.0f)
                        path.horizontalLineToRelative(1.0f)
                        path.lineTo(6.0f, 2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.lineTo(16.0f, 2.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(1.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                        path.close()
                        // Header strip from y 6 to 8, followed by the body area from y 10 to 20,
                        // both spanning x 5 to 19.
                        path.moveTo(5.0f, 8.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.lineTo(19.0f, 6.0f)
                        path.lineTo(5.0f, 6.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(19.0f, 20.0f)
                        path.lineTo(19.0f, 10.0f)
                        path.lineTo(5.0f, 10.0f)
                        path.verticalLineToRelative(10.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.close()
                        path.moveTo(15.0f, 13.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        path.moveTo(11.0f, 13.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(2.0f)
                        path.close()
                        builder.addPath(path.tokens, fill = color)
                        vector = builder.build()
                        MathKt._dateRange = vector
                    }
                    // The click handler is remembered once and attached to the icon itself through
                    // Modifier.clickable rather than to a button.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 21)
                        composer.updateRememberedValue(onClick)
                    }
                    val function = onClick as () -> Unit
                    // Clicking the date icon runs the remembered handler, and "Pick date" is the
                    // description given for accessibility.
                    IconKt.Icon_ww6aTOc_2(
                        vector,
                        "Pick date",
                        Modifier.clickable(onClick = function),
                        0L,
                        composer,
                        48,
                        8,
                    )
                }
            }

            9 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same TextButton pattern with a WalletScreenKt label.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `MainActivity$$ExternalSyntheticLambda16`(state, 22)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        WalletScreenKt.`_lambda$_313147272`,
                        composer,
                        805306374,
                        510,
                    )
                }
            }

            10, 11, 12 -> {
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the dropdown arrow; state.value must be a Boolean and is passed as the
                    // expanded flag, so classIds 10, 11 and 12 render identically.
                    ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean, null, composer, 0)
                }
            }

            else -> {
                // Any classId not matched above, including negative ones, lands here and uses a
                // handler class from the upload package with a label from ChunkPlanner.
                val composer = composerObject as Composer
                if (((changedObject as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = `UploadProgressScreenKt$$ExternalSyntheticLambda2`(state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(
                        onClick as Function0<Unit>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ChunkPlanner.`_lambda$_1788401583`,
                        composer,
                        805306374,
                        510,
                    )
                }
            }
        }
        // The result is always Unit because the UI is emitted through the composer rather than
        // returned.
        return Unit
    }
}
