/*
 * Holds eleven captured values. When invoked with a composer, it passes them unchanged to
 * ElevenArgBody.render and returns Unit. The second invoke argument must be a Number, though its
 * value is not used. The changed flags always come from UploadSupport.mixBits(7), and the
 * constructor's changed argument is not kept.
 */
package unnamed;

/**
 * Restart lambda that calls {@link ElevenArgBody#render} again with the captured arguments.
 */
public final class ComposableLambdaElevenArgs extends ArityFunction implements SuspendFunction2 {
    public final ThemeColors imageVector;
    public final ChainedTransform backgroundColor;
    public final SuspendFunction2 contentDescription;
    public final SuspendFunction2 error;
    public final BorderSpec fallback;
    public final long isError;
    public final long isLoading;
    public final long model;
    public final long onError;
    public final long onLoading;
    public final long onSuccess;

    /**
     * super(2) gives the lambda an arity of two, matching invoke's composer and flags parameters.
     */
    public ComposableLambdaElevenArgs(
        ThemeColors imageVector, ChainedTransform backgroundColor, SuspendFunction2 contentDescription,
        SuspendFunction2 error, BorderSpec fallback, long isError, long isLoading, long model,
        long onError, long onLoading, long onSuccess, int changed
    ) {
        super(2);
        this.imageVector = imageVector;
        this.backgroundColor = backgroundColor;
        this.contentDescription = contentDescription;
        this.error = error;
        this.fallback = fallback;
        this.isError = isError;
        this.isLoading = isLoading;
        this.model = model;
        this.onError = onError;
        this.onLoading = onLoading;
        this.onSuccess = onSuccess;
    }

    /**
     * content must be a ComposerHost and flags a Number, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object content, Object flags) {
        ComposerHost composer;
        int changed;
        composer = (ComposerHost)content;
        ((Number) flags).intValue();
        changed = UploadSupport.mixBits(7);
        ElevenArgBody.render(
            this.imageVector, this.backgroundColor, this.contentDescription, this.error,
            this.fallback, this.isError, this.isLoading, this.model, this.onError,
            this.onLoading, this.onSuccess, composer, changed
        );
        return Unit.INSTANCE;
    }
}
