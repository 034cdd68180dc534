/*
 * Applies a value delivered to a one-argument callback to one captured MutableState, with classId
 * choosing the rule. Cases 0, 2, 6, 7 and the default store the cast value directly. Case 1 counts
 * calls, and cases 3 to 5 flip the stored Boolean.
 */
package com.dravodor.motionex.settings

import androidx.compose.runtime.MutableState

// State update callback; classId selects how the received value changes the state.
class SupportScreenLambda17(val state: MutableState<Any?>, val classId: Int) : (Any?) -> Unit
{
    override fun invoke(value: Any?): Unit
    {
        when (classId) {
            0 -> {
                state.value = value as String
            }
            1 -> {
                // The received map is only cast, never read, but the cast still throws if the
                // value is not a Map.
                value as Map<*, *>
                // For example, a stored count of 2 becomes 3.
                state.value = (state.value as Number).toInt() + 1
            }
            2 -> {
                state.value = value as Boolean
            }
            3 -> {
                value as Boolean
                state.value = !(state.value as Boolean)
            }
            4 -> {
                value as Boolean
                state.value = !(state.value as Boolean)
            }
            5 -> {
                value as Boolean
                state.value = !(state.value as Boolean)
            }
            6 -> {
                state.value = value as Boolean
            }
            7 -> {
                state.value = value as Boolean
            }
            else -> {
                state.value = value as Int
            }
        }
    }
}
