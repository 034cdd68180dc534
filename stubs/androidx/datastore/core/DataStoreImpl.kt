// Stand-in for datastore-core's DataStoreImpl internals: the in-memory cache's state (Final once the store is
// closed) and the re-read that refreshes it.
package androidx.datastore.core

class Final<T>(val finalException: Throwable)

class DataStoreInMemoryCache {
    var currentState: Any? = null
}

abstract class DataStoreImpl<T> : DataStore<T> {
    val inMemoryCache = DataStoreInMemoryCache()

    abstract suspend fun readDataAndUpdateCache(requireLock: Boolean)
}
