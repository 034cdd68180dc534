/*
 * Draws one of eight Compose screen bodies from a single Action3 callback, choosing the body by
 * the variant number fixed at construction. Each call receives a scope object (padding, card,
 * container or dropdown scope), the composer and an Integer change mask. It also reads four
 * captured objects from the state, flow, context and holder fields, whose meaning differs per
 * variant. Most bodies first test the mask and the composer's skipping flag. They then emit a
 * layout node, set its measure policy, locals, key hash and modifier, add children, and close the
 * node. Callbacks passed to buttons and lists are cached in the composer's slot table, created
 * when the slot is empty and, where the code checks, rebuilt when their inputs change.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Action3 so a caller can pass one instance as a three-argument composable body. All
 * fields are final, so the same object can be invoked on every recomposition and always draws the
 * same variant.
 */
public final class ScreenContentLambda implements Action3 {
    /**
     * Chooses the switch branch in invoke. Values 0 to 6 have their own case; 7, set by the second
     * typed constructor, and any other value fall to the default dropdown branch.
     */
    public final int variant;
    /**
     * First captured object. Its type depends on variant: the message state in 0, the list state
     * in 1, the title string in 2, the item handler in 3, the media holder in 4, the selected
     * entry in 5 and the expanded flag state in the default branch.
     */
    public final Object state;
    /**
     * Second captured object: the accepted flag in 0, the item source in 1, the body string in 2,
     * the item callback in 3, the Context in 4, the pick callback in 5, the update state in 6 and
     * the selection view model in the default branch.
     */
    public final Object flow;
    /**
     * Third captured object: the busy flag in 0, the ScopeHandle in 1, the click callback in 2,
     * the screen state in 3, the primary callback in 4, the selection view model in 5, the Android
     * Context in 6 and the fallback entry in the default branch.
     */
    public final Object context;
    /**
     * Fourth captured object: the confirm state in 0, the action callback in 1, the button label
     * in 2, the list view model in 3, the secondary callback in 4, the transfer state in 5, the
     * UpdateViewModel in 6 and the options list in the default branch. Each cast in a branch
     * assumes the constructor stored the matching type here.
     */
    public final Object holder;

    /**
     * Builds variant 6. The parameter order differs from the field order. As a result, flow holds
     * the update state that renderUpdateState switches on, and state holds the flag passed to the
     * install handler and button content.
     */
    public ScreenContentLambda(MutableValueState state, Context context, UpdateViewModel holder, MutableValueState flow) {
        variant = 6;
        this.state = state;
        this.context = context;
        this.holder = holder;
        this.flow = flow;
    }

