package unnamed;

public final class ComposeRouter implements CoroutineFunction {
    public final int variant;
    public final String title;
    public final String stickyText;

    public ComposeRouter(int id, int variant, String title, String stickyText) {
        this.variant = variant;
        this.title = title;
        this.stickyText = stickyText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        String str = this.stickyText;
        String str2 = this.title;
        ComposerHost composerHost = (ComposerHost) obj;
        ((Integer) obj2).getClass();
        // variant selects the row composable; 3 and 4 both use labelValueRow, and any other value
        // falls through to showTitledText.
        switch (i) {
            case 0:
                // Every branch passes the title first, then stickyText.
                FlowUtils.textRow(str2, str, composerHost, UploadSupport.mixBits(1));
                return unit;
            case 1:
                DetailText.detailRow(str2, str, composerHost, UploadSupport.mixBits(1));
                return unit;
            case 2:
                AppHelpersKt.ShowLabeledText(str2, str, composerHost, UploadSupport.mixBits(1));
                return unit;
            case 3:
                TaxFormScreens.labelValueRow(str2, str, composerHost, UploadSupport.mixBits(1));
                return unit;
            case 4:
                TaxFormScreens.labelValueRow(str2, str, composerHost, UploadSupport.mixBits(1));
                return unit;
            default:
                TaxFormScreens.showTitledText(str2, str, composerHost, UploadSupport.mixBits(1));
                return unit;
        }
    }
}
