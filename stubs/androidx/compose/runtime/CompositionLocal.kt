// Stands in for Jetpack Compose runtime's composition locals: values provided for a subtree, read
// with consume()/current; an unprovided local gives its default.
package androidx.compose.runtime

@Stable
abstract class CompositionLocal<T> internal constructor(private val defaultFactory: () -> T) {
    internal val defaultValue: T by lazy(defaultFactory)
    val current: T
        @Composable get() = currentComposer.consume(this)
}

open class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value, true)
    infix fun providesDefault(value: T): ProvidedValue<T> = ProvidedValue(this, value, false)
}

class ProvidedValue<T> internal constructor(val compositionLocal: CompositionLocal<T>, val value: T, val canOverride: Boolean)

/** The locals in force at one point of the composition. */
interface CompositionLocalMap {
    operator fun <T> get(key: CompositionLocal<T>): T
    companion object {
        val Empty: CompositionLocalMap = unnamed.LocalsMap(emptyMap())
    }
}

fun <T> compositionLocalOf(policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy(), defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory)
fun <T> compositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)
fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> = ProvidableCompositionLocal(defaultFactory)
fun <T> compositionLocalWithComputedDefaultOf(defaultComputation: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultComputation)

/** Source form: provides [values] to [content] (a `@Composable () -> Unit` or a compiled `(Composer, Int) -> Unit`). */
@Composable
fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) =
    CompositionLocalProvider(values, content as Any, currentComposer, 0)

/** Compiled form. */
fun CompositionLocalProvider(values: Array<out ProvidedValue<*>>, content: Any, composer: Composer, changed: Int) {
    composer.startProviders(values)
    callComposable(content)
    composer.endProviders()
}

fun CompositionLocalProvider(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
    CompositionLocalProvider(arrayOf(value), content, composer, changed)
