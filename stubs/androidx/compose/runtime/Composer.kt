// Stands in for Jetpack Compose runtime's Composer interface and annotations. No compiler plugin:
// compiled-form code calls these members directly, source-form code reaches the composer through
// `currentComposer` (see ComposerImpl).
package androidx.compose.runtime

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

annotation class ReadOnlyComposable
annotation class NonRestartableComposable
annotation class Stable
annotation class Immutable
annotation class DisallowComposableCalls
annotation class ComposableTarget(val applier: String = "")
annotation class ComposableInferredTarget(val scheme: String = "")
annotation class ExplicitGroupsComposable

/** Restart scope returned by endRestartGroup; every recomposition re-runs from the root, so the block is only kept. */
interface ScopeUpdateScope {
    fun updateScope(block: (Composer, Int) -> Unit)
}

interface Composer {
    companion object {
        /** Marks a slot that was never written. */
        val Empty: Any = unnamed.EmptySlot
    }

    val inserting: Boolean
    val skipping: Boolean
    fun isSkipping(): Boolean = false
    fun skipping(): Boolean = false
    val defaultsInvalid: Boolean
    fun isDefaultsInvalid(): Boolean = false
    val compoundKeyHash: Int
    val compositeKeyHash: Int get() = compoundKeyHash

    fun startGroup(key: Any?)
    fun endGroup(isNode: Boolean)
    fun startGroup(key: Int) = startGroup(key as Any?)
    fun startGroupWithKey(key: Int) = startGroup(key as Any?)
    fun startReplaceGroup(key: Int) = startGroup(key as Any?)
    fun startReplaceableGroup(key: Int) = startGroup(key as Any?)
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(if (dataKey == null) key else Pair(key, dataKey))
    fun endGroup() = endGroup(false)
    fun end(isNode: Boolean) = endGroup(isNode)
    fun end() = endGroup(false)
    fun endReplaceGroup() = endGroup(false)
    fun endReplaceGroup(isNode: Boolean) = endGroup(isNode)
    fun endReplaceableGroup() = endGroup(false)
    fun endMovableGroup() = endGroup(false)
    fun startRestartGroup(key: Int): Composer
    fun endRestartGroup(): ScopeUpdateScope?
    fun startDefaults() = startGroup(-127 as Any?)
    fun endDefaults() = endGroup(false)
    fun skipToGroupEnd()
    fun skipCurrentGroup() = skipToGroupEnd()

    fun startNode()
    fun startReusableNode() = startNode()
    fun createNode(factory: Function0<*>)
    fun useNode()
    fun endNode() = endGroup(true)
    fun <V, T> apply(value: V, block: T.(V) -> Unit)

    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
    fun updateRemembered(value: Any?) = updateRememberedValue(value)
    fun changed(value: Any?): Boolean
    fun changed(value: Boolean): Boolean = changed(value as Any?)
    fun changed(value: Int): Boolean = changed(value as Any?)
    fun changed(value: Long): Boolean = changed(value as Any?)
    fun changed(value: Float): Boolean = changed(value as Any?)
    fun changed(value: Double): Boolean = changed(value as Any?)
    fun changed(value: Char): Boolean = changed(value as Any?)
    fun changed(value: Byte): Boolean = changed(value as Any?)
    fun changed(value: Short): Boolean = changed(value as Any?)
    fun changedInstance(value: Any?): Boolean = changed(IdentityKey(value))
    fun changedObject(value: Any?): Boolean = changed(value)
    fun changedBoolean(value: Boolean): Boolean = changed(value as Any?)
    fun changedInt(value: Int): Boolean = changed(value as Any?)
    fun changedLong(value: Long): Boolean = changed(value as Any?)

    fun <T> consume(key: CompositionLocal<T>): T
    fun <T> readLocal(key: CompositionLocal<T>): T = consume(key)
    fun currentCompositionLocalMap(): CompositionLocalMap
    fun currentCompositionLocalScope(): CompositionLocalMap = currentCompositionLocalMap()
    fun currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap()
    fun currentLocalsMap(): CompositionLocalMap = currentCompositionLocalMap()
    fun currentLocals(): CompositionLocalMap = currentCompositionLocalMap()
    fun startProviders(values: Array<out ProvidedValue<*>>)
    fun endProviders()
    fun startProvider(value: ProvidedValue<*>) = startProviders(arrayOf(value))
    fun endProvider() = endProviders()

    /** Runs [effect] after the current composition pass has been applied. */
    fun recordSideEffect(effect: () -> Unit)
    val recomposeScope: RecomposeScope? get() = null
    val applyCoroutineContext: kotlin.coroutines.CoroutineContext
}

interface RecomposeScope {
    fun invalidate()
}

/** Compares by identity (changedInstance). */
internal class IdentityKey(val value: Any?) {
    override fun equals(other: Any?) = other is IdentityKey && other.value === value
    override fun hashCode() = System.identityHashCode(value)
}


/** The composer of the composition being composed on this thread (source-form code reaches it here). */
val currentComposer: Composer
    get() = ComposerImpl.current.get() ?: error("No composition is running")

val currentCompositeKeyHash: Int get() = currentComposer.compoundKeyHash

/** Source-form composables reach the composer through these. */
fun updateChangedFlags(flags: Int): Int = flags

/** A parent composition reference (the host composes each view on its own); carries the effect context. */
abstract class CompositionContext {
    open val effectCoroutineContext: unnamed.EffectContext
        get() = unnamed.EffectContext(kotlin.coroutines.EmptyCoroutineContext)
}

fun rememberCompositionContext(): CompositionContext = remember { object : CompositionContext() {} }
