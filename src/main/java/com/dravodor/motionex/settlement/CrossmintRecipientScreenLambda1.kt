/*
 * A click handler whose action is chosen by variant: 0 validates the wallet address and then
 * submits it, and any other value turns a Failed state back into Form.
 */
package com.dravodor.motionex.settlement

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class CrossmintRecipientScreenLambda1(
  private val model: CrossmintRecipientViewModel,
  private val variant: Int
) : () -> Unit {
  override fun invoke() {
    when (variant) {
      0 -> {
        val trimmed = model.walletAddress.trim()
        // After trimming, the address must be 0x followed by exactly 40 hex digits, and upper- or
        // mixed-case digits also pass.
        if (!Pattern.compile("^0x[0-9a-fA-F]{40}$").matcher(trimmed).matches()) {
          model._state.value = CrossmintRecipientViewModel.State.Failed("Please enter a valid Polygon (EVM) wallet address.")
          return
        }
        // The submission runs asynchronously, so invoke returns before it finishes.
        model.viewModelScope.launch {
          model.submitRecipient()
        }
      }
      else -> {
        // Leaves the error state and shows the form again
        if (model.state.value is CrossmintRecipientViewModel.State.Failed) {
          model._state.value = CrossmintRecipientViewModel.State.Form
        }
      }
    }
  }
}
