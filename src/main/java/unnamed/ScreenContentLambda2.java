/*
 * Supplies the composable body for each navigation destination: invoke receives a transition
 * scope, the destination entry, a composer and an Integer of change flags, then switches on
 * screenIndex to pick one screen, handing several indices to the private render methods below.
 * Each branch reads its string arguments from the entry's bundle and substitutes "" for absent
 * values. It then takes repositories, modules and settings from the shared AppState and builds
 * callbacks over the EntryProvider. Callbacks, states and loaders live in the composer's
 * remembered slots and are rebuilt only when one of their keys reports a change; loaders start
 * through launchEffect. Screens that wait on data show a centered loading spinner until their
 * loaded state, or the entry resolved from the provider, is non-null, and successful branches
 * return v25.a.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

/** Composable content of a navigation destination; {@code screenIndex} selects the screen. */
public final class ScreenContentLambda2 implements ContentFunction {
    /**
     * Chooses the branch of invoke. Indices 0 to 22 each have a branch, some inline and some
     * delegated to a private method; any other value, negative numbers included, falls through to
     * the default branch and shows the paged task list.
     */
    public final int screenIndex;
    /**
     * Passed into the navigation callbacks and effects built here. In cases 6 and 7 and in the
     * wallet reload renderers it is also queried for the current entry, and that entry scopes the
     * resolved view model.
     */
    public final EntryProvider entryProvider;
    /**
     * Source of the modules, settings, list state, user id and feedback source the branches read.
     * Its fields are read again each time invoke runs, so a branch sees the values current at that
     * composition unless it stores them in a remembered slot.
     */
    public final AppState appState;

    /**
     * Assigns the three fields exactly as given. The second constructor takes the same values in a
     * different parameter order and leaves the object in the same state, so callers can use
     * either.
     */
    public ScreenContentLambda2(AppState appState, EntryProvider entryProvider, int screenIndex) {
        this.screenIndex = screenIndex;
        this.appState = appState;
        this.entryProvider = entryProvider;
    }

