/*
 * Turns a numeric classId into one wizard action on a TaxFormViewModel, so a single no-argument
 * callback class can serve every button of the tax form screen. Ids 4 to 6 record the declared US
 * status, 9 and 10 copy the form with a new signer capacity, and the rest handle navigation,
 * submission and reloading.
 */
package com.dravodor.motionex.settlement

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TaxFormScreenLambda13(
    private val model: TaxFormViewModel,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        // Several ids share an action: 0, 2, 7 and 11 go back, and 1, 3 and 8 go forward.
        when (classId) {
            0 -> {
                model.goBack()
            }
            1 -> {
                model.goNext()
            }
            2 -> {
                model.goBack()
            }
            3 -> {
                model.goNext()
            }
            4 -> {
                model.declare(DeclaredUsStatus.us_person)
            }
            5 -> {
                model.declare(DeclaredUsStatus.non_us_person)
            }
            6 -> {
                model.declare(DeclaredUsStatus.unsure)
            }
            7 -> {
                model.goBack()
            }
            8 -> {
                model.goNext()
            }
            9 -> {
                model._form.value = model._form.value.copy(signerCapacity = SignerCapacity.beneficial_owner)
            }
            10 -> {
                model._form.value = model._form.value.copy(signerCapacity = SignerCapacity.authorized_agent)
            }
            11 -> {
                model.goBack()
            }
            12 -> {
                // The state becomes Submitting synchronously, before submitCoroutine is scheduled
                // on viewModelScope.
                model._submitState.value = TaxFormViewModel.SubmitState.Submitting
                model.viewModelScope.launch { model.submitCoroutine() }
            }
            13 -> {
                model._submitState.value = TaxFormViewModel.SubmitState.Idle
            }
            14 -> {
                model.refresh()
            }
            15 -> {
                // A reload starts only for a Loaded state with a non-null active value; any other
                // state does nothing.
                val l = model._loadState.value as? TaxFormViewModel.LoadState.Loaded
                l?.active?.let { enc ->
                    model.viewModelScope.launch {
                        model.refreshCoroutine(enc)
                    }
                }
            }
            else -> {
                model._submitState.value = TaxFormViewModel.SubmitState.Idle
            }
        }
    }
}
