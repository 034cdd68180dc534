// Stand-in for AndroidX savedstate (SavedStateRegistry, its owner and controller).
package androidx.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Keyed providers whose bundles are written into the owner's saved state and handed back on restore. */
class SavedStateRegistry internal constructor() {
    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }

    private val providers = LinkedHashMap<String, SavedStateProvider>()
    private var restored: Bundle? = null
    var isRestored = false
        private set

    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        require(!providers.containsKey(key)) { "SavedStateProvider with the given key is already registered" }
        providers[key] = provider
    }

    fun unregisterSavedStateProvider(key: String) {
        providers.remove(key)
    }

    fun getSavedStateProvider(key: String): SavedStateProvider? = providers[key]

    /**
     * Before performRestore has run, this gives null in this stub, where AndroidX throws
     * IllegalStateException.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        val bundle = restored?.getBundle(key) ?: return null
        restored?.remove(key)
        return bundle
    }

    internal fun performRestore(savedState: Bundle?) {
        restored = savedState?.getBundle(KEY)
        isRestored = true
    }

    internal fun performSave(outBundle: Bundle) {
        val all = Bundle()
        restored?.let { all.putAll(it) }
        for ((key, provider) in providers) all.putBundle(key, provider.saveState())
        if (!all.isEmpty) outBundle.putBundle(KEY, all)
    }

    private companion object {
        const val KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}

interface SavedStateRegistryOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}

class SavedStateRegistryController private constructor(private val owner: SavedStateRegistryOwner) {
    val savedStateRegistry = SavedStateRegistry()

    /**
     * This stub only checks the owner's state; AndroidX also attaches the registry to the owner's
     * lifecycle and registers recreation.
     */
    fun performAttach() {
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
    }

    fun performRestore(savedState: Bundle?) {
        if (!savedStateRegistry.isRestored) savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) = savedStateRegistry.performSave(outBundle)

    companion object {
        @JvmStatic fun create(owner: SavedStateRegistryOwner) = SavedStateRegistryController(owner)
    }
}
