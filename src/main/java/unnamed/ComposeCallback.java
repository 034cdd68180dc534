/*
 * Captures the arguments of one render call for later replay: invoke takes a ComposerHost and a
 * Number whose value plays no part, forwards every stored field to ComposableExtensionsKt.render
 * with changedFlags given bit 0 and passed through UploadSupport.mixBits, and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class ComposeCallback extends ArityFunction implements CoroutineFunction {
    public final String label;
    public final ChainedTransform shape;
    public final Typography typography;
    public final int selectedIndex;
    public final boolean enabled;
    public final int width;
    public final int height;
    public final int changedFlags;
    public final int elevation;

    public ComposeCallback(String str, ChainedTransform snapshotStateList, Typography function2, int i, boolean z, int i2, int i3, int i4, int i5) {
        // Arity 2 matches the two arguments invoke receives.
        super(2);
        this.label = str;
        this.shape = snapshotStateList;
        this.typography = function2;
        this.selectedIndex = i;
        this.enabled = z;
        this.width = i2;
        this.height = i3;
        this.changedFlags = i4;
        this.elevation = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHost composerHost = (ComposerHost) obj;
        ((Number) obj2).intValue();
        ComposableExtensionsKt.render(this.label, this.shape, this.typography, this.selectedIndex, this.enabled, this.width, this.height, composerHost, UploadSupport.mixBits(this.changedFlags | 1), this.elevation);
        return UnitValue.INSTANCE;
    }
}
