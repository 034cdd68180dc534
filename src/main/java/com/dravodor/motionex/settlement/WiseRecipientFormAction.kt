package com.dravodor.motionex.settlement

import androidx.lifecycle.viewModelScope
import com.dravodor.motionex.settlement.WiseRecipientViewModel.State
import kotlinx.coroutines.launch

// Button actions of the Wise recipient form: button 0 validates the entered
// details and submits them, any other button leaves a Failed state.
class WiseRecipientFormAction(
    private val model: WiseRecipientViewModel,
    private val buttonIndex: Int,
) : () -> Unit {
    override fun invoke() {
        if (buttonIndex == 0) {
            val current = model.state.value
            // Currencies are carried into Failed so retry can return to Form without reloading.
            // Outside Form this list is empty, and retry then goes to LoadingCurrencies.
            val currencies = (current as? State.Form)?.currencies ?: emptyList()
            // Checks run in order and only the first failure is reported, so an empty name hides a
            // bad IBAN.
            when {
                model.holderName.isBlank() -> {
                    model._state.value = State.Failed("Account holder name is required.", currencies)
                }
                // This is a length check only: any string of 15 or more characters passes.
                model.iban.length < 15 -> {
                    model._state.value = State.Failed("Please enter a valid IBAN.", currencies)
                }
                model.selectedCurrency.isBlank() -> {
                    model._state.value = State.Failed("Please select a currency.", currencies)
                }
                else -> model.viewModelScope.launch { model.submit(currencies) }
            }
        } else {
            // Retry (buttonIndex != 0): bounce back to Form or LoadingCurrencies.
            val current = model.state.value
            // Retry does nothing unless the state is Failed.
            if (current is State.Failed) {
                val next = if (current.currencies.isNotEmpty()) State.Form(current.currencies) else State.LoadingCurrencies
                model._state.value = next
            }
        }
    }
}
