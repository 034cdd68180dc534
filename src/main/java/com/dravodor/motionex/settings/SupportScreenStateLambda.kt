/*
 * Setter callbacks writing into one captured MutableState, with classId choosing the rule; a
 * failed cast throws before any write.
 */
package com.dravodor.motionex.settings

import androidx.compose.runtime.MutableState

class SupportScreenStateLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val classId: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?) {
        val target = state as MutableState<Any?>
        // Codes 0, 2, 6, 7 and else store the value. Code 1 ignores its Map and increments the
        // stored number, so 4 becomes 5. Codes 3 to 5 ignore their Boolean and flip the stored
        // one.
        when (classId) {
            0 -> target.value = value as String
            1 -> {
                value as Map<*, *>
                target.value = (target.value as Number).toInt() + 1
            }
            2 -> target.value = value as Boolean
            3 -> {
                value as Boolean
                target.value = !(target.value as Boolean)
            }
            4 -> {
                value as Boolean
                target.value = !(target.value as Boolean)
            }
            5 -> {
                value as Boolean
                target.value = !(target.value as Boolean)
            }
            6 -> target.value = value as Boolean
            7 -> target.value = value as Boolean
            else -> target.value = value as Int
        }
    }
}
