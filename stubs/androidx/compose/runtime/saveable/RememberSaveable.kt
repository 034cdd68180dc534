// Stands in for Compose runtime-saveable: rememberSaveable keeps its value in its group and hands it (through
// its Saver) to the SaveableStateRegistry in LocalSaveableStateRegistry under the group's compound key; the host
// restores the registry when the activity is recreated, and rememberSaveable takes its value back from there.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf

interface SaverScope {
    fun canBeSaved(value: Any): Boolean = true
}

interface Saver<Original, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

fun <Original, Saveable : Any> Saver(save: SaverScope.(value: Original) -> Saveable?, restore: (value: Saveable) -> Original?): Saver<Original, Saveable> =
    object : Saver<Original, Saveable> {
        override fun SaverScope.save(value: Original) = save.invoke(this, value)
        override fun restore(value: Saveable) = restore.invoke(value)
    }

fun <T : Any> autoSaver(): Saver<T, Any> = Saver({ it }, { it as T? })

/** Values saved under keys (several under one key are kept in call order); what is not taken back is saved again. */
class SaveableStateRegistry(restored: Map<String, List<Any?>>?) : SaverScope {
    private val restored = HashMap<String, MutableList<Any?>>().apply { restored?.forEach { (k, v) -> put(k, v.toMutableList()) } }
    private val providers = LinkedHashMap<String, MutableList<() -> Any?>>()

    fun consumeRestored(key: String): Any? = restored[key]?.let { if (it.isEmpty()) null else it.removeAt(0) }

    fun registerProvider(key: String, valueProvider: () -> Any?): () -> Unit {
        providers.getOrPut(key) { ArrayList() }.add(valueProvider)
        return { providers[key]?.remove(valueProvider) }
    }

    fun performSave(): Map<String, List<Any?>> = HashMap<String, List<Any?>>(restored.filterValues { it.isNotEmpty() }).apply {
        for ((key, list) in providers) if (list.isNotEmpty()) put(key, list.map { it() })
    }
}

val LocalSaveableStateRegistry = staticCompositionLocalOf<SaveableStateRegistry?> { null }

private class SaveableHolder(val registry: SaveableStateRegistry?, val key: String, val saver: Saver<Any?, Any>, val value: Any?) : RememberObserver {
    private var unregister: (() -> Unit)? = null
    override fun onRemembered() { unregister = registry?.registerProvider(key) { with(saver) { registry.save(value) } } }
    override fun onForgotten() { unregister?.invoke(); unregister = null }
    override fun onAbandoned() {}
}

/** Both forms: the value made by [init] once per group (again when [inputs] change), or the one saved before a recreate. */
@Suppress("UNCHECKED_CAST")
internal fun rememberSaveable(c: Composer, inputs: Array<out Any?>, groupKey: Any, saver: Saver<*, *>?, init: () -> Any?): Any? {
    c.startGroup(groupKey.javaClass as Any?)
    var invalid = false
    for (k in inputs) invalid = c.changed(k) or invalid
    var h = c.rememberedValue()
    if (invalid || h === Composer.Empty) {
        val registry = c.consume(LocalSaveableStateRegistry)
        val s = (saver ?: autoSaver<Any>()) as Saver<Any?, Any>
        val restored = if (h === Composer.Empty) registry?.consumeRestored(c.compoundKeyHash.toString(36))?.let { s.restore(it) } else null
        h = SaveableHolder(registry, c.compoundKeyHash.toString(36), s, restored ?: init())
        c.updateRememberedValue(h)
    }
    c.endGroup(false)
    return (h as SaveableHolder).value
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any> = autoSaver(), key: String? = null, init: () -> T): T =
    rememberSaveable(currentComposer, inputs, init, saver, init) as T
