// Stands in for Compose ui's AndroidView: makes the view once per group with the host context and runs
// update on every composition; the view is not attached (nothing is drawn).
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.callFunction
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.recordNode
import androidx.compose.ui.platform.LocalContext

fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) =
    AndroidView(factory, modifier, update, currentComposer, 0, 0)

/** Compiled form. */
@Suppress("UNCHECKED_CAST")
fun AndroidView(factory: Any, modifier: Modifier?, update: Any?, composer: Composer, changed: Int, defaults: Int = 0) {
    composer.startGroup(factory.javaClass as Any?)
    var view = composer.rememberedValue()
    if (view === Composer.Empty) {
        view = callFunction(factory, composer.consume(LocalContext))
        composer.updateRememberedValue(view)
    }
    if (update != null) callFunction(update, view)
    recordNode(modifier ?: Modifier) {}
    composer.endGroup(false)
}

object AndroidView_androidKt {
    @JvmStatic
    fun AndroidView(factory: Any, modifier: Modifier?, update: Any?, composer: Composer, changed: Int) =
        androidx.compose.ui.viewinterop.AndroidView(factory, modifier, update, composer, changed, 0)
}
