/*
 * Builds the item list of one screen: compose takes a ComposerScope and registers up to seven
 * keyed items in fixed order, each wrapping a content object built from the state holders and
 * services passed to the constructor. The states are only handed on, except indexState, whose
 * value decides whether one item is added.
 */
package unnamed;

public final class ScreenContent implements CameraEvent {

    public final MutableState3 headerState;
    public final MutableState3 contentState;
    public final ScreenState screenState;
    public final UploadManager uploadManager;
    public final MutableState3 indexState;
    public final HelpCenterApi api;
    public final MutableState3 bodyState;
    public final FileStore fileStore;
    public final AppScope scope;
    public final CameraEvent callback;
    public final MutableState3 auxState;
    public final MutableState3 trailingState;

    public ScreenContent(HelpCenterApi api, AppScope scope, CameraEvent callback, UploadManager uploadManager, ScreenState screenState, FileStore fileStore, MutableState3 headerState, MutableState3 contentState, MutableState3 indexState, MutableState3 bodyState, MutableState3 auxState, MutableState3 trailingState) {
        this.headerState = headerState;
        this.contentState = contentState;
        this.screenState = screenState;
        this.uploadManager = uploadManager;
        this.indexState = indexState;
        this.api = api;
        this.bodyState = bodyState;
        this.fileStore = fileStore;
        this.scope = scope;
        this.callback = callback;
        this.auxState = auxState;
        this.trailingState = trailingState;
    }

    @Override
    public final Object compose(Object obj) {
        ComposerScope composerScope = (ComposerScope) obj;
        // Each item gets a constant integer key and the flag true inside KeyedContent, and
        // ComposerScope.item is called with null and 3 every time.
        KeyedContent keyedContent = new KeyedContent(-1372951948, new ScreenHeader(this.headerState, this.contentState, 0), true);
        ComposerScope.item(composerScope, null, keyedContent, 3);
        KeyedContent keyedContent2 = new KeyedContent(1145274731, new SlotLambda(3, this.screenState), true);
        ComposerScope.item(composerScope, null, keyedContent2, 3);
        KeyedContent keyedContent3 = new KeyedContent(1931625388, new ContentLambda(2, this.contentState), true);
        ComposerScope.item(composerScope, null, keyedContent3, 3);
        KeyedContent keyedContent4 = new KeyedContent(-1576991251, new ContentLambda(3, this.contentState), true);
        ComposerScope.item(composerScope, null, keyedContent4, 3);
        KeyedContent keyedContent5 = new KeyedContent(-790640594, new SlotLambda(4, this.uploadManager), true);
        ComposerScope.item(composerScope, null, keyedContent5, 3);
        // The value must be an Integer or null: the cast throws for other types, and null leaves
        // out the item built on indexState, giving six items.
        if (((Integer) this.indexState.getValue()) != null) {
            KeyedContent keyedContent6 = new KeyedContent(1190034575, new ContentLambda(4, this.indexState), true);
            ComposerScope.item(composerScope, null, keyedContent6, 3);
        }
        // The last item receives the api, scope, callback, upload manager, file store and five
        // state holders, including indexState even when its own item was skipped.
        KeyedContent keyedContent7 = new KeyedContent(-4289937, new ScreenBody(this.api, this.scope, this.callback, this.uploadManager, this.fileStore, this.bodyState, this.contentState, this.indexState, this.auxState, this.trailingState), true);
        ComposerScope.item(composerScope, null, keyedContent7, 3);
        return UnitValue.INSTANCE;
    }
}
