/*
 * Unit-checks TaxFormViewModel's derived validation flags and its declare-then-submit path on
 * MockTaxFormApi. A StandardTestDispatcher stands in for Main, so declare and submit only finish
 * after advanceUntilIdle, while setter-driven flags can be read back at once. The view model is
 * built fresh for each test and cleared before Main is reset.
 */
package com.dravodor.motionex.settlement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class TaxFormViewModelTest {
    private val main = StandardTestDispatcher()
    private val api = MockTaxFormApi()
    private lateinit var vm: TaxFormViewModel

    @Before fun setUp() { Dispatchers.setMain(main); vm = TaxFormViewModel(api, "en") }
    /**
     * clear runs before resetMain so the view model's coroutines are cancelled while the test
     * dispatcher is still installed.
     */
    @After fun tearDown() { vm.clear(); Dispatchers.resetMain() }

    @Test
    fun addressChecksFlagUsCountryAndPoBoxStreet() {
        // Surrounding spaces and the periods in "U.S.A." don't stop it counting as the U.S.
        vm.setPermanentAddressField("country", " U.S.A. ")
        vm.setPermanentAddressField("street", "PO Box 12")
        assertTrue(vm.permanentIsUSA)
        assertTrue(vm.permanentIsPOBox)
        vm.setPermanentAddressField("country", "Germany")
        // A street with "PO Box" after other text is not flagged.
        vm.setPermanentAddressField("street", "Unit 3, PO Box 12")
        assertFalse(vm.permanentIsUSA)
        assertFalse(vm.permanentIsPOBox)
    }

    @Test
    fun treatyRateMustParseAndStayWithinZeroToThirtyPercent() {
        vm.setTreatyRatePctText("12.34")
        // The percentage is kept in basis points: 12.34 % becomes 1234.
        assertEquals(1234, vm.parsedTreatyRateBps)
        vm.setTreatyRatePctText("30.01")
        // 30.01 % is over the 30 % ceiling, so the result is null rather than clamped to 3000.
        assertNull(vm.parsedTreatyRateBps)
        vm.setTreatyRatePctText("ten")
        assertNull(vm.parsedTreatyRateBps)
    }

    @Test
    fun signerNameMustMatchTheNameExactly() {
        vm.setName("Ada Lovelace")
        vm.setSignerName("ada lovelace")
        // Case matters, though surrounding spaces don't.
        assertFalse(vm.nameMatches)
        vm.setSignerName(" Ada Lovelace ")
        assertTrue(vm.nameMatches)
    }

    @Test
    fun nonUsDeclarationThenSubmitPutsTheFormOnFileAndClearsUnclaimedFields() {
        vm.declare(DeclaredUsStatus.non_us_person)
        main.scheduler.advanceUntilIdle()
        assertEquals(TaxFormViewModel.Step.Identification, vm.step.value)

        vm.setName("Ada Lovelace")
        // The mailing street and treaty country are typed without claiming them; the saved form
        // must leave both null.
        vm.setMailingAddressField("street", "typed before the toggle")
        vm.updateTreaty("country", "UK")
        vm.setSignerName("Ada Lovelace")
        vm.submit()
        main.scheduler.advanceUntilIdle()

        val saved = (vm.submitState.value as TaxFormViewModel.SubmitState.Succeeded).form
        assertNull(saved.mailingAddressStreet)
        assertNull(saved.treatyCountry)
        assertEquals(PerjuryCertification.text, saved.perjuryStatementText)
        val loaded = vm.loadState.value as TaxFormViewModel.LoadState.Loaded
        assertEquals(saved.id, loaded.active?.id)
        // The loaded state reflects the new form: it is the active one and withholding is no
        // longer blocked.
        assertFalse(loaded.status.blocked)
    }
}
