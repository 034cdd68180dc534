// Stands in for Jetpack Compose runtime's snapshot system: there is one global state, no isolation.
// Reads can be observed (takeSnapshot(readObserver).enter {}), writes are announced to apply observers
// right after they happen.
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.StateChanges

fun interface ObserverHandle {
    fun dispose()
}

open class Snapshot internal constructor(private val readObserver: ((Any) -> Unit)?) {
    fun <T> enter(block: () -> T): T {
        val prev = reads.get()
        reads.set(readObserver)
        try {
            return block()
        } finally {
            reads.set(prev)
        }
    }

    open fun dispose() {}

    companion object {
        private val reads = ThreadLocal<((Any) -> Unit)?>()
        private val global = Snapshot(null)

        /** Reports a read of [state] to the observer of the snapshot entered on this thread. */
        @JvmStatic
        fun recordRead(state: Any) {
            reads.get()?.invoke(state)
        }

        @JvmStatic
        fun takeSnapshot(readObserver: ((Any) -> Unit)? = null): Snapshot = Snapshot(readObserver)

        /**
         * Unlike Compose, where writeObserver is told of each write made in the snapshot, it is
         * ignored here, so the snapshot only reports reads.
         */
        @JvmStatic
        fun takeMutableSnapshot(readObserver: ((Any) -> Unit)? = null, writeObserver: ((Any) -> Unit)? = null): Snapshot =
            Snapshot(readObserver)

        @JvmStatic
        fun registerApplyObserver(observer: (Set<Any>, Snapshot) -> Unit): ObserverHandle {
            // Each write is reported alone, as a one-element set paired with the global snapshot,
            // not as the batch of changes a Compose snapshot reports when it applies.
            val listener: (Any) -> Unit = { observer(setOf(it), global) }
            StateChanges.listeners.add(listener)
            return ObserverHandle { StateChanges.listeners.remove(listener) }
        }

        @JvmStatic
        fun registerGlobalWriteObserver(observer: (Any) -> Unit): ObserverHandle {
            StateChanges.listeners.add(observer)
            return ObserverHandle { StateChanges.listeners.remove(observer) }
        }

        @JvmStatic
        fun sendApplyNotifications() {}

        /**
         * Runs block directly, whereas Compose runs it in a new mutable snapshot and applies that
         * snapshot afterwards.
         */
        @JvmStatic
        fun <R> withMutableSnapshot(block: () -> R): R = block()

        @JvmStatic
        fun <T> observe(readObserver: ((Any) -> Unit)? = null, writeObserver: ((Any) -> Unit)? = null, block: () -> T): T =
            Snapshot(readObserver).enter(block)

        val current: Snapshot get() = global
    }
}

/** A list whose changes announce a state write. */
class SnapshotStateList<T> : java.util.AbstractList<T>(), MutableList<T>, RandomAccess {
    private val items = ArrayList<T>()
    override val size: Int get() { Snapshot.recordRead(this); return items.size }
    override fun get(index: Int): T { Snapshot.recordRead(this); return items[index] }
    override fun set(index: Int, element: T): T = items.set(index, element).also { StateChanges.changed(this) }
    override fun add(index: Int, element: T) { items.add(index, element); modCount++; StateChanges.changed(this) }
    override fun removeAt(index: Int): T = items.removeAt(index).also { modCount++; StateChanges.changed(this) }
    override fun clear() { if (items.isNotEmpty()) { items.clear(); modCount++; StateChanges.changed(this) } }
    fun toList(): List<T> = ArrayList(items)
}

/** A map whose changes announce a state write. */
class SnapshotStateMap<K, V> : java.util.AbstractMap<K, V>(), MutableMap<K, V> {
    private val map = LinkedHashMap<K, V>()
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() { Snapshot.recordRead(this); return map.entries }
    override fun put(key: K, value: V): V? = map.put(key, value).also { StateChanges.changed(this) }
    override fun remove(key: K): V? = map.remove(key).also { StateChanges.changed(this) }
    override fun clear() { map.clear(); StateChanges.changed(this) }
    override fun get(key: K): V? { Snapshot.recordRead(this); return map[key] }
    override fun containsKey(key: K): Boolean { Snapshot.recordRead(this); return map.containsKey(key) }
    override val size: Int get() { Snapshot.recordRead(this); return map.size }
    fun toMap(): Map<K, V> = LinkedHashMap(map)
}
