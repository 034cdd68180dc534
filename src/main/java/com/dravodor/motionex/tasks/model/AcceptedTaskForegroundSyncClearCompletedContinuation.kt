/*
 * Holds the paused state of AcceptedTaskForegroundSync.clearCompleted. Resuming stores the result
 * and calls clearCompleted again with null arguments and this object.
 */
package com.dravodor.motionex.tasks.model

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AcceptedTaskForegroundSyncClearCompletedContinuation(
    val sync: AcceptedTaskForegroundSync,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedFirst: String? = null

    var savedSecond: String? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit but keeps the step number in the low bits, so label 1 becomes
        // -2147483647.
        label = label or Int.MIN_VALUE
        return sync.clearCompleted(null, null, this)
    }
}
