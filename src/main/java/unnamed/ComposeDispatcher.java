package unnamed;

public final class ComposeDispatcher implements CoroutineFunction {
    public final int variant;
    public final boolean isEnabled;
    public final Action onBack;

    public ComposeDispatcher(int id, int variant, Action callback, boolean isEnabled) {
        this.variant = variant;
        this.isEnabled = isEnabled;
        this.onBack = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Action action = this.onBack;
        boolean enabled = this.isEnabled;
        ComposerHost composerHost = (ComposerHost) obj;
        ((Integer) obj2).getClass();
        // Variant 0 shows the action button; every other variant draws the divider section.
        switch (i) {
            case 0:
                SleepTimerUi.showActionButton(enabled, action, composerHost, UploadSupport.mixBits(7));
                return unit;
            default:
                ComposeParcelUtils.DividerSection(enabled, action, composerHost, UploadSupport.mixBits(49));
                return unit;
        }
    }
}
