/*
 * Renders the tax form screen's dialog buttons and top app bar as composable lambdas chosen by
 * classId. Each branch first checks whether Compose may skip it and otherwise builds its content.
 * The dialog buttons remember a TaxFormScreenLambda16 click handler, which clears the dialog flag
 * and then runs the action. The app bar branch nests a classId 2 instance of this class as its
 * navigation icon, which shares the same state and function.
 */
package com.dravodor.motionex.settlement

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import com.dravodor.motionex.recording.ui.RecordingTone
import com.dravodor.motionex.settings.SupportScreenKt

class TaxFormScreenLambda3 private constructor(
    private val state: MutableState<Boolean>,
    private val function: () -> Unit,
    private val classId: Int
) : (ComposerImpl, Int) -> Unit {

    /**
     * Defaults to classId 0, whose click handler is rebuilt when either state or function changes.
     */
    constructor(state: MutableState<Boolean>, function: () -> Unit) : this(state, function, 0)

    /**
     * Takes function before state; the app bar branch uses this order to build its nested
     * navigation lambda.
     */
    constructor(function: () -> Unit, state: MutableState<Boolean>, classId: Int) : this(state, function, classId)

    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // When the low two bits of changed are 2 and the composer reports skipping, the
                // earlier output is kept and nothing below runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val invalid = composer.changed(state) or composer.changed(function)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only after a change or on first composition, when the
                    // slot still holds Composer.Empty, so the same lambda instance survives later
                    // recompositions.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TaxFormScreenLambda16(function, state, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as () -> Unit, null, false, null, null, null,
                            WalletScreenKt.dialogTextButtonContent, composer, 805306368, 510)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here only function is compared before the remembered handler is reused.
                    val invalid = composer.changed(function)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TaxFormScreenLambda16(function, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as () -> Unit, null, false, null, null, null,
                            RecordingTone.dialogTextButtonContent, composer, 805306368, 510)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The navigation button is disabled while the flag is set.
                    val enabled = !state.value
                    CardKt.IconButton(function, null, enabled, null, SupportScreenKt.navigationIconContent,
                            composer, 196608, 26)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The navigation slot gets a classId 2 instance of this class, wrapped by
                    // rememberComposableLambda under a fixed key, so the icon button uses this
                    // instance's state and function.
                    AppBarKt.TopAppBar_GHTll3U(SupportScreenKt.topBarTitleContent, null,
                            ThreadMap_jvmKt.rememberComposableLambda(1014697368,
                                    TaxFormScreenLambda3(function, state, 2), composer),
                            null, 0.0f, null, null, composer, 390, 250)
                }
            }
        }
    }
}
