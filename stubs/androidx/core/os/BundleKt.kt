// Stand-in for the compiled navigation-compose call `composable$default(builder, route, arguments, content, mask)`
// as the app's classes reach it, on the file facade they name.
package androidx.core.os

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.addComposable

object BundleKt {
    /** Bit 2 of [mask] set means [arguments] took its default (none). */
    @JvmStatic
    fun `composable$default`(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, mask: Int) =
        builder.addComposable(route, if (mask and 4 != 0) null else arguments, content)
}
