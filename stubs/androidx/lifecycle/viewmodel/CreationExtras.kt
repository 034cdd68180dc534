// Stand-in for AndroidX lifecycle-viewmodel CreationExtras (keyed extras handed to view-model factories).
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    internal val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init { map.putAll(initialExtras.map) }

    operator fun <T> set(key: Key<T>, t: T) { map[key] = t }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map[key] as T?
}
