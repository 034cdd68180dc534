// Stand-in for Compose foundation-layout Arrangement and PaddingValues (kept as values; nothing is measured).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Arrangement {
    interface Horizontal { val spacing: Dp get() = 0.dp }
    interface Vertical { val spacing: Dp get() = 0.dp }
    interface HorizontalOrVertical : Horizontal, Vertical { override val spacing: Dp get() = 0.dp }

    private class Named(val name: String, override val spacing: Dp = 0.dp) : HorizontalOrVertical {
        override fun toString() = name
    }

    @JvmField val Start: Horizontal = Named("Start")
    @JvmField val End: Horizontal = Named("End")
    @JvmField val Top: Vertical = Named("Top")
    @JvmField val Bottom: Vertical = Named("Bottom")
    @JvmField val Center: HorizontalOrVertical = Named("Center")
    @JvmField val SpaceBetween: HorizontalOrVertical = Named("SpaceBetween")
    @JvmField val SpaceEvenly: HorizontalOrVertical = Named("SpaceEvenly")
    @JvmField val SpaceAround: HorizontalOrVertical = Named("SpaceAround")

    @JvmStatic fun spacedBy(space: Dp): HorizontalOrVertical = Named("spacedBy($space)", space)
    /**
     * The alignment is dropped here, where Compose uses it to place the children in leftover
     * space.
     */
    @JvmStatic fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = Named("spacedBy($space)", space)
    @JvmStatic fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = Named("spacedBy($space)", space)

    /** Compiled form of spacedBy: (space in dp, rtl-mirror flag, alignment function). */
    class SpacedAligned(space: Float, val rtlMirror: Boolean, val alignment: Any?) : HorizontalOrVertical {
        override val spacing: Dp = space.dp
        override fun toString() = "spacedBy($spacing)"
    }
}

typealias `Arrangement$SpacedAligned` = Arrangement.SpacedAligned

/** The alignment function compiled spacedBy passes to SpacedAligned. */
class `Arrangement$spacedBy$1` private constructor() {
    companion object {
        @JvmField val INSTANCE = `Arrangement$spacedBy$1`()
    }
}

interface PaddingValues {
    fun calculateTopPadding(): Dp
    fun calculateBottomPadding(): Dp
    fun calculateStartPadding(layoutDirection: Any? = null): Dp
    fun calculateEndPadding(layoutDirection: Any? = null): Dp
}

/**
 * No side is checked here, where Compose rejects a negative padding.
 */
class PaddingValuesImpl(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : PaddingValues {
    /** Compiled form: the four sides in dp. */
    constructor(start: Float, top: Float, end: Float, bottom: Float) : this(start.dp, top.dp, end.dp, bottom.dp)
    override fun calculateTopPadding() = top
    override fun calculateBottomPadding() = bottom
    override fun calculateStartPadding(layoutDirection: Any?) = start
    override fun calculateEndPadding(layoutDirection: Any?) = end
}

fun PaddingValues(all: Dp): PaddingValues = PaddingValuesImpl(all, all, all, all)
fun PaddingValues(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): PaddingValues = PaddingValuesImpl(horizontal, vertical, horizontal, vertical)
fun PaddingValues(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): PaddingValues = PaddingValuesImpl(start, top, end, bottom)
