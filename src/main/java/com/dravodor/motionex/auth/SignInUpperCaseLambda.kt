/*
 * Both classId branches run the same steps, so any classId behaves alike; the callback receives
 * the value read back from the state.
 */
package com.dravodor.motionex.auth

import androidx.compose.runtime.MutableState
import java.util.Locale

// Trims and upper-cases the input, keeps at most 32 characters, then reports the stored value.
class SignInUpperCaseLambda(
    private val function: (String) -> Unit,
    private val state: MutableState<String>,
    private val classId: Int,
) : (String) -> Unit {
    override fun invoke(input: String) {
        when (classId) {
            0 -> {
                // For example "  ab c " becomes "AB C"; Locale.ROOT keeps the case mapping the
                // same whatever the device locale. Trimming comes first, so leading spaces do not
                // count toward the limit.
                val upperCased = input.trim().uppercase(Locale.ROOT)
                state.value = upperCased.take(32)
                function.invoke(state.value)
            }

            else -> {
                val upperCased = input.trim().uppercase(Locale.ROOT)
                state.value = upperCased.take(32)
                function.invoke(state.value)
            }
        }
    }
}
