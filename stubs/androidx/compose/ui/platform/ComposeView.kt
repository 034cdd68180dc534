// Stands in for Jetpack Compose ui's ComposeView/AbstractComposeView: a view that holds one composition
// of its content, provides the host composition locals, and keeps the node tree that
// ComposeHostDriver prints and acts on. Nothing is measured or drawn.
package androidx.compose.ui.platform

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ProvidedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbstractComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    internal var composition: CompositionImpl? = null
        private set
    var parentCompositionContext: CompositionContext? = null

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
        }
        comp.setContent(content)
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
    }
}

open class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    /** Composes [content] now: a source-form `@Composable () -> Unit` or a compiled `(Composer, Int) -> Unit`. */
    open fun setContent(content: Any) = compose(content)
}
