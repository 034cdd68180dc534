// Stands in for Compose runtime pieces under the invented names the recovered files use: the empty-slot
// sentinel and its holders, mutation policies, state factories, effects, flow collectors,
// rememberSaveable, composable-lambda holders and coroutine-scope holders. All delegate to the runtime
// in androidx.compose.runtime (one object per concept, so casts between the names work).
// Holders that also carry other owners' members: add those members here.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.callFunction
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

/** The value rememberedValue() gives for a slot never written (Composer.Empty). */
interface EmptyMarker
object EmptySlot : EmptyMarker {
    override fun toString() = "Empty"
}
object ComposeEmpty { @JvmField val EMPTY = EmptySlot }
object ComposerDefaults { @JvmField val EMPTY = EmptySlot }
object Composers { @JvmField val EMPTY = EmptySlot }
object ComposerMarkers { @JvmField val EMPTY = EmptySlot; @JvmField val empty = EmptySlot }
object ComposerSlots { @JvmField val EMPTY = EmptySlot }
object ComposerSentinel { @JvmField val EMPTY = EmptySlot }
object ComposerCompanion { @JvmField val EMPTY = EmptySlot }
object ComposerConstants { @JvmField val empty = EmptySlot }

/** Structural-equality mutation policy (the mutableStateOf default). */
open class EqualityPolicy internal constructor() : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = a == b
    companion object { @JvmField val DEFAULT = EqualityPolicy() }
}
class GroupingUtil private constructor() : EqualityPolicy() {
    companion object {
        private val one = GroupingUtil()
        @JvmField val policy = one
        @JvmField val POLICY = one
        @JvmField val DEFAULT_POLICY = one
        @JvmField val defaultPolicy = one
        @JvmField val statePolicy = one
        @JvmField val STRUCTURAL_EQUALITY = one
    }
}

@Suppress("UNCHECKED_CAST")
private fun newState(value: Any?, policy: Any?): SnapshotMutableStateImpl =
    ParcelableSnapshotMutableState(value, (policy as? SnapshotMutationPolicy<Any?>) ?: structuralEqualityPolicy())

object StateFactory {
    @JvmStatic fun mutableStateOf(value: Any?, policy: Any?): SnapshotMutableStateImpl = newState(value, policy)
    @JvmStatic fun rememberUpdated(value: Any?, composer: Composer): State<Any?> = rememberUpdatedState(value, composer, 0)
}
object StateHelpers {
    @JvmStatic fun createState(value: Any?, policy: Any?): SnapshotMutableStateImpl = newState(value, policy)
}

/** Collects [flow] (a kotlinx Flow) into a remembered state while the group is composed. */
private fun collectState(flow: Any?, initial: Any?, composer: Composer): SnapshotMutableStateImpl {
    composer.startGroup(androidx.compose.runtime.collectKey(flow))
    var v = composer.rememberedValue()
    if (v === Composer.Empty) {
        v = newState(initial, null)
        composer.updateRememberedValue(v)
    }
    val state = v as SnapshotMutableStateImpl
    @Suppress("UNCHECKED_CAST")
    androidx.compose.runtime.LaunchedEffect(flow, { (flow as Flow<Any?>).collect { state.value = it } }, composer, 0)
    composer.endGroup(false)
    return state
}

object FlowStates {
    @JvmStatic fun collectAsState(flow: Any?, initial: Any?, composer: Composer, changed: Int, defaults: Int) = collectState(flow, initial, composer)
    @JvmStatic fun collect(flow: StateFlow<*>, composer: Composer) = collectState(flow, flow.value, composer)
}
object DispatchSource {
    @JvmStatic fun collectState(flow: Any?, initial: Any?, composer: Composer, changed: Int, defaults: Int) = collectState(flow, initial, composer)
}
object StateCollectors {
    @JvmStatic fun collectAsState(flow: StateFlow<*>, composer: Composer) = collectState(flow, flow.value, composer)
}

/** rememberSaveable, compiled form: [init] (a zero-argument function) makes the value once per group (see the source form). */
private fun rememberSaveable(inputs: Array<Any?>, init: Any, composer: Composer): Any? =
    androidx.compose.runtime.saveable.rememberSaveable(composer, inputs, init, null) { callFunction(init) }
