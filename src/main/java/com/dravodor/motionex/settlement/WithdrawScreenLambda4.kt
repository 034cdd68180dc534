/*
 * Composes the withdraw submit button content. While isSubmitting is true it shows an 18 dp
 * spinner with a 2 dp stroke in the onPrimary colour; otherwise it shows a label containing the
 * formatted points amount. The flag is fixed when the lambda is built, so a new instance is needed
 * for the button to switch between spinner and label.
 */
package com.dravodor.motionex.settlement

import ai.videobank.app.R
import android.content.Context
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.tracing.Trace
import com.dravodor.motionex.appcore.DeviceModelKt

// Content of the withdraw submit button: a spinner while submitting, otherwise the label.
class WithdrawScreenLambda4(
    val isSubmitting: Boolean,
    val context: Context,
    val viewModel: WithdrawViewModel
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composer: Any?, changedFlags: Any?): Any? {
        val impl = composer as ComposerImpl
        val changed = changedFlags as Int
        // Follows the usual skip rule: flags of 16 with a skipping composer reuse the previous
        // output instead of emitting again.
        if ((changed and 0x11) == 16 && impl.skipping) {
            impl.skipToGroupEnd()
        } else if (isSubmitting) {
            // Separate replace-group keys keep the spinner slots and the label slots apart when
            // isSubmitting flips.
            impl.startReplaceGroup(-2117859008)
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                SizeKt.size_3ABfNKs(Modifier.Companion, 18.0f),
                (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onPrimary,
                2.0f, 0L, 0, impl, 390, 24
            )
            impl.end(false)
        } else {
            impl.startReplaceGroup(-2117644178)
            // viewModel.amountPts is read at composition time, formatted by formatPts with the
            // context, and passed as the only format argument of the submit label.
            val args = arrayOf<Any?>(DeviceModelKt.formatPts(context, viewModel.amountPts))
            TextKt.Text__4IGK_g(
                Trace.stringResource(R.string.settlement_withdraw_submit_button, args, impl), null, 0L,
                0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070
            )
            impl.end(false)
        }
        return Unit
    }
}
