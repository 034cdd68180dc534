// Stands in for the Compose runtime's composition-local map (PersistentCompositionLocalMap) under the
// invented names the recovered files use: LocalsMap, LocalMap, LocalValueMap, ControlledCompositionLocalMap.
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidedValue

interface LocalMap : CompositionLocalMap
interface LocalValueMap : CompositionLocalMap
interface ControlledCompositionLocalMap : CompositionLocalMap

class LocalsMap(val values: Map<CompositionLocal<*>, Any?>) : LocalMap, LocalValueMap, ControlledCompositionLocalMap {
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: CompositionLocal<T>): T =
        if (values.containsKey(key)) values[key] as T else key.defaultValue

    fun plus(provided: Array<out ProvidedValue<*>>): LocalsMap {
        val m = LinkedHashMap(values)
        for (p in provided) if (p.canOverride || !m.containsKey(p.compositionLocal)) m[p.compositionLocal] = p.value
        return LocalsMap(m)
    }
}

/** A composition local under the invented name the recovered files use. */
open class LocalKey<T>(defaultFactory: () -> T) : androidx.compose.runtime.ProvidableCompositionLocal<T>(defaultFactory)
