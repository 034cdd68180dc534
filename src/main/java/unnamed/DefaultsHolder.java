/*
 * Provides a shared default Config and a composable helper that remembers a Panel. The helper
 * recreates its state factory only when the index changes.
 */
package unnamed;

public abstract class DefaultsHolder {

    public static final Config defaultStyle = new Config(null, 0, false, 0.0f, new Interpolator(1), 0.0f, false, FlowBuilder.createScope(EmptyContext.INSTANCE), SurfaceListKt.create(), LongPacking.of(0, 0, 15), EmptyList.INSTANCE, 0, 0, 0, Orientation.Vertical, 0, 0);

    public static final Panel rememberDefaultState(int i, ComposerHost composerHost, int i2) {
        // Bit 0 of the mask means the caller omitted i, so i defaults to 0.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        boolean changed = composerHost.changed(i) | composerHost.changed(0);
        Object rememberedValue = composerHost.rememberedValue();
        // A new DefaultStateFactory is stored when i changed or nothing was remembered yet;
        // otherwise the earlier factory is reused across recompositions.
        if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
            rememberedValue = new DefaultStateFactory(i, 1);
            composerHost.updateRememberedValue(rememberedValue);
        }
        return (Panel) ComposeUtils.remember(new Object[0], Panel.saver, (Action) rememberedValue, composerHost, 0, 4);
    }
}
