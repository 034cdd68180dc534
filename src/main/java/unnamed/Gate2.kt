package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A coroutine mutex: [lock] runs a block holding it, [release] frees a hold taken elsewhere. */
class Gate2 {
    private val mutex = Mutex()

    suspend fun <T> lock(block: suspend () -> T): T = mutex.withLock { block() }

    fun release(owner: Any?) = mutex.unlock(owner)
}

/** The help-center ticket draft as FileStore writes it: the draft's JSON text. */
class FileContent(val text: String)
