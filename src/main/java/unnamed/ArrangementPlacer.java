/*
 * Computes top-down positions for a vertical stack of item sizes in one of two modes picked by
 * variant: 0 packs the items against the bottom of the available space, and any other value packs
 * them from the top. Results go into the caller's outPositions array, which must be at least as
 * long as sizes.
 */
package unnamed;

public final class ArrangementPlacer implements VerticalArrangement {
    public final int variant;

    public ArrangementPlacer(int variant) {
        this.variant = variant;
    }

    @Override // unnamed.VerticalArrangement
    public final void arrange(int totalSize, Density density, int[] sizes, int[] outPositions) {
        switch (this.variant) {
            case 0:
                int occupied = 0;
                for (int size : sizes) {
                    occupied += size;
                }
                // The start is chosen so the last item ends exactly at totalSize. For example,
                // totalSize 100 and sizes {20, 30} give a start of 50 and positions {50, 70}. If
                // the items are larger than totalSize, the start is negative.
                int position = totalSize - occupied;
                int count = sizes.length;
                int index = 0;
                for (int k = 0; k < count; k++) {
                    int size = sizes[k];
                    outPositions[index] = position;
                    position += size;
                    index++;
                }
                return;
            default:
                int itemCount = sizes.length;
                int slot = 0;
                // Top packing uses running sums from zero and ignores totalSize, so sizes {20, 30}
                // give positions {0, 20}.
                int offset = 0;
                for (int k = 0; k < itemCount; k++) {
                    int itemSize = sizes[k];
                    outPositions[slot] = offset;
                    offset += itemSize;
                    slot++;
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                return "Arrangement#Bottom";
            default:
                return "Arrangement#Top";
        }
    }
}
