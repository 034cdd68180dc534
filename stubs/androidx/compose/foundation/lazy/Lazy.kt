// Stand-in for Compose foundation lazy lists: nothing is measured, so every item is composed, in order,
// each in its own group keyed by its item key.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.internal.Ui
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface LazyItemScope {
    /**
     * Both return the receiver unchanged; Compose adds a size element and an item-animation
     * element.
     */
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier = this
    fun Modifier.animateItem(): Modifier = this
}

object LazyItemScopeInstance : LazyItemScope

interface LazyListScope {
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit)
    fun items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null },
              itemContent: @Composable LazyItemScope.(Int) -> Unit)
    fun stickyHeader(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) =
        item(key, contentType, content)
}

/** The intervals a LazyColumn/LazyRow content block declares; compiled code adds to it directly. */
class LazyListIntervalContent(content: (LazyListScope.() -> Unit)? = null) : LazyListScope {
    private class Interval(val count: Int, val key: Any?, val body: Any?, val single: Boolean)
    private val intervals = ArrayList<Interval>()

    init { content?.invoke(this) }

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        intervals.add(Interval(1, key?.let { k -> { _: Int -> k } }, content, true))
    }

    override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
        intervals.add(Interval(count, key, itemContent, false))
    }

    /** Compiled-form shapes: the content is a (LazyItemScope, Int, Composer, Int) lambda. */
    fun items(count: Int, key: Any?, contentType: Any?, itemContent: Any?) { intervals.add(Interval(count, key, itemContent, false)) }
    fun item(key: Any?, contentType: Any?, content: Any?) { intervals.add(Interval(1, key?.let { k -> { _: Int -> k } }, content, true)) }

    @Suppress("UNCHECKED_CAST")
    internal fun composeAll() {
        val c = currentComposer
        // Every item of every interval is composed at once, whereas Compose's lazy lists compose
        // only the items that are visible or about to be.
        for (interval in intervals) for (i in 0 until interval.count) {
            val key = (interval.key as? Function1<Int, Any?>)?.invoke(i) ?: i
            c.startGroup(key)
            val body = interval.body
            when {
                body is Function4<*, *, *, *, *> -> (body as Function4<Any?, Int, Composer, Int, Any?>)(LazyItemScopeInstance, i, c, 0)
                interval.single && body is Function3<*, *, *, *> -> (body as Function3<Any?, Composer, Int, Any?>)(LazyItemScopeInstance, c, 0)
                !interval.single && body is Function2<*, *, *> -> (body as Function2<Any?, Int, Any?>)(LazyItemScopeInstance, i)
                else -> Ui.run(body, LazyItemScopeInstance)
            }
            c.endGroup()
        }
    }
}

inline fun <T> LazyListScope.items(
    items: List<T>,
    noinline key: ((T) -> Any)? = null,
    noinline contentType: (T) -> Any? = { null },
    crossinline itemContent: @Composable LazyItemScope.(T) -> Unit,
) = items(items.size, key?.let { k -> { i: Int -> k(items[i]) } }, { i: Int -> contentType(items[i]) }) { i -> itemContent(items[i]) }

inline fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((Int, T) -> Any)? = null,
    crossinline itemContent: @Composable LazyItemScope.(Int, T) -> Unit,
) = items(items.size, key?.let { k -> { i: Int -> k(i, items[i]) } }) { i -> itemContent(i, items[i]) }

/**
 * firstVisibleItemIndex is fixed at construction and both scroll calls do nothing, unlike Compose,
 * where they follow and move the list's real scroll position.
 */
class LazyListState(val firstVisibleItemIndex: Int = 0) {
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) {}
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {}
}

@Composable
fun rememberLazyListState(): LazyListState = remember { LazyListState() }

/**
 * state, contentPadding, reverseLayout, arrangement and alignment are all ignored here; in Compose
 * they drive scrolling and placement.
 */
@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState? = null,
    contentPadding: PaddingValues? = null,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: LazyListScope.() -> Unit,
) = Ui.node(null, modifier, key = content) { LazyListIntervalContent(content).composeAll() }

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState? = null,
    contentPadding: PaddingValues? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: LazyListScope.() -> Unit,
) = Ui.node(null, modifier, key = content) { LazyListIntervalContent(content).composeAll() }
