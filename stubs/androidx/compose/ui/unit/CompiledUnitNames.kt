// Stand-in for Compose pieces that the recovered compiled code reaches on the ui-unit class names
// (R8 merged unrelated members there): an icon cache, a pager and the WarningAmber icon.
package androidx.compose.ui.unit

import androidx.compose.foundation.internal.Ui
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** Compiled HorizontalPager(state, modifier, ..., pageContent, composer, changed): only the current page is composed. */
internal fun compiledPager(state: PagerState, modifier: Modifier?, pageContent: Any?) = Ui.node(null, modifier, key = pageContent) {
    if (state.pageCount > 0) {
        val page = state.currentPage
        currentComposer.startGroup(page)
        androidx.compose.runtime.callComposable(pageContent, PagerScopeHolder, page)
        currentComposer.endGroup()
    }
}

internal object PagerScopeHolder : androidx.compose.foundation.pager.PagerScope

object DpKt {
    @JvmStatic fun getWarningAmber(): ImageVector = Icons.named("Outlined.WarningAmber")
    @JvmStatic fun HorizontalPager_oI3XNZo(state: PagerState, modifier: Modifier?, contentPadding: Any?, pageSize: Any?,
                                           flingBehavior: Any?, key: Any?, userScrollEnabled: Boolean, snapPosition: Any?,
                                           nestedScroll: Any?, pageContent: Any?, composer: Any?, changed: Int) =
        compiledPager(state, modifier, pageContent)
}

object DensityKt {
    /** Cache slot for the Filled.VisibilityOff icon the sign-in screen builds once. */
    @JvmField var _visibilityOff: ImageVector? = null
    @JvmStatic fun HorizontalPager_oI3XNZo(state: PagerState, modifier: Modifier?, contentPadding: Any?, pageSize: Any?,
                                           flingBehavior: Any?, key: Any?, userScrollEnabled: Boolean, snapPosition: Any?,
                                           nestedScroll: Any?, pageContent: Any?, composer: Any?, changed: Int) =
        compiledPager(state, modifier, pageContent)
}
