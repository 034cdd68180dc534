/*
 * Builds several Jetpack Compose screens and sections by driving the composer directly, plus small
 * helpers for packed integer node tables, packed text ranges, line and sorted-list searches, byte
 * escaping and duration text. Every composable follows the same order: it opens a restart group,
 * and either skips when its change bitmask shows all inputs unchanged or emits its content. It
 * then closes the group and hands the returned scope a lambda with the same arguments so that it
 * can run again. Values that must survive recomposition, such as callbacks, toggle state and
 * resolved view models, are kept in composer slots through rememberedValue and
 * updateRememberedValue. The outlined record icon is built once and shared through the static
 * IconCache field.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds only static members.
 */
public abstract class ComposeUiHelpers {
    public static VectorIcon cachedTypeface;
    public static VectorIcon cachedIcon;

    /**
     * Shows the amount entry row with its formatted value, a message chosen by range, the variant
     * chooser and an action card; the amount is checked against a fixed lower bound of 500 and the
     * summary's money amount as upper bound.
     */
    public static final void SizeSummary(final ItemViewModel viewModel, final PaymentMethod method, final boolean displayMode, ComposerHost composer, int changed) {
        composer.startRestartGroup(1473825952);
        // Each argument gets a three-bit slot, with 2 meaning unchanged and 4 meaning changed.
        // With changed 0 and nothing changed, 2|16|128 is 146 and the mask keeps 146, so the call
        // may skip. If only viewModel changed, 4|16|128 is 148 and masks to 144, so the body runs
        // again.
        if (((changed | (composer.changed(viewModel) ? 4 : 2) | (composer.changedInstance(method) ? 32 : 16)
                | (composer.changed(displayMode) ? 256 : 128)) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The Context is read here because the formatted amount below goes through getString
            // rather than a composable string lookup.
            Context ctx = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            Money money = viewModel.getSummary().getMoney();
            // This total is the upper bound for both the message branch and the enabled state
            // passed to the card further down.
            int creditTotal = money.amount;
            TextComposables.text(StringResources.stringResource(2131821262, composer),
                    null, 0L, 0L, null, 0L, null, null, 0L,
                    0, false, 0, 0, AppTheme.colors(composer).title, composer, 0, 0, 65534);

            VerticalAlignment aligner = AlignmentDefaults.VERTICAL_CENTER;
            RowMeasurePolicy rowPolicy = RowHelper.measurePolicy(AppTheme.rowArrangement, aligner, composer, 48);
            int hash = composer.currentCompoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            UiModifier h = ComposeHelpers.materialize(composer, Modifiers.EMPTY);
            NodeConstructor setter = NodeFactory.CREATE;
            // Emits a row node: an existing node is reused while recomposing, and a new one is
            // created only while inserting. The policy and locals are set on every pass, but the
            // key hash is written only when the node is new or the remembered hash differs.
            composer.startNode();
            if (!composer.inserting) {
                composer.useNode();
            } else {
                composer.createNode(setter);
            }
            ComposerUpdater.set(composer, NodeFactory.SET_MEASURE_POLICY, rowPolicy);
            ComposerUpdater.set(composer, NodeFactory.SET_LOCALS, localMap);
            SetFn setFn = NodeFactory.SET_KEY_HASH;
            if (composer.inserting ||
                    !Objects2.equal(composer.rememberedValue(), hash)) {
                StringBuilders.updateIfChanged(hash, composer, hash, setFn);
            }
            ComposerUpdater.set(composer, NodeFactory.SET_MODIFIER, h);
            String amountStr = String.valueOf(viewModel.getAmount());
            TextStyleParams textStyle = new TextStyleParams(0, 3, 0, 123);
            LayoutWeightElement weightModifier = new LayoutWeightElement(1.0f, true);
            boolean changedAmount = composer.changed(viewModel);
            Object changedValue = composer.rememberedValue();
            // Keying on viewModel means the text field's callback is rebuilt only when a different
            // view model arrives, not on every recomposition.
            if (changedAmount || changedValue == ComposeEmpty.EMPTY) {
                changedValue = new ItemUpdate(20, viewModel);
                composer.updateRememberedValue(changedValue);
            }
            ItemTransform callback = (ItemTransform) changedValue;
            TextFields.input(amountStr, callback,
                    weightModifier, false, false, null, ComposeHost.FIELD_LABEL,
                    null, null, null, false, null, textStyle, null,
                    false, 0, 0, null, null, composer, 1572864, 196608, 8355768);
            // Closes the row node opened by startNode above, so the amount text and field are its
            // only children.
            composer.endGroup(true);
            Object[] formatArgs = new Object[1];
            int amount = viewModel.getAmount();
            // Exactly two fraction digits are forced in the current locale, so an amount of 5
            // shows as 0.05 and 1234 as 12.34 with that locale's separators.
            NumberFormat numberInstance = NumberFormat.getNumberInstance(Locales.currentLocale());
            numberInstance.setMinimumFractionDigits(2);
            numberInstance.setMaximumFractionDigits(2);
            // amount is stored in hundredths
            formatArgs[0] = numberInstance.format(amount / 100.0);
            String moneyText = ctx.getString(2131821281, formatArgs);
            ColorProvider labelColor = AppTheme.colors(composer).caption;
            TextComposables.text(moneyText, null, AppTheme.typography(composer).secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelColor, composer, 0, 0, 65530);

            // The order of the checks matters: an amount below 500 always shows the minimum
            // message, even when creditTotal is smaller. Each branch opens its own keyed group so
            // the composer can tell which message is present.
            if (viewModel.getAmount() < 500) {
                composer.startGroupWithKey(-700437406);
                String minError = StringResources.stringResourceFormatted(2131821266, new Object[]{Locales.formatDurationMs(ctx, 500L)}, composer);
                ColorProvider errColor = AppTheme.colors(composer).caption;
                TextComposables.text(minError, null, AppTheme.typography(composer).error, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, errColor, composer, 0, 0, 65530);
                composer.endGroup(false);
            } else if (viewModel.getAmount() > creditTotal) {
                composer.startGroupWithKey(-700072660);
                String maxError = StringResources.stringResourceFormatted(2131821263, new Object[]{ComposerUpdater.formatMoney(ctx, money)}, composer);
                ColorProvider errColor = AppTheme.colors(composer).caption;
                TextComposables.text(maxError, null, AppTheme.typography(composer).error, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, errColor, composer, 0, 0, 65530);
                composer.endGroup(false);
            } else {
                composer.startGroupWithKey(-699822335);
                String limitInfo = StringResources.stringResourceFormatted(2131821263, new Object[]{ComposerUpdater.formatMoney(ctx, money)}, composer);
                ColorProvider infoColor = AppTheme.colors(composer).caption;
                TextComposables.text(limitInfo, null, AppTheme.typography(composer).secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, infoColor, composer, 0, 0, 65530);
                composer.endGroup(false);
            }
            SpacerHelper.divider(null, 0.0F, 0L, composer, 0, 7);
            TextComposables.text(StringResources.stringResource(2131821279, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, AppTheme.colors(composer).title, composer, 0, 0, 65534);

            // With more than one variant the section becomes expandable; with one or none, only
            // the method label is shown.
            ArrayList variants = viewModel.items;
            if (variants.size() > 1) {
                composer.startGroupWithKey(-699107692);
                // Neither slot is keyed, so the expansion flag starts false once and keeps its
                // value across recompositions, and the toggler stays bound to that same state
                // object for as long as this group stays in the composition.
                Object boolState = composer.rememberedValue();
                if (boolState == ComposeEmpty.EMPTY) {
                    boolState = StateHelpers.createState(Boolean.FALSE, GroupingUtil.POLICY);
                    composer.updateRememberedValue(boolState);
                }
                MutableValue isExpandedState = (MutableValue) boolState;

                boolean isExpanded = (Boolean) isExpandedState.getValue();
                Object boolState2 = composer.rememberedValue();
                if (boolState2 == ComposeEmpty.EMPTY) {
                    boolState2 = new ToggleLambda(16, isExpandedState);
                    composer.updateRememberedValue(boolState2);
                }
                ItemTransform toggler = (ItemTransform) boolState2;

                ScreenContentLambda s = new ScreenContentLambda(viewModel, method, isExpandedState, variants);
                AppTheme.expandable(isExpanded, toggler, null, MediaTypes.composableLambda(-773073736, s, composer), composer, 3120);
                composer.endGroup(false);
            } else {
                composer.startGroupWithKey(-697916889);
                TextComposables.text(method.label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, AppTheme.colors(composer).body, composer, 0, 0, 65534);
                composer.endGroup(false);
            }
            SpacerHelper.divider(null, 0.0F, 0L, composer, 0, 7);
            boolean isValidRange;
            // Display mode forces false; otherwise the same bounds as the messages apply. With
            // creditTotal 1000, an amount of 500 gives true and 1001 gives false.
            if (!displayMode) {
                int currentAmount = viewModel.getAmount();
                isValidRange = 500 <= currentAmount && currentAmount <= creditTotal;
            } else {
                isValidRange = false;
            }
            FillElement expandMod = androidx.compose.foundation.layout.d.a;
            boolean changedModel = composer.changed(viewModel);
            Object actionRef = composer.rememberedValue();
            // The click action is remembered per viewModel and given to the card, together with
            // isValidRange as its boolean argument.
            if (changedModel || actionRef == ComposeEmpty.EMPTY) {
                actionRef = new ClickLambda(viewModel, 1);
                composer.updateRememberedValue(actionRef);
            }
            Action onAction = (Action) actionRef;

            ExpandLambda expandLambda = new ExpandLambda(displayMode, ctx, viewModel);
            AppTheme.card(onAction, expandMod, isValidRange, null, null, null, null, null, MediaTypes.composableLambda(-1257521488, expandLambda, composer), composer, 805306416, 504);
        }
        // A null scope means nothing needs a restart; otherwise the lambda re-invokes this
        // function with the captured arguments and the original changed bits.
        RestartScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new SizeSummaryRecompose(viewModel, method, displayMode, changed);
        }
    }

    /**
     * Lists payment options in a surface with a remembered list state and a coroutine scope; when
     * defaults are not skipped, the given list is replaced by three built-in items.
     */
    public static final void OptionsSection(List list, Action onDone, ComposerHost composer, int changed) {
        composer.startRestartGroup(-1004132093);
        // The list's slot is always ORed in as 2 (unchanged), so skipping depends only on onDone
        // and the force bit 1. The mask 0x13 must equal 18, meaning both slots read unchanged and
        // bit 0 is clear.
        if (((changed | 2 | (composer.changed(onDone) ? 32 : 16)) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // When bit 0 is set and the defaults are still valid, the defaults block is skipped
            // and the list argument stays as passed. Any other path overwrites list with the three
            // default items.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                VectorIcon payIcon = Locales.defaultIcon();
                String label1 = StringResources.stringResource(2131820658, composer);
                String desc1 = StringResources.stringResource(2131820657, composer);
                PaymentMethodItem item1 = new PaymentMethodItem(payIcon, label1, desc1);

                VectorIcon creditIcon = IconCache.fiberManualRecord;
                // The icon is built from its path only on the first call; later calls, including
                // from other screens, take the cached vector from IconCache.
                if (creditIcon == null) {
                    VectorBuilder vb2 = new VectorBuilder("Outlined.FiberManualRecord", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int strokeBlend = IconConstants.DEFAULT_BLEND;
                    long pathColor = ColorDefaults.DEFAULT_COLOR;
                    SolidBrush brush2 = new SolidBrush(pathColor);
                    IconPathBuilder pb2 = new IconPathBuilder(1);
                    pb2.moveTo(12.0f, 6.0f);
                    pb2.curveTo(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
                    pb2.relativeCurveTo(-2.69f, 6.0f, -6.0f, 6.0f);
                    pb2.relativeCurveTo(-6.0f, -2.69f, -6.0f, -6.0f);
                    pb2.relativeCurveTo(2.69f, -6.0f, 6.0f, -6.0f);
                    PathPoint arc2 = new PathPoint(0.0f, -2.0f);
                    ArrayList nodes2 = pb2.nodes;
                    nodes2.add(arc2);
                    pb2.curveTo(-4.42f, 0.0f, -8.0f, 3.58f, -8.0f, 8.0f);
                    pb2.relativeCurveTo(3.58f, 8.0f, 8.0f, 8.0f);
                    pb2.relativeCurveTo(8.0f, -3.58f, 8.0f, -8.0f);
                    pb2.relativeCurveTo(-3.58f, -8.0f, -8.0f, -8.0f);
                    pb2.close();
                    // The path nodes, including the extra PathPoint appended by hand, are added to
                    // the builder with the solid brush before build, so the cached icon already
                    // holds its whole outline.
                    VectorBuilder.addPath(vb2, nodes2, brush2);
                    creditIcon = vb2.build();
                    IconCache.fiberManualRecord = creditIcon;
                }

                PaymentMethodItem itemCred = new PaymentMethodItem(creditIcon, StringResources.stringResource(2131820660, composer), StringResources.stringResource(2131820659, composer));

                VectorIcon defIcon = Objects2.defaultIcon();
                String label2 = StringResources.stringResource(2131820662, composer);
                String desc2 = StringResources.stringResource(2131820661, composer);
                PaymentMethodItem item3 = new PaymentMethodItem(defIcon, label2, desc2);

                PaymentMethodItem[] arr = {item1, itemCred, item3};
                list = SurfaceListKt.toList(arr);
            }
            composer.endDefaults();

            // A new list instance rebuilds the ListLambda; the list state itself is created by
            // rememberListState and survives that.
            boolean listChanged = composer.changed(list);
            Object listRef = composer.rememberedValue();
            if (listChanged || listRef == ComposeEmpty.EMPTY) {
                listRef = new ListLambda(3, list);
                composer.updateRememberedValue(listRef);
            }
            Action listFunc = (Action) listRef;
            ListState listState = ListStateHelper.rememberListState(0, listFunc, composer, 3);

            Object scopeRef = composer.rememberedValue();
            if (scopeRef == ComposeEmpty.EMPTY) {
                scopeRef = GroupingUtilScope.createScopeHolder(BuiltinSerializers.defaultContext(composer), composer);
            }
            // The scope from the holder is captured in the content lambda so that list actions
            // inside the surface can launch work on it.
            AppScope scope = ((ScopeHolder) scopeRef).scope;
            ContentLambda content = new ContentLambda(listState, list, onDone, scope);
            SurfaceComposables.surface(androidx.compose.foundation.layout.d.b, null, 0L, 0L,
                    0.0F, null, MediaTypes.composableLambda(1329803528, content, composer), composer, 12582918, 126);
        }

        RestartScope recompose = composer.endRestartGroup();
        if (recompose != null) {
            recompose.updateBlock = new RestartLambda(list, onDone, changed, 8);
        }
    }

    /**
     * Hosts the export screen: it resolves an ExportJob view model, collects its state, wires
     * lifecycle and back handling to that state and renders a scaffold.
     */
    public static final void ViewModelScreen(ViewModelProviderKey providerKey, Action onBack,
                                             Action onDone, ItemTransform onSave, ComposerHost composer, int changed) {
        composer.startRestartGroup(364483173);
        int initCheck = changed;
        initCheck |= (composer.changedInstance(providerKey) ? 4 : 2);
        initCheck |= (composer.changed(onBack) ? 32 : 16);
        initCheck |= (composer.changed(onDone) ? 256 : 128);
        initCheck |= (composer.changed(onSave) ? 2048 : 1024);
        // Four slots take mask 0x493, which must equal 1170 (2|16|128|1024) for all four arguments
        // to count as unchanged.
        if ((initCheck & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // Unlike the options section, nothing is computed here when defaults are not skipped;
            // the group is only opened and closed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();

            ViewModelLambda ownerScopeLambda = new ViewModelLambda(providerKey, onSave, 1);
            composer.startReplaceableGroup(1729797275);
            // A view model needs a store owner from the composition; without one, ErrorHelper.fail
            // runs and the function returns before the restart group is ended.
            StoreOwner ownerRef = ViewModelStores.currentViewModelStoreOwner(composer);
            if (ownerRef == null) {
                ErrorHelper.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // Owners that supply default creation extras have those passed to the factory; all
            // others get CreationExtras.Empty.
            CreationExtras creationExtras = ownerRef instanceof DefaultExtrasProvider ? ((DefaultExtrasProvider) ownerRef).defaultCreationExtras() : CreationExtras.Empty.INSTANCE;

            BaseViewModel exportVMBase = PairFactory.resolveViewModel(ClassReferences.jvmClass(ExportJob.class), ownerRef,
                    ownerScopeLambda, creationExtras, composer);
            composer.endGroup(false);

            ExportJob exportVM = (ExportJob) exportVMBase;
            // Rebuilt when the view model or onSave changes, so the side effect always calls the
            // current save callback.
            boolean saveChanged = composer.changed(exportVM);
            saveChanged |= composer.changed(onSave);
            Object saveRef = composer.rememberedValue();
            if (saveChanged || saveRef == ComposeEmpty.EMPTY) {
                saveRef = new DispatchTask(exportVM, 28, onSave);
                composer.updateRememberedValue(saveRef);
            }
            Action saveAction = (Action) saveRef;

            BuiltinSerializers.sideEffect(saveAction, composer);

            StateStream exportFlow = exportVM.stateFlow;
            // The flow's current value is passed as the initial value, so the first frame already
            // shows the latest export state.
            MutableValue exportState = DispatchSource.collectState(exportFlow, exportFlow.getValue(), composer, 0, 0);

            Context ctx = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(LifecycleLocals.LOCAL_OWNER);

            boolean exportVMChanged = composer.changed(exportVM);
            Object initRef = composer.rememberedValue();
            if (exportVMChanged || initRef == ComposeEmpty.EMPTY) {
                initRef = new BackgroundTaskContinuation(exportVM, null, 14);
                composer.updateRememberedValue(initRef);
            }
            CoroutineFunction initFunc = (CoroutineFunction) initRef;
            // The key is the constant UnitValue.INSTANCE, which never changes, so the effect is
            // not restarted by key changes while this call stays in the composition.
            BuiltinSerializers.launchedEffect(composer, initFunc, UnitValue.INSTANCE);

            Object[] keysEmpty = new Object[0];
            Object pendingFileRef = composer.rememberedValue();
            if (pendingFileRef == ComposeEmpty.EMPTY) {
                pendingFileRef = new ListInitializer(3);
                composer.updateRememberedValue(pendingFileRef);
            }
            // The pending-file holder goes through rememberSaved with no keys and a
            // ListInitializer as its factory; the factory itself is remembered once so the same
            // initializer is reused.
            MutableValue pendingFile = (MutableValue) ScaffoldComposables.rememberSaved(keysEmpty, null, (Action) pendingFileRef, composer, 0, 6);

            ExportState exportStateVal = (ExportState) exportState.getValue();
            boolean observerChanged = composer.changedInstance(exportState);
            observerChanged |= composer.changedInstance(pendingFile);
            observerChanged |= composer.changed(exportVM);
            observerChanged |= composer.changed(lifecycleOwner);
            Object observerRef = composer.rememberedValue();
            // The observer is rebuilt when the state holder, pending file, view model or lifecycle
            // owner changes. The disposable effect is keyed on the lifecycle owner and the current
            // state value, so it also restarts when the export state changes.
            if (observerChanged || observerRef == ComposeEmpty.EMPTY) {
                observerRef = new MultiStepEffect(lifecycleOwner, exportVM, exportState, pendingFile, 9);
                composer.updateRememberedValue(observerRef);
            }
            ItemTransform stateFlowObserver = (ItemTransform) observerRef;
            BuiltinSerializers.disposableEffect(lifecycleOwner, exportStateVal, stateFlowObserver, composer);

            ExportState currentStateVal = (ExportState) exportState.getValue();
            boolean backChanged = composer.changedInstance(exportState);
            // (initCheck & 0x70) == 32 reads onBack's slot as changed, so a new back callback
            // rebuilds the coroutine even if the state holder is unchanged.
            backChanged |= (initCheck & 0x70) == 32;
            Object backRef = composer.rememberedValue();
            if (backChanged || backRef == ComposeEmpty.EMPTY) {
                backRef = new ConfigLambda(onBack, exportState, null, 3);
                composer.updateRememberedValue(backRef);
            }
            CoroutineFunction backLaunch = (CoroutineFunction) backRef;
            // Keyed on the current state value, so the back coroutine runs again each time the
            // export state changes.
            BuiltinSerializers.launchedEffect(composer, backLaunch, currentStateVal);

            ActionWrapper wrapper = new ActionWrapper(11, onDone);
            ScaffoldComposables.scaffold(null, MediaTypes.composableLambda(1840438817, wrapper, composer), null, null, null,
                    0, 0L, 0L, null,
                    MediaTypes.composableLambda(808324790, new ScreenContentLambda(pendingFile, ctx, exportVM, exportState), composer),
                    composer, 805306416, 509);
        }

        RestartScope scopeHolder = composer.endRestartGroup();
        if (scopeHolder != null) {
            scopeHolder.updateBlock = new RecomposeLambda(providerKey, onBack, onDone, onSave, changed, 2);
        }
    }

    /**
     * Shows a centered column of three texts, the last formatted with payout.details, and a card
     * button bound to onAction.
     */
    public static final void CenteredMessage(PaymentPayout payout, Action onAction,
                                             ComposerHost composer, int changed) {
        composer.startRestartGroup(1078205531);
        int iterDepth = changed;
        iterDepth |= (composer.changedInstance(payout) ? 4 : 2);
        iterDepth |= (composer.changed(onAction) ? 32 : 16);
        if ((iterDepth & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FillElement fillMod = androidx.compose.foundation.layout.d.a;
            // Children are spaced 8 apart and centered on both axes, and the column fills the
            // space given through fillMod.
            ColumnSpacing col = new ColumnSpacing(8.0f, true, Alignments.CENTER);
            ColumnMeasurePolicy colPolicy = ColumnLayout.measurePolicy(col, AlignmentDefaults.HORIZONTAL_CENTER, composer, 54);

            int groupHash2 = composer.currentCompoundKeyHash;
            LocalMap map2 = composer.currentCompositionLocalMap();
            UiModifier posGate2 = ComposeHelpers.materialize(composer, fillMod);
            NodeConstructor factoryFn = NodeFactory.CREATE;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factoryFn);
            } else {
                composer.useNode();
            }
            ComposerUpdater.set(composer, NodeFactory.SET_MEASURE_POLICY, colPolicy);
            ComposerUpdater.set(composer, NodeFactory.SET_LOCALS, map2);
            SetFn applyFn2 = NodeFactory.SET_KEY_HASH;
            if (composer.inserting ||
                    !Objects2.equal(composer.rememberedValue(), groupHash2)) {
                StringBuilders.updateIfChanged(groupHash2, composer, groupHash2, applyFn2);
            }
            ComposerUpdater.set(composer, NodeFactory.SET_MODIFIER, posGate2);
            String headline = StringResources.stringResource(2131821276, composer);
            ProviderKey ambKey = CompositionLocals.THEME_VALUES;
            // The colours and typography are read from composition locals each time, so a theme
            // change higher up is picked up on the next recomposition.
            ColorProvider headColor = ((ThemeValues) composer.consume(ambKey)).headline;
            TextComposables.text(headline, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headColor, composer, 0, 0, 65534);
            String subtitle = StringResources.stringResource(2131821275, composer);
            ColorProvider subColor = ((ThemeValues) composer.consume(ambKey)).caption;
            TextComposables.text(subtitle, null, ((TypographyValues) composer.consume(LocalStyles.CURRENT)).secondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, subColor, composer, 0, 0, 65530);
            Object[] msg = {payout.details};
            String detailMsg = StringResources.stringResourceFormatted(2131821274, msg, composer);
            ColorProvider textColor2 = ((ThemeValues) composer.consume(ambKey)).caption;
            TextComposables.text(detailMsg, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textColor2, composer, 0, 0, 65534);
            // Moves onAction's slot (bits 4 to 6) down into the first slot of the card's flags,
            // since onAction is the card's first argument. An unchanged onAction gives 16, which
            // becomes 2 after shifting by 3.
            int btnDepth = iterDepth >> 3 & 0xe | 0x30000030;
            AppTheme.card(onAction, fillMod, false, null, null, null, null, null, ComposeHost.BUTTON_CONTENT, composer, btnDepth, 508);
            composer.endGroup(true);
        }
        RestartScope rs = composer.endRestartGroup();
        if (rs != null) {
            rs.updateBlock = new RestartLambda(payout, onAction, changed, 21);
        }
    }

    /**
     * Resolves a TaskLoader view model for the given source, collects its task and error flows,
     * starts loading once and renders both through a scaffold.
     */
    public static final void ViewModelPanel(PagedSource source, ScreenNavigator navigator,
                                            ItemTransform onAction, ComposerHost composer, int changed) {
        composer.startRestartGroup(-1316174413);
        int levelIndex = changed;
        levelIndex |= (composer.changedInstance(source) ? 4 : 2);
        levelIndex |= (composer.changed(navigator) ? 32 : 16);
        levelIndex |= (composer.changed(onAction) ? 256 : 128);
        if ((levelIndex & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TaskLoaderLambda loaderLambda = new TaskLoaderLambda(source);
            composer.startReplaceableGroup(1729797275);
            StoreOwner ownerVal = ViewModelStores.currentViewModelStoreOwner(composer);
            if (ownerVal == null) {
                ErrorHelper.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras extrasDef = ownerVal instanceof DefaultExtrasProvider ? ((DefaultExtrasProvider) ownerVal).defaultCreationExtras() : CreationExtras.Empty.INSTANCE;

            BaseViewModel taskVM2Base = PairFactory.resolveViewModel(ClassReferences.jvmClass(TaskLoader.class), ownerVal,
                    loaderLambda, extrasDef, composer);
            composer.endGroup(false);

            TaskLoader taskVM2 = (TaskLoader) taskVM2Base;
            StateStream panelVMState = taskVM2.taskFlow;
            // Both flows are collected separately, so a new error value and a new task list each
            // trigger their own recomposition of the panel body.
            MutableValue taskList = DispatchSource.collectState(panelVMState, panelVMState.getValue(), composer, 0, 0);
            StateStream panelErrFlow = taskVM2.errorFlow;
            MutableValue errorState = DispatchSource.collectState(panelErrFlow, panelErrFlow.getValue(), composer, 0, 0);

            boolean trackerChanged = composer.changed(taskVM2);
            Object triggerRef = composer.rememberedValue();
            // The loading coroutine is rebuilt only for a different view model; the constant key
            // keeps the effect from restarting when the task list or error changes.
            if (trackerChanged || triggerRef == ComposeEmpty.EMPTY) {
                triggerRef = new BackgroundTaskContinuation(taskVM2, null, 8);
                composer.updateRememberedValue(triggerRef);
            }
            CoroutineFunction trigger = (CoroutineFunction) triggerRef;
            BuiltinSerializers.launchedEffect(composer, trigger, UnitValue.INSTANCE);

            PanelContentLambda panelBody = new PanelContentLambda(taskVM2, errorState, navigator, onAction, taskList);
            ScaffoldComposables.scaffold(null, ComposeHelpers.DEFAULT_TOP_BAR, null, null, null, 0, 0L, 0L, null,
                    MediaTypes.composableLambda(-1546153854, panelBody, composer), composer, 805306416, 509);
        }
        RestartScope rs2 = composer.endRestartGroup();
        if (rs2 != null) {
            rs2.updateBlock = new PanelLambda(source, navigator, onAction, changed, 14);
        }
    }

    /**
     * Renders one task as a tappable surface whose content is built from the task, the navigator
     * and the current Context.
     */
    public static final void ScrollableSection(ActiveTask taskItem, ScreenNavigator selService,
                                               Action onTap, ComposerHost composer, int changed) {
        composer.startRestartGroup(-30530039);
        int ctxDepth = changed;
        ctxDepth |= (composer.changed(taskItem) ? 4 : 2);
        ctxDepth |= (composer.changed(selService) ? 32 : 16);
        ctxDepth |= (composer.changed(onTap) ? 256 : 128);
        if ((ctxDepth & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context ctxVal = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            PanelLambda panelLambda2 = new PanelLambda(taskItem, selService, ctxVal, 12);
            // The modifier starts from layout.d.a, takes onTap through a.d and is then given 16
            // and 8 by c.g; the lambda key must stay stable for the content to be reused.
            SurfaceComposables.surface(androidx.compose.foundation.layout.c.g(androidx.compose.foundation.a.d(androidx.compose.foundation.layout.d.a,
                    false, null, onTap, 7), 16.0f, 8.0f), null, 0L, 0L, 0.0F, null,
                    MediaTypes.composableLambda(43276516, panelLambda2, composer), composer, 12582912, 126);
        }
        RestartScope rs3 = composer.endRestartGroup();
        if (rs3 != null) {
            rs3.updateBlock = new PanelLambda(taskItem, selService, onTap, changed, 13);
        }
    }

    /**
     * Resolves an ItemViewModel built from the holder and collector, runs a save side effect and
     * shows the item content with a back top bar.
     */
    public static final void ViewModelScaffold(ItemHolder holder, ViewModelProviderKey collector, Action onBack,
                                               ItemTransform onDone, ComposerHost composer, int changed) {
        composer.startRestartGroup(-1012583356);
        int ctxDepth = changed;
        ctxDepth |= (composer.changed(holder) ? 4 : 2);
        ctxDepth |= (composer.changedInstance(collector) ? 32 : 16);
        ctxDepth |= (composer.changed(onBack) ? 256 : 128);
        ctxDepth |= (composer.changed(onDone) ? 2048 : 1024);
        if ((ctxDepth & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();

            // The payment method is read from the holder before the view model is resolved and is
            // passed straight to the content lambda.
            PaymentMethod sender = holder.getPayment();
            HolderLambda holderLambda2 = new HolderLambda(holder, collector, onDone);
            composer.startReplaceableGroup(1729797275);
            StoreOwner storeOwner2 = ViewModelStores.currentViewModelStoreOwner(composer);
            if (storeOwner2 == null) {
                ErrorHelper.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras defaultExtras2 = storeOwner2 instanceof DefaultExtrasProvider ? ((DefaultExtrasProvider) storeOwner2).defaultCreationExtras() : CreationExtras.Empty.INSTANCE;

            BaseViewModel itemVMBase = PairFactory.resolveViewModel(ClassReferences.jvmClass(ItemViewModel.class), storeOwner2,
                    holderLambda2, defaultExtras2, composer);
            composer.endGroup(false);

            ItemViewModel itemVM = (ItemViewModel) itemVMBase;
            boolean flowChanged = composer.changed(itemVM);
            flowChanged |= composer.changed(onDone);
            Object flowRef = composer.rememberedValue();
            if (flowChanged || flowRef == ComposeEmpty.EMPTY) {
                // Keyed on the view model and onDone, so the side effect always dispatches to the
                // latest completion callback.
                flowRef = new DispatchTask(itemVM, 27, onDone);
                composer.updateRememberedValue(flowRef);
            }
            Action flowBuilder = (Action) flowRef;
            BuiltinSerializers.sideEffect(flowBuilder, composer);

            // The summary flow is collected with its default initial value and passed to the
            // content, so summary changes redraw only what reads it.
            MutableValue itemSummary = DispatchSource.collectStateDefault(itemVM.summaryFlow, composer);

            ActionWrapper topWrapper = new ActionWrapper(10, onBack);
            ScaffoldComposables.scaffold(null, MediaTypes.composableLambda(-1564247808, topWrapper, composer), null, null, null, 0, 0L, 0L,
                    null, MediaTypes.composableLambda(1061167701, new ScreenContentLambda(sender, onBack, itemVM, itemSummary, 5), composer),
                    composer, 805306416, 509);
        }
        RestartScope rs4 = composer.endRestartGroup();
        if (rs4 != null) {
            rs4.updateBlock = new ContentLambda(holder, collector, onBack, onDone, changed);
        }
    }

    /**
     * Returns whatever execute reports when called with a null first argument and false.
     */
    public static boolean invokeDefault(Stage stage) {
        return stage.execute(null, false);
    }

    public static boolean hasAndroidAttribute(XmlPullParser parser, String name) {
        // Looks the attribute up only in the Android resource namespace; a null value means the
        // attribute is absent, so an empty value still counts as present.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }

    // Each node takes five ints; the low 26 bits of the second one hold its value.
    public static final int getNodeValue(int[] nodes, int index) {
        // setNodeLength writes this same 26-bit field, so the value read here is the one last
        // stored there, without the flag bits above it.
        int val = nodes[index * 5 + 1];
        return val & 0x3ffffff;
    }

    /**
     * Adds to the fifth int of the node a count chosen by the type code in the top four bits of
     * the second int. Codes 1, 2 and 4 add 1; 3, 5 and 6 add 2; 0 adds nothing. For example,
     * 0x30000000 gives code 3 and size plus 2. Since the shift keeps the sign, a set top bit
     * yields a negative code, which falls to the default of plus 3.
     */
    public static final int measureNode(int[] nodes, int index) {
        int size = nodes[index * 5 + 4];
        int typeCode = nodes[index * 5 + 1] >> 28;
        switch (typeCode) {
            case 1:
            case 2:
            case 4:
                return size + 1;
            case 3:
            case 5:
            case 6:
                return size + 2;
            case 0:
                return size + 0;
            default:
                return size + 3;
        }
    }

    public static final void setNodeCount(int index, int count, int[] nodes) {
        // Negative counts are rejected before the fourth int of the node is written.
        SurfaceListKt.require(count >= 0);
        nodes[index * 5 + 3] = count;
    }

    public static final boolean hasFlag30(int[] nodes, int index) {
        // Tests bit 30 of the node's second int; that bit lies outside the 26-bit value field.
        int flags = nodes[index * 5 + 1] & 0x40000000;
        return flags != 0;
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Walks back from index to the character just after the nearest earlier newline, or to 0. In
     * "ab\ncd", index 4 checks 'c' and then the newline at 2, so it returns 3. An index that
     * already sits right after a newline is returned unchanged.
     */
    public static final int findLineStart(CharSequence text, int index) {
        int pos = index;
        while (pos > 0) {
            if (text.charAt(pos - 1) == '\n') {
                return pos;
            }
            pos--;
        }
        return 0;
    }

    public static final void setNodeLength(int index, int skipSize, int[] nodes) {
        // The bound keeps the length inside the low 26 bits, and the mask keeps the six high flag
        // and type bits. Storing 5 into 0x14000009 gives 0x14000005.
        SurfaceListKt.require(skipSize >= 0 && skipSize < 67108863);
        int pos = index * 5;
        int typeVal = nodes[pos + 1];
        typeVal = typeVal & 0xfc000000;
        nodes[pos + 1] = skipSize | typeVal;
    }

    public static final boolean hasFlag26(int[] nodes, int index) {
        // Tests bit 26, the lowest bit above the value field, so setNodeLength leaves it
        // untouched.
        int flags2 = nodes[index * 5 + 1] & 0x4000000;
        return flags2 != 0;
    }

    public static boolean isNotContinuationByte(byte value) {
        // As a signed Java byte, a UTF-8 continuation byte 10xxxxxx lies in -128 to -65, so
        // anything above -65 is not one.
        return value > -65;
    }

    /**
     * Null and non-positive bounds count as absent, and null is returned only when both are
     * absent. When both are at least 60, only whole minutes are compared: 90 and 119 both give 1,
     * so the single-minute text is used, while 60 and 150 give 1 and 2 and use the range text. For
     * other pairs each side is formatted separately, and identical texts collapse to one.
     */
    public static final String formatDurationRange(Context ctx, Integer minSec, Integer maxSec) {
        Integer a = minSec != null && minSec > 0 ? minSec : null;
        Integer b = maxSec != null && maxSec > 0 ? maxSec : null;
        if (a == null && b == null) {
            return null;
        }
        if (a != null && b != null) {
            if (a >= 60 && b >= 60) {
                int aMin = a / 60;
                int bMin = b / 60;
                return aMin == bMin ? getFormattedString(ctx, 2131821393, bMin) : getFormattedString(ctx, 2131821396, aMin, bMin);
            }
            String aStr = formatDuration(ctx, a);
            String bStr = formatDuration(ctx, b);
            if (aStr.equals(bStr)) {
                return aStr;
            }
            String combined = ctx.getString(2131821395, aStr, bStr);
            return combined;
        } else if (b != null) {
            String bVal = formatDuration(ctx, b);
            return ctx.getString(2131821398, bVal);
        } else {
            String aVal = formatDuration(ctx, a);
            return ctx.getString(2131821394, aVal);
        }
    }

    // Packs start into the high 32 bits and end into the low 32 bits.
    public static final long packRange(int start, int end) {
        // Either negative argument goes to ProtoRuntime.failWithRange together with both values
        // for its message.
        if (start < 0) {
            ProtoRuntime.failWithRange("start cannot be negative. [start: ", start, ", end: ", end, 93);
        } else if (end < 0) {
            ProtoRuntime.failWithRange("end cannot be negative. [start: ", start, ", end: ", end, 93);
        } else {
            long upper = start;
            int ic = TextRangeInfo.INIT_MARKER;
            // Masking end with 0xffffffffL keeps its bits out of the upper half. start 2 and end 5
            // pack to 0x0000000200000005.
            return upper << 32 | end & 0xffffffffL;
        }
        return 0L;
    }

    /**
     * Returns the found index, or the insertion point decoded from the negative result: -3 means
     * insert at 2. Items must be sorted by their effective location.
     */
    public static final int findInsertionIndex(ArrayList items, int targetId, int totalSize) {
        int idx = binarySearchRange(items, targetId, totalSize);
        return idx >= 0 ? idx : -(idx + 1);
    }

    /**
     * Unpacks both halves, passes each through ResultUtils.coerceIn with 0 and selection, and
     * returns the original long when neither half changed; otherwise it repacks through packRange,
     * which rejects negatives.
     */
    public static final long coerceRange(long text, int selection) {
        int ic = TextRangeInfo.INIT_MARKER;
        int lo = (int) (text >> 32);
        int startIdx = ResultUtils.coerceIn(lo, 0, selection);
        int lo2 = (int) (text & 0xFFFFFFFFL);
        int endIdx = ResultUtils.coerceIn(lo2, 0, selection);
        return (startIdx == lo && endIdx == lo2) ? text : packRange(startIdx, endIdx);
    }

    /**
     * Returns the index of the first newline at or after index, or the length when there is none.
     * In "ab\ncd", index 0 gives 2 and index 3 gives 5.
     */
    public static final int findLineEnd(CharSequence text, int index) {
        int lim = text.length();
        for (int i = index; i < lim; i++) {
            if (text.charAt(i) == '\n') {
                return i;
            }
        }
        return text.length();
    }

    public static final boolean hasFlag28(int[] nodes, int index) {
        // Bit 28 is also the lowest bit of the type code that measureNode reads with a shift by
        // 28, so this flag and odd type codes share a bit.
        int flags4 = nodes[index * 5 + 1] & 0x10000000;
        return flags4 != 0;
    }

    public static final boolean hasFlag29(int[] nodes, int index) {
        // Bit 29 is also part of the type code read by measureNode.
        int flags3 = nodes[index * 5 + 1] & 0x20000000;
        return flags3 != 0;
    }

    /**
     * Escapes a byte sequence into a quoted-literal style: named escapes for bytes 7 to 13,
     * backslashes before both quote characters and the backslash, and octal for the rest of the
     * non-printable range.
     */
    public static String escapeBytes(ByteSequence input) {
        StringBuilder sb = new StringBuilder(input.size());
        int idx = 0;
        while (idx < input.size()) {
            byte b = input.byteAt(idx);
            switch (b) {
                case 7:
                    sb.append("\\a");
                    break;
                case 8:
                    sb.append("\\b");
                    break;
                case 9:
                    sb.append("\\t");
                    break;
                case 10:
                    sb.append("\\n");
                    break;
                case 11:
                    sb.append("\\v");
                    break;
                case 12:
                    sb.append("\\f");
                    break;
                case 13:
                    sb.append("\\r");
                    break;
                default:
                    if (b == 34) {
                        sb.append("\\\"");
                    } else if (b == 39) {
                        sb.append("\\'");
                    } else if (b != 92) {
                        // Signed bytes make every value from 0x80 upward negative, so b < 32
                        // catches them as well, and b > 126 only catches 127.
                        if (b < 32 || b > 126) {
                            // non-printable bytes become a three-digit octal escape
                            sb.append('\\');
                            // The masks undo sign extension on the int promotion: byte -1 gives 3,
                            // 7 and 7, so it prints as \377, and byte 0 prints as \000.
                            sb.append((char)((b >>> 6 & 3) + 48));
                            sb.append((char)((b >>> 3 & 7) + 48));
                            sb.append((char)((b & 7) + 48));
                        } else {
                            sb.append((char)b);
                        }
                    } else {
                        sb.append("\\\\");
                    }
            }
            idx++;
        }
        return sb.toString();
    }

    // Negative locations count back from totalLength.
    public static final int binarySearchRange(ArrayList items, int needle, int totalLength) {
        int lo = 0;
        int hi = items.size() - 1;
        while (lo <= hi) {
            // Addition binds before the unsigned shift, and the unsigned shift keeps the midpoint
            // positive even if lo + hi overflows int.
            int cand = lo + hi >>> 1;
            int rawStart = ((VectorNode) items.get(cand)).location;
            // A negative stored location is shifted by totalLength, so -3 with total length 10 is
            // compared as 7.
            int start = rawStart < 0 ? rawStart + totalLength : rawStart;
            int cmp = Objects2.compare(start, needle);
            if (cmp < 0) {
                lo = cand + 1;
            } else if (cmp > 0) {
                hi = cand - 1;
            } else {
                return cand;
            }
        }
        return -(lo + 1);
    }

    public static final LifecycleOwner findLifecycleOwner(View view) {
        // Chains ViewTreeHelpers.generate from the view using PARENT_STEP, maps each step through
        // OWNER_LOOKUP dropping nulls, and takes the first result or null; the cast accepts a null
        // result.
        LifecycleOwner owner = (LifecycleOwner) ViewTreeHelpers.firstOrNull(ViewTreeHelpers.mapNotNull(
                ViewTreeHelpers.generate(ViewTreeKeys.PARENT_STEP, view), ViewTreeKeys.OWNER_LOOKUP));
        return owner;
    }

    public static final String formatDuration(Context ctx, int totalSec) {
        // Under a minute the seconds template takes the raw count; otherwise minutes come from
        // integer division, so 119 seconds shows as 1 minute.
        return totalSec < 60
                ? getFormattedString(ctx, 2131821397, totalSec)
                : getFormattedString(ctx, 2131821393, totalSec / 60);
    }

    /**
     * Formats the resource template with the current locale rather than the default one; a
     * template whose placeholders do not match the arguments makes String.format throw.
     */
    public static final String getFormattedString(Context ctx, int resId, Object... args) {
        Locale locale = Locales.currentLocale();
        String template = ctx.getString(resId);
        Object[] fmtArgs = Arrays.copyOf(args, args.length);
        String result = String.format(locale, template, Arrays.copyOf(fmtArgs, fmtArgs.length));
        return result;
    }

    /**
     * Returns a remembered action that drives a launcher registered for onDone; the action is
     * rebuilt whenever the launcher instance or the Context changes.
     */
    public static final Action rememberCallback(ItemTransform onDone, ComposerHost composer, int changed) {
        Context ctxValue = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);

        FunctionHolder supplier = new FunctionHolder(2);
        boolean lookupMiss = composer.changed(ctxValue);
        // Reads onDone's slot from the caller's bits. With 0, (0 ^ 6) is 6 > 4, so the composer is
        // asked. With 2 (unchanged), 2 ^ 6 is 4, so no check is made. With 4 (changed), (4 & 6) ==
        // 4 forces a rebuild.
        lookupMiss |= ((changed & 14 ^ 0x6) > 4 && composer.changedInstance(onDone) ||
                (changed & 6) == 4);
        Object callbackHolder = composer.rememberedValue();
        if (lookupMiss || callbackHolder == ComposeEmpty.EMPTY) {
            callbackHolder = new LauncherCallback(ctxValue, 4, onDone);
            composer.updateRememberedValue(callbackHolder);
        }
        ItemTransform transform = (ItemTransform) callbackHolder;
        // The supplier is a new FunctionHolder on each call, while the transform passed with it is
        // the remembered callback, so only the callback's identity follows the keys above.
        Launcher actionFlow = StateFlows.register(supplier, transform, composer);

        boolean chainMiss = composer.changedInstance(actionFlow);
        chainMiss |= composer.changedInstance(ctxValue);
        Object actionHolder = composer.rememberedValue();
        if (chainMiss || actionHolder == ComposeEmpty.EMPTY) {
            actionHolder = new DispatchTask(onDone, 14, actionFlow);
            composer.updateRememberedValue(actionHolder);
        }
        Action action = (Action) actionHolder;
        return action;
    }
}
