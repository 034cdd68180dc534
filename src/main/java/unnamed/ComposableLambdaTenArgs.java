/*
 * Captures nine values. When invoked with a composer, it passes them to TenArgBody.render with
 * changed flags from UploadSupport.mixBits(385) and returns Unit. The incoming flags are only cast
 * to Number and read, and the constructor's changed argument is not stored.
 */
package unnamed;

/**
 * Restart lambda that calls {@link TenArgBody#render} again with the captured arguments.
 */
public final class ComposableLambdaTenArgs extends ArityFunction implements SuspendFunction2 {
    public final boolean animate;
    public final Action ariaLabel;
    public final ThemeColors border;
    public final ChainedTransform background;
    public final boolean elevation;
    public final BorderSpec inset;
    public final TypographyScheme shape;
    public final ColorScheme state;
    public final PointerInput style;

    public ComposableLambdaTenArgs(
        boolean animate, Action ariaLabel, ThemeColors border, ChainedTransform background,
        boolean elevation, BorderSpec inset, TypographyScheme shape, ColorScheme state,
        PointerInput style, int changed
    ) {
        // Arity two matches invoke, which takes the composer and the flags.
        super(2);
        this.animate = animate;
        this.ariaLabel = ariaLabel;
        this.border = border;
        this.background = background;
        this.elevation = elevation;
        this.inset = inset;
        this.shape = shape;
        this.state = state;
        this.style = style;
    }

    /**
     * content must be a ComposerHost and flags a Number, or the casts fail.
     */
    @Override
    public final Object invoke(Object content, Object flags) {
        ComposerHost composer;
        int changed;
        composer = (ComposerHost)content;
        ((Number) flags).intValue();
        changed = UploadSupport.mixBits(385);
        TenArgBody.render(
            this.animate, this.ariaLabel, this.border, this.background, this.elevation,
            this.inset, this.shape, this.state, this.style, composer, changed
        );
        return Unit.INSTANCE;
    }
}
