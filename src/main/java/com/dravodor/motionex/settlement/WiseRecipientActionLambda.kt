/*
 * Validates the form fields when invoked, stopping at the first failure and storing Failed with
 * the current currencies so a retry can return to the form. If every check passes, it launches
 * submit in viewModelScope.
 */
package com.dravodor.motionex.settlement

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.text.isBlank

class WiseRecipientActionLambda(
    private val model: WiseRecipientViewModel,
) : Function0<Unit> { override fun invoke() {
                val form = model.state.value as? WiseRecipientViewModel.State.Form
                // Outside the Form state, currencies is empty, so a later retry reloads them.
                val currencies = form?.currencies ?: emptyList()
                when {
                    model.holderName.isBlank() -> model._state.value = WiseRecipientViewModel.State.Failed("Account holder name is required.", currencies)
                    // Only the length is checked, so a 14-character IBAN fails and any
                    // 15-character one passes.
                    model.iban.length < 15 -> model._state.value = WiseRecipientViewModel.State.Failed("Please enter a valid IBAN.", currencies)
                    model.selectedCurrency.isBlank() -> model._state.value = WiseRecipientViewModel.State.Failed("Please select a currency.", currencies)
                    else -> model.viewModelScope.launch { model.submit(currencies) }
                }
            }
}
