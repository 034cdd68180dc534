/*
 * Drives Stripe onboarding as a state flow: start resets to Starting, fetches an account link
 * through the wallet API in the view-model scope, and publishes AwaitingUser with the link or
 * Failed with the error text, while the UI observes only the read-only state.
 */
package com.dravodor.motionex.settlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StripeOnboardingViewModel(
    internal val api: WalletApi,
    private val onCompleted: (PayoutMethod) -> Unit,
) : ViewModel() {
    internal var finishLaunched = false

    internal val _state = MutableStateFlow<State>(State.Starting)
    val state: StateFlow<State> = _state.asStateFlow()

    /** Asks the server for a Stripe account link; the user opens it in the browser. */
    fun start() {
        _state.value = State.Starting
        finishLaunched = false
        viewModelScope.launch {
            _state.value = try {
                State.AwaitingUser(api.createStripeAccountLink())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An exception without a message yields Failed("unknown").
                State.Failed(e.message ?: "unknown")
            }
        }
    }

    sealed class State {
        data object Starting : State()
        data class AwaitingUser(val link: StripeAccountLink) : State()
        data object Finishing : State()
        data object Succeeded : State()
        data class Failed(val message: String) : State()
    }
}
