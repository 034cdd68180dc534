/*
 * Compose state holder in which isActive and showDialog are observable booleans. While either is
 * true, Content launches an effect that receives a remembered nullable state and this holder.
 */
package unnamed;

public final class ToggleState {
    public final MutableState2 isActive;
    public final RequestQueue requests;
    public final MutableState2 showDialog;
    public long lastDownTime;

    public ToggleState() {
        // The request queue starts with a backing array of 16 slots.
        PendingRequest[] elements = new PendingRequest[16];
        this.requests = new RequestQueue(elements);
        Boolean initialValue = Boolean.FALSE;
        GroupingUtil policy = GroupingUtil.STRUCTURAL_EQUALITY;
        this.showDialog = ComposeHelpers.mutableStateOf(initialValue, policy);
        // Starts at Long.MIN_VALUE, below any real timestamp.
        this.lastDownTime = Long.MIN_VALUE;
        this.isActive = ComposeHelpers.mutableStateOf(Boolean.TRUE, policy);
    }

    public final void Content(int changedFlags, ComposerHost composer) {
        composer.startRestartGroup(-318043801);
        // Bit value 4 marks this holder as changed and 2 as unchanged; after ORing in the caller's
        // flags, low bits of exactly 2 mean nothing changed, so the call can skip.
        int dirty = composer.changed(this) ? 4 : 2;
        dirty |= changedFlags;
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object remembered = composer.rememberedValue();
            Object value = EmptyValue.INSTANCE;
            if (remembered == value) {
                // Created once and kept across recompositions in the remembered slot; it starts as
                // null.
                remembered = ComposeHelpers.mutableStateOf(null, GroupingUtil.STRUCTURAL_EQUALITY);
                composer.updateRememberedValue(remembered);
            }
            MutableState3 covered = (MutableState3) remembered;
            if (!(Boolean) this.isActive.getValue() && !(Boolean) this.showDialog.getValue()) {
                // Distinct group keys keep the empty branch and the effect branch from sharing
                // slots when the booleans flip.
                composer.startGroup(1721436120);
                composer.endGroup(false);
            } else {
                composer.startGroup(1719915818);
                boolean coroutine = composer.changed(this);
                Object value3 = composer.rememberedValue();
                // The effect body is rebuilt on first run or whenever this holder has changed.
                if (coroutine || value3 == value) {
                    value3 = new CoroutineBody(covered, this, null, 11);
                    composer.updateRememberedValue(value3);
                }
                CoroutineFunction block = (CoroutineFunction) value3;
                BuiltinSerializers.launchedEffect(composer, block, this);
                composer.endGroup(false);
            }
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers a rerun of Content with the same flags for recomposition.
            ContentUpdate block = new ContentUpdate(changedFlags, 10, this);
            scope.block = block;
        }
    }
}
