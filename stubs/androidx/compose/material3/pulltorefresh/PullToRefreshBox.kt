// Stand-in for Compose material3 pull-to-refresh: the box records a refresh action the host can run
// (`tap Refresh`), shows progress while refreshing, and composes its content.
package androidx.compose.material3.pulltorefresh

import androidx.compose.foundation.internal.Ui
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PullToRefreshState

@Composable
fun rememberPullToRefreshState(): PullToRefreshState = PullToRefreshState()

@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState? = null,
    contentAlignment: Alignment = Alignment.TopStart,
    indicator: (@Composable BoxScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) = refreshBox(isRefreshing, onRefresh, modifier, content)

internal fun refreshBox(isRefreshing: Boolean, onRefresh: () -> Unit, modifier: Any?, content: Any?) =
    Ui.node(null, modifier, key = content) {
        // The pull gesture, as a control the host can press.
        Ui.node("button", null, "text" to "Pull to refresh", "onClick" to onRefresh, "enabled" to !isRefreshing)
        if (isRefreshing) Ui.node("progress", null)
        Ui.run(content, BoxScopeInstance)
    }

/** Compiled form: PullToRefreshBox(isRefreshing, onRefresh, modifier, state, contentAlignment, indicator, content, composer, changed[, default]). */
object PullToRefreshKt {
    @JvmStatic fun PullToRefreshBox(isRefreshing: Boolean, onRefresh: Function0<Unit>, modifier: Modifier?, state: Any?,
                                    contentAlignment: Any?, indicator: Any?, content: Any?, composer: Any?, changed: Int) =
        refreshBox(isRefreshing, onRefresh, modifier, content)
    @JvmStatic fun PullToRefreshBox(isRefreshing: Boolean, onRefresh: Function0<Unit>, modifier: Modifier?, state: Any?,
                                    contentAlignment: Any?, indicator: Any?, content: Any?, composer: Any?, changed: Int, default: Int) =
        refreshBox(isRefreshing, onRefresh, modifier, content)
}
