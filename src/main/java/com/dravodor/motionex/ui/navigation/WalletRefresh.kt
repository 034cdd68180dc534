/*
 * Asks the wallet view model to refresh with force set to true.
 */
package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.settlement.WalletViewModel

internal fun refreshWallet(model: WalletViewModel) = model.refresh(force = true)
