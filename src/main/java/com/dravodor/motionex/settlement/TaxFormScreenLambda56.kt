/*
 * Re-invokes one of two composables with arguments captured at construction, choosing by classId.
 * Id 0 calls NavRow with the flag and two callbacks, and id 1 calls EnteringContent with a
 * withdraw view model and a payout method.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class TaxFormScreenLambda56 private constructor(
    private val classId: Int,
    private val flag: Boolean,
    private val first: Any,
    private val second: Any
) : (ComposerImpl, Int) -> Unit {

    /**
     * first and second are stored as Any. Each public constructor sets classId together with their
     * types, so the casts in the matching branch hold.
     */
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                TaxFormScreenKt.NavRow(flag, first as () -> Unit, second as () -> Unit, composer,
                        AnchoredGroupPath.updateChangedFlags(1))
            }
            else -> {
                WalletScreenKt.EnteringContent(first as WithdrawViewModel, second as PayoutMethod, flag, composer,
                        AnchoredGroupPath.updateChangedFlags(1))
            }
        }
    }

    constructor(
        flag: Boolean,
        function: () -> Unit,
        function1: () -> Unit,
        i: Int
    ) : this(0, flag, function, function1)

    constructor(
        model: WithdrawViewModel,
        method: PayoutMethod,
        flag: Boolean,
        i: Int
    ) : this(1, flag, model, method)
}
