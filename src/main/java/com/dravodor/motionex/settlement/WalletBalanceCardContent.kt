/*
 * Wraps the inputs of a wallet balance card as a composable function of a Composer and change
 * flags, so the card can be passed anywhere such a content function is expected.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dravodor.motionex.settlement.WalletViewModel.WalletData

@Suppress("ktlint:standard:function-naming")
class WalletBalanceCardContent(
    val data: WalletData,
    val payoutUnlocked: Boolean,
    val taxInfoMissing: Boolean,
    val wiseEnabled: Boolean,
    val onWithdraw: () -> Unit,
    val onWise: (() -> Unit)?,
    val onCrypto: (() -> Unit)?,
    val onStripe: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Both invoke arguments and the constructor's `changed` value are ignored and no skip
        // check is made, so every call recomposes BalanceCard with the stored values.
        BalanceCard(data = data, payoutUnlocked = payoutUnlocked, taxInfoMissing = taxInfoMissing, wiseEnabled = wiseEnabled, onWithdraw = onWithdraw, onWise = onWise, onCrypto = onCrypto, onStripe = onStripe)
    }
}
