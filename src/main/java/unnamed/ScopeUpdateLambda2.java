/*
 * Captures the arguments of a FlowUtils.render call and replays them when invoked with a composer
 * and a numeric second argument.
 */
package unnamed;

public final class ScopeUpdateLambda2 extends ArityFunction implements SuspendFunction2 {
    public final boolean enabled;
    public final CameraEvent content;
    public final ChainedTransform modifier;
    public final boolean isFocused;
    public final ScopeState state;
    public final int flags;
    public final int changed;

    public ScopeUpdateLambda2(boolean enabled, CameraEvent content, ChainedTransform modifier, boolean isFocused, ScopeState state, int flags, int changed) {
        super(2);
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.isFocused = isFocused;
        this.state = state;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        ComposerHost composerHost = (ComposerHost) composer;
        ((Number) value).intValue();
        // flags gets its lowest bit set before UploadSupport.mixBits, while changed is passed on
        // unchanged.
        int c = UploadSupport.mixBits(this.flags | 1);
        int changedValue = this.changed;
        ScopeState state = this.state;

        FlowUtils.render(enabled, content, modifier, isFocused, state, composerHost, c, changedValue);
        return Unit.INSTANCE;
    }
}
