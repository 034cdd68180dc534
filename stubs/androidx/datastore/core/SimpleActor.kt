// Stand-in for datastore-core's SimpleActor as the recovered SimpleActorOffer2 (its `offer` coroutine body) reads it:
// pending-message count, scope, message handler and queue.
package androidx.datastore.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class SimpleActor<T>(
    val scope: CoroutineScope,
    val consumeMessage: suspend (T) -> Unit,
) {
    val messageQueue = Channel<T>(capacity = Channel.UNLIMITED)
    val remainingMessages = AtomicInteger(0)
}
