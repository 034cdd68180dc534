/*
 * Dispatches by classId between rendering the tax form wizard steps, applying address edits to the
 * view model's form, and showing the submit error button. Rendering branches treat p1 as the
 * composer, and edit branches treat p1 as an AddrField and p2 as a String. Arguments of the wrong
 * type for the classId make the casts throw ClassCastException.
 */
package com.dravodor.motionex.settlement

import androidx.compose.material3.CardKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class TaxFormScreenLambda6(
    private val model: TaxFormViewModel,
    private val classId: Int
) : (Any?, Any?) -> Unit {

    constructor(model: TaxFormViewModel, i: Int, classId: Int) : this(model, classId)

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                TaxFormScreenKt.WizardBody(model, p1 as ComposerImpl, AnchoredGroupPath.updateChangedFlags(1))
            }
            1 -> {
                TaxFormScreenKt.IdentificationStep(model, p1 as ComposerImpl, AnchoredGroupPath.updateChangedFlags(1))
            }
            2 -> {
                // Residence address edit: a classId 1 TaxFormScreenLambda59 copies the current
                // form with the field replaced, and the result is written back to _form.
                val field = p1 as AddrField
                val value = p2 as String
                val update = TaxFormScreenLambda59(field, value, 1)
                model._form.value = update(model._form.value)
            }
            3 -> {
                // Mailing address edit, built the same way with classId 0, so only the mailing
                // fields change.
                val field1 = p1 as AddrField
                val value1 = p2 as String
                val update = TaxFormScreenLambda59(field1, value1, 0)
                model._form.value = update(model._form.value)
            }
            4 -> {
                TaxFormScreenKt.AddressStep(model, p1 as ComposerImpl, AnchoredGroupPath.updateChangedFlags(1))
            }
            5 -> {
                TaxFormScreenKt.ResidencyStep(model, p1 as ComposerImpl, AnchoredGroupPath.updateChangedFlags(1))
            }
            6 -> {
                TaxFormScreenKt.TreatyStep(model, p1 as ComposerImpl, AnchoredGroupPath.updateChangedFlags(1))
            }
            7 -> {
                TaxFormScreenKt.ReviewStep(model, p1 as ComposerImpl, AnchoredGroupPath.updateChangedFlags(1))
            }
            else -> {
                val composer = p1 as ComposerImpl
                // p2 carries the changed flags here; when its low two bits are 2 and the composer
                // is skipping, the button is not redrawn.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val invalid = composer.changedInstance(model)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // Resets the submit state to idle.
                        onClick = TaxFormScreenLambda13(model, 16)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.TextButton(onClick as () -> Unit, null, false, null, null, null,
                            WalletScreenKt.submitErrorButtonContent, composer, 805306368, 510)
                }
            }
        }
    }
}