    /**
     * Runs the body chosen by variant, with receiver as the layout scope, composerObject as the
     * UiComposer and changedObject as the Integer change mask. Every branch returns
     * UnitResult.INSTANCE. A branch whose inputs are unchanged while the composer is skipping only
     * calls skipToGroupEnd and emits nothing new.
     */
    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        int variant = this.variant;
        // This is the slot-table sentinel. rememberedValue returns it when nothing has been stored
        // in the current slot yet, so comparing against it tells a branch that a cached lambda
        // must be created now.
        EmptyMarker empty = ComposerMarkers.EMPTY;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        UnitResult unit = UnitResult.INSTANCE;
        // The fields are copied into locals once, so every branch casts from the same values. A
        // cast to the wrong type throws ClassCastException, which is why each constructor call
        // must match its variant's expectations.
        Object holderValue = this.holder;
        Object stateValue = this.state;
        Object contextValue = this.context;
        Object flowValue = this.flow;
        switch (variant) {
            // Scrollable column containing a section title, five bullet lines, a second section
            // with secondary text, an optional error line, a checkbox row and a full-width confirm
            // button.
            case 0:
                {
                    ValueState messageState = (MutableValueState) stateValue;
                    MutableValueState acceptedState = (MutableValueState) flowValue;
                    MutableValueState busyState = (MutableValueState) contextValue;
                    MutableValueState confirmState = (MutableValueState) holderValue;
                    ContentPadding padding = (ContentPadding) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    // The padding bits are filled in when the caller left them unset: 4 if the
                    // padding changed, 2 if not. The result is then masked with 0x13. For example,
                    // changed 16 with the same padding gives 18, which skips when the composer is
                    // skipping. Changed 16 with a new padding gives 20; masked that is 16, so the
                    // body recomposes.
                    if ((((changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 0x13) == 18
                            && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The scroll state is remembered through the composer, so the scroll
                        // position survives recompositions of this body instead of resetting each
                        // time.
                        UiModifier paddedModifier = androidx.compose.foundation.layout.c.f(ComposeSupport.verticalScroll(
                                androidx.compose.foundation.layout.c.e(modifier, padding)
                                        .then(androidx.compose.foundation.layout.d.b),
                                ComposeSupport.rememberScrollState(composer)), 16.0F);
                        // Children are spaced 16f apart and aligned to the start edge.
                        ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(
                                new SpacedArrangement(16.0F, true, ArrangementAlignments.centered), Alignments.start,
                                composer, 6);
                        // The key hash, the current locals and the materialized modifier are read
                        // before the node is opened, because they are written into that node by
                        // the setters below.
                        int keyHash = composer.compoundKeyHash;
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        UiModifier materialized = ModifierSupport.materialize(composer, paddedModifier);
                        NodeFactory factory = NodeSetters.constructor;
                        // Opens the column node. While inserting, a fresh node is built from the
                        // factory; otherwise the node already in this slot is reused. The
                        // end(true) at the close of the branch balances this call.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        ComposeSupport.set(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocalMap = NodeSetters.setLocalMap;
                        ComposeSupport.set(composer, setLocalMap, localMap);
                        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                        // The key hash is written only for a new node, or when the stored hash
                        // differs from the current one. This avoids a setter call on every
                        // recomposition.
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                            KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        NodeSetter setModifier = NodeSetters.setModifier;
                        ComposeSupport.set(composer, setModifier, materialized);
                        Texts.text(StringResources.string(2131821015, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, MaterialComponents.typography(composer).sectionTitleStyle, composer, 0, 0,
                                65534);
                        // The five bullet lines are emitted in this fixed order, each with its own
                        // string resource.
                        BulletTexts.bullet(StringResources.string(2131821011, composer), composer, 0);
                        BulletTexts.bullet(StringResources.string(2131821012, composer), composer, 0);
                        BulletTexts.bullet(StringResources.string(2131821016, composer), composer, 0);
                        BulletTexts.bullet(StringResources.string(2131821014, composer), composer, 0);
                        BulletTexts.bullet(StringResources.string(2131821013, composer), composer, 0);
                        Dividers.horizontal(null, 0.0F, 0L, composer, 0, 7);
                        Texts.text(StringResources.string(2131821019, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, MaterialComponents.typography(composer).sectionTitleStyle, composer, 0, 0,
                                65534);
                        String description = StringResources.string(2131821018, composer);
                        TextStyleSpec secondaryStyle = MaterialComponents.typography(composer).secondaryStyle;
                        Texts.text(description, null, MaterialComponents.colors(composer).secondaryText, 0L, null, 0L,
                                null, null, 0L, 0, false, 0, 0, secondaryStyle, composer, 0, 0, 65530);
                        // A null message hides the error block. A non-null one adds a divider and
                        // the text in errorText colour. Each outcome opens a replace group with
                        // its own key, and both are closed by the single end(false) below, so the
                        // slot layout stays consistent when the message appears or disappears.
                        String message = (String) messageState.getValue();
                        if (message == null) {
                            composer.startReplaceGroup(1710755602);
                        } else {
                            composer.startReplaceGroup(1710755603);
                            Dividers.horizontal(null, 0.0F, 0L, composer, 0, 7);
                            TextStyleSpec messageStyle = MaterialComponents.typography(composer).secondaryStyle;
                            Texts.text(message, null, MaterialComponents.colors(composer).errorText, 0L, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 65530);
                        }
                        composer.end(false);
                        Dividers.horizontal(null, 0.0F, 0L, composer, 0, 7);
                        // A second node, a row, holds the checkbox and its label. It reuses the
                        // factory and setters fetched for the column and is closed by the
                        // end(true) after the label.
                        VerticalAlignment centerVertically = Alignments.centerVertically;
                        RowPolicy rowPolicy = RowLayouts.rowPolicy(MaterialComponents.rowStart, centerVertically,
                                composer, 48);
                        int rowKeyHash = composer.compoundKeyHash;
                        LocalValueMap rowLocalMap = composer.currentCompositionLocalMap();
                        UiModifier rowModifier = ModifierSupport.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(composer, setMeasurePolicy, rowPolicy);
                        ComposeSupport.set(composer, setLocalMap, rowLocalMap);
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            KeyHashes.apply(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
                        }
                        ComposeSupport.set(composer, setModifier, rowModifier);
                        // The checkbox handler is created only when the slot is empty. Later
                        // recompositions therefore reuse the first StatePairLambda bound to
                        // busyState and acceptedState.
                        boolean accepted = (Boolean) acceptedState.getValue();
                        Object onCheckedChange = composer.rememberedValue();
                        if (onCheckedChange == empty) {
                            onCheckedChange = new StatePairLambda(busyState, acceptedState, 1);
                            composer.updateRememberedValue(onCheckedChange);
                        }
                        // The checkbox is enabled only while busyState holds false.
                        Checkboxes.checkbox(accepted, (Action1) onCheckedChange, null, !(Boolean) busyState.getValue(),
                                null, composer, 48, 52);
                        Texts.text(StringResources.string(2131821005, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 131070);
                        composer.end(true);
                        // The button is enabled only when both hold: accepted true and busy false.
                        // For example, accepted true with busy true disables it, and accepted
                        // false with busy false also disables it.
                        boolean enabled = (Boolean) acceptedState.getValue() && !(Boolean) busyState.getValue();
                        FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                        ButtonDefaultsSpec defaults = ButtonStyling.DEFAULTS;
                        long containerColor = MaterialComponents.colors(composer).buttonContainer;
                        long contentColor = MaterialComponents.colors(composer).buttonContent;
                        long unspecified = ColorValues.UNSPECIFIED;
                        // Takes the colour set derived from the ColorLocals palette and overrides
                        // the container and content colours with the theme's button colours. The
                        // other two colours stay UNSPECIFIED.
                        ButtonColorSet buttonColors = ButtonStyling.colors((ColorPalette) composer.consume(ColorLocals.LOCAL))
                                .copy(containerColor, contentColor, unspecified, unspecified);
                        // Like the checkbox handler, the click handler is created once per slot
                        // and stays bound to confirmState.
                        Object onClick = composer.rememberedValue();
                        if (onClick == empty) {
                            onClick = new StateActionLambda(4, confirmState);
                            composer.updateRememberedValue(onClick);
                        }
                        // The button content is a composable lambda remembered under a fixed key
                        // and bound to busyState. The same busy flag therefore drives both the
                        // button's enablement and its content.
                        MaterialComponents.filledButton((Action0) onClick, fillWidth, enabled, null, buttonColors, null,
                                null, null,
                                ComposableLambdas.remember(-415581629, new StateContentLambda(1, busyState), composer),
                                composer, 805306422, 488);
                        // Closes the column node opened before the section title.
                        composer.end(true);
                    }
                    return unit;
                }
            // Lazy list under the receiver padding. Its item content comes from a
            // ListContentLambda built over source, listState, scope and onAction.
            case 1:
                {
                    ScrollListState listState = (ScrollListState) stateValue;
                    ItemSource source = (ItemSource) flowValue;
                    ScopeHandle scope = (ScopeHandle) contextValue;
                    Action0 onAction = (Action0) holderValue;
                    ContentPadding padding = (ContentPadding) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    if ((((changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 0x13) == 18
                            && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiModifier paddedModifier = androidx.compose.foundation.layout.c.e(modifier, padding);
                        // Uses bitwise OR rather than ||, so every changed call runs and consumes
                        // its slot on every pass. Short-circuiting would skip some calls and
                        // misalign the slots that later calls compare against.
                        boolean invalid = composer.changedInstance(source) | composer.changedInstance(listState)
                                | composer.changedInstance(scope) | composer.changed(onAction);
                        Object content = composer.rememberedValue();
                        // The content lambda is rebuilt when any of its four inputs changed or
                        // nothing is cached yet. Otherwise the stored lambda is reused, so the
                        // list sees the same content object.
                        if (invalid || content == empty) {
                            ListContentLambda lambda = new ListContentLambda(source, listState, scope, onAction, 4);
                            composer.updateRememberedValue(lambda);
                            content = lambda;
                        }
                        // The same listState object is passed both to LazyLists.column and into
                        // the content lambda, so both work on one list state.
                        LazyLists.column(listState, paddedModifier, null, null, null, null, null, (Action1) content,
                                composer, 0);
                    }
                    return unit;
                }
            // Card body showing a title, a body text and an outlined button labelled with
            // buttonLabel, stacked with 8f spacing.
            case 2:
                {
                    String title = (String) stateValue;
                    String body = (String) flowValue;
                    Action0 onClick = (Action0) contextValue;
                    String buttonLabel = (String) holderValue;
                    CardScope cardScope = (CardScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    // Only bits 0x1 and 0x10 are tested here. A mask of 16 (0x10 set, 0x1 clear)
                    // with a skipping composer reuses the last output. A mask of 17 gives 17 after
                    // masking, not 16, so the body recomposes.
                    if ((changed & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiModifier paddedModifier = androidx.compose.foundation.layout.c.f(modifier, 16.0F);
                        ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(
                                new SpacedArrangement(8.0F, true, ArrangementAlignments.centered), Alignments.start,
                                composer, 6);
                        int keyHash = composer.compoundKeyHash;
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        UiModifier materialized = ModifierSupport.materialize(composer, paddedModifier);
                        NodeFactory factory = NodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
                        ComposeSupport.set(composer, NodeSetters.setLocalMap, localMap);
                        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                            KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        ComposeSupport.set(composer, NodeSetters.setModifier, materialized);
                        LocalKey typographyLocal = TypographyLocals.LOCAL;
                        // Both texts read the typography local. The title uses sectionTitleStyle
                        // and the body uses secondaryStyle.
                        Texts.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((TextStyles) composer.consume(typographyLocal)).sectionTitleStyle, composer, 0, 0, 65534);
                        Texts.text(body, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((TextStyles) composer.consume(typographyLocal)).secondaryStyle, composer, 0, 0, 65534);
                        // The button label is supplied as a composable lambda wrapping
                        // buttonLabel, remembered under a fixed key so the same lambda object is
                        // reused across recompositions.
                        MaterialComponents.outlinedButton(onClick, null, false, null, null, null,
                                ComposableLambdas.remember(-1894732889, new StringContentLambda(buttonLabel, 2), composer),
                                composer, 805306368, 510);
                        // Closes the column node that holds the title, body and button.
                        composer.end(true);
                    }
                    return unit;
                }
            // Draws a list screen from a ListScreenState. Idle and Loading show a spinner, Empty
            // shows a message, Error shows a message with a retry button, and Content shows a
            // grid.
            case 3:
                {
                    ItemHandler itemHandler = (ItemHandler) stateValue;
                    Action1 onItem = (Action1) flowValue;
                    ValueState screenState = (ValueState) contextValue;
                    ListScreenViewModel viewModel = (ListScreenViewModel) holderValue;
                    ContainerScope containerScope = (ContainerScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    // The centered arrangement and alignment are fetched before the skip test,
                    // because the empty, error and spinner branches all build centered columns
                    // from them.
                    ColumnArrangement centerArrangement = MaterialComponents.columnCenter;
                    HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                    if ((changed & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Any state outside Idle, Loading, Empty, Error and Content reaches
                        // unexpectedBranch below, which throws from inside composition.
                        ListScreenState value = (ListScreenState) screenState.getValue();
                        if (!(value instanceof ListScreenIdle) && !(value instanceof ListScreenLoading)) {
                            if (value instanceof ListScreenEmpty) {
                                composer.startReplaceGroup(-1974879845);
                                // Centered scrollable column. A 120f spacer comes before the
                                // headline and an 8f spacer separates it from the description.
                                UiModifier scrollModifier = ComposeSupport.verticalScroll(
                                        androidx.compose.foundation.layout.d.b,
                                        ComposeSupport.rememberScrollState(composer));
                                ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(centerArrangement,
                                        centerHorizontally, composer, 48);
                                int keyHash = composer.compoundKeyHash;
                                LocalValueMap localMap = composer.currentCompositionLocalMap();
                                UiModifier materialized = ModifierSupport.materialize(composer, scrollModifier);
                                NodeFactory factory = NodeSetters.constructor;
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(factory);
                                } else {
                                    composer.useNode();
                                }
                                ComposeSupport.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
                                ComposeSupport.set(composer, NodeSetters.setLocalMap, localMap);
                                NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                                    KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
                                }
                                ComposeSupport.set(composer, NodeSetters.setModifier, materialized);
                                Spacers.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 120.0F));
                                String title = StringResources.string(2131821400, composer);
                                LocalKey typographyLocal = TypographyLocals.LOCAL;
                                Texts.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                        ((TextStyles) composer.consume(typographyLocal)).headlineStyle, composer, 0, 0,
                                        65534);
                                Spacers.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 8.0F));
                                String description = StringResources.string(2131821399, composer);
                                TextStyleSpec secondaryStyle = ((TextStyles) composer.consume(typographyLocal)).secondaryStyle;
                                Texts.text(description, null,
                                        ((ColorPalette) composer.consume(ColorLocals.LOCAL)).secondaryText, 0L, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, secondaryStyle, composer, 0, 0, 65530);
                                // end(true) closes the column node and then end(false) closes the
                                // replace group. The order matters because the node was opened
                                // inside the group.
                                composer.end(true);
                                composer.end(false);
                            } else if (value instanceof ListScreenError) {
                                composer.startReplaceGroup(-1973955363);
                                // Error layout, like the empty one, but with a 32f value applied
                                // to the scrolled modifier, an 80f top spacer, titleStyle for the
                                // heading and a retry button after a 16f spacer.
                                UiModifier paddedModifier = androidx.compose.foundation.layout.c.f(
                                        ComposeSupport.verticalScroll(androidx.compose.foundation.layout.d.b,
                                                ComposeSupport.rememberScrollState(composer)), 32.0F);
                                ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(centerArrangement,
                                        centerHorizontally, composer, 48);
                                int keyHash = composer.compoundKeyHash;
                                LocalValueMap localMap = composer.currentCompositionLocalMap();
                                UiModifier materialized = ModifierSupport.materialize(composer, paddedModifier);
                                NodeFactory factory = NodeSetters.constructor;
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(factory);
                                } else {
                                    composer.useNode();
                                }
                                ComposeSupport.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
                                ComposeSupport.set(composer, NodeSetters.setLocalMap, localMap);
                                NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                                if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                                    KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
                                }
                                ComposeSupport.set(composer, NodeSetters.setModifier, materialized);
                                Spacers.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 80.0F));
                                String title = StringResources.string(2131821402, composer);
                                LocalKey typographyLocal = TypographyLocals.LOCAL;
                                Texts.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                        ((TextStyles) composer.consume(typographyLocal)).titleStyle, composer, 0, 0,
                                        65534);
                                String description = StringResources.string(2131821403, composer);
                                TextStyleSpec secondaryStyle = ((TextStyles) composer.consume(typographyLocal)).secondaryStyle;
                                Texts.text(description, null,
                                        ((ColorPalette) composer.consume(ColorLocals.LOCAL)).secondaryText, 0L, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, secondaryStyle, composer, 0, 0, 65530);
                                Spacers.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 16.0F));
                                // The retry handler is rebuilt whenever the viewModel instance
                                // changes, so the button never keeps calling a view model from an
                                // earlier composition.
                                boolean invalid = composer.changedInstance(viewModel);
                                Object onRetry = composer.rememberedValue();
                                if (invalid || onRetry == empty) {
                                    onRetry = new ViewModelActionLambda(viewModel, 0);
                                    composer.updateRememberedValue(onRetry);
                                }
                                MaterialComponents.filledButton((Action0) onRetry, null, false, null, null, null, null,
                                        null, ModifierSupport.retryButtonContent, composer, 805306368, 510);
                                composer.end(true);
                                composer.end(false);
                            } else {
                                // Content is the last handled subtype. Anything else throws with
                                // the composer and this group key.
                                if (!(value instanceof ListScreenContent)) {
                                    throw ComposeErrors.unexpectedBranch(composer, 490460564, false);
                                }
                                composer.startReplaceGroup(-1972632252);
                                FillElement fillSize = androidx.compose.foundation.layout.d.b;
                                // A Content value that compares unequal to the stored one rebuilds
                                // the grid content lambda. A changed itemHandler instance or
                                // onItem callback does too.
                                boolean invalid = composer.changed(value) | composer.changedInstance(itemHandler)
                                        | composer.changed(onItem);
                                Object content = composer.rememberedValue();
                                if (invalid || content == empty) {
                                    content = new GridContentLambda((ListScreenContent) value, itemHandler, onItem, 6);
                                    composer.updateRememberedValue(content);
                                }
                                // The grid fills the available space. No explicit node is opened
                                // in this branch, so only the replace group is closed after it.
                                LazyGrids.grid(fillSize, null, null, null, null, null, false, (Action1) content,
                                        composer, 6, 254);
                                composer.end(false);
                            }
                        } else {
                            // Idle and Loading share this branch: a centered scrollable column
                            // with a 120f spacer above a circular progress indicator.
                            composer.startReplaceGroup(-1975567518);
                            UiModifier scrollModifier = ComposeSupport.verticalScroll(
                                    androidx.compose.foundation.layout.d.b, ComposeSupport.rememberScrollState(composer));
                            ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(centerArrangement, centerHorizontally,
                                    composer, 48);
                            int keyHash = composer.compoundKeyHash;
                            LocalValueMap localMap = composer.currentCompositionLocalMap();
                            UiModifier materialized = ModifierSupport.materialize(composer, scrollModifier);
                            NodeFactory factory = NodeSetters.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            ComposeSupport.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
                            ComposeSupport.set(composer, NodeSetters.setLocalMap, localMap);
                            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                                KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
                            }
                            ComposeSupport.set(composer, NodeSetters.setModifier, materialized);
                            Spacers.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 120.0F));
                            ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.end(true);
                            composer.end(false);
                        }
                    }
                    return unit;
                }
            // Card describing a media item, with a title, a body line, a details line built from
            // duration and size, and two full-width buttons.
            case 4:
                {
                    // Unwraps the MediaInfo from its holder once; the duration and size below are
                    // both read from it.
                    MediaInfo info = ((MediaInfoHolder) stateValue).info;
                    Context androidContext = (Context) flowValue;
                    Action0 onPrimary = (Action0) contextValue;
                    Action0 onSecondary = (Action0) holderValue;
                    CardScope cardScope = (CardScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    if ((changed & 0x11) == 16 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiModifier paddedModifier = androidx.compose.foundation.layout.c.f(modifier, 16.0F);
                        ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(
                                new SpacedArrangement(8.0F, true, ArrangementAlignments.centered), Alignments.start,
                                composer, 6);
                        int keyHash = composer.compoundKeyHash;
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        UiModifier materialized = ModifierSupport.materialize(composer, paddedModifier);
                        NodeFactory factory = NodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
                        ComposeSupport.set(composer, NodeSetters.setLocalMap, localMap);
                        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                            KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        ComposeSupport.set(composer, NodeSetters.setModifier, materialized);
                        String title = StringResources.string(2131821416, composer);
                        LocalKey typographyLocal = TypographyLocals.LOCAL;
                        Texts.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((TextStyles) composer.consume(typographyLocal)).titleStyle, composer, 0, 0, 65534);
                        Texts.text(StringResources.string(2131821409, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, ((TextStyles) composer.consume(typographyLocal)).bodyStyle, composer, 0, 0,
                                65534);
                        Object[] formatArgs = new Object[2];
                        // Integer division truncates to whole seconds before formatting. For
                        // example, 125000 ms becomes 125 s, which formatElapsedTime renders as
                        // 02:05, and 1999 ms becomes 1 s.
                        formatArgs[0] = DateUtils.formatElapsedTime(info.durationMillis / 1000L);
                        // formatShortFileSize uses androidContext, so the unit text follows that
                        // context's resources.
                        formatArgs[1] = Formatter.formatShortFileSize(androidContext, info.sizeBytes);
                        // Both pieces are format arguments of one string resource, so where they
                        // appear in the sentence is decided by the resource text.
                        String details = StringResources.format(2131821414, formatArgs, composer);
                        TextStyleSpec secondaryStyle = ((TextStyles) composer.consume(typographyLocal)).secondaryStyle;
                        Texts.text(details, null, ((ColorPalette) composer.consume(ColorLocals.LOCAL)).secondaryText, 0L,
                                null, 0L, null, null, 0L, 0, false, 0, 0, secondaryStyle, composer, 0, 0, 65530);
                        FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                        // Both buttons fill the width, primary first and secondary below it, each
                        // with fixed content from ButtonContents.
                        MaterialComponents.filledButton(onPrimary, fillWidth, false, null, null, null, null, null,
                                ButtonContents.primary, composer, 805306416, 508);
                        MaterialComponents.outlinedButton(onSecondary, fillWidth, false, null, null, null,
                                ButtonContents.secondary, composer, 805306416, 508);
                        composer.end(true);
                    }
                    return unit;
                }
            // Scrollable column for a selection and transfer flow. With no entry, it asks the user
            // to pick one. With an entry, it shows a form, a result or a failure, depending on the
            // TransferState.
            case 5:
                {
                    SelectedEntry entry = (SelectedEntry) stateValue;
                    Action0 onPick = (Action0) flowValue;
                    SelectionViewModel viewModel = (SelectionViewModel) contextValue;
                    ValueState transferState = (ValueState) holderValue;
                    ContentPadding padding = (ContentPadding) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    // Same padding-aware skip test as variant 0: a mask of 16 with unchanged
                    // padding yields 18 and allows skipping.
                    if ((((changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 0x13) == 18
                            && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        UiModifier paddedModifier = androidx.compose.foundation.layout.c.f(ComposeSupport.verticalScroll(
                                androidx.compose.foundation.layout.c.e(modifier, padding)
                                        .then(androidx.compose.foundation.layout.d.b),
                                ComposeSupport.rememberScrollState(composer)), 16.0F);
                        ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(
                                new SpacedArrangement(16.0F, true, ArrangementAlignments.centered), Alignments.start,
                                composer, 6);
                        int keyHash = composer.compoundKeyHash;
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        UiModifier materialized = ModifierSupport.materialize(composer, paddedModifier);
                        NodeFactory factory = NodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSupport.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
                        ComposeSupport.set(composer, NodeSetters.setLocalMap, localMap);
                        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                            KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
                        }
                        ComposeSupport.set(composer, NodeSetters.setModifier, materialized);
                        // This outer replace group wraps everything inside the column. The null
                        // path closes it at its second end(false), and the non-null path closes it
                        // after the transfer branches.
                        composer.startReplaceGroup(-1500659617);
                        // With no selected entry, only a body text and a full-width pick button
                        // are shown, and the transfer state is not read at all.
                        if (entry == null) {
                            composer.startReplaceGroup(-1500713806);
                            Texts.text(StringResources.string(2131821267, composer), null, 0L, 0L, null, 0L, null, null, 0L,
                                    0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocals.LOCAL)).bodyStyle,
                                    composer, 0, 0, 65534);
                            MaterialComponents.filledButton(onPick, androidx.compose.foundation.layout.d.a, false, null,
                                    null, null, null, null, ScreenContents.emptyButtonContent, composer, 805306416, 508);
                            composer.end(false);
                            composer.end(false);
                        } else {
                            // The inner group for the non-null path is opened and closed at once.
                            // The transfer UI that follows sits directly in the outer group.
                            composer.startReplaceGroup(-1528925449);
                            composer.end(false);
                            TransferState value = (TransferState) transferState.getValue();
                            // Idle and Running both lead to the form. Done shows the result with
                            // onPick, Failed shows an error with a reset button, and any other
                            // value throws.
                            if (!Equality.areEqual(value, TransferIdle.INSTANCE)
                                    && !Equality.areEqual(value, TransferRunning.INSTANCE)) {
                                if (value instanceof TransferDone) {
                                    composer.startReplaceGroup(-1295314707);
                                    TransferComposables.result(((TransferDone) value).result, onPick, composer, 0);
                                    composer.end(false);
                                } else {
                                    if (!(value instanceof TransferFailed)) {
                                        throw ComposeErrors.unexpectedBranch(composer, -1295321251, false);
                                    }
                                    composer.startReplaceGroup(-1499903745);
                                    // Reads a Context from the composition local, which
                                    // formatAmount uses to format the two amounts of a detailed
                                    // failure.
                                    Context localContext = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                                    String title = StringResources.string(2131821265, composer);
                                    LocalKey typographyLocal = TypographyLocals.LOCAL;
                                    Texts.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                            ((TextStyles) composer.consume(typographyLocal)).titleStyle, composer, 0, 0,
                                            65534);
                                    TransferFailure failure = ((TransferFailed) value).failure;
                                    String detail;
                                    // Maps each failure kind to its detail text, each inside its
                                    // own replace group. Detailed is formatted from three values;
                                    // Generic, Access and Unknown use fixed strings; Message uses
                                    // its own text. Any other kind throws.
                                    if (failure instanceof DetailedFailure) {
                                        composer.startReplaceGroup(-1295297203);
                                        Object[] formatArgs = new Object[3];
                                        DetailedFailure detailed = (DetailedFailure) failure;
                                        formatArgs[0] = detailed.subject;
                                        // The subject comes first and the two amounts follow, each
                                        // formatted with the local Context before being placed
                                        // into one string resource.
                                        formatArgs[1] = ComposeSupport.formatAmount(localContext, detailed.first);
                                        formatArgs[2] = ComposeSupport.formatAmount(localContext, detailed.second);
                                        detail = StringResources.format(2131821270, formatArgs, composer);
                                        composer.end(false);
                                    } else if (failure instanceof GenericFailure) {
                                        composer.startReplaceGroup(-1295283410);
                                        detail = StringResources.string(2131821277, composer);
                                        composer.end(false);
                                    } else if (failure instanceof MessageFailure) {
                                        composer.startReplaceGroup(-1295278801);
                                        composer.end(false);
                                        detail = ((MessageFailure) failure).message;
                                    } else if (failure instanceof AccessFailure) {
                                        composer.startReplaceGroup(-1295274832);
                                        detail = StringResources.string(2131821268, composer);
                                        composer.end(false);
                                    } else {
                                        if (!(failure instanceof UnknownFailure)) {
                                            throw ComposeErrors.unexpectedBranch(composer, -1295300833, false);
                                        }
                                        composer.startReplaceGroup(-1295264186);
                                        detail = StringResources.string(2131821264, composer);
                                        composer.end(false);
                                    }
                                    Texts.text(detail, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                            ((TextStyles) composer.consume(typographyLocal)).secondaryStyle, composer, 0, 0,
                                            65534);
                                    // The reset handler is rebuilt when the view model instance
                                    // changes, matching the retry pattern used elsewhere in this
                                    // class.
                                    boolean invalid = composer.changedInstance(viewModel);
                                    Object onReset = composer.rememberedValue();
                                    if (invalid || onReset == empty) {
                                        onReset = new SelectionActionLambda(viewModel, 0);
                                        composer.updateRememberedValue(onReset);
                                    }
                                    MaterialComponents.tonalButton((Action0) onReset,
                                            androidx.compose.foundation.layout.d.a, false, null, null, null, null,
                                            ScreenContents.failureButtonContent, composer, 805306416, 508);
                                    composer.end(false);
                                }
                            } else {
                                composer.startReplaceGroup(-1295319417);
                                // The running flag is read again from transferState: Idle gives
                                // false and Running gives true. The form can therefore tell an
                                // idle transfer from one in progress.
                                TransferComposables.form(viewModel, entry,
                                        (TransferState) transferState.getValue() instanceof TransferRunning, composer, 0);
                                composer.end(false);
                            }
                            // Closes the outer replace group opened before the entry check on the
                            // non-null path.
                            composer.end(false);
                        }
                        // Closes the column node opened at the top of this branch.
                        composer.end(true);
                    }
                    return unit;
                }
            case 6:
                // Variant 6 has its own method because of its size; it reads the fields directly
                // rather than the locals copied above.
                return renderUpdateState(receiver, composerObject, changedObject);
            // Reached for variant 7 and for any value without a case. It draws a dropdown text
            // field showing the selected entry's label, with a menu of options.
            default:
                {
                    SelectionViewModel viewModel = (SelectionViewModel) flowValue;
                    SelectedEntry fallback = (SelectedEntry) contextValue;
                    MutableValueState expandedState = (MutableValueState) stateValue;
                    List options = (List) holderValue;
                    DropdownScope dropdownScope = (DropdownScope) receiver;
                    UiComposer composer = (UiComposer) composerObject;
                    int changed = (Integer) changedObject;
                    // Like the padding test, but bit 8 selects how the scope is compared: changed
                    // when bit 8 is clear, and changedInstance when it is set. The result still
                    // sets 4 or 2.
                    if ((changed & 6) == 0) {
                        changed |= ((changed & 8) == 0 ? composer.changed(dropdownScope)
                                : composer.changedInstance(dropdownScope)) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The view model's selected entry wins. When it is null, or its label is
                        // null, the fallback entry's label is shown instead.
                        SelectedEntry selected = (SelectedEntry) viewModel.selected.getValue();
                        String label;
                        if (selected == null || (label = selected.label) == null) {
                            label = fallback.label;
                        }
                        // The field is anchored through DropdownScope.anchor, tying it to the menu
                        // opened below, and is combined with the fill-width element.
                        UiModifier anchored = DropdownScope.anchor(dropdownScope).then(androidx.compose.foundation.layout.d.a);
                        // The value-change handler is created only when the slot is empty and then
                        // reused on every later pass.
                        Object onValueChange = composer.rememberedValue();
                        if (onValueChange == empty) {
                            onValueChange = new IndexedLambda(22);
                            composer.updateRememberedValue(onValueChange);
                        }
                        // The trailing slot is a composable lambda bound to expandedState,
                        // remembered under a fixed key.
                        TextFields.outlined(label, (Action1) onValueChange, anchored, false, true, null,
                                ScreenContents.fieldLabel, null,
                                ComposableLambdas.remember(-1784145695, new SlotContentLambda(26, expandedState), composer),
                                null, false, null, null, null, false, 0, 0, null, null, composer, 806903856, 0, 8388008);
                        // The menu's visibility is read from expandedState on each composition, so
                        // a change to that state drives the menu open or shut.
                        boolean expanded = (Boolean) expandedState.getValue();
                        Object onDismiss = composer.rememberedValue();
                        if (onDismiss == empty) {
                            // The dismiss handler is created once per slot and stays bound to
                            // expandedState.
                            onDismiss = new ToggleActionLambda(7, expandedState);
                            composer.updateRememberedValue(onDismiss);
                        }
                        // The last argument is 6 OR'd with the masked shift of changed. For
                        // example, changed 18 gives 144, and 144 & 0x70 is 16, so the value passed
                        // is 22.
                        dropdownScope.menu(expanded, (Action0) onDismiss, null, null, false, null, 0L, 0.0F,
                                ComposableLambdas.remember(-1122476742,
                                        new MenuItemsLambda(options, viewModel, expandedState), composer),
                                composer, 48, 6 | changed << 3 & 0x70);
                    }
                    return unit;
                }
        }
    }

    /**
     * Draws the update screen from the UpdateState in flow. Checking shows a spinner with text,
     * Available shows an install button, Downloading shows a spinner with text, Loading shows only
     * a spinner, and Failed shows a message and a retry button. Any other state throws.
     */
    private final Object renderUpdateState(Object receiver, Object composerObject, Object changedObject) {
        MutableValueState stateValue = (MutableValueState) this.state;
        Context androidContext = (Context) this.context;
        UpdateViewModel viewModel = (UpdateViewModel) this.holder;
        ValueState updateState = (MutableValueState) this.flow;
        ContentPadding padding = (ContentPadding) receiver;
        UiComposer composer = (UiComposer) composerObject;
        int changed = (Integer) changedObject;
        // Same padding-aware skip test as the other full-screen variants: changed 16 with
        // unchanged padding yields 18 and skips.
        if ((((changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 0x13) == 18
                && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            UiModifier paddedModifier = androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.c
                    .e(EmptyModifier.INSTANCE, padding).then(androidx.compose.foundation.layout.d.b), 16.0F);
            // Unlike the other full screens, the column centers its children horizontally while
            // keeping 16f spacing.
            ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(
                    new SpacedArrangement(16.0F, true, ArrangementAlignments.centered), Alignments.centerHorizontally,
                    composer, 54);
            int keyHash = composer.compoundKeyHash;
            LocalValueMap localMap = composer.currentCompositionLocalMap();
            UiModifier materialized = ModifierSupport.materialize(composer, paddedModifier);
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeSupport.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
            ComposeSupport.set(composer, NodeSetters.setLocalMap, localMap);
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                KeyHashes.apply(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            ComposeSupport.set(composer, NodeSetters.setModifier, materialized);
            // Checking is matched by equality with its singleton before the other states are
            // tried.
            UpdateState value = (UpdateState) updateState.getValue();
            if (Equality.areEqual(value, UpdateStateChecking.INSTANCE)) {
                composer.startReplaceGroup(-766561296);
                ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                Texts.text(StringResources.string(2131821111, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, ((TextStyles) composer.consume(TypographyLocals.LOCAL)).bodyStyle, composer, 0, 0, 65534);
                composer.end(false);
            } else {
                // The Available branch shows a title, a description and an install button whose
                // handler depends on the state value.
                boolean available = value instanceof UpdateStateAvailable;
                EmptyMarker empty = ComposerMarkers.EMPTY;
                if (available) {
                    composer.startReplaceGroup(-766203122);
                    String title = StringResources.string(2131821110, composer);
                    LocalKey typographyLocal = TypographyLocals.LOCAL;
                    Texts.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((TextStyles) composer.consume(typographyLocal)).titleStyle, composer, 0, 0, 65534);
                    String description = StringResources.string(2131821106, composer);
                    TextStyleSpec secondaryStyle = ((TextStyles) composer.consume(typographyLocal)).secondaryStyle;
                    Texts.text(description, null, ((ColorPalette) composer.consume(ColorLocals.LOCAL)).secondaryText, 0L,
                            null, 0L, null, null, 0L, 0, false, 0, 0, secondaryStyle, composer, 0, 0, 65530);
                    // The three changed calls use bitwise OR, so all of them always run. The
                    // handler is rebuilt when stateValue, the context instance or the Available
                    // value changes.
                    boolean invalid = composer.changed(stateValue) | composer.changedInstance(androidContext)
                            | composer.changed(value);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == empty) {
                        // The handler captures the Available value itself, so a newer Available
                        // state always produces a handler that works on that state.
                        onClick = new ContextStateLambda(androidContext, (UpdateStateAvailable) value, stateValue, 8);
                        composer.updateRememberedValue(onClick);
                    }
                    MaterialComponents.filledButton((Action0) onClick, androidx.compose.foundation.layout.d.a, false, null,
                            null, null, null, null,
                            ComposableLambdas.remember(-1236369027, new StateContentLambda(12, stateValue), composer),
                            composer, 805306416, 508);
                    composer.end(false);
                } else if (Equality.areEqual(value, UpdateStateDownloading.INSTANCE)) {
                    composer.startReplaceGroup(-764926480);
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                    Texts.text(StringResources.string(2131821105, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, ((TextStyles) composer.consume(TypographyLocals.LOCAL)).bodyStyle, composer, 0, 0,
                            65534);
                    composer.end(false);
                } else if (Equality.areEqual(value, UpdateStateLoading.INSTANCE)) {
                    composer.startReplaceGroup(-764611117);
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                    composer.end(false);
                } else {
                    // Failed is the last handled state. Any other UpdateState throws with the
                    // composer and this group key.
                    if (!(value instanceof UpdateStateFailed)) {
                        throw ComposeErrors.unexpectedBranch(composer, 1914935078, false);
                    }
                    composer.startReplaceGroup(-764456334);
                    String title = StringResources.string(2131821104, composer);
                    LocalKey typographyLocal = TypographyLocals.LOCAL;
                    Texts.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((TextStyles) composer.consume(typographyLocal)).titleStyle, composer, 0, 0, 65534);
                    String message = ((UpdateStateFailed) value).message;
                    // A null failure message is replaced by a fixed string resource. Each case
                    // opens its own replace group, and both are closed by the end(false) below.
                    if (message == null) {
                        composer.startReplaceGroup(1915017253);
                        message = StringResources.string(2131821103, composer);
                    } else {
                        composer.startReplaceGroup(1915016850);
                    }
                    composer.end(false);
                    TextStyleSpec secondaryStyle = ((TextStyles) composer.consume(typographyLocal)).secondaryStyle;
                    Texts.text(message, null, ((ColorPalette) composer.consume(ColorLocals.LOCAL)).secondaryText, 0L,
                            null, 0L, null, null, 0L, 0, false, 0, 0, secondaryStyle, composer, 0, 0, 65530);
                    // The retry handler is rebuilt only when the view model instance changes.
                    boolean invalid = composer.changedInstance(viewModel);
                    Object onRetry = composer.rememberedValue();
                    if (invalid || onRetry == empty) {
                        onRetry = new ObjectActionLambda(18, viewModel);
                        composer.updateRememberedValue(onRetry);
                    }
                    MaterialComponents.filledButton((Action0) onRetry, androidx.compose.foundation.layout.d.a, false, null,
                            null, null, null, null, ScreenContents.retryButtonContent, composer, 805306416, 508);
                    composer.end(false);
                }
            }
            // Closes the column node opened at the top of this method; every state branch has
            // already closed its replace group.
            composer.end(true);
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Builds variant 7, handled by the default branch: flow is the selection view model, context
     * is the fallback entry, state is the expanded flag and holder is the options list.
     */
    public ScreenContentLambda(SelectionViewModel flow, SelectedEntry context, MutableValueState state, ArrayList holder) {
        variant = 7;
        this.flow = flow;
        this.context = context;
        this.state = state;
        this.holder = holder;
    }

    /**
     * Lets a caller choose any variant directly. The four objects are stored in field order and
     * must match the casts of the branch that variant selects.
     */
    public ScreenContentLambda(Object state, Object flow, Object context, Object holder, int variant) {
        this.variant = variant;
        this.state = state;
        this.flow = flow;
        this.context = context;
        this.holder = holder;
    }
}
