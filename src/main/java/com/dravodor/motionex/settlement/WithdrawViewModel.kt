/*
 * Holds the withdraw flow's state: a Step flow that goes from Entering through Submitting to
 * Succeeded or Failed, plus Compose-observable amount and method choices seeded from the wallet
 * data. Action handlers write _step, amountPts, selectedMethod and pendingReferenceKey directly.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WithdrawViewModel(
    val data: WalletViewModel.WalletData,
    val api: WalletApi,
    val onPayoutSucceeded: (PayoutResponse) -> Unit,
) : ViewModel() {
    sealed class Step {
        data object Entering : Step()
        data object Submitting : Step()
        data class Succeeded(val response: PayoutResponse) : Step()
        data class Failed(val message: String) : Step()
    }

    val _step = MutableStateFlow<Step>(Step.Entering)
    val step = _step.asStateFlow()

    /**
     * Starts at the full withdrawable amount.
     */
    var amountPts: Int by mutableStateOf(data.wallet.withdrawable.amount)
    /**
     * Filtered once, when the view model is built.
     */
    val verifiedMethods: List<PayoutMethod> = data.methods.filter { it.verified }
    var selectedMethod: PayoutMethod? by mutableStateOf(data.withdrawableMethod)

    /**
     * Not observable; once a submit sets it, later submits reuse it, and nothing here clears it.
     */
    var pendingReferenceKey: String? = null

    class Factory(
        val data: WalletViewModel.WalletData,
        val api: WalletApi,
        val onPayoutSucceeded: (PayoutResponse) -> Unit,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a WithdrawViewModel, cast to the requested type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            WithdrawViewModel(data, api, onPayoutSucceeded) as T
    }
}
