// Stands in for the Compose host pieces under the invented names MainActivity uses: the compose view
// it puts in the activity (ComposeView), the composable lambda holding the root content
// (ComposableLambdaImpl) and the activity content layout params (match parent both ways).
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView

open class ComposeContentView(context: Context) : ComposeView(context)

class ComposableContent(key: Int, block: Any, tracked: Boolean) : ComposableLambdaImpl(key, tracked, block)

object ContentDefaults {
    @JvmField
    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
