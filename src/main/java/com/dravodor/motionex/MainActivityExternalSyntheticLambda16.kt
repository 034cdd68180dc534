/*
 * Writes the one MutableState it captured when a button or icon is clicked; kind picks the write,
 * like the app's other merged Boolean-state lambdas (settlement.WithdrawScreenLambda9).
 */
package com.dravodor.motionex

import androidx.compose.runtime.MutableState

// Kind 4 flips the value (password visibility), kind 25 sets it true (opens the date picker), every
// other kind sets it false (closes the dialog or sheet the button sits in).
class MainActivityExternalSyntheticLambda16(
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val target = state as MutableState<Any?>
        target.value = when (kind) {
            4 -> !(target.value as Boolean)
            25 -> true
            else -> false
        }
    }
}
