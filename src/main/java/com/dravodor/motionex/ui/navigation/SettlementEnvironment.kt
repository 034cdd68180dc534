package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.settlement.TaxFormApi
import com.dravodor.motionex.settlement.WalletApi

/** Wallet + token + tax form. */
data class SettlementEnvironment(
    val walletApi: WalletApi,
    val explorerBaseUrl: String?,
    val taxFormApi: TaxFormApi,
)
