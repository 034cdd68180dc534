/*
 * Renders the wallet balance column: the withdrawable amount, then the total, pending and
 * source-breakdown lines when they apply, then payout controls. All inputs are fixed in the
 * constructor and read again on each invoke, and the ColumnScope argument is not used.
 * `payoutUnlocked` picks between payout controls and a locked hint. `data.withdrawableMethod` then
 * picks between a Withdraw button with an optional method picker and a first-time method chooser.
 * The picker's open flag is the only state kept across recompositions.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.appcore.formatPts
import com.dravodor.motionex.settlement.WalletViewModel.WalletData

@Suppress("ktlint:standard:function-naming")
class WalletBalanceColumnContent(
    val wallet: Wallet,
    val sourceBalance: SourceBalance?,
    val payoutUnlocked: Boolean,
    val data: WalletData,
    val onWithdraw: () -> Unit,
    val taxInfoMissing: Boolean,
    val wiseEnabled: Boolean,
    val onWise: (() -> Unit)?,
    val crossmintEnabled: Boolean,
    val onCrypto: (() -> Unit)?,
    val onStripe: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the change flags match the skip pattern and the composer allows skipping, the whole
        // group is skipped and the earlier output stays on screen.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = "Available to withdraw",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = formatPts(wallet.withdrawable.amount),
                    style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
                )
                val balanceMinor = wallet.balance.amount
                // The total line appears only when balance and withdrawable differ. For example, a
                // balance of 1200 with 700 withdrawable adds "Total balance: " and the formatted
                // 1200, while equal amounts add nothing.
                if (balanceMinor == wallet.withdrawable.amount) {
                } else {
                    Text(
                        text =
                            "Total balance: " +
                                formatPts(
                                    balanceMinor,
                                ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                val pendingMinor = wallet.pending.amount
                // Zero or negative pending amounts hide the pending line entirely.
                if (pendingMinor <= 0) {
                } else {
                    // The count is raised to at least 1, so a positive pending amount with
                    // `pendingPayoutCount` 0 reads "1 withdrawal" rather than "0 withdrawals".
                    val count =
                        wallet.pendingPayoutCount.coerceAtLeast(
                            minimumValue = 1,
                        )
                    // With a count of 2 and pending 300, the line reads "2 withdrawals pending
                    // review · " followed by the formatted 300.
                    val noun = if (count == 1) "withdrawal" else "withdrawals"
                    Text(
                        text = "$count $noun pending review · ${formatPts(pendingMinor)}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The breakdown is shown only for a non-null `sourceBalance` with a positive
                // earned or promo part. For example, earned 0 and promo 300 shows it, and both 0
                // hides it.
                if (sourceBalance == null ||
                    (
                        sourceBalance.earnedMinor <= 0 &&
                            sourceBalance.promoMinor <= 0
                    )
                ) {
                } else {
                    Spacer(modifier = Modifier.height(4.dp))
                    BreakdownInline(currency = wallet.balance.currency, sourceBalance = sourceBalance)
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Locked wallets skip every payout control and get only the explanatory hint in
                // the else branch.
                if (payoutUnlocked) {
                    val withdrawableMethod = data.withdrawableMethod
                    // A withdrawable method means the user can withdraw now, and without one the
                    // user is asked to pick how to get paid.
                    if (withdrawableMethod != null) {
                        val method = data.withdrawableMethod
                        // The button stays visible but is disabled while tax info is missing, and
                        // the text below says why.
                        Button(
                            onClick = onWithdraw,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !taxInfoMissing,
                        ) {
                            Text(text = "Withdraw")
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        // Exactly one hint follows the button: the tax prompt while tax info is
                        // missing, otherwise the destination's display name.
                        if (taxInfoMissing) {
                            Text(
                                text = "Complete your tax info to withdraw.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else {
                            if (method != null) {
                                Text(
                                    text = "Paying out to " + method.displayName,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        // Payout methods that can still be added next to the current one.
                        val offerStripe = data.stripeMethod == null
                        // Wise needs its flag on, no existing Wise method and a callback; the
                        // callback check is what lets the `onWise!!` below hold.
                        val offerWise =
                            wiseEnabled && data.wiseMethod == null &&
                                onWise != null
                        // Crypto follows the same three-part rule as Wise, with
                        // `crossmintEnabled`, `crossmintMethod` and `onCrypto`.
                        val offerCrypto =
                            crossmintEnabled &&
                                data.crossmintMethod == null &&
                                onCrypto != null
                        // When Stripe, Wise and crypto methods all exist or are unavailable, no
                        // "Manage payout method" toggle is drawn at all.
                        if (offerStripe || offerWise || offerCrypto) {
                            // rememberSaveable keeps the picker open or closed across
                            // recomposition and saved-state restoration, and each button tap flips
                            // it.
                            var pickerVisible by rememberSaveable { mutableStateOf(false) }
                            Spacer(modifier = Modifier.height(4.dp))
                            TextButton(
                                onClick = { pickerVisible = !pickerVisible },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text(text = "Manage payout method")
                            }
                            if (pickerVisible) {
                                if (offerStripe) {
                                    val label =
                                        if (data.stripeMethod == null) {
                                            "Debit card or bank (Stripe)"
                                        } else {
                                            "Finish setup (Stripe)"
                                        }
                                    PayoutMethodOptionButton(
                                        label = label,
                                        onClick = onStripe,
                                    )
                                }
                                if (offerWise) {
                                    Spacer(modifier = Modifier.height(4.dp))
                                    // Reaching this branch means `offerWise` was true, which
                                    // already required `onWise` to be non-null.
                                    PayoutMethodOptionButton(
                                        label =
                                            "Bank transfer (Wise)",
                                        onClick = onWise!!,
                                    )
                                }
                                if (offerCrypto) {
                                    Spacer(modifier = Modifier.height(4.dp))
                                    // As with Wise, `offerCrypto` being true guarantees `onCrypto`
                                    // is non-null here.
                                    PayoutMethodOptionButton(
                                        label = "Crypto (USDT)",
                                        onClick = onCrypto!!,
                                    )
                                }
                            }
                        }
                    } else {
                        // No withdrawable method yet, so the options are listed directly instead
                        // of behind a toggle.
                        Text(
                            text = "Choose how to get paid",
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // A Stripe method that exists while nothing is withdrawable gets the
                        // unfinished-setup note, and the Stripe button below then reads "Finish
                        // setup (Stripe)".
                        if (data.stripeMethod != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = "Your Stripe payout setup isn't finished yet — tap below to complete it.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        val stripeLabel1 =
                            if (data.stripeMethod == null) {
                                "Debit card or bank (Stripe)"
                            } else {
                                "Finish setup (Stripe)"
                            }
                        // Stripe is always offered in this branch, while Wise and crypto appear
                        // only under the same flag, existing-method and callback rules as in the
                        // picker.
                        PayoutMethodOptionButton(
                            label = stripeLabel1,
                            onClick = onStripe,
                        )
                        if (wiseEnabled && data.wiseMethod == null && onWise != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            PayoutMethodOptionButton(
                                label =
                                    "Bank transfer (Wise)",
                                onClick = onWise,
                            )
                        }
                        if (crossmintEnabled && data.crossmintMethod == null && onCrypto != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            PayoutMethodOptionButton(
                                label = "Crypto (USDT)",
                                onClick = onCrypto,
                            )
                        }
                    }
                } else {
                    // The reserved message needs both a positive pending amount and
                    // `availableForPayout` of at least 500, the same 500 that the fallback text
                    // formats. For example, pending 200 with 800 available gives the reserved
                    // message, while pending 0 gives "Earn at least …".
                    Text(
                        text =
                            if (pendingMinor > 0 &&
                                wallet.availableForPayout.amount >= 500
                            ) {
                                "Your balance is reserved by withdrawals pending review. You can withdraw again once they're processed."
                            } else {
                                "Earn at least " + formatPts(500) + " to withdraw."
                            },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
