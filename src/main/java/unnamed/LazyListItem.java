/*
 * Holds one measured item of a lazy list: its placeables, a main-axis extent taken from their
 * tallest height, and the position recorded when it is placed. The constructor derives sizes once
 * from the placeables. place or placeAt must then run before getOffsetAt returns anything but
 * zero; until then lane is Integer.MIN_VALUE and both offset bounds are -1.
 */
package unnamed;

import java.util.List;

public final class LazyListItem implements LazyItem {
  public final int index;
  public final Object key;
  public final int contentType;
  public final LayoutDirection layoutDirection;
  public final List placeables;
  public final long constraints;
  public final Object parentData;
  public final androidx.compose.foundation.lazy.layout.a placementAnimator;
  public final int spacing;
  public final int size;
  public final int mainAxisSize;
  public final int offset;
  public int lane;
  public final long animatedOffsetsKey;
  public long animatedOffset;
  public int minOffset;
  public int maxOffset;

  public LazyListItem(
          int index, Object key, int contentType, int offset, LayoutDirection layoutDirection,
          int beforePadding, int afterPadding, List members, long constraints, Object parentData,
          androidx.compose.foundation.lazy.layout.a animator, long visualOffset, int spacing, int size) {
    this.index = index;
    this.key = key;
    this.contentType = contentType;
    this.layoutDirection = layoutDirection;
    this.placeables = members;
    this.constraints = constraints;
    this.parentData = parentData;
    this.placementAnimator = animator;
    this.spacing = spacing;
    this.size = size;
    lane = Integer.MIN_VALUE;

    // mainAxisSize is the largest placeable height, and 0 when the list is empty; each element is
    // cast to SizedPainter, so any other element type throws ClassCastException.
    int maxHeight = 0;
    int placeableCount = members.size();
    for (int i4 = 0; i4 < placeableCount; i4++) {
      maxHeight = Math.max(maxHeight, ((SizedPainter) members.get(i4)).height);
    }
    mainAxisSize = maxHeight;
    // offset adds the offset argument to that height and is clamped at 0 from below; e.g. height
    // 40 with offset -50 gives -10, stored as 0.
    maxHeight += offset;
    if (!(maxHeight >= 0)) {
      maxHeight = 0;
    }
    this.offset = maxHeight;
    // contentType and mainAxisSize are combined into one long key by SizePacking.pack.
    animatedOffsetsKey = SizePacking.pack(this.contentType, mainAxisSize);
    animatedOffset = 0L;
    minOffset = -1;
    maxOffset = -1;
  }

  @Override
  public final int getSize() {
    return size;
  }

  @Override
  public final int getPlaceableCount() {
    return placeables.size();
  }

  @Override
  public final int getOffset() {
    return offset;
  }

  @Override
  public final long getOffsetAt(int i) {
    return animatedOffset;
  }

  @Override
  public final Object getPlaceableKey(int i) {
    return ((SizedPainter) placeables.get(i)).getData();
  }

  @Override
  public final int getIndexSpacing() {
    return spacing;
  }

  public final void place(int mainAxisOffset, int layoutWidth, int lane) {
    // Same as placeAt with cross-axis offset 0 and both offset bounds left at -1.
    placeAt(mainAxisOffset, 0, layoutWidth, lane, -1, -1);
  }

  @Override
  public final Object getKey() {
      return key;
  }

  public final void placeAt(int mainAxisOffset, int crossAxisOffset, int layoutWidth, int lane, int minOffset, int maxOffset) {
    this.lane = lane;
    long packed;
    // In right-to-left layout the cross-axis coordinate is taken from layoutWidth minus
    // crossAxisOffset minus contentType, e.g. 100 - 10 - 20 = 70; otherwise crossAxisOffset is
    // used as is, with mainAxisOffset packed alongside it in both cases.
    if (layoutDirection == LayoutDirection.Rtl) {
      packed = Packing.pack(layoutWidth - crossAxisOffset - contentType, mainAxisOffset);
    } else {
      packed = Packing.pack(crossAxisOffset, mainAxisOffset);
    }
    animatedOffset = packed;
    this.minOffset = minOffset;
    this.maxOffset = maxOffset;
  }
}
