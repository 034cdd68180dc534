// Stands in for AndroidX lifecycle-runtime-compose: LocalLifecycleOwner and collectAsStateWithLifecycle
// (collects while the owner is at least at minActiveState).
package androidx.lifecycle.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

val LocalLifecycleOwner = staticCompositionLocalOf<LifecycleOwner> { error("CompositionLocal LocalLifecycleOwner not present") }

/** Compiled-form holder. */
object LocalLifecycleOwnerKt {
    @JvmField
    val LocalLifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner
}

fun <T> StateFlow<T>.collectAsStateWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> = collectAsStateWithLifecycle(value, lifecycleOwner.lifecycle, minActiveState, context)

fun <T> Flow<T>.collectAsStateWithLifecycle(
    initialValue: T,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> = collectAsStateWithLifecycle(initialValue, lifecycleOwner.lifecycle, minActiveState, context)

fun <T> Flow<T>.collectAsStateWithLifecycle(
    initialValue: T,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
): State<T> {
    val flow = this
    val c = androidx.compose.runtime.currentComposer
    c.startGroup(androidx.compose.runtime.collectKey(flow))
    return produceState(initialValue, flow, lifecycle, minActiveState, context) {
        var job: Job? = null
        // A minActiveState of INITIALIZED is accepted here and collects from the start; the
        // library builds this on repeatOnLifecycle, which throws IllegalArgumentException for
        // INITIALIZED.
        val observer = LifecycleEventObserver { _, _ ->
            val active = lifecycle.currentState.isAtLeast(minActiveState)
            if (active && job == null) job = launch(context) { flow.collect { value = it } }
            if (!active) { job?.cancel(); job = null }
        }
        lifecycle.addObserver(observer)
        observer.onStateChanged(object : LifecycleOwner { override val lifecycle = lifecycle }, Lifecycle.Event.ON_ANY)
        try {
            suspendCancellableCoroutine<Unit> { }
        } finally {
            lifecycle.removeObserver(observer)
        }
    }.also { c.endGroup(false) }
}
