/*
 * Runs a withdraw action chosen by an integer. A value of 0 submits a payout for the entered
 * amount through the view model's API, and any other value sets the step back to Entering. A
 * submission uses the selected payout method, or else the wallet's withdrawable one, and keeps one
 * reference key across attempts.
 */
package com.dravodor.motionex.settlement

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch

class WithdrawScreenLambda3(
    private val onDismiss: WithdrawViewModel,
    private val augmentedState: Int) : () -> Unit {
    override fun invoke() {
        when (augmentedState) {
            // Only 0 submits; for example 1 or -1 falls through to returnToEntering.
            0 -> return submit()
        }
        return returnToEntering()
    }

    private fun submit() {
        val method = onDismiss.selectedMethod ?: onDismiss.data.withdrawableMethod
        // With neither a selected nor a withdrawable method, the step fails at once and no request
        // is sent.
        if (method == null) {
            onDismiss._step.value =
                WithdrawViewModel.Step.Failed("No verified payout method configured.")
            return
        }

        // The also block binds to the new string, so it runs only when a key is generated; a retry
        // after a failure sends the same stored key.
        val key = onDismiss.pendingReferenceKey ?: "android-payout-${UUID.randomUUID()}"
            .also { onDismiss.pendingReferenceKey = it }

        onDismiss.viewModelScope.launch {
            onDismiss._step.value = WithdrawViewModel.Step.Submitting
            try {
                // The currency comes from the wallet's withdrawable balance, not from the selected
                // method.
                val response = onDismiss.api.payout(PayoutRequest(Money(onDismiss.amountPts, onDismiss.data.wallet.withdrawable.currency), method.id, key))
                onDismiss._step.value = WithdrawViewModel.Step.Succeeded(response)
                // The step shows Succeeded before the callback runs.
                onDismiss.onPayoutSucceeded(response)
            } catch (e: WalletError) {
                onDismiss._step.value = WithdrawViewModel.Step.Failed(e.message.orEmpty())
            } catch (t: Throwable) {
                onDismiss._step.value = WithdrawViewModel.Step.Failed(t.message ?: "unknown")
            }
        }
    }

    private fun returnToEntering() {
        onDismiss._step.value = WithdrawViewModel.Step.Entering
    }
}
