// Stand-in for AndroidX lifecycle (androidx.lifecycle: Lifecycle, LifecycleOwner, observers, LifecycleRegistry, lifecycleScope).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

interface LifecycleObserver

fun interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}

interface DefaultLifecycleObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {}
    fun onStart(owner: LifecycleOwner) {}
    fun onResume(owner: LifecycleOwner) {}
    fun onPause(owner: LifecycleOwner) {}
    fun onStop(owner: LifecycleOwner) {}
    fun onDestroy(owner: LifecycleOwner) {}
}

interface LifecycleOwner {
    val lifecycle: Lifecycle
}

abstract class Lifecycle {
    enum class State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;
        fun isAtLeast(state: State): Boolean = compareTo(state) >= 0
    }

    enum class Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

        val targetState: State
            get() = when (this) {
                ON_CREATE, ON_STOP -> State.CREATED
                ON_START, ON_PAUSE -> State.STARTED
                ON_RESUME -> State.RESUMED
                ON_DESTROY -> State.DESTROYED
                ON_ANY -> throw IllegalArgumentException("$this has no target state")
            }

        companion object {
            @JvmStatic fun upFrom(state: State): Event? = when (state) {
                State.INITIALIZED -> ON_CREATE
                State.CREATED -> ON_START
                State.STARTED -> ON_RESUME
                else -> null
            }
            @JvmStatic fun downFrom(state: State): Event? = when (state) {
                State.CREATED -> ON_DESTROY
                State.STARTED -> ON_STOP
                State.RESUMED -> ON_PAUSE
                else -> null
            }
        }
    }

    internal var scope: CoroutineScope? = null
    abstract val currentState: State
    abstract fun addObserver(observer: LifecycleObserver)
    abstract fun removeObserver(observer: LifecycleObserver)
}

/** Lifecycle that walks every observer step by step to the state it is moved to. */
open class LifecycleRegistry(provider: LifecycleOwner) : Lifecycle() {
    private val owner = provider
    private val observers = LinkedHashMap<LifecycleObserver, State>()
    private var state = State.INITIALIZED

    override val currentState: State get() = state

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        observers[observer] = if (state == State.DESTROYED) State.DESTROYED else State.INITIALIZED
        sync()
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    open fun handleLifecycleEvent(event: Event) = moveTo(event.targetState)

    open fun setCurrentState(state: State) = moveTo(state)

    private fun moveTo(next: State) {
        if (state == next) return
        // Any thread may call this, INITIALIZED may jump straight to DESTROYED, and observers stay
        // registered after DESTROYED; the library's registry throws off the main thread, rejects
        // that jump and drops its observers once destroyed.
        state = next
        sync()
        if (next == State.DESTROYED) scope?.cancel()
    }

    private fun sync() {
        // Every observer is walked in the order it was added, whether moving up or down; the
        // library moves observers down newest first and up oldest first.
        for (observer in observers.keys.toList()) {
            while (observers.containsKey(observer)) {
                val at = observers.getValue(observer)
                val event = when {
                    at < state -> Event.upFrom(at)
                    at > state -> Event.downFrom(at)
                    else -> null
                } ?: break
                observers[observer] = event.targetState
                dispatch(observer, event)
            }
        }
    }

    private fun dispatch(observer: LifecycleObserver, event: Event) {
        if (observer is DefaultLifecycleObserver) when (event) {
            Event.ON_CREATE -> observer.onCreate(owner)
            Event.ON_START -> observer.onStart(owner)
            Event.ON_RESUME -> observer.onResume(owner)
            Event.ON_PAUSE -> observer.onPause(owner)
            Event.ON_STOP -> observer.onStop(owner)
            Event.ON_DESTROY -> observer.onDestroy(owner)
            Event.ON_ANY -> {}
        }
        if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
    }
}

/** Scope tied to a lifecycle: main dispatcher, cancelled when the lifecycle is destroyed. */
val Lifecycle.coroutineScope: CoroutineScope
    get() = scope ?: object : CoroutineScope {
        override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
    }.also { scope = it; if (currentState == Lifecycle.State.DESTROYED) it.cancel() }

val LifecycleOwner.lifecycleScope: CoroutineScope get() = lifecycle.coroutineScope
