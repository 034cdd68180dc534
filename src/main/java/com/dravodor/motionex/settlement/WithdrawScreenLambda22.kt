/*
 * Watches lifecycle events and completes payout onboarding when the screen resumes while the state
 * is still AwaitingUser and the user has returned from the browser. It registers the account's
 * payout method through the view model's API and sets the view model's state to Succeeded or
 * Failed.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WithdrawScreenLambda22(
    private val viewModel: StripeOnboardingViewModel,
    private val state: MutableState<StripeOnboardingViewModel.State>,
    private val returnedFromBrowser: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // On resume while still awaiting the user, finish onboarding at most once
        if (event == Lifecycle.Event.ON_RESUME && state.value is StripeOnboardingViewModel.State.AwaitingUser && returnedFromBrowser.value) {
            // Reads the view model's own state again rather than the passed snapshot, and launches
            // nothing if that state is no longer AwaitingUser.
            val awaitingUser = (viewModel._state.value as? StripeOnboardingViewModel.State.AwaitingUser)
                ?: return
            if (viewModel.finishLaunched) {
                return
            }
            // The flag is set before the coroutine starts, so a second ON_RESUME during the call
            // hits the finishLaunched check and does not register twice; nothing here resets it
            // after a failure.
            viewModel.finishLaunched = true
            viewModel.viewModelScope.launch {
                try {
                    val response =
                        viewModel.api.registerStripePayoutMethod(awaitingUser.link.stripeAccountId)
                    viewModel._state.value = StripeOnboardingViewModel.State.Succeeded
                } catch (e: WalletError) {
                    viewModel._state.value =
                        StripeOnboardingViewModel.State.Failed(e.message.orEmpty())
                } catch (t: Throwable) {
                    viewModel._state.value = StripeOnboardingViewModel.State.Failed(
                        t.message ?: "unknown"
                    )
                }
            }
        }
    }
}
