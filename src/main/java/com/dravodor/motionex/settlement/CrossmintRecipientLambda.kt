/*
 * Runs one of two actions against a CrossmintRecipientViewModel, chosen by classId, and writes
 * straight to its shared _state. Id 0 validates the trimmed address, then in a coroutine moves the
 * state to Submitting and then to Succeeded or Failed; any other id moves Failed back to Form.
 */
package com.dravodor.motionex.settlement

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import java.util.regex.Pattern

class CrossmintRecipientLambda(
    private val model: CrossmintRecipientViewModel,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // Trimming first means pasted surrounding whitespace does not fail validation.
                val address = model.walletAddress.trim()
                // EVM address: "0x" followed by 40 hex digits, any case.
                if (!POLYGON_ADDRESS.matcher(address).matches()) {
                    model._state.value = CrossmintRecipientViewModel.State.Failed("Please enter a valid Polygon (EVM) wallet address.")
                } else {
                    model.viewModelScope.launch {
                        val method = CrossmintRecipientDraft(walletAddress = model.walletAddress.trim())
                        model._state.value = CrossmintRecipientViewModel.State.Submitting
                        try {
                            // onCompleted runs before Succeeded is published; if the call throws,
                            // neither runs.
                            val created = model.api.createCrossmintPayoutMethod(method)
                            model.onCompleted(created)
                            model._state.value = CrossmintRecipientViewModel.State.Succeeded(created)
                        } catch (e: WalletError.Unexpected) {
                            // The message shown is the error body, or an empty string when it is
                            // null.
                            model._state.value = CrossmintRecipientViewModel.State.Failed(e.body.orEmpty())
                        } catch (_: SerializationException) {
                            model._state.value = CrossmintRecipientViewModel.State.Failed("Could not add the Crossmint wallet. Please try again.")
                        } catch (e: Exception) {
                            // Transport failures; cancellation must still propagate.
                            if (e is CancellationException) throw e
                            model._state.value = CrossmintRecipientViewModel.State.Failed("Could not reach the network. Please check your connection.")
                        }
                    }
                }
            }
            else -> {
                // Only Failed is reset, so this action leaves Submitting and Succeeded unchanged.
                if (model.state.value is CrossmintRecipientViewModel.State.Failed) {
                    model._state.value = CrossmintRecipientViewModel.State.Form
                }
            }
        }
    }

    companion object {
        /**
         * Anchored, so the whole string must be 42 characters: "0x" plus exactly 40 hex digits; 39
         * or 41 digits fail.
         */
        private val POLYGON_ADDRESS = Pattern.compile("^0x[0-9a-fA-F]{40}$")
    }
}
