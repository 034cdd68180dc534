/*
 * Captures every argument of one ComposableRenderer.render call, with its two change-flag words,
 * so the same call can be replayed later against a given composer.
 */
package unnamed;

public final class ComposableUpdateLambda extends ArityFunction implements SuspendFunction2 {
    public final ButtonColors colors;
    public final ContentSpec content;
    public final PaddingSpec contentPadding;
    public final ElevationSpec elevation;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final InteractionSourceHolder interactionSource;
    public final ChainedTransform modifier;
    /**
     * Stored as captured; invoke normalizes both words through UploadSupport.updateChangedFlags
     * before each replay, so the stored values never change.
     */
    public final int changed;
    public final int changed1;
    public final PainterSpec painter;
    public final Action shape;
    public final TextStyleSpec textStyle;

    public ComposableUpdateLambda(boolean z, ChainedTransform chainedTransform, Action action, boolean z2, ButtonColors buttonColors, TextStyleSpec textStyleSpec, PaddingSpec paddingSpec, InteractionSourceHolder interactionSourceHolder, ElevationSpec elevationSpec, PainterSpec painterSpec, ContentSpec contentSpec, int i, int i2) {
        super(2);
        this.isEnabled = z;
        this.modifier = chainedTransform;
        this.shape = action;
        this.isSelected = z2;
        this.colors = buttonColors;
        this.textStyle = textStyleSpec;
        this.contentPadding = paddingSpec;
        this.interactionSource = interactionSourceHolder;
        this.elevation = elevationSpec;
        this.painter = painterSpec;
        this.content = contentSpec;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is read as a Number and otherwise ignored; only the composer varies
        // between replays.
        ComposerHost composer = (ComposerHost) obj;
        ((Number) obj2).intValue();
        // The lowest bit of the first word is set before normalizing; the second word is
        // normalized as it is.
        int changedFlags = UploadSupport.updateChangedFlags(this.changed | 1);
        int changedFlags1 = UploadSupport.updateChangedFlags(this.changed1);
        // Arguments are forwarded in constructor order, followed by the composer and the two
        // normalized words.
        ComposableRenderer.render(this.isEnabled, this.modifier, this.shape, this.isSelected, this.colors, this.textStyle, this.contentPadding, this.interactionSource, this.elevation, this.painter, this.content, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
