// Stands in for Jetpack Compose runtime's state objects (mutableStateOf and kin, derivedStateOf,
// snapshotFlow, policies). A write that changes a value schedules a recomposition of every live
// composition on the main looper; reads are not tracked (every recomposition re-runs from the root).
package androidx.compose.runtime

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KProperty

@Stable
interface State<out T> {
    val value: T
}

@Stable
interface MutableState<T> : State<T> {
    override var value: T
    operator fun component1(): T = value
    operator fun component2(): (T) -> Unit = { value = it }
}

interface IntState : State<Int> { val intValue: Int; override val value: Int get() = intValue }
interface MutableIntState : IntState, MutableState<Int> {
    override var intValue: Int
    override var value: Int get() = intValue; set(v) { intValue = v }
}
interface LongState : State<Long> { val longValue: Long; override val value: Long get() = longValue }
interface MutableLongState : LongState, MutableState<Long> {
    override var longValue: Long
    override var value: Long get() = longValue; set(v) { longValue = v }
}
interface FloatState : State<Float> { val floatValue: Float; override val value: Float get() = floatValue }
interface MutableFloatState : FloatState, MutableState<Float> {
    override var floatValue: Float
    override var value: Float get() = floatValue; set(v) { floatValue = v }
}
interface DoubleState : State<Double> { val doubleValue: Double; override val value: Double get() = doubleValue }
interface MutableDoubleState : DoubleState, MutableState<Double> {
    override var doubleValue: Double
    override var value: Double get() = doubleValue; set(v) { doubleValue = v }
}

interface SnapshotMutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
    fun merge(previous: T, current: T, applied: T): T? = null
}

private class Policy<T>(val kind: Int) : SnapshotMutationPolicy<T> {
    override fun equivalent(a: T, b: T) = when (kind) { 0 -> a == b; 1 -> a === b; else -> false }
}

@Suppress("UNCHECKED_CAST")
fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = StateChanges.structural as SnapshotMutationPolicy<T>
@Suppress("UNCHECKED_CAST")
fun <T> referentialEqualityPolicy(): SnapshotMutationPolicy<T> = StateChanges.referential as SnapshotMutationPolicy<T>
@Suppress("UNCHECKED_CAST")
fun <T> neverEqualPolicy(): SnapshotMutationPolicy<T> = StateChanges.never as SnapshotMutationPolicy<T>

/** Where state writes are announced: every live composition and every snapshotFlow listens. */
object StateChanges {
    internal val structural: SnapshotMutationPolicy<Any?> = Policy(0)
    internal val referential: SnapshotMutationPolicy<Any?> = Policy(1)
    internal val never: SnapshotMutationPolicy<Any?> = Policy(2)
    val listeners = CopyOnWriteArrayList<(Any) -> Unit>()

    /** Called after [state] changed. */
    @JvmStatic
    fun changed(state: Any) {
        for (l in listeners) l(state)
    }
}

private class IntStateImpl(v: Int) : MutableIntState {
    override var intValue: Int = v
        get() { androidx.compose.runtime.snapshots.Snapshot.recordRead(this); return field }
        set(x) { if (x != field) { field = x; StateChanges.changed(this) } }
}
private class LongStateImpl(v: Long) : MutableLongState {
    override var longValue: Long = v
        get() { androidx.compose.runtime.snapshots.Snapshot.recordRead(this); return field }
        set(x) { if (x != field) { field = x; StateChanges.changed(this) } }
}
private class FloatStateImpl(v: Float) : MutableFloatState {
    override var floatValue: Float = v
        get() { androidx.compose.runtime.snapshots.Snapshot.recordRead(this); return field }
        set(x) { if (x != field) { field = x; StateChanges.changed(this) } }
}
private class DoubleStateImpl(v: Double) : MutableDoubleState {
    override var doubleValue: Double = v
        get() { androidx.compose.runtime.snapshots.Snapshot.recordRead(this); return field }
        set(x) { if (x != field) { field = x; StateChanges.changed(this) } }
}

@Suppress("UNCHECKED_CAST")
fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()): MutableState<T> =
    ParcelableSnapshotMutableState(value, policy as SnapshotMutationPolicy<Any?>) as MutableState<T>
fun mutableIntStateOf(value: Int): MutableIntState = IntStateImpl(value)
fun mutableLongStateOf(value: Long): MutableLongState = LongStateImpl(value)
fun mutableFloatStateOf(value: Float): MutableFloatState = FloatStateImpl(value)
fun mutableDoubleStateOf(value: Double): MutableDoubleState = DoubleStateImpl(value)
fun <T> mutableStateListOf(vararg elements: T): SnapshotStateList<T> = SnapshotStateList<T>().also { it.addAll(elements) }
fun <T> mutableStateListOf(): SnapshotStateList<T> = SnapshotStateList()
fun <T> Collection<T>.toMutableStateList(): SnapshotStateList<T> = SnapshotStateList<T>().also { it.addAll(this) }
fun <K, V> mutableStateMapOf(vararg pairs: Pair<K, V>): SnapshotStateMap<K, V> = SnapshotStateMap<K, V>().also { it.putAll(pairs) }
fun <K, V> mutableStateMapOf(): SnapshotStateMap<K, V> = SnapshotStateMap()

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) { this.value = value }
operator fun IntState.getValue(thisObj: Any?, property: KProperty<*>): Int = intValue
operator fun MutableIntState.setValue(thisObj: Any?, property: KProperty<*>, value: Int) { intValue = value }
operator fun LongState.getValue(thisObj: Any?, property: KProperty<*>): Long = longValue
operator fun MutableLongState.setValue(thisObj: Any?, property: KProperty<*>, value: Long) { longValue = value }
operator fun FloatState.getValue(thisObj: Any?, property: KProperty<*>): Float = floatValue
operator fun MutableFloatState.setValue(thisObj: Any?, property: KProperty<*>, value: Float) { floatValue = value }
operator fun DoubleState.getValue(thisObj: Any?, property: KProperty<*>): Double = doubleValue
operator fun MutableDoubleState.setValue(thisObj: Any?, property: KProperty<*>, value: Double) { doubleValue = value }

/** Recomputed on every read (nothing is cached, so it never goes stale). */
fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    override val value: T get() = calculation()
}
/**
 * The policy is ignored, so this is the same as derivedStateOf(calculation). In Compose, the
 * policy decides whether a recomputed value counts as a change for readers.
 */
fun <T> derivedStateOf(policy: SnapshotMutationPolicy<T>, calculation: () -> T): State<T> = derivedStateOf(calculation)

/** Emits [block]'s result now and again after every state write that changes it. */
fun <T> snapshotFlow(block: () -> T): Flow<T> = callbackFlow {
    trySend(block())
    // Here block runs on the thread that made the write, after a write to any state. Compose's
    // snapshotFlow runs it in the collecting coroutine, and only after an applied snapshot changed
    // a state that block read.
    val listener: (Any) -> Unit = { trySend(block()) }
    StateChanges.listeners.add(listener)
    awaitClose { StateChanges.listeners.remove(listener) }
}.distinctUntilChanged()
