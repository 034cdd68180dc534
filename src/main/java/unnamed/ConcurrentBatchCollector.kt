package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects all sources concurrently and hands the latest value of each source to the
// combiner once every source has emitted at least once.
class ConcurrentBatchCollector(
    private val sources: Array<Flow<*>>,
    private val combiner: Combiner,
    private val onComplete: Model,
) {

    suspend fun CoroutineScope.collect() {
        val n = sources.size
        if (n == 0) return

        // UNRESOLVED marks a source with no value yet, so a null emission still counts as a value.
        val results = Array<Any?>(n) { UNRESOLVED }
        var remaining = n
        val ch = Channel<Selected>(n)
        val settled = ByteArray(n)
        var round: Byte = 0

        val liveCount = AtomicInteger(n)
        for (i in sources.indices) {
            launch {
                try {
                    sources[i].collect { value -> ch.send(Selected(i, value)) }
                } finally {
                    // The last finished source closes the channel, which ends the loop below.
                    if (liveCount.decrementAndGet() == 0) ch.close()
                }
            }
        }

        while (true) {
            // A fresh round id per pass keeps settled marks from earlier passes from ending this
            // drain.
            round++
            val first = ch.receiveCatching().getOrNull() ?: break
            // Drain what is already queued before one combiner pass; a second value
            // from the same source within one round ends the drain.
            var msg: Selected? = first
            while (msg != null) {
                val previous = results[msg.index]
                results[msg.index] = msg.value
                if (previous === UNRESOLVED) remaining--
                if (settled[msg.index] == round) break
                settled[msg.index] = round
                msg = ch.tryReceive().getOrNull()
            }
            if (remaining == 0) {
                // The same array goes to every pass; later rounds overwrite its slots.
                combiner.combine(onComplete, results)
            }
        }
    }
}
