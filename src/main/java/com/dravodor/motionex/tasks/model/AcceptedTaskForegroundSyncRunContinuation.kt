package com.dravodor.motionex.tasks.model

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the paused state of AcceptedTaskForegroundSync.run. This includes an iterator kept between
 * suspensions.
 */
class AcceptedTaskForegroundSyncRunContinuation(
    val sync: AcceptedTaskForegroundSync,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit is ORed in and the lower bits stay as they are, so label 2 becomes
        // -2147483646 before run is re-entered.
        label = label or Int.MIN_VALUE
        return sync.run(this)
    }
}
