/*
 * Carries the suspended state of FileAppConfigStore.current(): on resume, invokeSuspend saves the
 * result and calls current() again with this same object, which then continues from label.
 */
package com.dravodor.motionex.config

import kotlinx.coroutines.sync.MutexImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FileAppConfigStoreCurrentContinuation(
    val store: FileAppConfigStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var mutex: MutexImpl? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entry so that current() can read the resumed value.
        this.result = result
        // Marks the continuation as resumed so current() continues from the stored label.
        this.label = this.label or Int.MIN_VALUE
        return this.store.current(this as Continuation<AppConfig?>)
    }
}
