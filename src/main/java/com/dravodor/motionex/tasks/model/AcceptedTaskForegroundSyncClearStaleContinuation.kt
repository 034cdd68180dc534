/*
 * Holds the paused state of AcceptedTaskForegroundSync.clearStale. Resuming stores the result and
 * re-enters clearStale with null arguments and this object as its continuation.
 */
package com.dravodor.motionex.tasks.model

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AcceptedTaskForegroundSyncClearStaleContinuation(
    val sync: AcceptedTaskForegroundSync,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * The two strings kept here live across a suspension of clearStale.
     */
    var savedFirst: String? = null

    var savedSecond: String? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return sync.clearStale(null, null, this)
    }
}
