package com.dravodor.motionex.settlement

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Backs the Crossmint recipient screen: collects a Polygon (EVM) wallet address and registers
 * it as a payout method, handing the created [PayoutMethod] to [onCompleted].
 */
class CrossmintRecipientViewModel(
    val api: WalletApi,
    val onCompleted: (PayoutMethod) -> Unit,
) : ViewModel() {

    /**
     * Form goes to Failed on a bad address, otherwise Submitting then Succeeded or Failed;
     * dismissing Failed returns to Form.
     */
    sealed class State {
        /** Editing. */
        data object Form : State()

        /** Request in flight. */
        data object Submitting : State()

        /** Created; carries the new payout method. */
        data class Succeeded(val method: PayoutMethod) : State()

        /** Invalid address or a failed request. */
        data class Failed(val message: String) : State()
    }

    /**
     * Internal so CrossmintRecipientLambda can write it; observers get the read-only state.
     */
    internal val _state = MutableStateFlow<State>(State.Form)
    val state: StateFlow<State> = _state.asStateFlow()

    /** The wallet address being edited. */
    var walletAddress by mutableStateOf("", policy = neverEqualPolicy())
}
