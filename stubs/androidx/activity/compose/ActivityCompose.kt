// Stands in for AndroidX activity-compose: setContent on a ComponentActivity, BackHandler (a callback on
// the activity's OnBackPressedDispatcher while composed), rememberLauncherForActivityResult and the
// locals that carry the dispatcher and result-registry owners.
package androidx.activity.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import java.util.UUID

val LocalOnBackPressedDispatcherOwner = compositionLocalOf<OnBackPressedDispatcherOwner?> { null }
val LocalActivityResultRegistryOwner = compositionLocalOf<ActivityResultRegistryOwner?> { null }

/** Sets [content] (either form) as the activity's view, reusing a ComposeView already there. */
fun ComponentActivity.setContent(parent: CompositionContext? = null, content: Any) {
    // Unlike AndroidX, no lifecycle, view-model-store or saved-state owner is set on the decor
    // view's tree before the view is added.
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.parentCompositionContext = parent
        existing.setContent(content)
    } else {
        val view = ComposeView(this)
        view.parentCompositionContext = parent
        view.setContent(content)
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

/** Runs [onBack] on system back while composed and [enabled]; the innermost (last composed) handler wins. */
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val current = rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = current.value()
        }
    }
    callback.isEnabled = enabled
    // With no dispatcher owner provided, the handler quietly does nothing; AndroidX falls back to
    // the view tree or context and throws if none is found.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher ?: return
    DisposableEffect(dispatcher) {
        dispatcher.addCallback(callback)
        onDispose { callback.remove() }
    }
}

/** Compiled form. */
@Suppress("UNCHECKED_CAST")
fun BackHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
    BackHandler(if (defaults and 1 != 0) true else enabled, onBack as () -> Unit)

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val launcher: () -> ActivityResultLauncher<I>?,
    override val contract: ActivityResultContract<I, O>,
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: androidx.core.app.ActivityOptionsCompat?) {
        (launcher() ?: error("Launcher has not been initialized")).launch(input, options)
    }

    override fun unregister() = throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
}

/** Registers [contract] with the activity's result registry while composed; results go to the latest [onResult]. */
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val current = rememberUpdatedState(onResult)
    // The key is only remembered, so it is not kept across recreation; AndroidX uses
    // rememberSaveable so a pending result still arrives.
    val key = remember { UUID.randomUUID().toString() }
    val registry = (LocalActivityResultRegistryOwner.current ?: error("No ActivityResultRegistryOwner was provided"))
        .activityResultRegistry
    val holder = remember { arrayOfNulls<ActivityResultLauncher<I>>(1) }
    val launcher = remember { ManagedActivityResultLauncher({ holder[0] }, contract) }
    DisposableEffect(registry, key, contract) {
        holder[0] = registry.register(key, contract) { current.value(it) }
        onDispose { holder[0]?.unregister() }
    }
    return launcher
}
