/*
 * Handles a chosen key string by writing it into one captured state holder and resetting the other
 * two.
 */
package com.dravodor.motionex.auth

import androidx.compose.runtime.MutableState

class SignInScreenKtExternalSyntheticLambda10 constructor(
    private val state2: MutableState<String?>, 
    private val state1: MutableState<RecoveryQuote?>, 
    private val state: MutableState<Boolean>, 
    private val `$total`: Int
) : (String) -> Unit {
    /**
     * The key is set first, then the quote cleared to null and the flag set to false; both
     * `$total` branches make the same writes.
     */
    override fun invoke(s: String) {
        when (`$total`) {
            0 -> {
                val activeKey: MutableState<String?> = state2
                val confirmQuote: MutableState<RecoveryQuote?> = state1
                val showPolicy: MutableState<Boolean> = state
                activeKey.value = s
                confirmQuote.value = null
                showPolicy.value = false
            }
            else -> {
                val activeKey = state2
                val confirmQuote = state1
                val showPolicy = state
                activeKey.value = s
                confirmQuote.value = null
                showPolicy.value = false
            }
        }
    }
}
