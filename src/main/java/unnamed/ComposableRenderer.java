/*
 * A two-argument function object that draws one of two composables with the arguments it stores.
 * The constructor that is used sets kind: 0 sends render to RowContent.Row, and 1 sends it to
 * ComposeParcelUtils.SwitchRow. Both calls get the first argument as their ComposerHost.
 */
package unnamed;

public final class ComposableRenderer extends ArityFunction implements SuspendFunction2 {
    public final int flags;
    public final boolean enabled;
    public final int kind;
    public final Object content;
    public final Object owner;

    /**
     * Kind 0 constructor: render casts owner back to ChainedTransform and content back to
     * ClickAction for RowContent.Row.
     */
    public ComposableRenderer(ChainedTransform composableLambdaImpl, ClickAction function2View, boolean z, int i) {
        super(2);
        kind = 0;
        owner = composableLambdaImpl;
        content = function2View;
        enabled = z;
        flags = i;
    }

    /**
     * Forwards to render, whose second argument must be a Number or its cast throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return render(obj, obj2);
    }

    public final Object render(Object obj, Object obj2) {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object owner = this.owner;
        Object content = this.content;
        int flags = this.flags;
        Unit unit = Unit.INSTANCE;
        ComposerHost composerHost = (ComposerHost) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // The stored flags get their lowest bit set before UploadSupport.mixBits, so flags
                // 4 is passed to it as 5.
                RowContent.Row((ChainedTransform) owner, (ClickAction) content, enabled, composerHost, UploadSupport.mixBits(flags | 1));
                return unit;
            default:
                ComposeParcelUtils.SwitchRow(enabled, (ToggleState) owner, (ToggleCallback) content, composerHost, UploadSupport.mixBits(flags | 1));
                return unit;
        }
    }

    /**
     * Kind 1 constructor: the default branch casts owner back to ToggleState and content back to
     * ToggleCallback.
     */
    public ComposableRenderer(boolean z, ToggleState toggleState, ToggleCallback b2TranscodeContext, int i) {
        super(2);
        kind = 1;
        enabled = z;
        owner = toggleState;
        content = b2TranscodeContext;
        flags = i;
    }
}
