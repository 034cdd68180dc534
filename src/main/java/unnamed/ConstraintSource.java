/*
 * Wraps a PrimitiveSource and answers size queries for it: the four single-size measure methods
 * and getData pass straight through to source, and measure builds a MeasureResult from packed
 * constraints. Which query measure uses depends on orientation and variant. The kind field only
 * chooses the third MeasureResult argument, which is 0 or 1 as stored and 2 for any other value.
 */
package unnamed;

public final class ConstraintSource implements PrimitiveSource {

    public final int kind;
    public final PrimitiveSource source;
    public final int variant;
    public final int orientation;

    /**
     * Arguments arrive as source, variant, orientation, kind, so callers must pass kind last even
     * though it is stored first.
     */
    public ConstraintSource(PrimitiveSource primitiveSource, int variant, int orientation, int kind) {
        this.kind = kind;
        this.source = primitiveSource;
        this.variant = variant;
        this.orientation = orientation;
    }

    @Override
    public final int measureMin(int size) {
        // Every kind, including values other than 0 and 1, makes the same delegating call with
        // size unchanged; measureMax, measureStart, measureEnd and getData behave the same way.
        switch (this.kind) {
            case 0: {
                return this.source.measureMin(size);
            }
            case 1: {
                return this.source.measureMin(size);
            }
        }
        return this.source.measureMin(size);
    }

    @Override
    public final int measureMax(int size) {
        switch (this.kind) {
            case 0: {
                return this.source.measureMax(size);
            }
            case 1: {
                return this.source.measureMax(size);
            }
        }
        return this.source.measureMax(size);
    }

    @Override
    public final int measureStart(int size) {
        switch (this.kind) {
            case 0: {
                return this.source.measureStart(size);
            }
            case 1: {
                return this.source.measureStart(size);
            }
        }
        return this.source.measureStart(size);
    }

    @Override
    public final SizedPainter measure(long constraints) {
        // 32767 stands in for an unbounded dimension
        int unbounded = 32767;
        int width;
        int height;
        int measured;
        switch (this.kind) {
            case 0: {
                PrimitiveSource source = this.source;
                int orientation = this.orientation;
                int variant = this.variant;
                // Orientation 1 derives the width from the height bound: with variant 2 and
                // maxHeight 100 the width is source.measureMax(100), otherwise
                // source.measureMin(100).
                if (orientation == 1) {
                    measured = variant == 2 ? source.measureMax(PackedSizeBits.maxHeight(constraints)) : source.measureMin(PackedSizeBits.maxHeight(constraints));
                    height = unbounded;
                    if (PackedSizeBits.hasBoundedHeight(constraints)) {
                        height = PackedSizeBits.maxHeight(constraints);
                    }
                    // Example: bounded height 100 and variant 1 give
                    // MeasureResult(source.measureMin(100), 100, 0).
                    return new MeasureResult(measured, height, 0);
                }

                // Any other orientation derives the height from the width bound instead, using
                // measureEnd for variant 2 and measureStart otherwise, and takes maxWidth as the
                // width only when the width is bounded.
                width = unbounded;
                if (variant == 2) {
                    measured = source.measureEnd(PackedSizeBits.maxWidth(constraints));
                } else {
                    measured = source.measureStart(PackedSizeBits.maxWidth(constraints));
                }

                if (PackedSizeBits.hasBoundedWidth(constraints)) {
                    width = PackedSizeBits.maxWidth(constraints);
                }

                return new MeasureResult(width, measured, 0);
            }
            case 1: {
                PrimitiveSource source = this.source;
                int orientation = this.orientation;
                int variant = this.variant;
                if (orientation == 1) {
                    measured = variant == 2 ? source.measureMax(PackedSizeBits.maxHeight(constraints)) : source.measureMin(PackedSizeBits.maxHeight(constraints));
                    height = unbounded;
                    if (PackedSizeBits.hasBoundedHeight(constraints)) {
                        height = PackedSizeBits.maxHeight(constraints);
                    }

                    return new MeasureResult(measured, height, 1);
                }

                width = unbounded;
                if (variant == 2) {
                    measured = source.measureEnd(PackedSizeBits.maxWidth(constraints));
                } else {
                    measured = source.measureStart(PackedSizeBits.maxWidth(constraints));
                }

                if (PackedSizeBits.hasBoundedWidth(constraints)) {
                    width = PackedSizeBits.maxWidth(constraints);
                }

                return new MeasureResult(width, measured, 1);
            }
        }

        // Kinds other than 0 and 1 land here and compute the same sizes as the cases above,
        // tagging the result with 2.
        PrimitiveSource source = this.source;
        int orientation = this.orientation;
        int variant = this.variant;
        if (orientation == 1) {
            measured = variant == 2 ? source.measureMax(PackedSizeBits.maxHeight(constraints)) : source.measureMin(PackedSizeBits.maxHeight(constraints));
            height = unbounded;
            if (PackedSizeBits.hasBoundedHeight(constraints)) {
                height = PackedSizeBits.maxHeight(constraints);
            }

            return new MeasureResult(measured, height, 2);
        } else {
            // This branch measures before setting the fallback width; the two steps are
            // independent, so the result matches the cases above.
            if (variant == 2) {
                measured = source.measureEnd(PackedSizeBits.maxWidth(constraints));
            } else {
                measured = source.measureStart(PackedSizeBits.maxWidth(constraints));
            }

            width = unbounded;
            if (PackedSizeBits.hasBoundedWidth(constraints)) {
                width = PackedSizeBits.maxWidth(constraints);
            }

            return new MeasureResult(width, measured, 2);
        }
    }

    @Override
    public final int measureEnd(int size) {
        switch (this.kind) {
            case 0: {
                return this.source.measureEnd(size);
            }
            case 1: {
                return this.source.measureEnd(size);
            }
        }
        return this.source.measureEnd(size);
    }

    @Override
    public final Object getData() {
        switch (this.kind) {
            case 0: {
                return this.source.getData();
            }
            case 1: {
                return this.source.getData();
            }
        }
        return this.source.getData();
    }
}
