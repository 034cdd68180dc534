/*
 * Click handler for the appeal submit button: it records that submission was tried, then starts
 * the send coroutine on the view model's scope only when the captured state allows it.
 */
package com.dravodor.motionex.tasks.ui

import androidx.compose.runtime.MutableState
import androidx.datastore.core.`SimpleActor$offer$2`
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Marks the submit attempt and starts sending unless already sending or empty.
public final class AppealScreenLambda6 : Function0<Unit> {
    /**
     * Captured when the lambda is created, not read live, so the check uses the state from the
     * composition that built the handler.
     */
    private val isSending: Boolean
    private val isEmpty: Boolean
    private val model: AppealViewModel
    private val submitAttempted: MutableState<Any?>

    public constructor(
        isSending: Boolean,
        isEmpty: Boolean,
        model: AppealViewModel,
        submitAttempted: MutableState<Any?>
    ) {
        this.isSending = isSending
        this.isEmpty = isEmpty
        this.model = model
        this.submitAttempted = submitAttempted
    }

    public override fun invoke() {
        // Set before the guard, so an empty or blocked submit still marks the attempt.
        submitAttempted.value = true
        // Launching in viewModelScope ties the send to the view model's lifetime.
        if (!isSending && !isEmpty) {
            @Suppress("UNCHECKED_CAST")
            model.viewModelScope.launch(
                block = `SimpleActor$offer$2`(model, null, 11) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
