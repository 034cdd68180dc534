/*
 * Writes one captured Boolean state when invoked, and classId picks the write. Because the target
 * is a MutableState, every write notifies composables that read it.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.MutableState

// Sets, clears or toggles a boolean state; classId selects the action.
class WithdrawScreenLambda9(
    val state: MutableState<Boolean>,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                state.value = false
                return Unit
            }
            1 -> {
                state.value = false
                return Unit
            }
            2 -> {
                // Ids 2 and 3 flip the current value, so two calls restore it. Id 4 is the only
                // one that sets true, and every other id, including unknown ones, sets false.
                state.value = !state.value
                return Unit
            }
            3 -> {
                state.value = !state.value
                return Unit
            }
            4 -> {
                state.value = true
                return Unit
            }
            5 -> {
                state.value = false
                return Unit
            }
            else -> {
                state.value = false
                return Unit
            }
        }
    }
}
