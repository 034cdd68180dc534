package unnamed;

public interface IntCalculator {
    /**
     * Returns an int derived from the given region, offset, size and layout info.
     */
    int compute(Region rect, long offset, int size, LayoutInfo globalState);
}
