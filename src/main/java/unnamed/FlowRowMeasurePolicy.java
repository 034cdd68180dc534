/*
 * Lays children out in rows that wrap when the next child would pass the maximum main-axis size.
 * measure takes children in list order, and startNewLine closes each row, recording its items,
 * height and top offset and updating the widest row and the total height. The result is sized to
 * the widest row and the total height, each raised to the constraint minimum, and FlowLines
 * receives the rows and offsets for placement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowRowMeasurePolicy implements MeasurePolicy {
    public final float spacing;
    public final float crossAxisSpacing;

    public FlowRowMeasurePolicy(float f, float f2) {
        this.spacing = f;
        this.crossAxisSpacing = f2;
    }

    /**
     * Closes the current row. Cross spacing goes before every row except the first. The row's top
     * offset is recorded before its height is added. For example, heights 20 and 30 with spacing 8
     * give offsets 0 and 28 and a total of 58. Rows, heights and offsets are all appended in
     * order.
     */
    public static final void startNewLine(ArrayList arrayList, IntHolder intHolder, MeasureScope measureScope, float f, ArrayList arrayList2, ArrayList arrayList3, IntHolder intHolder2, ArrayList arrayList4, IntHolder intHolder3, IntHolder intHolder4) {
        if (!arrayList.isEmpty()) {
            intHolder.value += measureScope.toPx(f);
        }
        arrayList.add(CollectionUtils.immutableCopy(arrayList2));
        arrayList3.add(Integer.valueOf(intHolder2.value));
        arrayList4.add(Integer.valueOf(intHolder.value));
        intHolder.value += intHolder2.value;
        // Keeps the widest row seen so far; the current row's items, width and height then reset
        // so the next row starts empty.
        intHolder3.value = Math.max(intHolder3.value, intHolder4.value);
        arrayList2.clear();
        intHolder4.value = 0;
        intHolder2.value = 0;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long j) {
        // The holders below are, in order: rows, row heights, row offsets, widest row, total
        // height, current row, its width and its height.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        IntHolder intHolder = new IntHolder();
        IntHolder intHolder2 = new IntHolder();
        ArrayList arrayList4 = new ArrayList();
        IntHolder intHolder3 = new IntHolder();
        IntHolder intHolder4 = new IntHolder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each child is measured with the incoming constraints unchanged.
            SizedPainter placeable = ((PrimitiveSource) list.get(i)).measure(j);
            // An empty row always takes the child, even one wider than the maximum. With a 100 px
            // maximum, 10 px spacing and widths 40, 40 and 30: 40 + 10 + 40 = 90 fits, then 90 +
            // 10 + 30 = 130 does not, so the 30 starts a second row.
            if (arrayList4.isEmpty() || intHolder3.value + measureScope.toPx(this.spacing) + placeable.width <= PackedSizeBits.maxMainAxis(j)) {
                if (!arrayList4.isEmpty()) {
                    intHolder3.value += measureScope.toPx(this.spacing);
                }
                arrayList4.add(placeable);
                intHolder3.value += placeable.width;
                intHolder4.value = Math.max(intHolder4.value, placeable.height);
            } else {
                startNewLine(arrayList, intHolder2, measureScope, this.crossAxisSpacing, arrayList4, arrayList2, intHolder4, arrayList3, intHolder, intHolder3);
                arrayList4.add(placeable);
                intHolder3.value += placeable.width;
                intHolder4.value = Math.max(intHolder4.value, placeable.height);
            }
        }
        // Closes the last row. With no children nothing is recorded, and both sizes fall back to
        // the constraint minimums.
        if (!arrayList4.isEmpty()) {
            startNewLine(arrayList, intHolder2, measureScope, this.crossAxisSpacing, arrayList4, arrayList2, intHolder4, arrayList3, intHolder, intHolder3);
        }
        int max = Math.max(intHolder.value, PackedSizeBits.minMainAxis(j));
        int max2 = Math.max(intHolder2.value, PackedSizeBits.minCrossAxis(j));
        FlowLines flowLines = new FlowLines(arrayList, measureScope, this.spacing, max, arrayList3);
        return measureScope.layout(max, max2, EmptyMap.INSTANCE, flowLines);
    }
}
