// Stand-in for Compose foundation-layout size/padding modifiers: layout is not measured, so they leave the
// chain as it is (weight and fill keep elements because compiled code passes them as modifiers).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Every size, padding, offset and inset modifier in this block returns the receiver, so none adds
 * an element to the chain as Compose's versions do.
 */
fun Modifier.padding(all: Dp): Modifier = this
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier = this
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier = this
fun Modifier.padding(paddingValues: PaddingValues): Modifier = this
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = this
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = this
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = this
fun Modifier.width(width: Dp): Modifier = this
fun Modifier.height(height: Dp): Modifier = this
fun Modifier.size(size: Dp): Modifier = this
fun Modifier.size(width: Dp, height: Dp): Modifier = this
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = this
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier = this
fun Modifier.wrapContentSize(): Modifier = this
fun Modifier.wrapContentWidth(): Modifier = this
fun Modifier.wrapContentHeight(): Modifier = this
fun Modifier.aspectRatio(ratio: Float): Modifier = this
fun Modifier.offset(x: Dp = Dp(0f), y: Dp = Dp(0f)): Modifier = this
fun Modifier.imePadding(): Modifier = this
fun Modifier.navigationBarsPadding(): Modifier = this
fun Modifier.statusBarsPadding(): Modifier = this
fun Modifier.systemBarsPadding(): Modifier = this

/** Compiled form: size modifiers take dp as Float; `companion` is Modifier itself. */
object SizeKt {
    @JvmField val FillWholeMaxWidth: Modifier = FillElement(0, 1f)
    @JvmField val FillWholeMaxHeight: Modifier = FillElement(1, 1f)
    @JvmField val FillWholeMaxSize: Modifier = FillElement(2, 1f)
    /**
     * height, width and size return the modifier as given and drop the dp value that Compose would
     * record as a size element.
     */
    @JvmStatic fun height_3ABfNKs(modifier: Modifier, height: Float): Modifier = modifier
    @JvmStatic fun width_3ABfNKs(modifier: Modifier, width: Float): Modifier = modifier
    @JvmStatic fun size_3ABfNKs(modifier: Modifier, size: Float): Modifier = modifier
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.then(FillElement(0, fraction))
}

/** Compiled form of Spacer and the padding modifiers (the files reach them on this class). */
object SpacerKt {
    @JvmField val Top: Arrangement.Vertical = Arrangement.Top
    @JvmField val Start_2: Arrangement.Horizontal = Arrangement.Start
    @JvmField val Center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val SpaceEvenly: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmStatic fun `padding_qDBjuR0$default`(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier
    @JvmStatic fun `padding_VpY3zN4$default`(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier
    /**
     * Neither Spacer shape here emits a node, unlike Compose's Spacer.
     */
    @JvmStatic fun Spacer(composer: Any?, modifier: Modifier?) {}
    @JvmStatic fun Spacer(modifier: Modifier?, composer: Any?, changed: Int) {}
    @JvmStatic fun padding(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier
    @JvmStatic fun padding_3ABfNKs(modifier: Modifier, all: Float): Modifier = modifier
    @JvmStatic fun padding_VpY3zN4(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier
    @JvmStatic fun padding_qDBjuR0(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = modifier
}

/** Top-level compiled names the files import from this package. */
@JvmField val FillWholeMaxWidth: Modifier = SizeKt.FillWholeMaxWidth
@JvmField val SpaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
