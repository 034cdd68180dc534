/*
 * Renders the wallet's Earnings tab and the withdraw amount entry under Robolectric on
 * MockWalletApi and MockTaxFormApi, and asserts on the text ComposeHostDriver prints. The screen's
 * navigation callbacks are lambdas that record which destination was opened. The tests cover the
 * withdrawable amount left after pending withdrawals, the minimum-amount lock, the 30 s throttle
 * on refreshes that aren't forced, and an amount field that can be emptied and retyped.
 */
package com.dravodor.motionex.settlement

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeHostDriver
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Earnings tab on the app's own fixture services: computed balance, tax lock, Crossmint option. */
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {
    @Test
    fun walletShowsTheWithdrawableAmountAndLocksWithdrawUntilTaxInfo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = WalletViewModel(MockWalletApi(), MockTaxFormApi())
        var opened = ""
        activity.setContent {
            // Each callback writes its own name, so the test can tell which one a tap reached.
            WalletScreen(vm, null, { opened = "wise" }, { opened = "stripe" }, { opened = "crossmint" },
                { opened = "tax" }, { opened = "withdraw" }, { opened = "support" })
        }
        settle()
        val screen = ComposeHostDriver.screen()
        // 4354 spendable less 2500 pending.
        assertTrue(screen, screen.contains("1,854"))
        // The newline in the expected text pins the end of the line, so nothing may follow the
        // promo amount.
        assertTrue(screen, screen.contains("Earned 4,354 Pts · Promo 0 Pts\n")) // one unit
        assertTrue(screen, screen.contains("Choose how to get paid"))
        assertTrue(screen, !screen.contains("Crypto (USDT)"))
        ComposeHostDriver.tap("Manage tax info")
        // The tap runs the callback straight away, so no settle is needed before checking.
        assertEquals("tax", opened)
    }

    @Test
    fun belowTheMinimumWithdrawIsLockedAndReloadsWaitThirtySecondsUnlessForced() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // 3500 leaves 2854 available, 354 withdrawable past the 2500 pending: reserved by pending withdrawals.
        val api = MockWalletApi().apply { balancePts = 3500 }
        val vm = WalletViewModel(api, MockTaxFormApi())
        activity.setContent { WalletScreen(vm, null, {}, {}, {}, {}, {}, {}) }
        settle()
        assertTrue(ComposeHostDriver.screen().contains("reserved by withdrawals pending review"))
        assertTrue(!ComposeHostDriver.screen().contains("[Withdraw]"))
        // 900 leaves 254 available: below the 500 threshold. Within 30 s only a forced refresh reloads.
        api.balancePts = 900
        // This is within 30 s of the first load, so a plain refresh is skipped and the figures for
        // 3500 stay on screen.
        vm.refresh()
        settle()
        assertTrue(ComposeHostDriver.screen().contains("reserved by withdrawals pending review"))
        // force skips the 30 s wait and loads the 900 balance.
        vm.refresh(force = true)
        settle()
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("Earn at least 500 Pts to withdraw."))
    }

    @Test
    fun withdrawAmountCanBeClearedAndTypedAgain() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val wallet = Wallet(Money(900, "PTS"), Money(0, "PTS"), 0, Money(900, "PTS"), emptyList<Any>(), emptyList<Any>())
        val method = PayoutMethod("pm1", "wise", "EUR ••3000", isDefault = true, verified = true, createdAt = "2026-01-01T00:00:00Z")
        val vm = WithdrawViewModel(WalletViewModel.WalletData(wallet, listOf(method)), MockWalletApi()) {}
        // Renders only the amount-entry content with the method passed in directly, so no wallet
        // load is involved.
        activity.setContent { EnteringContent(vm, method, false) }
        settle()
        ComposeHostDriver.type("Amount (Pts)", "")
        settle()
        // The cleared field stays empty instead of showing the old amount again.
        assertTrue(ComposeHostDriver.screen(), ComposeHostDriver.screen().contains("field Amount (Pts) = \n"))
        ComposeHostDriver.type("Amount (Pts)", "600")
        settle()
        assertTrue(ComposeHostDriver.screen().contains("field Amount (Pts) = 600\n"))
        // The typed text is parsed into the view model, not just shown.
        assertEquals(600, vm.amountPts)
    }

    /**
     * Five rounds of 200 ms of looper time, with no real sleeps between them.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
}
