// Stand-in for AndroidX activity's back handling (OnBackPressedDispatcher, OnBackPressedCallback).
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The callback here only has handleOnBackPressed; the AndroidX callback also receives
 * predictive-back start, progress and cancel calls.
 */
abstract class OnBackPressedCallback(enabled: Boolean) {
    internal val removers = ArrayList<() -> Unit>()

    var isEnabled: Boolean = enabled

    abstract fun handleOnBackPressed()

    fun remove() = removers.toList().forEach { it() }
}

/** Hands system back to the last added enabled callback, else to [fallback] (the activity's default back). */
class OnBackPressedDispatcher @JvmOverloads constructor(private val fallback: Runnable? = null) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(callback: OnBackPressedCallback) {
        callbacks.add(callback)
        callback.removers.add { callbacks.remove(callback) }
    }

    /** Adds the callback while the owner is at least started; drops it when the owner is destroyed. */
    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> if (callback !in callbacks) addCallback(callback)
                Lifecycle.Event.ON_STOP -> callbacks.remove(callback)
                Lifecycle.Event.ON_DESTROY -> callback.remove()
                else -> {}
            }
        }
        callback.removers.add { lifecycle.removeObserver(observer) }
        lifecycle.addObserver(observer)
    }

    fun hasEnabledCallbacks(): Boolean = callbacks.any { it.isEnabled }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else fallback?.run()
    }
}

interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) addCallback(owner, callback) else addCallback(callback)
    return callback
}
