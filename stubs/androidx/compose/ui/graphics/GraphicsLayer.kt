// Stand-in for Compose ui-graphics graphicsLayer: the layer block runs, nothing is drawn.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

class GraphicsLayerScope {
    var alpha = 1f
    var translationX = 0f
    var translationY = 0f
    var scaleX = 1f
    var scaleY = 1f
    var rotationZ = 0f
}

fun Modifier.graphicsLayer(block: GraphicsLayerScope.() -> Unit): Modifier = this.also { GraphicsLayerScope().block() }
