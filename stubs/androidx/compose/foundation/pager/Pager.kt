// Stand-in for Compose foundation pager: the current page is kept in state and only it is composed;
// scrolling to a page sets it at once.
package androidx.compose.foundation.pager

import androidx.compose.foundation.internal.Ui
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

interface PagerScope
internal object PagerScopeInstance : PagerScope

abstract class PagerState(currentPage: Int = 0) {
    private val page = mutableIntStateOf(currentPage)
    abstract val pageCount: Int
    val currentPage: Int get() = page.intValue
    val settledPage: Int get() = page.intValue
    val targetPage: Int get() = page.intValue
    /**
     * The offset and scroll-in-progress values are constants here; in Compose they change while
     * the pager moves, and page changes are animated.
     */
    val currentPageOffsetFraction: Float get() = 0f
    val isScrollInProgress: Boolean get() = false
    val canScrollForward: Boolean get() = currentPage < pageCount - 1
    val canScrollBackward: Boolean get() = currentPage > 0
    suspend fun animateScrollToPage(page: Int, pageOffsetFraction: Float = 0f) = scrollToPage(page)
    suspend fun scrollToPage(page: Int, pageOffsetFraction: Float = 0f) {
        this.page.intValue = page.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
    }
}

class DefaultPagerState(currentPage: Int, currentPageOffsetFraction: Float, val updatedPageCount: () -> Int) : PagerState(currentPage) {
    override val pageCount: Int get() = updatedPageCount()
}

@Composable
fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    remember { DefaultPagerState(initialPage, initialPageOffsetFraction, pageCount) }

@Composable
fun HorizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues? = null,
    pageSize: Any? = null,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = Dp(0f),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((Int) -> Any)? = null,
    pageNestedScrollConnection: Any? = null,
    snapPosition: Any? = null,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) = Ui.node(null, modifier) {
    // Only the current page is composed, and beyondViewportPageCount, key and the other layout
    // arguments are ignored; Compose may also compose neighbouring pages.
    if (state.pageCount > 0) {
        val page = state.currentPage
        androidx.compose.runtime.currentComposer.startGroup(page)
        pageContent(PagerScopeInstance, page)
        androidx.compose.runtime.currentComposer.endGroup()
    }
}
