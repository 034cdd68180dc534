// Stand-in for AndroidX lifecycle-viewmodel (ViewModel, ViewModelStore, ViewModelProvider, viewModelScope).
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

abstract class ViewModel {
    private val closeables = LinkedHashMap<String?, AutoCloseable>()
    private var cleared = false

    constructor()
    constructor(vararg closeables: AutoCloseable) { closeables.forEach { addCloseable(it) } }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        // A closeable stored under a key that is already taken replaces the old one without
        // closing it; the library's ViewModel closes the replaced closeable.
        if (cleared) closeable.close() else synchronized(closeables) { closeables[key] = closeable }
    }

    open fun addCloseable(closeable: AutoCloseable) {
        if (cleared) closeable.close() else synchronized(closeables) { closeables[closeable.toString() + System.identityHashCode(closeable)] = closeable }
    }

    fun <T : AutoCloseable> getCloseable(key: String): T? =
        @Suppress("UNCHECKED_CAST") synchronized(closeables) { closeables[key] as T? }

    protected open fun onCleared() {}

    /** Closes what the model holds and calls [onCleared]; done by its store. */
    fun clear() {
        cleared = true
        synchronized(closeables) { closeables.values.toList().also { closeables.clear() } }.forEach { it.close() }
        onCleared()
    }
}

private const val SCOPE_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

private class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, AutoCloseable {
    override fun close() = coroutineContext.cancel()
}

/** Main-dispatcher scope of the model, cancelled when the model is cleared. */
val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(this) {
        getCloseable<CloseableScope>(SCOPE_KEY)
            ?: CloseableScope(SupervisorJob() + Dispatchers.Main.immediate).also { addCloseable(SCOPE_KEY, it) }
    }

open class ViewModelStore {
    private val map = LinkedHashMap<String, ViewModel>()

    fun put(key: String, viewModel: ViewModel) {
        map.put(key, viewModel)?.clear()
    }

    operator fun get(key: String): ViewModel? = map[key]

    fun keys(): Set<String> = HashSet(map.keys)

    fun clear() {
        val models = map.values.toList()
        map.clear()
        models.forEach { it.clear() }
    }
}

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}

interface HasDefaultViewModelProviderFactory {
    val defaultViewModelProviderFactory: ViewModelProvider.Factory
    val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
}

open class ViewModelProvider @JvmOverloads constructor(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val defaultCreationExtras: CreationExtras = CreationExtras.Empty,
) {
    constructor(owner: ViewModelStoreOwner) : this(owner.viewModelStore, defaultFactory(owner), defaultExtras(owner))
    constructor(owner: ViewModelStoreOwner, factory: Factory) : this(owner.viewModelStore, factory, defaultExtras(owner))

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T =
            throw UnsupportedOperationException("Factory.create(String) is unsupported.")
        fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)
        fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = create(modelClass.java, extras)
    }

    /** Makes models through their no-argument constructor. */
    open class NewInstanceFactory : Factory {
        /**
         * Reflection failures, such as a missing no-argument constructor or an abstract or
         * inaccessible class, propagate as they are; the library's NewInstanceFactory wraps them
         * in a RuntimeException whose message names the class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getDeclaredConstructor().newInstance()
        companion object {
            @JvmStatic val instance: NewInstanceFactory by lazy { NewInstanceFactory() }
            @JvmField val VIEW_MODEL_KEY: CreationExtras.Key<String> = object : CreationExtras.Key<String> {}
        }
    }

    operator fun <T : ViewModel> get(modelClass: Class<T>): T {
        val name = modelClass.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get("$DEFAULT_KEY:$name", modelClass)
    }

    operator fun <T : ViewModel> get(modelClass: KClass<T>): T = get(modelClass.java)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return existing as T
        val extras = MutableCreationExtras(defaultCreationExtras)
        extras[NewInstanceFactory.VIEW_MODEL_KEY] = key
        return factory.create(modelClass, extras).also { store.put(key, it) }
    }

    operator fun <T : ViewModel> get(key: String, modelClass: KClass<T>): T = get(key, modelClass.java)

    companion object {
        const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
        internal fun defaultFactory(owner: ViewModelStoreOwner): Factory =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: NewInstanceFactory.instance
        internal fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
