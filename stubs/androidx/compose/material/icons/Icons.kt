// Stand-in for Compose material-icons: each icon is an ImageVector carrying its name (no paths are drawn).
package androidx.compose.material.icons

import androidx.compose.ui.graphics.vector.ImageVector

object Icons {
    object Filled
    object Outlined
    object Rounded
    object AutoMirrored {
        object Filled
        object Outlined
    }
    @JvmField val Default = Filled

    private val cache = HashMap<String, ImageVector>()

    /** The named icon, made once. */
    @JvmStatic fun named(name: String): ImageVector = synchronized(cache) { cache.getOrPut(name) { ImageVector(name, emptyList()) } }
}
