package com.dravodor.motionex.settlement

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StripeOnboardingViewModel(
    private val api: WalletApi,
    private val onCompleted: (WalletState) -> Unit,
) : ViewModel() {
    private var finishLaunched = false

    /**
     * Every instance begins in Starting; only this class can change the state, since callers see
     * the read-only StateFlow.
     */
    private val _state = MutableStateFlow<State>(State.Starting)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * AwaitingUser carries the account link; Failed carries a message string.
     */
    sealed class State {
        data object Starting : State()
        data class AwaitingUser(val link: StripeAccountLink) : State()
        data object Finishing : State()
        data object Succeeded : State()
        data class Failed(val message: String) : State()
    }
}
