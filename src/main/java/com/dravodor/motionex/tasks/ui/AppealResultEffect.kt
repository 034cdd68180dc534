package com.dravodor.motionex.tasks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.dravodor.motionex.settlement.CrossmintRecipientViewModel
import com.dravodor.motionex.settlement.StripeOnboardingViewModel
import com.dravodor.motionex.settlement.WiseRecipientViewModel
import com.dravodor.motionex.tasks.model.RecordingSummary

/**
 * Calls [onSubmitted] once the appeal request has produced a result.
 */
@Composable
internal fun appealResultEffect(requestState: State<RecordingSummary?>, onSubmitted: () -> Unit) {
    // Keyed on the value, so this reruns only when the state changes. A null value calls nothing.
    // A non-null result calls onSubmitted once, and again only when it changes or the effect
    // re-enters composition.
    LaunchedEffect(requestState.value) {
        if (requestState.value != null) {
            onSubmitted()
        }
    }
}

/**
 * Calls [onSubmitted] once the Crossmint recipient request has succeeded.
 */
@Composable
internal fun crossmintResultEffect(requestState: State<CrossmintRecipientViewModel.State>, onSubmitted: () -> Unit) {
    LaunchedEffect(requestState.value) {
        // Same keying as the appeal effect: states other than Succeeded are ignored.
        if (requestState.value is CrossmintRecipientViewModel.State.Succeeded) {
            onSubmitted()
        }
    }
}

/**
 * Calls [onSubmitted] once the Wise recipient request has succeeded.
 */
@Composable
internal fun wiseResultEffect(requestState: State<WiseRecipientViewModel.State>, onSubmitted: () -> Unit) {
    LaunchedEffect(requestState.value) {
        // Only Succeeded triggers the callback; other states do nothing.
        if (requestState.value is WiseRecipientViewModel.State.Succeeded) {
            onSubmitted()
        }
    }
}

/**
 * Calls [onSubmitted] once the Stripe onboarding request has succeeded.
 */
@Composable
internal fun stripeResultEffect(requestState: State<StripeOnboardingViewModel.State>, onSubmitted: () -> Unit) {
    LaunchedEffect(requestState.value) {
        // Only Succeeded triggers the callback; other states do nothing.
        if (requestState.value is StripeOnboardingViewModel.State.Succeeded) {
            onSubmitted()
        }
    }
}
