/*
 * Draws its SizedPainter into the PainterScope that it receives, with caseIndex choosing the
 * routine. Most cases call drawFit or drawScaled, and case 9 uses drawCrop. Case 6 draws directly
 * and shifts the painter for right-to-left layouts. Every case returns Unit.
 */
package unnamed;

public final class PainterAction extends ArityFunction implements ItemTransform {
    public final int caseIndex;
    public final SizedPainter painter;

    @Override // unnamed.ItemTransform
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        SizedPainter sizedPainter = this.painter;
        // Cases 0, 5, 7, 10, 11 and the default use drawFit. Cases 1, 2, 3, 4, 8 and 12 use
        // drawScaled. All of them pass 0 for both trailing arguments.
        switch (i) {
            case 0:
                PainterScope.drawFit((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 1:
                PainterScope.drawScaled((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 2:
                PainterScope.drawScaled((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 3:
                PainterScope.drawScaled((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 4:
                PainterScope.drawScaled((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 5:
                PainterScope.drawFit((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 6:
                PainterScope paintAttributes = (PainterScope) obj;
                // In right-to-left layouts the painter is placed against the right edge.
                if (paintAttributes.layoutDirection() != LayoutDirection.Ltr && paintAttributes.width() != 0) {
                    // For example, a scope 300 wide and a painter 100 wide give an x offset of
                    // 200, which is added to the painter's own offset.
                    long offset = PackedOffsets.of(paintAttributes.width() - sizedPainter.width, 0);
                    paintAttributes.draw(sizedPainter);
                    sizedPainter.drawPainter(Dimens.add(offset, sizedPainter.offset), 0.0f, null);
                } else {
                    paintAttributes.draw(sizedPainter);
                    sizedPainter.drawPainter(Dimens.add(0L, sizedPainter.offset), 0.0f, null);
                }
                return unit;
            case 7:
                PainterScope.drawFit((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 8:
                PainterScope.drawScaled((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 9:
                PainterScope.drawCrop((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 10:
                PainterScope.drawFit((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 11:
                PainterScope.drawFit((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            case 12:
                PainterScope.drawScaled((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
            default:
                PainterScope.drawFit((PainterScope) obj, sizedPainter, 0, 0);
                return unit;
        }
    }

    public PainterAction(SizedPainter sizedPainter, int i) {
        // Arity 1 matches invoke's single argument, which must be a PainterScope.
        super(1);
        this.caseIndex = i;
        this.painter = sizedPainter;
    }
}
