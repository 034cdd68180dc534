/*
 * Drives the screen for adding a Wise recipient through a single state flow that starts at
 * LoadingCurrencies. Calling loadCurrencies moves it to Form or Failed. The form fields live in
 * Compose state, and submit reads them to build a WiseRecipientDraft. It then goes through
 * Submitting to Succeeded or Failed, calling onCompleted before Succeeded.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// ── Wise ──────────────────────────────────────────────────────────

/**
 * ViewModel for adding a Wise recipient, exposing its progress as a
 * [StateFlow] of [State].
 */
class WiseRecipientViewModel(
    private val api: WalletApi,
    private val onCompleted: (PayoutMethod) -> Unit,
) : ViewModel() {
    sealed class State {
        /** Waiting for the currency choice list. */
        data object LoadingCurrencies : State()
        data class Form(val currencies: List<String>) : State()
        data object Submitting : State()
        data class Succeeded(val method: PayoutMethod) : State()
        data class Failed(val message: String, val currencies: List<String>) : State()
    }

    /**
     * Only this class and its module write here; the UI observes the read-only state.
     */
    internal val _state = MutableStateFlow<State>(State.LoadingCurrencies)
    val state: StateFlow<State> = _state.asStateFlow()

    /** Live field values of the form. */
    var holderName by mutableStateOf("")
    var iban by mutableStateOf("")
    var selectedCurrency by mutableStateOf("")
    var legalType by mutableStateOf(WiseLegalType.PRIVATE)

    /** Loads the currency choices; a failure keeps an empty list, so retry loads again. */
    fun loadCurrencies() {
        viewModelScope.launch {
            _state.value = try {
                State.Form(api.wiseCurrencies())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                State.Failed(e.message ?: "Could not load currencies.", emptyList())
            }
        }
    }

    /** Registers the validated form as a Wise payout method. */
    internal suspend fun submit(currencies: List<String>) {
        _state.value = State.Submitting
        try {
            // Name and IBAN are trimmed; the currency and legal type are sent as chosen.
            val method = api.createWisePayoutMethod(WiseRecipientDraft(holderName.trim(), iban.trim(), selectedCurrency, legalType))
            // If onCompleted throws, the catch below sets Failed even though the account was
            // created.
            onCompleted(method)
            _state.value = State.Succeeded(method)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Passing the caller's currencies lets the failed screen keep its choices, for example
            // the three codes it showed.
            _state.value = State.Failed(e.message ?: "Could not add the bank account.", currencies)
        }
    }

    companion object {
        val CURRENCY_FALLBACK = listOf("USD", "EUR", "GBP")
    }

    class Factory(
        private val api: WalletApi,
        private val onCompleted: (PayoutMethod) -> Unit,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because this factory returns this view model whatever class is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            WiseRecipientViewModel(api, onCompleted) as T
    }
}