object SaveableStateHelper {
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, saver: Any?, init: Any, composer: Composer, changed: Int, defaults: Int) =
        rememberSaveable(inputs, init, composer)
}
object ComposeStateUtils {
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, saver: Any?, init: Any, composer: Composer, changed: Int, defaults: Int) =
        rememberSaveable(inputs, init, composer)
}

object Effects {
    @JvmStatic fun launchedEffect(composer: Composer, block: Any, key: Any?) = launch(composer, block, arrayOf(key))
    @JvmStatic fun launchedEffectWithKeys(key1: Any?, key2: Any?, block: Any, composer: Composer) = launch(composer, block, arrayOf(key1, key2))
    @JvmStatic fun disposableEffect(key: Any?, effect: Any, composer: Composer) = dispose(composer, effect, arrayOf(key))
    @JvmStatic fun disposableEffect(key1: Any?, key2: Any?, key3: Any?, effect: Any, composer: Composer) = dispose(composer, effect, arrayOf(key1, key2, key3))
    @JvmStatic fun effectContext(composer: Composer): CoroutineContext = composer.applyCoroutineContext

    @Suppress("UNCHECKED_CAST")
    internal fun launch(composer: Composer, block: Any, keys: Array<out Any?>) =
        androidx.compose.runtime.LaunchedEffect(keys, block as suspend CoroutineScope.() -> Unit, composer, 0)

    internal fun dispose(composer: Composer, effect: Any, keys: Array<out Any?>) =
        androidx.compose.runtime.disposableEffectAny(composer, effect, keys)
}

/** Remembers the composable lambda [block] under [key] (rememberComposableLambda). */
object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
    @JvmStatic fun wrap(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
    /** The root's splash content: the app's SplashScreen. */
    @JvmStatic fun splash(changed: Int, composer: Composer) = com.dravodor.motionex.appcore.SplashScreen()
}
object LambdaFactory {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
}
object ComposeFunctions {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
}

/** The coroutine scope of rememberCoroutineScope, cancelled when its slot is forgotten. */
interface CoroutineScopeRef : CoroutineScope
private class ScopeImpl(override val coroutineContext: CoroutineContext) : CoroutineScopeRef

open class ScopeOwner internal constructor(context: CoroutineContext) : RememberObserver {
    @JvmField val scope: CoroutineScopeRef = ScopeImpl(context + Job(context[Job]))
    @JvmField val coroutineScope: CoroutineScopeRef = scope
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}
class CompositionScopeHolder internal constructor(context: CoroutineContext) : ScopeOwner(context)

/** Makes the scope holder and stores it in the slot the caller just read (Empty). */
private fun rememberScope(context: CoroutineContext, composer: Composer): CompositionScopeHolder =
    CompositionScopeHolder(context).also { composer.updateRememberedValue(it) }

object ComposerHelpers {
    @JvmStatic fun createScope(context: CoroutineContext, composer: Composer): ScopeOwner = rememberScope(context, composer)
    @JvmStatic fun unexpectedGroup(composer: Composer, key: Int, isNode: Boolean): RuntimeException =
        IllegalStateException("Unexpected group $key")
}
object ScopeFactory {
    @JvmStatic fun rememberScope(context: CoroutineContext, composer: Composer): CompositionScopeHolder = rememberScope(context, composer)
}

/** The coroutine context effects of a composition run in (Dispatchers.Main + the composition's job). */
class EffectContext(private val context: CoroutineContext) : CoroutineContext by context

/** LaunchedEffect's remembered runner: starts [block] when remembered, cancels it when forgotten. */
class EffectLauncher(private val context: CoroutineContext, private val block: Any) : RememberObserver {
    private var job: Job? = null
    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        job?.cancel()
        job = kotlinx.coroutines.CoroutineScope(context).launch(block = block as suspend CoroutineScope.() -> Unit)
    }
    override fun onForgotten() { job?.cancel(); job = null }
    override fun onAbandoned() = onForgotten()
}

/** Composition locals under invented holder names (other owners add theirs here). */
object CompositionLocals {
    @JvmField val LOCAL_OWNER = androidx.lifecycle.compose.LocalLifecycleOwner
}
object LifecycleLocals {
    @JvmField val LOCAL_OWNER = androidx.lifecycle.compose.LocalLifecycleOwner
    @JvmField val owner = androidx.lifecycle.compose.LocalLifecycleOwner
    @JvmField val localOwner = androidx.lifecycle.compose.LocalLifecycleOwner
}
