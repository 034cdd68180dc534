// Stand-in for compiled pieces the app's classes reach on this file facade: navigation-compose's
// `composable$default(builder, route, arguments, content, mask)` and two material icons (CheckCircle, a Visibility cache slot).
package androidx.core.os

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.addComposable

object BundleKt {
    @JvmStatic fun getCheckCircle(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.named("Filled.CheckCircle")

    /** Cache slot for the Visibility icon built once. */
    @JvmField var _visibility: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** Bit 2 of [mask] set means [arguments] took its default (none). */
    @JvmStatic
    fun `composable$default`(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, mask: Int) =
        builder.addComposable(route, if (mask and 4 != 0) null else arguments, content)
}
