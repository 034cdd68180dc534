// Stands in for Jetpack Compose runtime's remember, key and effects (LaunchedEffect, DisposableEffect,
// SideEffect, rememberCoroutineScope, rememberUpdatedState, produceState, collectAsState). Source-form
// calls put each in a group keyed by its lambda's class, so a branch that comes or goes shifts no slots.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
fun <T> remember(vararg keys: Any?, calculation: () -> T): T {
    val c = currentComposer
    c.startGroup(calculation.javaClass as Any?)
    var invalid = false
    for (k in keys) invalid = c.changed(k) or invalid
    var v = c.rememberedValue()
    if (invalid || v === Composer.Empty) {
        v = calculation()
        c.updateRememberedValue(v)
    }
    c.endGroup(false)
    return v as T
}
fun <T> remember(calculation: () -> T): T = remember(*emptyArray<Any?>(), calculation = calculation)
fun <T> remember(key1: Any?, calculation: () -> T): T = remember(*arrayOf(key1), calculation = calculation)
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = remember(*arrayOf(key1, key2), calculation = calculation)
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    remember(*arrayOf(key1, key2, key3), calculation = calculation)

/** Groups [block] under [keys], so its slots follow the keys rather than the position. */
fun <T> key(vararg keys: Any?, block: () -> T): T {
    val c = currentComposer
    c.startGroup(listOf(block.javaClass, *keys) as Any?)
    try { return block() } finally { c.endGroup(false) }
}

interface DisposableEffectResult {
    fun dispose()
}

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() { onDisposeEffect() }
    }
}

internal class DisposableEffectImpl(private val effect: DisposableEffectScope.() -> DisposableEffectResult) : RememberObserver {
    private var result: DisposableEffectResult? = null
    override fun onRemembered() { result = DisposableEffectScope().effect() }
    override fun onForgotten() { result?.dispose(); result = null }
    override fun onAbandoned() {}
}

private class LaunchedEffectImpl(private val context: CoroutineContext, private val task: suspend CoroutineScope.() -> Unit) : RememberObserver {
    private var job: Job? = null
    override fun onRemembered() {
        job?.cancel()
        job = CoroutineScope(context).launch(block = task)
    }
    override fun onForgotten() { job?.cancel(); job = null }
    override fun onAbandoned() = onForgotten()
}

/** Remembers [make]'s result in a group keyed by [site] and re-makes it when any key changed. */
internal fun rememberKeyed(c: Composer, site: Any, keys: Array<out Any?>, make: () -> Any?) {
    c.startGroup(site.javaClass as Any?)
    var invalid = false
    for (k in keys) invalid = c.changed(k) or invalid
    val v = c.rememberedValue()
    if (invalid || v === Composer.Empty) c.updateRememberedValue(make())
    c.endGroup(false)
}

fun DisposableEffect(vararg keys: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    rememberKeyed(currentComposer, effect, keys) { DisposableEffectImpl(effect) }
fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) = DisposableEffect(*arrayOf(key1), effect = effect)
fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    DisposableEffect(*arrayOf(key1, key2), effect = effect)
fun DisposableEffect(key1: Any?, key2: Any?, key3: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    DisposableEffect(*arrayOf(key1, key2, key3), effect = effect)
/** Compiled forms. */
fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer, changed: Int) =
    rememberKeyed(composer, effect, arrayOf(key1)) { DisposableEffectImpl(effect) }
fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult, composer: Composer, changed: Int) =
    rememberKeyed(composer, effect, arrayOf(key1, key2)) { DisposableEffectImpl(effect) }

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    val c = currentComposer
    rememberKeyed(c, block, keys) { LaunchedEffectImpl(c.applyCoroutineContext, block) }
}
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(*arrayOf(key1), block = block)
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(*arrayOf(key1, key2), block = block)
fun LaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) =
    LaunchedEffect(*arrayOf(key1, key2, key3), block = block)
/** Compiled forms. */
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
    rememberKeyed(composer, block, arrayOf(key1)) { LaunchedEffectImpl(composer.applyCoroutineContext, block) }
fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
    rememberKeyed(composer, block, arrayOf(key1, key2)) { LaunchedEffectImpl(composer.applyCoroutineContext, block) }
fun LaunchedEffect(keys: Array<out Any?>, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) =
    rememberKeyed(composer, block, keys) { LaunchedEffectImpl(composer.applyCoroutineContext, block) }

fun SideEffect(effect: () -> Unit) = currentComposer.recordSideEffect(effect)
fun SideEffect(effect: () -> Unit, composer: Composer, changed: Int) = composer.recordSideEffect(effect)

private class ScopeHolder(val scope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}

fun rememberCoroutineScope(getContext: () -> CoroutineContext = { EmptyCoroutineContext }): CoroutineScope =
    rememberCoroutineScope(getContext, currentComposer)
/** Compiled form. */
fun rememberCoroutineScope(getContext: () -> CoroutineContext, composer: Composer): CoroutineScope {
    composer.startGroup(ScopeHolder::class.java as Any?)
    var v = composer.rememberedValue()
    if (v === Composer.Empty) {
        val ctx = composer.applyCoroutineContext
        // A Job inside getContext()'s result replaces the child Job built here, so the scope no
        // longer hangs off the composition's job. Compose instead rejects such a context and
        // returns a scope whose Job has already failed with IllegalArgumentException.
        v = ScopeHolder(CoroutineScope(ctx + Job(ctx[Job]) + getContext()))
        composer.updateRememberedValue(v)
    }
    composer.endGroup(false)
    return (v as ScopeHolder).scope
}

