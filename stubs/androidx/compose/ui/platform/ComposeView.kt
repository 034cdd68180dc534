// Stands in for Jetpack Compose ui's ComposeView/AbstractComposeView: a view that holds one composition
// of its content, provides the host composition locals, and keeps the node tree that
// ComposeHostDriver prints and acts on. Nothing is measured or drawn.
package androidx.compose.ui.platform

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbstractComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    internal var composition: CompositionImpl? = null
        private set
    var parentCompositionContext: CompositionContext? = null
    private var saveable: SaveableStateRegistry? = null

    /** The activity this view's context leads to, if any. */
    val activity: Activity?
        get() {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

    protected fun compose(content: Any) {
        val comp = composition ?: CompositionImpl { hostLocals() }.also {
            composition = it
            live.add(this)
            saveable = restoreSaveable()
        }
        comp.setContent(content)
    }

    /**
     * The rememberSaveable values saved when the activity was last recreated, and the saving of the current ones
     * into the activity's saved state: the bundle keeps a key, the values stay in this process under it.
     */
    private fun restoreSaveable(): SaveableStateRegistry {
        val owner = activity as? SavedStateRegistryOwner
        val token = owner?.savedStateRegistry?.consumeRestoredStateForKey(SAVED_KEY)?.getString(SAVED_KEY)
        val registry = SaveableStateRegistry(token?.let { synchronized(saved) { saved.remove(it) } })
        owner?.savedStateRegistry?.unregisterSavedStateProvider(SAVED_KEY)
        val next = UUID.randomUUID().toString()
        owner?.savedStateRegistry?.registerSavedStateProvider(SAVED_KEY) {
            synchronized(saved) { saved[next] = registry.performSave() }
            Bundle().apply { putString(SAVED_KEY, next) }
        }
        return registry
    }

    private fun hostLocals(): Array<ProvidedValue<*>> {
        val a = activity
        val list = arrayListOf<ProvidedValue<*>>(
            LocalContext provides context,
            LocalConfiguration provides context.resources.configuration,
            LocalView provides this,
            LocalDensity provides androidx.compose.ui.unit.Density(context.resources.displayMetrics.density, context.resources.configuration.fontScale),
            LocalClipboardManager provides AndroidClipboard(context),
            LocalUriHandler provides AndroidUriHandler(context),
            LocalFocusManager provides NoFocus,
            LocalSoftwareKeyboardController provides NoFocus,
            LocalSaveableStateRegistry provides saveable,
        )
        if (a is LifecycleOwner) list.add(LocalLifecycleOwner provides a)
        if (a is ViewModelStoreOwner) list.add(LocalViewModelStoreOwner provides a)
        if (a is OnBackPressedDispatcherOwner) list.add(LocalOnBackPressedDispatcherOwner provides a)
        if (a is ActivityResultRegistryOwner) list.add(LocalActivityResultRegistryOwner provides a)
        return list.toTypedArray()
    }

    fun disposeComposition() {
        composition?.dispose()
        composition = null
        live.remove(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeComposition()
    }

    companion object {
        /** Views whose composition is live, oldest first. */
        internal val live = CopyOnWriteArrayList<AbstractComposeView>()
        private const val SAVED_KEY = "androidx.compose.ui.platform.saveable"
        private val saved = HashMap<String, Map<String, List<Any?>>>()
    }
}

open class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    /** Composes [content] now: a source-form `@Composable () -> Unit` or a compiled `(Composer, Int) -> Unit`. */
    open fun setContent(content: Any) = compose(content)
}
