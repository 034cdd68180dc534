// Stand-in for AndroidX datastore-core's DataStore interface.
package androidx.datastore.core

import kotlinx.coroutines.flow.Flow

interface DataStore<T> {
    /** The current data, then every later change; the first collection reads the stored file. */
    val data: Flow<T>

    /** Applies [transform] to the current data atomically, stores the result and returns it. */
    suspend fun updateData(transform: suspend (t: T) -> T): T
}
