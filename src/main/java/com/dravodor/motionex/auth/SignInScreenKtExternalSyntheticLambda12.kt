/*
 * Renders one of fifteen small composable pieces, chosen by classId in invoke, and each piece
 * reads or updates the single MutableState it was given. Buttons build a click callback from that
 * state and a number, and keep it in the composer's remembered slot so recompositions reuse it.
 * Icons and text read state.value directly, so they recompose when the state changes. Three vector
 * icons are built on first use and kept in shared static fields. The password toggle nests a
 * second instance with classId 1 on the same state, so the button and its icon follow one value.
 */
package com.dravodor.motionex.auth

import ai.videobank.app.R
import androidx.compose.foundation.ImageKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.core.os.BundleKt
import androidx.tracing.Trace
import com.dravodor.motionex.MainActivityExternalSyntheticLambda16
import com.dravodor.motionex.recording.ui.lambda1093655337
import com.dravodor.motionex.recording.ui.lambdaNeg2005942127
import com.dravodor.motionex.settlement.W8BenSubmissionRequest
import com.dravodor.motionex.settlement.WithdrawScreenLambda9

// Composable content shared by several screens; classId selects which one is rendered.
class SignInScreenKtExternalSyntheticLambda12(val state: MutableState<*>, val classId: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * Draws an icon button whose click callback is built from state and remembered. Because
     * composer.changed(state) is checked, a fresh callback is made whenever a different state
     * object is passed in.
     */
    private fun passwordToggleButton(composer: ComposerImpl, changed: Int): Any {
        // Skip rule used by every method here: when the low two bits of changed equal 2 and the
        // composer is skipping, the body is left out and the group is closed as it stands. For
        // changed = 2, 2 and 3 = 2, so it may skip; for changed = 3 the result is 3, and the body
        // always runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val stateChanged = composer.changed(state)
            var onClick = composer.rememberedValue()
            // Empty marks the first composition at this slot. In either case the new callback is
            // stored, so later recompositions get the same instance back.
            if (stateChanged || onClick === Composer.Companion.Empty) {
                // The callback pairs this state with the number 4 through
                // MainActivityExternalSyntheticLambda16.
                onClick = MainActivityExternalSyntheticLambda16(state, 4)
                composer.updateRememberedValue(onClick)
            }
            // The button content is a remembered composable lambda under a fixed key. It wraps
            // this class with classId 1 on the same state, so the icon shows the value the click
            // changes.
            CardKt.IconButton(
                onClick as Function0<*>, null, false, null,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -946100973,
                    SignInScreenKtExternalSyntheticLambda12(state, 1), composer
                ),
                composer, 196608, 30
            )
        }
        return Unit
    }

    /**
     * Chooses a vector and a matching content description from the Boolean in state. A state
     * holding any other type makes the cast throw.
     */
    private fun passwordVisibilityIcon(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var vector: ImageVector?
            if (state.value as Boolean) {
                vector = BundleKt._visibility
                // Built once, then cached
                if (vector == null) {
                    // A 24 by 24 size and viewport, filled with solid black. Once built, the
                    // vector is stored in a static field, so every instance shares it after the
                    // first render.
                    val builder = ImageVector.Builder("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val color = SolidColor(Color.Black)
                    // PathBuilder() is used as the path builder here. The commands
                    // below collect in its tokens, which addPath reads once the outline is done.
                    val path = PathBuilder()
                    path.moveTo(12.0f, 4.5f)
                    path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                    path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                    path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
                    path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                    path.close()
                    path.moveTo(12.0f, 17.0f)
                    path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                    path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                    path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                    path.close()
                    path.moveTo(12.0f, 9.0f)
                    path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                    path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
                    path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                    path.close()
                    // The whole outline goes in as one path, so all its closed subpaths are filled
                    // together in the same color.
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.nodes, color)
                    vector = builder.build()
                    // The static is set after build, so a later call finds it non-null and skips
                    // all the path work.
                    BundleKt._visibility = vector
                }
            } else {
                // This vector has its own cache, so toggling back and forth reuses both vectors
                // once each has been built.
                vector = Trace._visibilityOff
                // Built once, then cached
                if (vector == null) {
                    val builder = ImageVector.Builder("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val color = SolidColor(Color.Black)
                    val path = PathBuilder()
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
                    path.moveTo(11.84f, 9.02f)
                    path.lineToRelative(3.15f, 3.15f)
                    path.lineToRelative(0.02f, -0.16f)
                    path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    path.lineToRelative(-0.17f, 0.01f)
                    path.close()
                    ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.nodes, color)
                    vector = builder.build()
                    Trace._visibilityOff = vector
                }
            }
            // The description reads the same state value as the vector choice, so within one
            // composition the icon and its text always agree.
            val description: String
            if (state.value as Boolean) {
                // Each branch opens a replace group under its own key. When the value flips, the
                // composer swaps the group's contents instead of matching slots across the two
                // branches.
                composer.startReplaceGroup(-1718478900)
                description = Trace.stringResource(R.string.auth_hide_password, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1718374740)
                description = Trace.stringResource(R.string.auth_show_password, composer)
                composer.end(false)
            }
            // No modifier is passed, so the icon gets its size and click handling from the
            // enclosing IconButton.
            IconKt.Icon_ww6aTOc_2(vector, description, null, 0L, composer, 0, 12)
        }
        return Unit
    }

    /**
     * Text button whose callback pairs state with the number 5. It does not check
     * composer.changed(state), so the callback made on first composition is kept even if a later
     * recomposition passes another state object.
     */
    private fun recordingButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 5)
                composer.updateRememberedValue(onClick)
            }
            // The label is a prebuilt composable held by RecordingTone. Only the callback and the
            // label separate this from recordingAlternateButton.
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambda1093655337, composer, 805306374, 510
            )
        }
        return Unit
    }

    /**
     * Same shape as recordingButton, but the callback uses the number 7 and the label is
     * RecordingTone's other composable.
     */
    private fun recordingAlternateButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 7)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambdaNeg2005942127, composer, 805306374, 510
            )
        }
        return Unit
    }

    /**
     * The first of three support buttons. They differ only in the number paired with state (12,
     * 16, 18) and in their label from SupportScreenKt, and each remembers its callback once.
     */
    private fun supportButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 12)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambda1614093518, composer, 805306374, 510
            )
        }
        return Unit
    }

    /**
     * Second support button: number 16, its own SupportScreenKt label, and a callback remembered
     * without a state check.
     */
    private fun supportSecondaryButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 16)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambda469960925, composer, 805306374, 510
            )
        }
        return Unit
    }

    /**
     * Third support button: number 18, with a callback that is also remembered only on first
     * composition.
     */
    private fun supportTertiaryButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 18)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambdaNeg120589547, composer, 805306374, 510
            )
        }
        return Unit
    }

    /**
     * Shows the name field of the W8BenSubmissionRequest held in state. Reading state.value during
     * composition makes the text recompose when a new request is set. Any other value type fails
     * the cast.
     */
    private fun w8BenNameText(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.Text__4IGK_g(
                (state.value as W8BenSubmissionRequest).name, null, 0L, 0L, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
        return Unit
    }

    /**
     * Like passwordToggleButton, this one checks composer.changed(state). It rebuilds the callback
     * for number 21 when a different state object arrives.
     */
    private fun taxDatesButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val stateChanged = composer.changed(state)
            var onClick = composer.rememberedValue()
            if (stateChanged || onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 21)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambdaNeg1016565676, composer, 805306368, 510
            )
        }
        return Unit
    }

    /**
     * Draws an outlined date-range icon that acts as its own button. The description comes from
     * settlement_tax_dob_pick_cd, and a tap runs the callback for number 25 built on first
     * composition.
     */
    private fun dateOfBirthPickerIcon(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace._dateRange is the shared cache for this vector. It starts null, and the first
            // render fills it.
            var vector: ImageVector? = Trace._dateRange
            // Built once, then cached
            if (vector == null) {
                val builder = ImageVector.Builder("Outlined.DateRange", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val color = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(7.0f, 11.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(2.0f)
                path.lineTo(7.0f, 13.0f)
                path.verticalLineToRelative(-2.0f)
                path.close()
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
                ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.nodes, color)
                vector = builder.build()
                Trace._dateRange = vector
            }
            // The description is resolved through the composer on each composition, so it follows
            // the current resources.
            val description = Trace.stringResource(R.string.settlement_tax_dob_pick_cd, composer)
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 25)
                composer.updateRememberedValue(onClick)
            }
            val function = onClick as Function0<*>
            // clickable wraps the remembered callback, so the modifier receives the same function
            // instance on every recomposition.
            IconKt.Icon_ww6aTOc_2(
                vector, description,
                ImageKt.`clickable_XHw0xAI$default`(Modifier.Companion, false, null, function, 7),
                0L, composer, 0, 8
            )
        }
        return Unit
    }

    /**
     * Second tax-dates button, for number 26. Its callback is remembered once without a state
     * check.
     */
    private fun taxDatesSecondaryButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = MainActivityExternalSyntheticLambda16(state, 26)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambdaNeg313147272, composer, 805306374, 510
            )
        }
        return Unit
    }

    /**
     * Trailing arrow for an exposed dropdown, drawn expanded when state holds true. The three
     * dropdown methods have identical bodies and differ only in the state they are created with.
     */
    private fun firstDropdownTrailingIcon(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    private fun secondDropdownTrailingIcon(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    private fun thirdDropdownTrailingIcon(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean, null, composer, 0)
        }
        return Unit
    }

    /**
     * Unlike the other buttons here, the callback comes from
     * WithdrawScreenKtExternalSyntheticLambda9 with the number 6, and the label comes from
     * ChunkPlanner.
     */
    private fun withdrawButton(composer: ComposerImpl, changed: Int): Any {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Companion.Empty) {
                onClick = WithdrawScreenLambda9(state as MutableState<Boolean>, 6)
                composer.updateRememberedValue(onClick)
            }
            CardKt.TextButton(
                onClick as Function0<*>, null, false, null, null, null,
                lambdaNeg1788401583, composer, 805306374, 510
            )
        }
        return Unit
    }

    /**
     * Compose calls this with the composer and the changed flags, and classId picks the method.
     * Any id outside 0 to 13, such as 14 or -1, falls to withdrawButton. o1 must be a boxed Int,
     * or the cast throws.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (classId) {
            0 -> passwordToggleButton(o as ComposerImpl, o1 as Int)
            1 -> passwordVisibilityIcon(o as ComposerImpl, o1 as Int)
            2 -> recordingButton(o as ComposerImpl, o1 as Int)
            3 -> recordingAlternateButton(o as ComposerImpl, o1 as Int)
            4 -> supportButton(o as ComposerImpl, o1 as Int)
            5 -> supportSecondaryButton(o as ComposerImpl, o1 as Int)
            6 -> supportTertiaryButton(o as ComposerImpl, o1 as Int)
            7 -> w8BenNameText(o as ComposerImpl, o1 as Int)
            8 -> taxDatesButton(o as ComposerImpl, o1 as Int)
            9 -> dateOfBirthPickerIcon(o as ComposerImpl, o1 as Int)
            10 -> taxDatesSecondaryButton(o as ComposerImpl, o1 as Int)
            11 -> firstDropdownTrailingIcon(o as ComposerImpl, o1 as Int)
            12 -> secondDropdownTrailingIcon(o as ComposerImpl, o1 as Int)
            13 -> thirdDropdownTrailingIcon(o as ComposerImpl, o1 as Int)
            else -> withdrawButton(o as ComposerImpl, o1 as Int)
        }
    }
}
