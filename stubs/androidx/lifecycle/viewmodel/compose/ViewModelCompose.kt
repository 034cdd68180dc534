// Stands in for AndroidX lifecycle-viewmodel-compose: LocalViewModelStoreOwner and viewModel(), which
// takes the model from the owner's store (made by the factory on first use).
package androidx.lifecycle.viewmodel.compose

import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object LocalViewModelStoreOwner {
    private val local = compositionLocalOf<ViewModelStoreOwner?> { null }
    /**
     * With no owner provided this is null, so viewModel() fails its check; the library's getter
     * first falls back to the ViewModelStoreOwner set on the current view tree.
     */
    val current: ViewModelStoreOwner?
        get() = local.current
    /** Compiled form. */
    fun getCurrent(composer: androidx.compose.runtime.Composer): ViewModelStoreOwner? = composer.consume(local)
    infix fun provides(owner: ViewModelStoreOwner) = local provides owner
}

fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
): VM {
    val f = factory ?: (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: ViewModelProvider.NewInstanceFactory.instance
    val provider = ViewModelProvider(viewModelStoreOwner.viewModelStore, f, extras)
    return if (key != null) provider[key, modelClass.java] else provider[modelClass.java]
}

inline fun <reified VM : ViewModel> viewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
): VM = viewModel(VM::class, viewModelStoreOwner, key, factory, extras)