fun <T> rememberUpdatedState(newValue: T): State<T> = rememberUpdatedState(newValue, currentComposer, 0)
/** Compiled form. */
@Suppress("UNCHECKED_CAST")
fun <T> rememberUpdatedState(newValue: T, composer: Composer, changed: Int): State<T> {
    composer.startGroup(UpdatedKey as Any?)
    var v = composer.rememberedValue()
    if (v === Composer.Empty) {
        // This uses referential equality, but Compose's rememberUpdatedState uses mutableStateOf's
        // default structural policy. So here the write below announces a change whenever newValue
        // is an equal but distinct object, where Compose would see no change.
        v = mutableStateOf(newValue, referentialEqualityPolicy())
        composer.updateRememberedValue(v)
    }
    composer.endGroup(false)
    val s = v as MutableState<T>
    s.value = newValue
    return s
}
private object UpdatedKey

interface ProduceStateScope<T> : MutableState<T>, CoroutineScope {
    suspend fun awaitDispose(onDispose: () -> Unit): Nothing
}

private class ProduceStateScopeImpl<T>(state: MutableState<T>, override val coroutineContext: CoroutineContext) :
    ProduceStateScope<T>, MutableState<T> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try { kotlinx.coroutines.awaitCancellation() } finally { onDispose() }
    }
}

fun <T> produceState(initialValue: T, vararg keys: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val c = currentComposer
    c.startGroup(producer.javaClass as Any?)
    val result = remember { mutableStateOf(initialValue) }
    LaunchedEffect(*keys, block = { ProduceStateScopeImpl(result, coroutineContext).producer() })
    c.endGroup(false)
    return result
}
fun <T> produceState(initialValue: T, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> =
    produceState(initialValue, *emptyArray<Any?>(), producer = producer)
fun <T> produceState(initialValue: T, key1: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> =
    produceState(initialValue, *arrayOf(key1), producer = producer)
fun <T> produceState(initialValue: T, key1: Any?, key2: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> =
    produceState(initialValue, *arrayOf(key1, key2), producer = producer)

fun <T> StateFlow<T>.collectAsState(context: CoroutineContext = EmptyCoroutineContext): State<T> = collectAsState(value, context)

fun <T : R, R> Flow<T>.collectAsState(initial: R, context: CoroutineContext = EmptyCoroutineContext): State<R> {
    val flow = this
    val c = currentComposer
    c.startGroup(collectKey(flow))
    try {
        return produceState(initial, flow, context) {
            if (context == EmptyCoroutineContext) flow.collect { value = it }
            else kotlinx.coroutines.withContext(context) { flow.collect { value = it } }
        }
    } finally {
        c.endGroup(false)
    }
}
/** Compiled forms. */
fun <T> StateFlow<T>.collectAsState(composer: Composer): State<T> = collectAsState()
fun <T> collectAsState(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer, changed: Int, defaults: Int): State<T> =
    flow.collectAsState(context ?: EmptyCoroutineContext)
private object CollectKey

/**
 * The group key of one collection: a StateFlow by its instance, another flow by its class, so calls in
 * different source-form branches never share a remembered state (an inline-made flow keeps its group).
 */
fun collectKey(flow: Any?): Any = listOf(CollectKey, if (flow is StateFlow<*>) IdentityKey(flow) else flow?.javaClass)

/** DisposableEffect whose effect is any one-argument function (the recovered files pass invented function types). */
fun disposableEffectAny(composer: Composer, effect: Any, keys: Array<out Any?>) =
    rememberKeyed(composer, effect, keys) { DisposableEffectImpl { callFunction(effect, this).asDisposable() } }

private fun Any?.asDisposable(): DisposableEffectResult = when (this) {
    is DisposableEffectResult -> this
    null -> object : DisposableEffectResult { override fun dispose() {} }
    else -> object : DisposableEffectResult { override fun dispose() { callMethod(this@asDisposable, "dispose") } }
}

/** Calls a function object of any kind: kotlin FunctionN, or a single public invoke/run/execute method with as many parameters. */
@Suppress("UNCHECKED_CAST")
fun callFunction(f: Any, vararg args: Any?): Any? = when {
    args.isEmpty() && f is Function0<*> -> f()
    args.size == 1 && f is Function1<*, *> -> (f as Function1<Any?, Any?>)(args[0])
    args.size == 2 && f is Function2<*, *, *> -> (f as Function2<Any?, Any?, Any?>)(args[0], args[1])
    args.size == 3 && f is Function3<*, *, *, *> -> (f as Function3<Any?, Any?, Any?, Any?>)(args[0], args[1], args[2])
    f is Runnable && args.isEmpty() -> f.run()
    else -> callMethod(f, null, *args)
}

private fun callMethod(f: Any, name: String?, vararg args: Any?): Any? {
    val m = f.javaClass.methods.firstOrNull {
        it.parameterCount == args.size && (if (name != null) it.name == name else it.name in setOf("invoke", "run", "execute", "call", "apply"))
    } ?: throw IllegalArgumentException("${f.javaClass.name} has no ${name ?: "invoke"}/${args.size}")
    m.isAccessible = true
    return m.invoke(f, *args)
}