    /**
     * Arguments arrive untyped: obj is the transition scope, obj2 the destination entry, obj3 the
     * composer and obj4 an Integer of change flags. Each branch casts them itself, so a wrong type
     * throws ClassCastException inside the chosen branch, before that branch reads any remembered
     * slot.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Starts as "" and is replaced only by a non-null taskId in cases 0 and 1 or a non-null
        // recordingId in case 3, so the callbacks and loaders that take it never receive null.
        String argument = "";
        AppState appState = this.appState;
        EntryProvider entryProvider = this.entryProvider;
        // Sentinel that rememberedValue returns for a slot that holds nothing yet. The remember
        // blocks compare against it by identity to decide whether to build and store a fresh
        // value.
        EmptyMarker empty = ComposerDefaults.EMPTY;
        // Value each branch of the switch returns once its screen has been emitted.
        v25 unit = v25.a;
        // Remembered slots are read back in the order they were written, so within a branch the
        // sequence of rememberedValue, changed and group calls must stay the same from one
        // composition to the next; inserting or reordering a remember block shifts every later
        // slot.
        switch (this.screenIndex) {
            // Recording result screen. It loads a recording by id, then shows the result, a
            // failure message with a button, or a spinner while neither the result nor the failure
            // flag is set.
            case 0: {
                GroupingUtil policy = GroupingUtil.DEFAULT_POLICY;
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                // The getClass calls here and on the Integer just above throw NullPointerException
                // when the flags, scope or entry are null, so a missing argument fails fast
                // instead of deeper inside a composable.
                scope.getClass();
                entry.getClass();
                // Missing arguments and a missing key both end as "": for example, arguments
                // holding only recordingId "r7" give recordingId "r7" and leave argument as "",
                // and no bundle at all gives "" for both.
                BaseBundle bundle = entry.arguments();
                String recordingId;
                if (bundle != null) {
                    recordingId = bundle.getString("recordingId");
                } else {
                    recordingId = null;
                }
                if (recordingId == null) {
                    recordingId = "";
                }
                // The bundle is fetched a second time rather than reused; a null taskId leaves
                // argument at its initial "".
                BaseBundle bundle2 = entry.arguments();
                String taskId;
                if (bundle2 != null) {
                    taskId = bundle2.getString("taskId");
                } else {
                    taskId = null;
                }
                if (taskId != null) {
                    argument = taskId;
                }
                // Reuses the stored scope holder when the slot is filled. On first composition
                // createScopeHolder builds one from the composer's effect context, and only its
                // scope field is kept for the callbacks below.
                Object scopeValue = composer.rememberedValue();
                AppScope coroutineScope = ((ScopeHolder) (scopeValue == empty
                        ? StringBuilderHelper.createScopeHolder(BuiltinSerializers.effectContext(composer), composer)
                        : scopeValue)).scope;
                // Built only on first composition and never keyed, so the controller keeps the
                // observer factory, persistent cache, upload queue and uploader it captured then,
                // even if appState later exposes different ones.
                Object controllerValue = composer.rememberedValue();
                if (controllerValue == empty) {
                    RecordingModule recordings = appState.recordingModule;
                    UploadModule uploads = appState.uploadModule;
                    ObserverFactory observerFactory = recordings.observerFactory;
                    PersistentCache persistentCache = appState.taskModule.persistentCache;
                    UploadQueue uploadQueue = uploads.uploadQueue;
                    Uploader uploader = uploads.uploader;
                    // Wraps Uploader.cancel as a function value bound to this uploader instance;
                    // the controller receives it as its fourth argument instead of the uploader
                    // itself.
                    MethodReference cancel = new MethodReference(1, uploader, Uploader.class, "cancel",
                            "cancel(Ljava/lang/String;)V", 0, 5);
                    controllerValue = new RecordingController(observerFactory, persistentCache, uploadQueue, cancel);
                    composer.updateRememberedValue(controllerValue);
                }
                RecordingController controller = (RecordingController) controllerValue;
                // Keyed on recordingId: a different id replaces the state with a fresh one holding
                // null, so the result of a previous recording is not shown for the new one.
                boolean resultKeyChanged = composer.changed(recordingId);
                Object resultValue = composer.rememberedValue();
                if (resultKeyChanged || resultValue == empty) {
                    resultValue = ComposeHelpers.mutableState(null, policy);
                    composer.updateRememberedValue(resultValue);
                }
                ReadableState resultState = (MutableState3) resultValue;
                // Failure flag, also keyed on recordingId, so it resets to false whenever the id
                // changes; it is a separate slot from the result state.
                boolean failedKeyChanged = composer.changed(recordingId);
                Object failedValue = composer.rememberedValue();
                if (failedKeyChanged || failedValue == empty) {
                    failedValue = ComposeHelpers.mutableState(Boolean.FALSE, policy);
                    composer.updateRememberedValue(failedValue);
                }
                ReadableState failedState = (MutableState3) failedValue;
                // Uses non-short-circuit | so every changed call runs on each composition. Each
                // changed call consumes a slot, and skipping one after an earlier key reported a
                // change would misalign the slots that follow.
                boolean loaderChanged = composer.changed(resultState) | composer.changedInstance(appState)
                        | composer.changed(recordingId) | composer.changed(argument) | composer.changed(failedState);
                Object loaderValue = composer.rememberedValue();
                if (loaderChanged || loaderValue == empty) {
                    // The loader receives both states along with the ids and appState; the
                    // constant 10 selects its variant and is passed unchanged.
                    loaderValue = new RecordingLoader(appState, recordingId, argument, resultState, failedState, null, 10);
                    composer.updateRememberedValue(loaderValue);
                }
                // Starts the loader keyed on recordingId, so a new id relaunches it while
                // recompositions with the same id leave it running.
                BuiltinSerializers.launchEffect(composer, (SuspendFunction2) loaderValue, recordingId);
                // The recording action depends on both ids, the provider, the coroutine scope and
                // the controller; any of them changing rebuilds it, and the one instance is shared
                // by the result screen and the failure button.
                boolean idsChanged = composer.changed(argument) | composer.changed(recordingId);
                boolean actionChanged = idsChanged | composer.changedInstance(entryProvider)
                        | composer.changedInstance(coroutineScope) | composer.changedInstance(controller);
                Object actionValue = composer.rememberedValue();
                if (actionChanged || actionValue == empty) {
                    actionValue = new RecordingAction(argument, recordingId, entryProvider, coroutineScope, controller, 0);
                    composer.updateRememberedValue(actionValue);
                }
                Action recordingAction = (Action) actionValue;
                // Checked in order: a loaded result wins over the failure flag, and the spinner
                // shows only when the result is null and the flag is false.
                RecordingResult result = (RecordingResult) resultState.getValue();
                if (result != null) {
                    // Each of the three branches opens a replace group with its own key, so
                    // switching between result, failure and loading replaces the old content
                    // instead of reusing its slots.
                    composer.startReplaceGroup(1997662578);
                    boolean firstChanged = composer.changed(argument) | composer.changed(recordingId)
                            | composer.changedInstance(entryProvider);
                    Object firstValue = composer.rememberedValue();
                    if (firstChanged || firstValue == empty) {
                        // Two navigation callbacks share the same keys and differ only in the
                        // trailing variant, 0 here and 1 below; both are stored in separate slots.
                        firstValue = new RecordingNavigation(argument, recordingId, entryProvider, 0);
                        composer.updateRememberedValue(firstValue);
                    }
                    Action firstNavigation = (Action) firstValue;
                    boolean secondChanged = composer.changed(argument) | composer.changed(recordingId)
                            | composer.changedInstance(entryProvider);
                    Object secondValue = composer.rememberedValue();
                    if (secondChanged || secondValue == empty) {
                        secondValue = new RecordingNavigation(argument, recordingId, entryProvider, 1);
                        composer.updateRememberedValue(secondValue);
                    }
                    // The recording action sits between the two navigation callbacks in the
                    // argument list; the trailing 0 is passed to the composable unchanged.
                    ScreenComposables.recordingResult(result, firstNavigation, recordingAction, (Action) secondValue,
                            composer, 0);
                    composer.end(false);
                } else if ((Boolean) failedState.getValue()) {
                    // Failure layout: a column padded by 16 and centered on both axes holds a
                    // title, a spacer of 8, a message in the secondary text colour, a spacer of 16
                    // and a button.
                    composer.startReplaceGroup(1999940210);
                    ChainedTransform padded = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.d.b,
                            16.0F);
                    ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(LayoutElements.CENTER_ARRANGEMENT,
                            MediaUtils.HORIZONTAL_CENTER, composer, 54);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentLocalsMap();
                    ChainedTransform modifier = SerializerHelper.resolveModifier(composer, padded);
                    NodeHost.DEFAULTS.getClass();
                    NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                    // Node emission: a new node is created only while the composer is inserting;
                    // otherwise the existing node is reused, and in both cases the setters below
                    // refresh it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy and locals are set before the key hash and modifier; the
                    // modifier was already resolved against the composer before the node started.
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                    // Writes the compound key hash only when the node is new or the stored hash
                    // differs, so an unchanged node skips the update.
                    if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                        Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
                    // The title and message come from string resources looked up through the
                    // composer; both use styles read from the typography local.
                    String title = StringLookup.string(2131821288, composer);
                    LocalKey typographyKey = TypographyLocals.LOCAL_TYPOGRAPHY;
                    TextComposables.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((TypographySet) composer.consume(typographyKey)).titleStyle, composer, 0, 0, 65534);
                    EmptyModifier baseModifier = EmptyModifier.INSTANCE;
                    AuthFormContent.spacer(composer, androidx.compose.foundation.layout.d.c(baseModifier, 8.0F));
                    String message = StringLookup.string(2131821286, composer);
                    TextAppearance bodyStyle = ((TypographySet) composer.consume(typographyKey)).bodyStyle;
                    TextComposables.text(message, null,
                            ((ColorPalette) composer.consume(ColorLocals.LOCAL_COLORS)).secondaryText, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
                    AuthFormContent.spacer(composer, androidx.compose.foundation.layout.d.c(baseModifier, 16.0F));
                    // The button runs the same recording action that the result screen receives;
                    // its content is the shared BUTTON_CONTENT lambda.
                    LayoutElements.button(recordingAction, null, false, null, null, null, null, null,
                            SerializerHelper.BUTTON_CONTENT, composer, 805306368, 510);
                    // end(true) closes the node opened with startReusableNode and end(false)
                    // closes the replace group; the pair must stay in this order.
                    composer.end(true);
                    composer.end(false);
                } else {
                    // Loading branch: a full-size box aligned to the center, emitted through the
                    // same node sequence, holding only the spinner.
                    composer.startReplaceGroup(2001137213);
                    FillElement fill = androidx.compose.foundation.layout.d.b;
                    LayoutPolicy layoutPolicy = PaintCache.getOrCreate(MediaUtils.CENTER, false);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentLocalsMap();
                    ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
                    NodeHost.DEFAULTS.getClass();
                    NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                    if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                        Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
                    LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                    composer.end(true);
                    composer.end(false);
                }
                return unit;
            }
            // Upload draft screen for one recording. A loader fills the draft state; until it is
            // non-null a spinner shows, then the upload screen receives the draft and its actions.
            case 1: {
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                BaseBundle bundle = entry.arguments();
                String recordingId;
                if (bundle != null) {
                    recordingId = bundle.getString("recordingId");
                } else {
                    recordingId = null;
                }
                if (recordingId == null) {
                    recordingId = "";
                }
                BaseBundle bundle2 = entry.arguments();
                String taskId;
                if (bundle2 != null) {
                    taskId = bundle2.getString("taskId");
                } else {
                    taskId = null;
                }
                if (taskId != null) {
                    argument = taskId;
                }
                // Same scope-holder lookup as case 0; the scope is captured by both upload actions
                // built below.
                Object scopeValue = composer.rememberedValue();
                AppScope coroutineScope = ((ScopeHolder) (scopeValue == empty
                        ? StringBuilderHelper.createScopeHolder(BuiltinSerializers.effectContext(composer), composer)
                        : scopeValue)).scope;
                // Keyed on recordingId, so switching recordings replaces the draft with a fresh
                // null state until the loader fills it again.
                boolean draftKeyChanged = composer.changed(recordingId);
                Object draftValue = composer.rememberedValue();
                if (draftKeyChanged || draftValue == empty) {
                    draftValue = ComposeHelpers.mutableState(null, GroupingUtil.DEFAULT_POLICY);
                    composer.updateRememberedValue(draftValue);
                }
                ReadableState draftState = (MutableState3) draftValue;
                boolean stateChanged = composer.changed(draftState);
                // Combined with | so the draft state, appState and both ids are each checked on
                // every pass; the entry provider is added for the loader on the next line.
                boolean keysChanged = stateChanged | composer.changedInstance(appState) | composer.changed(recordingId)
                        | composer.changed(argument);
                boolean loaderChanged = keysChanged | composer.changedInstance(entryProvider);
                Object loaderValue = composer.rememberedValue();
                if (loaderChanged || loaderValue == empty) {
                    // Unlike the case 0 loader, this one also receives the entry provider and has
                    // no failure state; variant 11 selects its behaviour.
                    loaderValue = new RecordingLoader(appState, recordingId, argument, entryProvider, draftState, null, 11);
                    composer.updateRememberedValue(loaderValue);
                }
                // Relaunched only when recordingId changes.
                BuiltinSerializers.launchEffect(composer, (SuspendFunction2) loaderValue, recordingId);
                UploadDraft draft = (UploadDraft) draftState.getValue();
                if (draft != null) {
                    composer.startReplaceGroup(-1523529276);
                    // Read from preferences once, on first composition of this group, with true as
                    // the default for an absent key; later changes to the setting are not picked
                    // up while the slot stays filled.
                    Object wifiValue = composer.rememberedValue();
                    if (wifiValue == empty) {
                        wifiValue = appState.settings.preferences.getBoolean("settings.wifiOnlyUpload", true);
                        composer.updateRememberedValue(wifiValue);
                    }
                    boolean wifiOnly = (Boolean) wifiValue;
                    Uploader uploader = appState.uploadModule.uploader;
                    // The two upload actions share the same five keys and differ only in variant 0
                    // and 1, each in its own slot.
                    boolean uploadChanged = composer.changed(argument) | composer.changed(recordingId)
                            | composer.changedInstance(entryProvider) | composer.changedInstance(coroutineScope)
                            | composer.changedInstance(appState);
                    Object uploadValue = composer.rememberedValue();
                    if (uploadChanged || uploadValue == empty) {
                        uploadValue = new UploadAction(argument, recordingId, entryProvider, coroutineScope, appState, 0);
                        composer.updateRememberedValue(uploadValue);
                    }
                    Action upload = (Action) uploadValue;
                    boolean backChanged = composer.changedInstance(entryProvider);
                    Object backValue = composer.rememberedValue();
                    if (backChanged || backValue == empty) {
                        // Back and close callbacks depend only on the entry provider, using
                        // variants 14 and 15.
                        backValue = new EntryCallback(entryProvider, 14);
                        composer.updateRememberedValue(backValue);
                    }
                    Action back = (Action) backValue;
                    boolean secondChanged = composer.changed(argument) | composer.changed(recordingId)
                            | composer.changedInstance(entryProvider) | composer.changedInstance(coroutineScope)
                            | composer.changedInstance(appState);
                    Object secondValue = composer.rememberedValue();
                    if (secondChanged || secondValue == empty) {
                        secondValue = new UploadAction(argument, recordingId, entryProvider, coroutineScope, appState, 1);
                        composer.updateRememberedValue(secondValue);
                    }
                    Action secondUpload = (Action) secondValue;
                    boolean taskChanged = composer.changed(argument) | composer.changed(recordingId)
                            | composer.changedInstance(appState);
                    Object taskValue = composer.rememberedValue();
                    if (taskChanged || taskValue == empty) {
                        // Unlike the other actions here this one receives no entry provider, only
                        // the ids and appState.
                        taskValue = new UploadTaskAction(argument, recordingId, appState, null, 4);
                        composer.updateRememberedValue(taskValue);
                    }
                    CameraEvent uploadTask = (CameraEvent) taskValue;
                    boolean closeChanged = composer.changedInstance(entryProvider);
                    Object closeValue = composer.rememberedValue();
                    if (closeChanged || closeValue == empty) {
                        closeValue = new EntryCallback(entryProvider, 15);
                        composer.updateRememberedValue(closeValue);
                    }
                    // The uploader comes straight from appState on each composition, while the
                    // actions are the remembered instances; 392 is passed to the composable
                    // unchanged.
                    AuthFormContent.uploadScreen(uploader, draft, wifiOnly, upload, back, secondUpload, uploadTask,
                            (Action) closeValue, composer, 392);
                    composer.end(false);
                } else {
                    // Spinner shown while the draft is still null.
                    composer.startReplaceGroup(-1515878476);
                    FillElement fill = androidx.compose.foundation.layout.d.b;
                    LayoutPolicy layoutPolicy = PaintCache.getOrCreate(MediaUtils.CENTER, false);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentLocalsMap();
                    ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
                    NodeHost.DEFAULTS.getClass();
                    NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                    if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                        Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
                    LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                    composer.end(true);
                    composer.end(false);
                }
                return unit;
            }
            // Recording playback screen; it renders immediately with a count that starts at 0 and
            // is filled in by a loader.
            case 2: {
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                BaseBundle bundle = entry.arguments();
                String recordingId;
                if (bundle != null) {
                    recordingId = bundle.getString("recordingId");
                } else {
                    recordingId = null;
                }
                // A missing or null recordingId becomes "", for example an entry without arguments
                // plays id "".
                String id = recordingId == null ? "" : recordingId;
                // Count state created once with 0 and never keyed, so it survives recompositions
                // regardless of id.
                Object countValue = composer.rememberedValue();
                if (countValue == empty) {
                    countValue = ComposeHelpers.mutableState(0, GroupingUtil.DEFAULT_POLICY);
                    composer.updateRememberedValue(countValue);
                }
                ReadableState countState = (MutableState3) countValue;
                boolean loaderChanged = composer.changedInstance(appState);
                Object loaderValue = composer.rememberedValue();
                if (loaderChanged || loaderValue == empty) {
                    // The loader depends only on appState and receives the count state to update;
                    // variant 21.
                    loaderValue = new StateLoader(appState, countState, null, 21);
                    composer.updateRememberedValue(loaderValue);
                }
                // Uses the constant unit value as the effect key rather than an id, so a change of
                // recordingId alone does not restart it.
                BuiltinSerializers.launchEffect(composer, (SuspendFunction2) loaderValue, unit);
                RecordingRepository recordingRepository = appState.taskModule.recordingRepository;
                boolean selectChanged = composer.changedInstance(entryProvider);
                Object selectValue = composer.rememberedValue();
                if (selectChanged || selectValue == empty) {
                    selectValue = new EntryBiCallback(entryProvider, 9);
                    composer.updateRememberedValue(selectValue);
                }
                CameraEvent onSelect = (CameraEvent) selectValue;
                boolean closeChanged = composer.changedInstance(entryProvider);
                Object closeValue = composer.rememberedValue();
                if (closeChanged || closeValue == empty) {
                    closeValue = new EntryCallback(entryProvider, 17);
                    composer.updateRememberedValue(closeValue);
                }
                // The current count is read each composition and unboxed through Number.intValue.
                DispatchSource.recordingPlayback(recordingRepository, id, onSelect, (Action) closeValue,
                        ((Number) countState.getValue()).intValue(), composer, 0);
                return unit;
            }
            // Recording details screen; here recordingId, not taskId, goes into argument, and a
            // spinner shows until the details state is non-null.
            case 3: {
                GroupingUtil policy = GroupingUtil.DEFAULT_POLICY;
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                BaseBundle bundle = entry.arguments();
                String recordingId;
                if (bundle != null) {
                    recordingId = bundle.getString("recordingId");
                } else {
                    recordingId = null;
                }
                // A null recordingId leaves argument at "".
                if (recordingId != null) {
                    argument = recordingId;
                }
                // Keyed on argument: a new recording id starts from a null details state.
                boolean detailsKeyChanged = composer.changed(argument);
                Object detailsValue = composer.rememberedValue();
                if (detailsKeyChanged || detailsValue == empty) {
                    detailsValue = ComposeHelpers.mutableState(null, policy);
                    composer.updateRememberedValue(detailsValue);
                }
                MutableState3 detailsState = (MutableState3) detailsValue;
                // Unkeyed count state starting at 0, shared with the loader and passed to the
                // details screen.
                Object countValue = composer.rememberedValue();
                if (countValue == empty) {
                    countValue = ComposeHelpers.mutableState(0, policy);
                    composer.updateRememberedValue(countValue);
                }
                MutableState3 countState = (MutableState3) countValue;
                // Rebuilds the loader when appState, the details state instance or argument
                // changes; the loader gets both states.
                boolean loaderChanged = composer.changedInstance(appState) | composer.changed(detailsState)
                        | composer.changed(argument);
                Object loaderValue = composer.rememberedValue();
                if (loaderChanged || loaderValue == empty) {
                    loaderValue = new RecordingStateLoader(appState, countState, argument, detailsState, null);
                    composer.updateRememberedValue(loaderValue);
                }
                // Relaunched when argument changes.
                BuiltinSerializers.launchEffect(composer, (SuspendFunction2) loaderValue, argument);
                RecordingDetails details = (RecordingDetails) detailsState.getValue();
                if (details == null) {
                    // Spinner group, used while details are null.
                    composer.startReplaceGroup(19447186);
                    FillElement fill = androidx.compose.foundation.layout.d.b;
                    LayoutPolicy layoutPolicy = PaintCache.getOrCreate(MediaUtils.CENTER, false);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentLocalsMap();
                    ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
                    NodeHost.DEFAULTS.getClass();
                    NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                    if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                        Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
                    LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                    composer.end(true);
                    composer.end(false);
                } else {
                    // Details branch: the repository is read from appState each time, and the two
                    // callbacks use variants 28 and 29 keyed only on the provider.
                    composer.startReplaceGroup(19637743);
                    RecordingRepository recordingRepository = appState.taskModule.recordingRepository;
                    boolean firstChanged = composer.changedInstance(entryProvider);
                    Object firstValue = composer.rememberedValue();
                    if (firstChanged || firstValue == empty) {
                        firstValue = new EntryCallback(entryProvider, 28);
                        composer.updateRememberedValue(firstValue);
                    }
                    Action firstAction = (Action) firstValue;
                    boolean secondChanged = composer.changedInstance(entryProvider);
                    Object secondValue = composer.rememberedValue();
                    if (secondChanged || secondValue == empty) {
                        secondValue = new EntryCallback(entryProvider, 29);
                        composer.updateRememberedValue(secondValue);
                    }
                    objectsHelper.recordingDetails(recordingRepository, details, firstAction, (Action) secondValue,
                            ((Number) countState.getValue()).intValue(), composer, 0);
                    composer.end(false);
                }
                return unit;
            }
            // Home screen that brings together the task sources, upload queue, settings, user and
            // build version.
            case 4: {
                TaskModule tasks = appState.taskModule;
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                BaseBundle bundle = entry.arguments();
                // Unlike the other arguments, a missing tab stays null and is passed to the home
                // screen as null.
                String tab = bundle != null ? bundle.getString("tab") : null;
                PersistentCache persistentCache = tasks.persistentCache;
                SubmissionStore submissionStore = tasks.submissionStore;
                PagedSource pagedSource = tasks.pagedSource;
                UploadQueue uploadQueue = appState.uploadModule.uploadQueue;
                // Read from preferences on every composition, with true as the default, so changes
                // to the setting show on the next recomposition.
                boolean wifiOnly = appState.settings.preferences.getBoolean("settings.wifiOnlyUpload", true);
                String userId = appState.userId;
                // A null user id becomes "".
                String user = userId == null ? "" : userId;
                String version = BuildInfo.version();
                RecordingRepository recordingRepository = tasks.recordingRepository;
                // Only the loader functions are remembered, keyed on appState; RecordingLookup and
                // ObserverBinding wrap them freshly on each composition.
                boolean lookupChanged = composer.changedInstance(appState);
                Object lookupValue = composer.rememberedValue();
                if (lookupChanged || lookupValue == empty) {
                    lookupValue = new AppStateLoader(appState, null, 1);
                    composer.updateRememberedValue(lookupValue);
                }
                SuspendFunction2 recordingLoader = (SuspendFunction2) lookupValue;
                RecordingLookup recordingLookup = new RecordingLookup(recordingRepository, recordingLoader);
                boolean bindingChanged = composer.changedInstance(appState);
                Object bindingValue = composer.rememberedValue();
                if (bindingChanged || bindingValue == empty) {
                    bindingValue = new AppStateLoader(appState, null, 2);
                    composer.updateRememberedValue(bindingValue);
                }
                SuspendFunction2 observerLoader = (SuspendFunction2) bindingValue;
                ObserverFactory observerFactory = appState.recordingModule.observerFactory;
                // Pairs the remembered observer loader with the observer factory currently held by
                // the recording module.
                ObserverBinding observerBinding = new ObserverBinding(observerLoader, observerFactory);
                // Three callbacks, variants 11, 12 and 13, each rebuilt only when the entry
                // provider instance changes.
                boolean firstChanged = composer.changedInstance(entryProvider);
                Object firstValue = composer.rememberedValue();
                if (firstChanged || firstValue == empty) {
                    firstValue = new EntryBiCallback(entryProvider, 11);
                    composer.updateRememberedValue(firstValue);
                }
                CameraEvent firstCallback = (CameraEvent) firstValue;
                boolean secondChanged = composer.changedInstance(entryProvider);
                Object secondValue = composer.rememberedValue();
                if (secondChanged || secondValue == empty) {
                    secondValue = new EntryBiCallback(entryProvider, 12);
                    composer.updateRememberedValue(secondValue);
                }
                CameraEvent secondCallback = (CameraEvent) secondValue;
                boolean thirdChanged = composer.changedInstance(entryProvider);
                Object thirdValue = composer.rememberedValue();
                if (thirdChanged || thirdValue == empty) {
                    thirdValue = new EntryBiCallback(entryProvider, 13);
                    composer.updateRememberedValue(thirdValue);
                }
                // The flag 4160 is passed through unchanged.
                HomeScreens.home(persistentCache, submissionStore, pagedSource, uploadQueue, wifiOnly, user, version,
                        firstCallback, secondCallback, (CameraEvent) thirdValue, tab, recordingLookup, observerBinding,
                        composer, 4160);
                return unit;
            }
            // Wallet home screen backed by a WalletReloadViewModel scoped to this destination's
            // entry.
            case 5: {
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).intValue();
                scope.getClass();
                entry.getClass();
                WalletModule services = appState.walletModule;
                // Creation arguments for the view model: the wallet repository and API client from
                // the wallet module.
                ViewModelArgs createArgs = new ViewModelArgs(services.walletRepository, services.apiClient);
                // The replaceable group keeps view model resolution in its own slots; it must be
                // closed right after resolveViewModel.
                composer.startReplaceableGroup(1729797275);
                EntryExtras extras = entry.defaultExtras();
                // Resolves by class against the entry and its default extras, so repeated
                // compositions for the same entry get the view model that entry already holds.
                ScreenModel model = PairFactory.resolveViewModel(ClassRefs.of(WalletReloadViewModel.class), entry,
                        createArgs, extras, composer);
                composer.end(false);
                WalletReloadViewModel walletViewModel = (WalletReloadViewModel) model;
                String accountId = services.accountId;
                // Seven navigation callbacks follow; EntryBiCallback and EntryCallback share
                // numbers 3 and 4 but are different types, so the variants do not collide.
                boolean changed0 = composer.changedInstance(entryProvider);
                Object value0 = composer.rememberedValue();
                if (changed0 || value0 == empty) {
                    value0 = new EntryBiCallback(entryProvider, 0);
                    composer.updateRememberedValue(value0);
                }
                CameraEvent callback0 = (CameraEvent) value0;
                boolean changed1 = composer.changedInstance(entryProvider);
                Object value1 = composer.rememberedValue();
                if (changed1 || value1 == empty) {
                    value1 = new EntryBiCallback(entryProvider, 1);
                    composer.updateRememberedValue(value1);
                }
                CameraEvent callback1 = (CameraEvent) value1;
                boolean changed2 = composer.changedInstance(entryProvider);
                Object value2 = composer.rememberedValue();
                if (changed2 || value2 == empty) {
                    value2 = new EntryBiCallback(entryProvider, 2);
                    composer.updateRememberedValue(value2);
                }
                CameraEvent callback2 = (CameraEvent) value2;
                boolean changed3 = composer.changedInstance(entryProvider);
                Object value3 = composer.rememberedValue();
                if (changed3 || value3 == empty) {
                    value3 = new EntryBiCallback(entryProvider, 3);
                    composer.updateRememberedValue(value3);
                }
                CameraEvent callback3 = (CameraEvent) value3;
                boolean changed4 = composer.changedInstance(entryProvider);
                Object value4 = composer.rememberedValue();
                if (changed4 || value4 == empty) {
                    value4 = new EntryCallback(entryProvider, 3);
                    composer.updateRememberedValue(value4);
                }
                Action action4 = (Action) value4;
                boolean changed5 = composer.changedInstance(entryProvider);
                Object value5 = composer.rememberedValue();
                if (changed5 || value5 == empty) {
                    value5 = new EntryCallback(entryProvider, 4);
                    composer.updateRememberedValue(value5);
                }
                Action action5 = (Action) value5;
                boolean changed6 = composer.changedInstance(entryProvider);
                Object value6 = composer.rememberedValue();
                if (changed6 || value6 == empty) {
                    value6 = new EntryBiCallback(entryProvider, 4);
                    composer.updateRememberedValue(value6);
                }
                // The flag 8 is passed through unchanged.
                NodeUpdater.walletHome(walletViewModel, accountId, callback0, callback1, callback2, callback3, action4,
                        action5, (CameraEvent) value6, composer, 8);
                return unit;
            }
            // Wallet details screen. It needs the provider's current entry and shows a spinner
            // while that entry is unavailable.
            case 6: {
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                // Keyed with changed, which compares the provider by equality, unlike the
                // changedInstance checks used for callbacks.
                boolean changed = composer.changed(entryProvider);
                Object renderedValue = composer.rememberedValue();
                if (changed || renderedValue == empty) {
                    Object current;
                    // A lookup that throws is wrapped in e24 and then treated like a missing
                    // entry, so the screen falls back to the spinner instead of crashing.
                    try {
                        current = entryProvider.currentEntry();
                    } catch (Throwable e) {
                        current = new e24(e);
                    }
                    // Non-null only when currentEntry returned normally with an entry; the
                    // resolved value is stored, so currentEntry is not called again until the
                    // provider changes.
                    renderedValue = (ScreenEntry) (current instanceof e24 ? null : current);
                    composer.updateRememberedValue(renderedValue);
                }
                ScreenEntry rendered = (ScreenEntry) renderedValue;
                // No entry: an effect with variant 0 is launched alongside the spinner.
                if (rendered == null) {
                    composer.startReplaceGroup(-438267527);
                    boolean effectChanged = composer.changedInstance(entryProvider);
                    Object effectValue = composer.rememberedValue();
                    if (effectChanged || effectValue == empty) {
                        effectValue = new EntryEffect(entryProvider, null, 0);
                        composer.updateRememberedValue(effectValue);
                    }
                    // Keyed on unit, so the effect is started once for this group and not on every
                    // recomposition.
                    BuiltinSerializers.launchEffect(composer, (SuspendFunction2) effectValue, unit);
                    FillElement fill = androidx.compose.foundation.layout.d.b;
                    LayoutPolicy layoutPolicy = PaintCache.getOrCreate(MediaUtils.CENTER, false);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentLocalsMap();
                    ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
                    NodeHost.DEFAULTS.getClass();
                    NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                    if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                        Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
                    LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                    composer.end(true);
                    composer.end(false);
                } else {
                    // Opens and immediately closes an empty group with its own key, so the content
                    // branch still differs from the spinner branch in the slot table while
                    // emitting nothing inside it.
                    composer.startReplaceGroup(-511801480);
                    composer.end(false);
                    WalletModule services = appState.walletModule;
                    ViewModelArgs createArgs = new ViewModelArgs(services.walletRepository, services.apiClient);
                    composer.startReplaceableGroup(1729797275);
                    // Extras and store owner come from the resolved entry rather than the entry
                    // passed to invoke.
                    EntryExtras extras = rendered.defaultExtras();
                    ScreenModel model = PairFactory.resolveViewModel(ClassRefs.of(WalletReloadViewModel.class), rendered,
                            createArgs, extras, composer);
                    composer.end(false);
                    WalletReloadViewModel walletViewModel = (WalletReloadViewModel) model;
                    boolean changed1 = composer.changedInstance(entryProvider);
                    Object value1 = composer.rememberedValue();
                    if (changed1 || value1 == empty) {
                        value1 = new EntryCallback(entryProvider, 21);
                        composer.updateRememberedValue(value1);
                    }
                    Action action1 = (Action) value1;
                    boolean changed2 = composer.changedInstance(entryProvider);
                    Object value2 = composer.rememberedValue();
                    if (changed2 || value2 == empty) {
                        value2 = new EntryCallback(entryProvider, 22);
                        composer.updateRememberedValue(value2);
                    }
                    Action action2 = (Action) value2;
                    boolean changed3 = composer.changedInstance(entryProvider);
                    Object value3 = composer.rememberedValue();
                    if (changed3 || value3 == empty) {
                        value3 = new EntryCallback(entryProvider, 23);
                        composer.updateRememberedValue(value3);
                    }
                    Action action3 = (Action) value3;
                    boolean changed4 = composer.changedInstance(entryProvider);
                    Object value4 = composer.rememberedValue();
                    if (changed4 || value4 == empty) {
                        value4 = new EntryCallback(entryProvider, 24);
                        composer.updateRememberedValue(value4);
                    }
                    Action action4 = (Action) value4;
                    boolean changed5 = composer.changedInstance(entryProvider);
                    Object value5 = composer.rememberedValue();
                    if (changed5 || value5 == empty) {
                        value5 = new EntryCallback(entryProvider, 25);
                        composer.updateRememberedValue(value5);
                    }
                    // Five callbacks with variants 21 to 25; the flag 8 is passed unchanged.
                    TaskScreens.walletDetails(walletViewModel, action1, action2, action3, action4, (Action) value5,
                            composer, 8);
                }
                return unit;
            }
            // Wallet overview screen; it resolves the provider's current entry the same way as
            // case 6.
            case 7: {
                WalletModule services = appState.walletModule;
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                boolean changed = composer.changed(entryProvider);
                Object renderedValue = composer.rememberedValue();
                if (changed || renderedValue == empty) {
                    Object current;
                    try {
                        current = entryProvider.currentEntry();
                    } catch (Throwable e) {
                        current = new e24(e);
                    }
                    renderedValue = (ScreenEntry) (current instanceof e24 ? null : current);
                    composer.updateRememberedValue(renderedValue);
                }
                ScreenEntry rendered = (ScreenEntry) renderedValue;
                if (rendered == null) {
                    // Missing-entry branch with effect variant 1 and a spinner.
                    composer.startReplaceGroup(334701915);
                    boolean effectChanged = composer.changedInstance(entryProvider);
                    Object effectValue = composer.rememberedValue();
                    if (effectChanged || effectValue == empty) {
                        effectValue = new EntryEffect(entryProvider, null, 1);
                        composer.updateRememberedValue(effectValue);
                    }
                    BuiltinSerializers.launchEffect(composer, (SuspendFunction2) effectValue, unit);
                    FillElement fill = androidx.compose.foundation.layout.d.b;
                    LayoutPolicy layoutPolicy = PaintCache.getOrCreate(MediaUtils.CENTER, false);
                    int keyHash = composer.compoundKeyHash;
                    LocalsMap locals = composer.currentLocalsMap();
                    ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
                    NodeHost.DEFAULTS.getClass();
                    NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
                    NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
                    NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                    if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                        Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
                    LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                    composer.end(true);
                    composer.end(false);
                } else {
                    // Empty marker group, as in case 6, before resolving the view model against
                    // the resolved entry.
                    composer.startReplaceGroup(258912247);
                    composer.end(false);
                    ViewModelArgs createArgs = new ViewModelArgs(services.walletRepository, services.apiClient);
                    composer.startReplaceableGroup(1729797275);
                    EntryExtras extras = rendered.defaultExtras();
                    ScreenModel model = PairFactory.resolveViewModel(ClassRefs.of(WalletReloadViewModel.class), rendered,
                            createArgs, extras, composer);
                    composer.end(false);
                    WalletReloadViewModel walletViewModel = (WalletReloadViewModel) model;
                    WalletRepository walletRepository = services.walletRepository;
                    boolean firstChanged = composer.changedInstance(entryProvider);
                    Object firstValue = composer.rememberedValue();
                    if (firstChanged || firstValue == empty) {
                        firstValue = new NavigationCallback(entryProvider, 7);
                        composer.updateRememberedValue(firstValue);
                    }
                    Action firstAction = (Action) firstValue;
                    boolean secondChanged = composer.changedInstance(entryProvider);
                    Object secondValue = composer.rememberedValue();
                    if (secondChanged || secondValue == empty) {
                        secondValue = new NavigationCallback(entryProvider, 8);
                        composer.updateRememberedValue(secondValue);
                    }
                    Action secondAction = (Action) secondValue;
                    // Keyed on the view model instance, so a different view model gives a new
                    // suspend action; variant 0.
                    boolean modelChanged = composer.changedInstance(walletViewModel);
                    Object modelValue = composer.rememberedValue();
                    if (modelChanged || modelValue == empty) {
                        modelValue = new ScreenSuspendAction(walletViewModel, null, 0);
                        composer.updateRememberedValue(modelValue);
                    }
                    // The wallet repository comes from the wallet module on each composition.
                    ComposeUiHelpers.walletOverview(walletRepository, firstAction, secondAction, (CameraEvent) modelValue,
                            composer, 0);
                }
                return unit;
            }
            // The cases from here delegate to private methods and unbox the flags with intValue,
            // which throws NullPointerException when they are null.
            case 8:
                return renderTaskDetails((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 9:
                return renderTaskDetailsPreview((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 10:
                return renderTaskState((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            // Settings screen: the settings store from appState plus three callbacks keyed only on
            // the provider.
            case 11: {
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                SettingsStore settings = appState.settings;
                boolean firstChanged = composer.changedInstance(entryProvider);
                Object firstValue = composer.rememberedValue();
                if (firstChanged || firstValue == empty) {
                    firstValue = new NavigationCallback(entryProvider, 12);
                    composer.updateRememberedValue(firstValue);
                }
                Action action = (Action) firstValue;
                boolean secondChanged = composer.changedInstance(entryProvider);
                Object secondValue = composer.rememberedValue();
                if (secondChanged || secondValue == empty) {
                    secondValue = new EntryCallback(entryProvider, 0);
                    composer.updateRememberedValue(secondValue);
                }
                Action action2 = (Action) secondValue;
                boolean thirdChanged = composer.changedInstance(entryProvider);
                Object thirdValue = composer.rememberedValue();
                if (thirdChanged || thirdValue == empty) {
                    thirdValue = new EntryCallback(entryProvider, 1);
                    composer.updateRememberedValue(thirdValue);
                }
                // The flag 8 is passed through unchanged.
                ScreenComposables.settings(settings, action, action2, (Action) thirdValue, composer, 8);
                return unit;
            }
            case 12:
                return renderTaskActions((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 13:
                return renderHelpCenter((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            // Wraps a ScreenBody, variant 2, in a content lambda registered with its own key and
            // renders it inside the status host with appState.
            case 14: {
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                // 56 is passed to renderStatus unchanged.
                NavigationHost.renderStatus(appState,
                        ProviderRegistry.contentLambda(331507033, new ScreenBody(appState, entryProvider, 2), composer),
                        composer, 56);
                return unit;
            }
            case 15:
                return renderContent((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 16:
                return renderMainContent((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 17:
                return renderTicket((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 18:
                return renderTicketStatus((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 19:
                return renderUploadBar((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 20:
                return renderViewModelScreen((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 21:
                return renderTaskForm((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            case 22:
                return renderTaskHeader((TransitionScope) obj, (ScreenEntry) obj2, (ComposerHost) obj3,
                        ((Integer) obj4).intValue());
            // Reached for 23 and above and for negative indices: the paged task list with the
            // shared list state and one callback, variant 8.
            default: {
                TransitionScope scope = (TransitionScope) obj;
                ScreenEntry entry = (ScreenEntry) obj2;
                ComposerHost composer = (ComposerHost) obj3;
                ((Integer) obj4).getClass();
                scope.getClass();
                entry.getClass();
                PagedSource pagedSource = appState.taskModule.pagedSource;
                TaskListState listState = appState.listState;
                boolean changed = composer.changedInstance(entryProvider);
                Object value = composer.rememberedValue();
                if (changed || value == empty) {
                    value = new EntryBiCallback(entryProvider, 8);
                    composer.updateRememberedValue(value);
                }
                // The flag 64 is passed through unchanged.
                ComposeUiHelpers.pagedTasksScreen(pagedSource, listState, (CameraEvent) value, composer, 64);
                return unit;
            }
        }
    }

    /**
     * Same fields as the first constructor with entryProvider before appState.
     */
    public ScreenContentLambda2(EntryProvider entryProvider, AppState appState, int screenIndex) {
        this.screenIndex = screenIndex;
        this.entryProvider = entryProvider;
        this.appState = appState;
    }

