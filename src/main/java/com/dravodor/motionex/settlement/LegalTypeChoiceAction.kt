package com.dravodor.motionex.settlement

import androidx.compose.runtime.MutableState

// Click action of a legal-type dropdown item: sets the model's legalType and closes the menu.
class LegalTypeChoiceAction(
    private val model: WiseRecipientViewModel,
    private val state: MutableState<Boolean>,
    /** 0 = PRIVATE (Personal), anything else = BUSINESS. */
    private val choice: Int,
) : () -> Unit {
    override fun invoke() {
        if (choice == 0) {
            model.legalType = WiseLegalType.PRIVATE
        } else {
            model.legalType = WiseLegalType.BUSINESS
        }
        // Closing runs after legalType is set, so the reopened field already shows the new type.
        state.value = false
    }
}
