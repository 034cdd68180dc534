package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PrefetchCoroutine(
    private val owner: PrefetchOwner,
) {

    // Forwards the owner's flow into the producer; a lazily started job is tied to the collection
    suspend fun run(scope: ProducerScope<Any?>) {
        // The prefetch starts only once collection starts, and ends, normally or not, when
        // collection completes.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            owner.prefetch()
        }
        owner.updates
            .onStart { job.start() }
            .onCompletion { job.cancel() }
            .collect { scope.send(it) }
    }

    suspend fun handle(request: PrefetchRequest) {
        owner.handle(request)
    }
}
