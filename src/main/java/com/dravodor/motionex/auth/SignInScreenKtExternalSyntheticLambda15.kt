/*
 * Starts a sign-in attempt: it clears the old message and success flag, sets loading to true, and
 * then launches a coroutine on scope.
 */
package com.dravodor.motionex.auth

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Resets the sign-in state, marks it as in progress and starts the sign-in coroutine.
class SignInScreenKtExternalSyntheticLambda15(
    val scope: CoroutineScope,
    val messageState: MutableState<Any?>,
    val successState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val authService: PersonaAuthService,
    val session: AppSession,
    val context: Context,
    val inputState: MutableState<*>,
    val resultState: MutableState<*>,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val message = messageState
        message.value = null
        successState.value = false
        val loading = loadingState
        loading.value = true
        // A new coroutine is built for each call. It gets the same message and loading states, so
        // it can report its outcome back to the screen.
        val job = SignInScreenKtSignInCoroutine(authService, session, context, inputState, resultState,
            message, loading, null)
        scope.launch(block = job)
        return Unit
    }
}