    /**
     * Wallet reload screen: resolves the provider's current entry, remembered and keyed on the
     * provider, then either resolves the wallet reload view model against it and renders the
     * reload screen, or, when no entry is available, launches effect variant 2 and shows a
     * spinner.
     */
    private final Object renderTaskDetails(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        WalletModule services = this.appState.walletModule;
        scope.getClass();
        entry.getClass();
        EntryProvider entryProvider = this.entryProvider;
        boolean changed = composer.changed(entryProvider);
        Object value = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (changed || value == empty) {
            // A failing lookup is treated like a missing entry.
            Object current;
            try {
                current = entryProvider.currentEntry();
            } catch (Throwable th) {
                current = new e24(th);
            }
            value = (ScreenEntry) (current instanceof e24 ? null : current);
            composer.updateRememberedValue(value);
        }
        ScreenEntry rendered = (ScreenEntry) value;
        v25 unit = v25.a;
        // Empty marker group keeps this branch's key distinct from the spinner branch.
        if (rendered != null) {
            composer.startReplaceGroup(1029725174);
            composer.end(false);
            // The view model resolves against the resolved entry and its default extras inside the
            // replaceable group.
            ViewModelArgs createArgs = new ViewModelArgs(services.walletRepository, services.apiClient);
            composer.startReplaceableGroup(1729797275);
            EntryExtras extras = rendered.defaultExtras();
            ScreenModel walletViewModel = PairFactory.resolveViewModel(ClassRefs.of(WalletReloadViewModel.class), rendered,
                    createArgs, extras, composer);
            composer.end(false);
            WalletReloadViewModel walletViewModel2 = (WalletReloadViewModel) walletViewModel;
            WalletRepository walletRepository = services.walletRepository;
            changed = composer.changedInstance(entryProvider);
            Object firstValue = composer.rememberedValue();
            if (changed || firstValue == empty) {
                firstValue = new EntryCallback(entryProvider, 18);
                composer.updateRememberedValue(firstValue);
            }
            Action action = (Action) firstValue;
            changed = composer.changedInstance(entryProvider);
            Object secondValue = composer.rememberedValue();
            if (changed || secondValue == empty) {
                secondValue = new EntryCallback(entryProvider, 19);
                composer.updateRememberedValue(secondValue);
            }
            Action action2 = (Action) secondValue;
            // The suspend action, variant 1, is rebuilt when the view model instance changes.
            boolean modelChanged = composer.changedInstance(walletViewModel2);
            Object modelValue = composer.rememberedValue();
            if (modelChanged || modelValue == empty) {
                modelValue = new ScreenSuspendAction(walletViewModel2, null, 1);
                composer.updateRememberedValue(modelValue);
            }
            // The remembered callbacks and action go to the reload screen together with the
            // current wallet repository.
            ReloadScreens.reloadScreen(walletRepository, action, action2, (CameraEvent) modelValue, composer, 0);
        } else {
            // Missing-entry branch: effect keyed on unit, then the centered spinner node.
            composer.startReplaceGroup(1107833425);
            changed = composer.changedInstance(entryProvider);
            Object effectValue = composer.rememberedValue();
            if (changed || effectValue == empty) {
                effectValue = new EntryEffect(entryProvider, null, 2);
                composer.updateRememberedValue(effectValue);
            }
            BuiltinSerializers.launchEffect(composer, (SuspendFunction2) effectValue, unit);
            FillElement fill = androidx.compose.foundation.layout.d.b;
            LayoutPolicy layoutPolicy = PaintCache.getOrCreate(MediaUtils.CENTER, false);
            int keyHash = composer.compoundKeyHash;
            LocalsMap currentLocalsMap = composer.currentLocalsMap();
            ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
            NodeHost.DEFAULTS.getClass();
            NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
            NodeUpdater.set(composer, NodeSetters.SET_LOCALS, currentLocalsMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
            LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
            composer.end(true);
            composer.end(false);
        }
        return unit;
    }

    /**
     * Reload preview screen, built like renderTaskDetails but using NavigationCallback variants 10
     * and 11, suspend action variant 2 and effect variant 3 when no entry is found.
     */
    private final Object renderTaskDetailsPreview(TransitionScope scope, ScreenEntry entry, ComposerHost composer,
            int $changed) {
        WalletModule services = this.appState.walletModule;
        scope.getClass();
        entry.getClass();
        EntryProvider entryProvider = this.entryProvider;
        boolean changed = composer.changed(entryProvider);
        Object value = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (changed || value == empty) {
            Object current;
            try {
                current = entryProvider.currentEntry();
            } catch (Throwable th) {
                current = new e24(th);
            }
            value = (ScreenEntry) (current instanceof e24 ? null : current);
            composer.updateRememberedValue(value);
        }
        ScreenEntry rendered = (ScreenEntry) value;
        v25 unit = v25.a;
        if (rendered != null) {
            composer.startReplaceGroup(1800844629);
            composer.end(false);
            ViewModelArgs createArgs = new ViewModelArgs(services.walletRepository, services.apiClient);
            composer.startReplaceableGroup(1729797275);
            EntryExtras extras = rendered.defaultExtras();
            ScreenModel walletViewModel = PairFactory.resolveViewModel(ClassRefs.of(WalletReloadViewModel.class), rendered,
                    createArgs, extras, composer);
            composer.end(false);
            WalletReloadViewModel reloadViewModel = (WalletReloadViewModel) walletViewModel;
            WalletRepository walletRepository = services.walletRepository;
            changed = composer.changedInstance(entryProvider);
            Object firstValue = composer.rememberedValue();
            if (changed || firstValue == empty) {
                firstValue = new NavigationCallback(entryProvider, 10);
                composer.updateRememberedValue(firstValue);
            }
            Action action = (Action) firstValue;
            changed = composer.changedInstance(entryProvider);
            Object secondValue = composer.rememberedValue();
            if (changed || secondValue == empty) {
                secondValue = new NavigationCallback(entryProvider, 11);
                composer.updateRememberedValue(secondValue);
            }
            Action action2 = (Action) secondValue;
            // Keyed on the resolved view model instance.
            boolean modelChanged = composer.changedInstance(reloadViewModel);
            Object modelValue = composer.rememberedValue();
            if (modelChanged || modelValue == empty) {
                modelValue = new ScreenSuspendAction(reloadViewModel, null, 2);
                composer.updateRememberedValue(modelValue);
            }
            // The flag 0 is passed through unchanged.
            ReloadPreviewScreens.reloadPreview(walletRepository, action, action2, (CameraEvent) modelValue, composer, 0);
        } else {
            // Spinner branch with its own group key and effect.
            composer.startReplaceGroup(1880878352);
            changed = composer.changedInstance(entryProvider);
            Object effectValue = composer.rememberedValue();
            if (changed || effectValue == empty) {
                effectValue = new EntryEffect(entryProvider, null, 3);
                composer.updateRememberedValue(effectValue);
            }
            BuiltinSerializers.launchEffect(composer, (SuspendFunction2) effectValue, unit);
            FillElement fill = androidx.compose.foundation.layout.d.b;
            LayoutPolicy layoutPolicy = PaintCache.getOrCreate(MediaUtils.CENTER, false);
            int keyHash = composer.compoundKeyHash;
            LocalsMap currentLocalsMap = composer.currentLocalsMap();
            ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
            NodeHost.DEFAULTS.getClass();
            NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
            NodeUpdater.set(composer, NodeSetters.SET_LOCALS, currentLocalsMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
            LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
            composer.end(true);
            composer.end(false);
        }
        return unit;
    }

    /**
     * Reload state screen: after resolving the entry and view model like the other reload screens,
     * it observes the view model's uiState and renders the scaffold only in the ReloadReady state.
     */
    private final Object renderTaskState(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        WalletModule services = this.appState.walletModule;
        BoxAlignment alignment = MediaUtils.CENTER;
        scope.getClass();
        entry.getClass();
        EntryProvider entryProvider = this.entryProvider;
        boolean changed = composer.changed(entryProvider);
        Object value = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (changed || value == empty) {
            Object current;
            try {
                current = entryProvider.currentEntry();
            } catch (Throwable th) {
                current = new e24(th);
            }
            value = (ScreenEntry) (current instanceof e24 ? null : current);
            composer.updateRememberedValue(value);
        }
        ScreenEntry rendered = (ScreenEntry) value;
        v25 unit = v25.a;
        if (rendered != null) {
            composer.startReplaceGroup(-1723001228);
            composer.end(false);
            ViewModelArgs createArgs = new ViewModelArgs(services.walletRepository, services.apiClient);
            composer.startReplaceableGroup(1729797275);
            EntryExtras extras = rendered.defaultExtras();
            ScreenModel walletViewModel = PairFactory.resolveViewModel(ClassRefs.of(WalletReloadViewModel.class), rendered,
                    createArgs, extras, composer);
            composer.end(false);
            WalletReloadViewModel walletViewModel2 = (WalletReloadViewModel) walletViewModel;
            // The observed state is read each composition, so a new uiState value triggers
            // recomposition and re-evaluates the branch below.
            ReloadUiState uiState = (ReloadUiState) DispatchSource.observe(walletViewModel2.uiState, composer).getValue();
            // Any state other than ReloadReady, loading or otherwise, falls to the spinner.
            if (uiState instanceof ReloadReady) {
                composer.startReplaceGroup(-1639339017);
                ReloadDetails details = ((ReloadReady) uiState).details;
                WalletRepository walletRepository = services.walletRepository;
                changed = composer.changedInstance(entryProvider);
                Object actionValue = composer.rememberedValue();
                if (changed || actionValue == empty) {
                    actionValue = new NavigationCallback(entryProvider, 0);
                    composer.updateRememberedValue(actionValue);
                }
                Action action = (Action) actionValue;
                boolean modelChanged = composer.changedInstance(walletViewModel2);
                Object modelValue = composer.rememberedValue();
                if (modelChanged || modelValue == empty) {
                    modelValue = new ScreenSuspendAction(walletViewModel2, null, 3);
                    composer.updateRememberedValue(modelValue);
                }
                // The details are taken from the ready state; the flag 8 is passed unchanged.
                ComposeUiHelpers.ViewModelScaffold(details, walletRepository, action, (CameraEvent) modelValue, composer, 8);
                composer.end(false);
            } else {
                // Spinner for states other than ReloadReady, in a group keyed differently from the
                // missing-entry spinner.
                composer.startReplaceGroup(-1638927120);
                FillElement fill = androidx.compose.foundation.layout.d.b;
                LayoutPolicy layoutPolicy = PaintCache.getOrCreate(alignment, false);
                int keyHash = composer.compoundKeyHash;
                LocalsMap currentLocalsMap = composer.currentLocalsMap();
                ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
                NodeHost.DEFAULTS.getClass();
                NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
                NodeUpdater.set(composer, NodeSetters.SET_LOCALS, currentLocalsMap);
                NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                    Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
                LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                composer.end(true);
                composer.end(false);
            }
        } else {
            // Missing-entry branch with effect variant 4.
            composer.startReplaceGroup(-1640381361);
            changed = composer.changedInstance(entryProvider);
            Object effectValue = composer.rememberedValue();
            if (changed || effectValue == empty) {
                effectValue = new EntryEffect(entryProvider, null, 4);
                composer.updateRememberedValue(effectValue);
            }
            BuiltinSerializers.launchEffect(composer, (SuspendFunction2) effectValue, unit);
            FillElement fill = androidx.compose.foundation.layout.d.b;
            LayoutPolicy layoutPolicy = PaintCache.getOrCreate(alignment, false);
            int keyHash = composer.compoundKeyHash;
            LocalsMap currentLocalsMap = composer.currentLocalsMap();
            ChainedTransform modifier = SerializerHelper.resolveModifier(composer, fill);
            NodeHost.DEFAULTS.getClass();
            NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, layoutPolicy);
            NodeUpdater.set(composer, NodeSetters.SET_LOCALS, currentLocalsMap);
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            if (composer.inserting || !objectsHelper.sameValue(composer.rememberedValue(), keyHash)) {
                Mode.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, modifier);
            LoadingSpinner.show(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
            composer.end(true);
            composer.end(false);
        }
        return unit;
    }

    /**
     * Task detail screen: reads taskId, using "" when absent, and passes the task sources, list
     * state and two provider callbacks to the task details composable.
     */
    private final Object renderTaskActions(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        BaseBundle bundle = entry.arguments();
        String string;
        if (bundle != null) {
            string = bundle.getString("taskId");
        } else {
            string = null;
        }
        // For example, an entry without arguments shows task "".
        String str = string == null ? "" : string;
        AppState appState = this.appState;
        TaskModule services = appState.taskModule;
        PagedSource pagedSource = services.pagedSource;
        TaskAcceptor taskAcceptor = services.taskAcceptor;
        TaskListState listState = appState.listState;
        EntryProvider entryProvider = this.entryProvider;
        boolean changed = composer.changedInstance(entryProvider);
        Object value = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (changed || value == empty) {
            value = new EntryBiCallback(entryProvider, 10);
            composer.updateRememberedValue(value);
        }
        CameraEvent callback = (CameraEvent) value;
        changed = composer.changedInstance(entryProvider);
        Object value2 = composer.rememberedValue();
        if (changed || value2 == empty) {
            value2 = new EntryCallback(entryProvider, 27);
            composer.updateRememberedValue(value2);
        }
        // The flag 4096 is passed through unchanged.
        TaskDetailScreens.taskDetails(str, pagedSource, taskAcceptor, listState, callback, (Action) value2, composer, 4096);
        return v25.a;
    }

    /**
     * Feedback dialog: two unkeyed states, feedback starting at INITIAL and header visibility at
     * true, are handed to a coroutine body launched once and read back to drive the dialog.
     */
    private final Object renderHelpCenter(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        GroupingUtil policy = GroupingUtil.DEFAULT_POLICY;
        scope.getClass();
        entry.getClass();
        BaseBundle bundle = entry.arguments();
        // Without a bundle the flag is false; BaseBundle.getBoolean also returns false when the
        // key is absent.
        boolean fromHelpCenter = bundle != null ? bundle.getBoolean("fromHelpCenter") : false;
        Object feedbackValue = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        // Created once and never keyed, so the feedback state persists across recompositions and
        // is changed only through the coroutine body.
        if (feedbackValue == empty) {
            feedbackValue = ComposeHelpers.mutableState(FeedbackState.INITIAL, policy);
            composer.updateRememberedValue(feedbackValue);
        }
        ReadableState showFeedback$delegate = (MutableState3) feedbackValue;
        Object headerValue = composer.rememberedValue();
        if (headerValue == empty) {
            headerValue = ComposeHelpers.mutableState(Boolean.TRUE, policy);
            composer.updateRememberedValue(headerValue);
        }
        ReadableState showHeader$delegate = (MutableState3) headerValue;
        AppState appState = this.appState;
        boolean changed = composer.changedInstance(appState);
        Object effectValue = composer.rememberedValue();
        // Rebuilt only when the appState instance changes; it receives the header state before the
        // feedback state.
        if (changed || effectValue == empty) {
            CoroutineBody coroutineBody = new CoroutineBody(appState, showHeader$delegate, showFeedback$delegate, null, 14);
            composer.updateRememberedValue(coroutineBody);
            effectValue = coroutineBody;
        }
        SuspendFunction2 effect = (SuspendFunction2) effectValue;
        v25 unit = v25.a;
        BuiltinSerializers.launchEffect(composer, effect, unit);
        FeedbackState feedbackState = (FeedbackState) showFeedback$delegate.getValue();
        String str = appState.feedbackSource;
        boolean showHeader = (Boolean) showHeader$delegate.getValue();
        EntryProvider entryProvider = this.entryProvider;
        changed = composer.changedInstance(entryProvider);
        Object actionValue = composer.rememberedValue();
        if (changed || actionValue == empty) {
            actionValue = new EntryCallback(entryProvider, 26);
            composer.updateRememberedValue(actionValue);
        }
        // The feedback source string is read from appState on each composition.
        AppHelpersKt.ShowFeedbackDialog(feedbackState, str, showHeader, fromHelpCenter, (Action) actionValue, composer, 0);
        return unit;
    }

    /**
     * Renders ScreenBody variant 1 inside the status host under its own content-lambda key.
     */
    private final Object renderContent(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        AppState appState = this.appState;
        EntryProvider entryProvider = this.entryProvider;
        NavigationHost.renderStatus(appState,
                ProviderRegistry.contentLambda(389489306, new ScreenBody(appState, entryProvider, 1), composer), composer, 56);
        return v25.a;
    }

    /**
     * Renders ScreenBody variant 0 inside the status host under its own content-lambda key.
     */
    private final Object renderMainContent(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        AppState appState = this.appState;
        EntryProvider entryProvider = this.entryProvider;
        NavigationHost.renderStatus(appState,
                ProviderRegistry.contentLambda(447471579, new ScreenBody(appState, entryProvider, 0), composer), composer, 56);
        return v25.a;
    }

    /**
     * Ticket screen: reads ticketId and ticketNo, each "" when missing, and renders a TicketBody
     * inside the status host.
     */
    private final Object renderTicket(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        BaseBundle bundle = entry.arguments();
        String string = bundle != null ? bundle.getString("ticketId") : null;
        if (string == null) {
            string = "";
        }
        BaseBundle bundle2 = entry.arguments();
        String string2 = bundle2 != null ? bundle2.getString("ticketNo") : null;
        String str = string2 != null ? string2 : "";
        EntryProvider entryProvider = this.entryProvider;
        // TicketBody takes the ticket number first and the ticket id last; the content lambda is
        // recreated through the registry each composition under a fixed key.
        ComposableContent screen = ProviderRegistry.contentLambda(505453852, new TicketBody(str, entryProvider, string, 2),
                composer);
        NavigationHost.renderStatus(this.appState, screen, composer, 56);
        return v25.a;
    }

    /**
     * Ticket status screen: loads limits for a ticket and shows the ticket screen once they are
     * set.
     */
    private final Object renderTicketStatus(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        BaseBundle bundle = entry.arguments();
        String string = bundle != null ? bundle.getString("ticketId") : null;
        String ticketId = string == null ? "" : string;
        // Keyed on ticketId, so a different ticket starts with null limits.
        boolean changed = composer.changed(ticketId);
        EmptyMarker empty = ComposerDefaults.EMPTY;
        Object limitsValue = composer.rememberedValue();
        if (changed || limitsValue == empty) {
            limitsValue = ComposeHelpers.mutableState(null, GroupingUtil.DEFAULT_POLICY);
            composer.updateRememberedValue(limitsValue);
        }
        ReadableState limits$delegate = (MutableState3) limitsValue;
        AppState appState = this.appState;
        // The | chain evaluates all three changed calls each pass so their slots stay aligned.
        changed = composer.changedInstance(appState) | composer.changed(limits$delegate) | composer.changed(ticketId);
        Object loaderValue = composer.rememberedValue();
        if (changed || loaderValue == empty) {
            StateLoader loader = new StateLoader(appState, ticketId, limits$delegate, null, 22);
            composer.updateRememberedValue(loader);
            loaderValue = loader;
        }
        // Relaunched when ticketId changes.
        BuiltinSerializers.launchEffect(composer, (SuspendFunction2) loaderValue, ticketId);
        HelpCenterLimits limits = (HelpCenterLimits) limits$delegate.getValue();
        // Null limits open a group with a different key and emit nothing, so the area stays blank
        // while loading rather than showing a spinner.
        if (limits == null) {
            composer.startReplaceGroup(75330385);
        } else {
            composer.startReplaceGroup(75330386);
            HelpCenterModule helpCenter = appState.helpCenterModule;
            HelpCenterApi api = helpCenter.api;
            ResourceSource accessTokenSource = helpCenter.accessTokenSource;
            ApiConfig apiConfig = helpCenter.apiConfig;
            EntryProvider entryProvider = this.entryProvider;
            boolean providerChanged = composer.changedInstance(entryProvider);
            Object actionValue = composer.rememberedValue();
            if (providerChanged || actionValue == empty) {
                actionValue = new EntryCallback(entryProvider, 20);
                composer.updateRememberedValue(actionValue);
            }
            Action action = (Action) actionValue;
            LimitsCompanion companion = HelpCenterLimits.Companion;
            FlowUtils.ticketScreen(ticketId, api, limits, accessTokenSource, apiConfig, action, composer, 512);
        }
        // Closes whichever of the two groups was opened, so each branch must open exactly one.
        composer.end(false);
        return v25.a;
    }

    /**
     * Upload queue screen: a scoped action, built from the remembered coroutine scope, provider
     * and appState, plus a back callback, drive the pipeline's queue view.
     */
    private final Object renderUploadBar(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        Object scopeValue = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        AppScope scope2 = ((ScopeHolder) (scopeValue == empty
                ? StringBuilderHelper.createScopeHolder(BuiltinSerializers.effectContext(composer), composer)
                : scopeValue)).scope;
        AppState appState = this.appState;
        UploadPipeline pipeline = appState.pipelineModule.pipeline;
        boolean scopeChanged = composer.changedInstance(scope2);
        EntryProvider entryProvider = this.entryProvider;
        // All three changedInstance calls run on every pass because | is used.
        boolean changed = scopeChanged | composer.changedInstance(entryProvider) | composer.changedInstance(appState);
        Object actionValue = composer.rememberedValue();
        if (changed || actionValue == empty) {
            actionValue = new ScopedAction(scope2, entryProvider, appState, 3);
            composer.updateRememberedValue(actionValue);
        }
        CameraEvent callback = (CameraEvent) actionValue;
        boolean providerChanged = composer.changedInstance(entryProvider);
        Object backValue = composer.rememberedValue();
        if (providerChanged || backValue == empty) {
            backValue = new NavigationCallback(entryProvider, 9);
            composer.updateRememberedValue(backValue);
        }
        // The pipeline is read from appState each composition; 8 is passed unchanged.
        UploadQueueScreens.uploadQueue(pipeline, callback, (Action) backValue, composer, 8);
        return v25.a;
    }

    /**
     * Profile form screen whose view model is resolved from the current store owner instead of the
     * entry.
     */
    private final Object renderViewModelScreen(TransitionScope scope, ScreenEntry entry, ComposerHost composer,
            int $changed) {
        scope.getClass();
        entry.getClass();
        ViewModelArgs createArgs = new ViewModelArgs(this.appState.walletModule.apiClient);
        composer.startReplaceableGroup(1729797275);
        // The owner comes from the composition locals rather than the entry passed in.
        StoreOwner owner = OwnerLocals.currentOwner(composer);
        if (owner != null) {
            // An owner that provides default extras passes them on; any other owner gets
            // CreationExtras.Empty.
            CreationExtras extras = owner instanceof ExtrasProvider ? ((ExtrasProvider) owner).defaultExtras()
                    : CreationExtras.Empty.INSTANCE;
            // The view model is created with only the wallet API client as creation argument.
            ScreenModel profileFormViewModel = PairFactory.resolveViewModel(ClassRefs.of(ProfileFormViewModel.class), owner,
                    createArgs, extras, composer);
            composer.end(false);
            ProfileFormViewModel profileFormViewModel2 = (ProfileFormViewModel) profileFormViewModel;
            EntryProvider entryProvider = this.entryProvider;
            boolean changed = composer.changedInstance(entryProvider);
            Object value = composer.rememberedValue();
            if (changed || value == ComposerDefaults.EMPTY) {
                value = new NavigationCallback(entryProvider, 6);
                composer.updateRememberedValue(value);
            }
            Action back = (Action) value;
            Set<String> US_COUNTRY_NAMES = ProfileFormViewModel.US_COUNTRY_NAMES;
            TaxFormScreens.profileForm(profileFormViewModel2, back, composer, 8);
            return v25.a;
        }
        // Reached when no owner is provided; ErrorHelper.fail receives the message text.
        ErrorHelper.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        return null;
    }

    /**
     * Task form screen: reads taskId, using "" when absent, builds a cleaner for preserved takes
     * and several callbacks, and renders the form with task data, list state and recording
     * repository.
     */
    private final Object renderTaskForm(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        BaseBundle bundle = entry.arguments();
        String string = bundle != null ? bundle.getString("taskId") : null;
        String str = string == null ? "" : string;
        Object scopeValue = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        AppScope scope2 = ((ScopeHolder) (scopeValue == empty
                ? StringBuilderHelper.createScopeHolder(BuiltinSerializers.effectContext(composer), composer)
                : scopeValue)).scope;
        AppState appState = this.appState;
        String userId = appState.userId;
        // The cleaner is rebuilt when the task id or the user id changes; for example, signing in
        // as another user with the same task gives a new cleaner.
        boolean changed = composer.changed(str);
        boolean keysChanged = composer.changed(userId) | changed;
        Object cleanerValue = composer.rememberedValue();
        if (keysChanged || cleanerValue == empty) {
            // The cleaner receives the observer factory, three AppStateTask variants 1 to 3 and a
            // suspend action variant 4; 96 is passed unchanged.
            PreservedTakeCleaner preservedTakeCleaner = new PreservedTakeCleaner(appState.recordingModule.observerFactory,
                    new AppStateTask(appState, null, 1), new AppStateTask(appState, null, 2),
                    new AppStateTask(appState, null, 3), new ScreenSuspendAction(appState, null, 4), 96);
            composer.updateRememberedValue(preservedTakeCleaner);
            cleanerValue = preservedTakeCleaner;
        }
        PreservedTakeCleaner photoPreservationCleaner = (PreservedTakeCleaner) cleanerValue;
        TaskModule tasks = appState.taskModule;
        PersistentCache persistentCache = tasks.persistentCache;
        RecordingRepository recordingRepository = tasks.recordingRepository;
        TaskListState listState = appState.listState;
        EntryProvider entryProvider = this.entryProvider;
        changed = composer.changedInstance(entryProvider);
        Object value1 = composer.rememberedValue();
        if (changed || value1 == empty) {
            value1 = new EntryBiCallback(entryProvider, 5);
            composer.updateRememberedValue(value1);
        }
        CameraEvent callback = (CameraEvent) value1;
        changed = composer.changedInstance(entryProvider);
        Object value2 = composer.rememberedValue();
        if (changed || value2 == empty) {
            value2 = new EntryCallback(entryProvider, 5);
            composer.updateRememberedValue(value2);
        }
        Action action = (Action) value2;
        changed = composer.changedInstance(entryProvider);
        Object value3 = composer.rememberedValue();
        if (changed || value3 == empty) {
            value3 = new EntryCallback(entryProvider, 6);
            composer.updateRememberedValue(value3);
        }
        Action action2 = (Action) value3;
        // The submit action needs the scope, appState, provider and task id; any change rebuilds
        // it.
        boolean submitChanged = composer.changedInstance(scope2) | composer.changedInstance(appState) | composer.changed(str)
                | composer.changedInstance(entryProvider);
        Object value4 = composer.rememberedValue();
        if (submitChanged || value4 == empty) {
            TaskFormAction formAction = new TaskFormAction(scope2, appState, entryProvider, str, 2);
            composer.updateRememberedValue(formAction);
            value4 = formAction;
        }
        CameraEvent callback2 = (CameraEvent) value4;
        // The scoped action, variant 2, does not depend on the provider, so only scope, appState
        // and task id are checked.
        boolean scopedChanged = composer.changedInstance(scope2) | composer.changedInstance(appState) | composer.changed(str);
        Object value5 = composer.rememberedValue();
        if (scopedChanged || value5 == empty) {
            value5 = new ScopedAction(scope2, appState, str, 2);
            composer.updateRememberedValue(value5);
        }
        // The flag 18874368 is passed through unchanged.
        TaskScreens.taskForm(str, persistentCache, recordingRepository, callback, action, action2, listState,
                photoPreservationCleaner, callback2, (CameraEvent) value5, composer, 18874368);
        return v25.a;
    }

    /**
     * Session form: gives the session DAO, a navigation callback bound to taskId and a provider
     * callback to the form composable.
     */
    private final Object renderTaskHeader(TransitionScope scope, ScreenEntry entry, ComposerHost composer, int $changed) {
        scope.getClass();
        entry.getClass();
        BaseBundle bundle = entry.arguments();
        String string = bundle != null ? bundle.getString("taskId") : null;
        if (string == null) {
            string = "";
        }
        SessionDao sessionDao = this.appState.recordingModule.sessionDao;
        EntryProvider entryProvider = this.entryProvider;
        // Keyed on the provider and the task id, so a new taskId rebuilds the callback that
        // captures it.
        boolean changed = composer.changedInstance(entryProvider) | composer.changed(string);
        Object value = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        if (changed || value == empty) {
            value = new TaskNavigationCallback(entryProvider, string, 0);
            composer.updateRememberedValue(value);
        }
        Action action = (Action) value;
        boolean providerChanged = composer.changedInstance(entryProvider);
        Object value2 = composer.rememberedValue();
        if (providerChanged || value2 == empty) {
            value2 = new EntryCallback(entryProvider, 2);
            composer.updateRememberedValue(value2);
        }
        // The flag 0 is passed through unchanged.
        AuthFormContent.sessionForm(sessionDao, action, (Action) value2, composer, 0);
        return v25.a;
    }
}
