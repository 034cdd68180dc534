// Stands in for Compose runtime-saveable: rememberSaveable keeps its value for as long as its group is
// composed (the host recreates no activity, so nothing is written to a bundle); Saver is carried along.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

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

@Suppress("UNCHECKED_CAST")
fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any> = autoSaver(), key: String? = null, init: () -> T): T {
    val c: Composer = currentComposer
    c.startGroup(init.javaClass as Any?)
    var invalid = false
    for (k in inputs) invalid = c.changed(k) or invalid
    var v = c.rememberedValue()
    if (invalid || v === Composer.Empty) {
        v = init()
        c.updateRememberedValue(v)
    }
    c.endGroup(false)
    return v as T
}
