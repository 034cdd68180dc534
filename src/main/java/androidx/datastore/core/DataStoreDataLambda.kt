/*
 * Runs one of two suspend bodies against a DataStoreImpl, chosen by classId. Id 0 launches a lazy
 * read job in the given producer and pipes the store's internal data flow into that producer
 * through a case-0 DataStoreCollector. Any other id passes an update message to handleUpdate.
 */
package androidx.datastore.core

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/** Suspend lambda bodies selected by [classId]. */
class DataStoreDataLambda(
    private val impl: DataStoreImpl<Any?>,
    private val classId: Int,
) {
    suspend operator fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                value as ProducerCoroutine<Any?>
                // With LAZY start the job does not run until something starts or joins it.
                val readJob = value.launch(
                    start = CoroutineStart.LAZY,
                    block = readState2(impl),
                )
                // Forward the internal data flow into this producer.
                impl.internalDataFlow
                    .dropWhile(dataFilterBlock(readJob))
                    .onCompletion(completionBlock(readJob))
                    .collect(DataStoreCollector(0, value))
            }
            else -> {
                value as Message.Update<Any?>
                impl.handleUpdate(value)
            }
        }
    }
}
