// Stands in for Compose ui's AndroidView: makes the view once per group with the host context and runs
// update on every composition; the view is not attached (nothing is drawn), but a TextureView gets what
// the window gives it once attached: its surface texture, whose new frames reach its listener.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.TextureView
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
        if (view is TextureView) Handler(Looper.getMainLooper()).post { giveSurfaceTexture(view) }
    }
    if (update != null) callFunction(update, view)
    recordNode(modifier ?: Modifier) {}
    composer.endGroup(false)
}

/** What the window does on an attached TextureView's first draw: a surface texture, then onSurfaceTextureAvailable. */
private fun giveSurfaceTexture(view: TextureView) {
    if (view.surfaceTexture != null) return
    val texture = SurfaceTexture(false)
    view.setSurfaceTexture(texture)
    // A frame the producer (the camera) queues is drawn, and the listener hears of it.
    texture.setOnFrameAvailableListener({ view.surfaceTextureListener?.onSurfaceTextureUpdated(it) }, Handler(Looper.getMainLooper()))
    view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
}

object AndroidView_androidKt {
    @JvmStatic
    fun AndroidView(factory: Any, modifier: Modifier?, update: Any?, composer: Composer, changed: Int) =
        androidx.compose.ui.viewinterop.AndroidView(factory, modifier, update, composer, changed, 0)
}
