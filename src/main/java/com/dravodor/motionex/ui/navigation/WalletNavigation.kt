/*
 * Pops one back-stack entry, then opens the wallet route, reusing it if already on top.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

internal fun popToWallet(navController: NavHostController) {
    navController.popBackStack()
    navController.navigate("wallet", navOptions {
        launchSingleTop = true
    })
}
