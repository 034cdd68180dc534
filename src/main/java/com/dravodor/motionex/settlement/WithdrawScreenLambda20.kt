/*
 * Recomposes one of three recipient setup screens, selected by classId: 0 runs
 * StripeConnectOnboardingScreen, 1 runs CrossmintRecipientScreen and any other value runs
 * WiseRecipientScreen. All three receive the same api, the two actions and the callback.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

// Restarts one of the recipient screens; classId selects which one.
class WithdrawScreenLambda20(
    val api: WalletApi,
    val firstAction: Function0<*>,
    val secondAction: Function0<*>,
    val callback: Function1<*, *>,
    changed: Int,
    val classId: Int
) : (Any?, Any?) -> Any? {
    /**
     * Every branch casts the composer, passes AnchoredGroupPath.updateChangedFlags(1) as the
     * changed mask instead of a stored value, and returns Unit.
     */
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                TaxDatesKt.StripeConnectOnboardingScreen(api, firstAction, secondAction, callback, impl, updateChangedFlags)
                return Unit
            }
            1 -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                TaxDatesKt.CrossmintRecipientScreen(api, firstAction, secondAction, callback, impl, updateChangedFlags)
                return Unit
            }
            else -> {
                val impl = composer as ComposerImpl
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                TaxDatesKt.WiseRecipientScreen(api, firstAction, secondAction, callback, impl, updateChangedFlags)
                return Unit
            }
        }
    }
}
