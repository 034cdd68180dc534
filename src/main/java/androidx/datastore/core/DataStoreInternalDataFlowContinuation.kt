/*
 * Resumes a suspended emit of UploadCoordinatorBusFlowCollector by storing the result and calling
 * emit again with itself.
 */
package androidx.datastore.core

import com.dravodor.motionex.upload.UploadCoordinatorBusFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that resumes a suspended emit of [owner]. */
class DataStoreInternalDataFlowContinuation(val owner: UploadCoordinatorBusFlowCollector, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR-ing in Int.MIN_VALUE sets the top bit of label and keeps its lower bits.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
