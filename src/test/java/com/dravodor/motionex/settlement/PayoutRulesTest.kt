/*
 * Unit-checks the payout form rules on view models run by a StandardTestDispatcher installed as
 * Main, so coroutines they start on Main run only when the test advances the scheduler. Each form
 * action is an object built from a view model and an index: index 0 submits, and index 1 is called
 * between failing attempts before a field is edited. Validation failures appear at once, while the
 * create or payout call finishes only after advanceUntilIdle. The withdraw test uses an API that
 * fails the first payout with HTTP 503, to show that the retry reuses the same reference key.
 */
package com.dravodor.motionex.settlement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The checks behind the Wise, Crossmint and withdraw buttons. */
@OptIn(ExperimentalCoroutinesApi::class)
class PayoutRulesTest {
    /**
     * Installed as Main in setUp and removed in tearDown, so queued work from one test can't run
     * in another test class.
     */
    private val main = StandardTestDispatcher()

    @Before fun setUp() = Dispatchers.setMain(main)
    @After fun tearDown() = Dispatchers.resetMain()

    @Test
    fun wiseFormStopsAtTheFirstFailingCheckAndKeepsTheCurrencies() {
        val vm = WiseRecipientViewModel(MockWalletApi()) {}
        vm.loadCurrencies()
        // Lets the currency load finish; a later Failed state is expected to still carry "EUR"
        // from it.
        main.scheduler.advanceUntilIdle()
        val submit = WiseRecipientFormAction(vm, 0)
        vm.iban = "DE8937"
        // Both the holder name and the IBAN are bad here, yet only the name message shows: checks
        // run in order and stop at the first failure.
        submit()
        assertEquals("Account holder name is required.", (vm.state.value as WiseRecipientViewModel.State.Failed).message)
        WiseRecipientFormAction(vm, 1)()
        vm.holderName = "Ada Lovelace"
        submit()
        val failed = vm.state.value as WiseRecipientViewModel.State.Failed
        assertEquals("Please enter a valid IBAN.", failed.message)
        // Failed keeps the loaded currency list, so the picker isn't emptied by a validation
        // error.
        assertTrue(failed.currencies.contains("EUR"))
        WiseRecipientFormAction(vm, 1)()
        vm.iban = "DE89370400440532013000"
        submit()
        assertEquals("Please select a currency.", (vm.state.value as WiseRecipientViewModel.State.Failed).message)
        WiseRecipientFormAction(vm, 1)()
        vm.selectedCurrency = "EUR"
        submit()
        // All checks passed, so submit launched the create call; it completes only once the
        // scheduler runs.
        main.scheduler.advanceUntilIdle()
        assertEquals("wise", (vm.state.value as WiseRecipientViewModel.State.Succeeded).method.type)
    }

    @Test
    fun crossmintAddressMustBe0xAndFortyHexDigits() {
        val vm = CrossmintRecipientViewModel(MockWalletApi()) {}
        vm.walletAddress = "0x" + "g".repeat(40)
        CrossmintRecipientLambda(vm, 0)()
        assertEquals("Please enter a valid Polygon (EVM) wallet address.", (vm.state.value as CrossmintRecipientViewModel.State.Failed).message)
        CrossmintRecipientLambda(vm, 1)()
        vm.walletAddress = " 0x" + "aB".repeat(20) + " "
        CrossmintRecipientLambda(vm, 0)()
        main.scheduler.advanceUntilIdle()
        assertEquals("crossmint", (vm.state.value as CrossmintRecipientViewModel.State.Succeeded).method.type)
    }

    @Test
    fun withdrawNeedsAVerifiedMethodAndRetriesWithTheSameKey() {
        // The fourth argument, 900 PTS, matches the amount asserted as sent at the end.
        val wallet = Wallet(Money(900, "PTS"), Money(0, "PTS"), 0, Money(900, "PTS"), emptyList<Any>(), emptyList<Any>())
        val unverified = PayoutMethod("pm1", "wise", "EUR ••3000", isDefault = true, verified = false, createdAt = "2026-01-01T00:00:00Z")
        val api = RecordingWalletApi()
        val refused = WithdrawViewModel(WalletViewModel.WalletData(wallet, listOf(unverified)), api) {}
        WithdrawScreenLambda3(refused, 0)()
        assertEquals("No verified payout method configured.", (refused.step.value as WithdrawViewModel.Step.Failed).message)
        // The refusal happens before any payout call, so the recording API saw no key.
        assertTrue(api.keys.isEmpty())

        val verified = unverified.copy(verified = true)
        val vm = WithdrawViewModel(WalletViewModel.WalletData(wallet, listOf(verified)), api) {}
        WithdrawScreenLambda3(vm, 0)()
        main.scheduler.advanceUntilIdle()
        // The first payout threw WalletError.Unexpected(503, null), and this message is how it
        // surfaces.
        assertEquals("Wallet service returned an unexpected response (HTTP 503).", (vm.step.value as WithdrawViewModel.Step.Failed).message)
        WithdrawScreenLambda3(vm, 1)()
        WithdrawScreenLambda3(vm, 0)()
        main.scheduler.advanceUntilIdle()
        assertTrue(vm.step.value is WithdrawViewModel.Step.Succeeded)
        assertEquals(2, api.keys.size)
        // The retry sends the same reference key as the failed attempt, so the server can treat
        // both as one payout.
        assertEquals(api.keys[0], api.keys[1])
        assertEquals(900, api.amounts.last())
    }

    /** Fails the first payout with a 503, then pays; remembers the keys and amounts it was sent. */
    private class RecordingWalletApi : WalletApi by MockWalletApi() {
        /**
         * Every key and amount sent, in call order, including the call that fails.
         */
        val keys = mutableListOf<String>()
        val amounts = mutableListOf<Int>()
        override suspend fun payout(request: PayoutRequest): PayoutResponse {
            keys += request.referenceKey
            amounts += request.amount.amount
            // Only the first call fails; each later call returns a pending response carrying the
            // requested amount.
            if (keys.size == 1) throw WalletError.Unexpected(503, null)
            return PayoutResponse("tx1", "pending", request.amount, null)
        }
    }
}
