/*
 * Loads, transforms and rewrites a value held by a RewriteableEndpoint, writing only when the
 * transformed value differs from the loaded one.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class DataStoreMigration(
    private val dataStore: RewriteableEndpoint,
) {
    // Reads the stored data again; if it is still corrupted, the recovered value is written back instead.
    suspend fun migrateVersion(recoveredData: Ref.ObjectRef<Any?>, version: Ref.IntRef) {
        try {
            recoveredData.element = dataStore.connection.read { readData() }
            version.element = dataStore.coordinator.currentVersion()
        } catch (exception: CorruptedDataException) {
            // The write passes the value already in recoveredData, and the version it returns
            // replaces the one that could not be read.
            version.element = dataStore.writeData(recoveredData.element, true)
        }
    }

    suspend fun migrateData(callerContext: CoroutineContext, transform: suspend (Any?) -> Any?): Any? {
        val data = dataStore.load(invalidate = true)
        val updated = withContext(callerContext) { transform(data.value) }
        // A hash that differs from the one recorded at load means transform changed the loaded
        // object in place; that is reported and nothing is written.
        if ((data.value?.hashCode() ?: 0) != data.valueHash) {
            ErrorHelper.illegalState("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            return null
        }
        if (data.value != updated) {
            dataStore.writeData(updated, true)
        }
        return updated
    }
}
