// Stand-in for AndroidX collection's MutableScatterSet (a mutable hash set).
package androidx.collection

class MutableScatterSet<E> @JvmOverloads constructor(initialCapacity: Int = 6) {
    /**
     * Iteration follows insertion order, which the AndroidX ScatterSet does not promise.
     */
    private val set = LinkedHashSet<E>(initialCapacity)
    val size: Int get() = set.size
    fun add(element: E): Boolean = set.add(element)
    fun remove(element: E): Boolean = set.remove(element)
    operator fun contains(element: E): Boolean = element in set
    fun clear() = set.clear()
    fun isEmpty() = set.isEmpty()
    fun isNotEmpty() = set.isNotEmpty()
    inline fun forEach(block: (element: E) -> Unit) = asSet().forEach(block)
    fun asSet(): Set<E> = set
}
