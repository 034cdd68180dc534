package com.dravodor.motionex.settlement

import androidx.compose.runtime.MutableState

class TaxFormScreenLambda16(
    private val function: () -> Unit,
    private val state: MutableState<Boolean>,
    private val classId: Int
) : () -> Unit {
    // Every variant closes the dialog before running the action.
    override fun invoke() {
        // Clearing first keeps the dialog closed even if the action throws.
        state.value = false
        function()
    }
}
