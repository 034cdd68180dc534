/*
 * A two-argument composable body that takes a composer and an integer of change flags. Depending
 * on kind, it either renders an upload button or renders the wallet reload screen. The first
 * constructor sets kind 0 and the second sets kind 1, and invoke casts the eight Object fields
 * back to the types that constructor stored. For kind 0, the click action is kept in the
 * composer's remembered slot, and a new one is built only when its inputs change.
 */
package unnamed;

public final class BoundAction implements SuspendFunction2 {
    public final int kind;
    public final String label;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    public BoundAction(AppScope appScope, UploadManager uploadManager, HelpCenterApi api, MutableState3 secondState, MutableState3 fifthState, MutableState3 sixthState, MutableState3 seventhState, MutableState3 eighthState, String label) {
        this.kind = 0;
        this.first = appScope;
        this.second = secondState;
        this.third = uploadManager;
        this.fourth = api;
        this.label = label;
        this.fifth = fifthState;
        this.sixth = sixthState;
        this.seventh = seventhState;
        this.eighth = eighthState;
    }

    /**
     * Parameters are stored in a different order from their positions, and flags is not stored at
     * all. invoke reads the fields back by name, so this mapping must match the casts there.
     */
    public BoundAction(WalletReloadViewModel walletReloadViewModel, String label, CameraEvent onSecond, CameraEvent onFifth, CameraEvent onSixth, CameraEvent onSeventh, Action onEighth, Action onThird, CameraEvent onFourth, int flags) {
        this.kind = 1;
        this.first = walletReloadViewModel;
        this.label = label;
        this.second = onSecond;
        this.fifth = onFifth;
        this.sixth = onSixth;
        this.seventh = onSeventh;
        this.eighth = onEighth;
        this.third = onThird;
        this.fourth = onFourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object eighthValue = this.eighth;
        Object seventhValue = this.seventh;
        Object sixthValue = this.sixth;
        Object fifthValue = this.fifth;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 0:
                AppScope appScope = (AppScope) firstValue;
                MutableState3 secondState = (MutableState3) secondValue;
                UploadManager uploadManager = (UploadManager) thirdValue;
                HelpCenterApi api = (HelpCenterApi) fourthValue;
                MutableState3 fifthState = (MutableState3) fifthValue;
                MutableState3 sixthState = (MutableState3) sixthValue;
                MutableState3 seventhState = (MutableState3) seventhValue;
                MutableState3 eighthState = (MutableState3) eighthValue;
                ComposerHost composer = (ComposerHost) composerArg;
                // The body is skipped only when the low two bits of the changed value equal 2 and
                // the composer reports that it may skip. Otherwise it runs in full.
                if ((((Integer) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    boolean scopeChanged = composer.changedInstance(appScope);
                    // The non-short-circuit | makes every changed and changedInstance call run on
                    // each pass, so the composer's slot reads happen in the same order every time.
                    boolean changed = composer.changed(secondState) | scopeChanged | composer.changedInstance(uploadManager);
                    boolean apiChanged = composer.changedInstance(api);
                    String str = this.label;
                    boolean anyChanged = apiChanged | composer.changed(str) | changed;
                    Object remembered = composer.rememberedValue();
                    // A new UploadClickAction is built on first composition (when the slot holds
                    // EmptySlot), or when the scope, second state, upload manager, API or label
                    // has changed. The fifth to eighth states are not among these keys.
                    if (anyChanged || remembered == EmptySlot.INSTANCE) {
                        UploadClickAction clickAction = new UploadClickAction(appScope, uploadManager, api, fifthState, sixthState, seventhState, secondState, eighthState, str);
                        composer.updateRememberedValue(clickAction);
                        remembered = clickAction;
                    }
                    ButtonKit.button((Action) remembered, null, false, null, null, null, DeepLinkTarget.buttonContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                WalletReloadViewModel viewModel = (WalletReloadViewModel) firstValue;
                CameraEvent onSecond = (CameraEvent) secondValue;
                CameraEvent onFifth = (CameraEvent) fifthValue;
                CameraEvent onSixth = (CameraEvent) sixthValue;
                CameraEvent onSeventh = (CameraEvent) seventhValue;
                Action onEighth = (Action) eighthValue;
                Action onThird = (Action) thirdValue;
                CameraEvent onFourth = (CameraEvent) fourthValue;
                ComposerHost composer2 = (ComposerHost) composerArg;
                ((Integer) changedArg).getClass();
                // After the null check the incoming changed value is not used. The screen receives
                // flags computed from the constant 9 instead.
                int changedFlags = ComposeFlags.updateChangedFlags(9);
                WalletReloadScreen.render(viewModel, this.label, onSecond, onFifth, onSixth, onSeventh, onEighth, onThird, onFourth, composer2, changedFlags);
                return unit;
        }
    }
}
