/*
 * Holds the paused state of AcceptedTaskForegroundSync.reconcile. Resuming keeps the result, flags
 * the label and calls reconcile again with a null id.
 */
package com.dravodor.motionex.tasks.model

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AcceptedTaskForegroundSyncReconcileContinuation(
    val sync: AcceptedTaskForegroundSync,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * The clear continuations keep two strings across a suspension, but reconcile keeps only this
     * one.
     */
    var savedId: String? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return sync.reconcile(null, this)
    }
}
