/*
 * Re-calls LabeledCheckbox with its captured checked state, label, callback and enabled flag, and
 * forwards the stored changed value with its low bit set along with the stored defaults.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class TaxFormScreenLambda58(
    private val checked: Boolean,
    private val label: String,
    private val onCheckedChange: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int
) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, force: Int) {
        TaxFormScreenKt.LabeledCheckbox(checked, label, onCheckedChange, enabled, composer,
                AnchoredGroupPath.updateChangedFlags(changed or 1), defaults)
    }
}
