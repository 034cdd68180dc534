/*
 * Supplies four related composable screen bodies through one three-argument callback. Each
 * constructor stores its inputs in shared generic fields and sets kind, and invoke casts those
 * fields back by kind before emitting UI through the composer. Kind 0 and the default kind read a
 * job state and show a spinner, an error card with a reload action, or loaded payout content. Kind
 * 1 lists entries with per-entry click actions and a row of two buttons. Kind 2, through
 * renderContent, shows upload status with an icon, title, description, optional progress bar and
 * status-specific buttons. A field's meaning depends on which constructor ran, and every branch
 * must keep its group start and end calls balanced.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements the three-argument callback: invoke receives a layout or theme scope, the composer
 * and an int of change flags. Each body returns UnitValue.INSTANCE when it finishes; renderContent
 * can also return null, described there.
 */
public final class PayoutContent implements Lambda3 {
    /**
     * Chooses the body invoke runs: 0 for the WalletReloadViewModel content built with
     * PayoutScreenSection, 1 for the entry list, 2 for renderContent, and any other value for the
     * payout details body. Each constructor writes one fixed value, so the field never changes
     * after construction.
     */
    public final int kind;
    /**
     * This and the next nine Object fields are shared slots whose meaning depends on kind. For
     * example, state holds a PayoutStatus for kind 2, an android Context for kind 1 and a
     * WalletReloadViewModel for kinds 0 and 3. Read the constructor for a kind before changing a
     * cast in invoke or renderContent, because a mismatch only fails at runtime with
     * ClassCastException.
     */
    public final Object state;
    public final Object context;
    public final Object payoutMethods;
    public final Object showDetails;
    public final Object loading;
    public final Object onSelect;
    /**
     * The two Action fields are the only typed slots and every constructor sets both. How they are
     * used differs by kind; kind 0, for instance, falls back to onSecondaryAction when the primary
     * path is unavailable.
     */
    public final Action onPrimaryAction;
    public final Action onSecondaryAction;
    public final Object uiState;
    public final Object progress;
    public final Object selection;

    /**
     * Builds the kind 1 entry-list body. The parameters are stored crosswise into the generic
     * slots: the Context goes into state, the NavigationHost into context and the entries state
     * into uiState. Case 1 of invoke reads them back through exactly this mapping.
     */
    public PayoutContent(MutableState3 entriesState, Context appContext, NavigationHost navigationHost, AppScope appScope,
            RecordingBuffer recordingBuffer, MutableState3 busyState, Dialog2 dialog, MutableState3 pendingState,
            MutableState3 resultState, Action onPrimaryAction, Action onSecondaryAction) {
        kind = 1;
        this.uiState = entriesState;
        this.state = appContext;
        this.context = navigationHost;
        this.payoutMethods = appScope;
        this.progress = recordingBuffer;
        this.selection = busyState;
        this.showDetails = dialog;
        this.loading = pendingState;
        this.onSelect = resultState;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    /**
     * Draws the kind 2 upload-status screen in one centered column. The column holds an optional
     * banner, a status icon or spinner, a title and a description chosen from the PayoutStatus, an
     * optional animated progress bar, and a bottom area of buttons and a toggle that depends on
     * the status. Returns UnitValue.INSTANCE after drawing. It returns null when the status falls
     * through a chain after Errors.noWhenBranchMatched.
     */
    private final Object renderContent(Object scopeArg, Object composerArg, Object changedArg) {
        PayoutStatus status = (PayoutStatus) this.state;
        Context appContext = (Context) this.context;
        UploadScheduler scheduler = (UploadScheduler) this.payoutMethods;
        ActionTask2 task = (ActionTask2) this.progress;
        MutableState3 statusState = (MutableState3) this.uiState;
        AppScope appScope = (AppScope) this.selection;
        ValueState bannerDismissed = (MutableState3) this.showDetails;
        MutableState3 busy = (MutableState3) this.loading;
        MutableState3 optionState = (MutableState3) this.onSelect;
        LayoutScope padding = (LayoutScope) scopeArg;
        ComposerHost composer = (ComposerHost) composerArg;
        int changed = (Integer) changedArg;
        // getClass on the scope works as a non-null check: a null padding scope throws
        // NullPointerException here, before any composition work starts.
        padding.getClass();
        // If bit 6 of changed is clear, the padding's own change state is merged in (4 if changed,
        // 2 if not). The body is then skipped only when the masked bits equal 18 and the composer
        // allows skipping. Example: changed 16 with unchanged padding gives 16|2 = 18, so the body
        // can skip. With changed padding it gives 16|4 = 20, 20 & 0x13 = 16, so it recomposes.
        if ((((changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 0x13) == 18
                && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // The column modifier applies the padding scope to the root modifier, chains d.b, and
            // passes the result with 24F to c.f. materializeModifier below resolves the chain
            // against this composer.
            ModifierRoot modifier = ModifierRoot.INSTANCE;
            ChainedTransform columnModifier = androidx.compose.foundation.layout.c.f(
                    androidx.compose.foundation.layout.c.e(modifier, padding)
                            .then(androidx.compose.foundation.layout.d.b), 24.0F);
            HorizontalBias centerHorizontally = BiasAlignments.centerHorizontally;
            // The column stacks its children from the top and centers them horizontally. The same
            // policy object shape is reused by the loading columns in invoke.
            ColumnMeasurePolicy columnPolicy = MeasurePolicies.column(ComposeComponents.top, centerHorizontally,
                    composer, 48);
            int keyHash = composer.compoundKeyHash;
            ControlledCompositionLocalMap localMap = composer.currentCompositionLocalMap();
            ChainedTransform materialized = Modifiers.materializeModifier(composer, columnModifier);
            ComposeNodes.Companion.getClass();
            Constructor constructor = ComposeNode.CONSTRUCTOR;
            // startNode opens the column's node group. When the composer is inserting, a new node
            // is created from the constructor; on later passes the existing node is reused and the
            // setters only update it. The node stays open until the endGroup(true) at the end of
            // this else branch, so every child emitted in between belongs to this column.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, ComposeNode.SET_MEASURE_POLICY, columnPolicy);
            Updaters.set(composer, ComposeNode.SET_COMPOSITION_LOCAL_MAP, localMap);
            Setter setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
            // The composite key hash is written only on insertion or when the remembered value
            // differs from the current hash, so an unchanged hash is not reapplied on every
            // recomposition.
            if (composer.inserting || !Objects2.equal(composer.rememberedValue(), keyHash)) {
                Mode.reconcile(keyHash, composer, keyHash, setKeyHash);
            }
            Updaters.set(composer, ComposeNode.SET_MODIFIER, materialized);
            // The banner appears only while the dismissed flag is false and
            // UploadStatusChecks.isInProgress accepts the status. Both branches open a replaceable
            // group with its own key, so the composer can tell the banner layout from the empty
            // one when the condition flips.
            if (!(Boolean) bannerDismissed.getValue() && UploadStatusChecks.isInProgress(status)) {
                composer.startReplaceableGroup(1328748060);
                SharedWidgets.statusBanner(0, composer);
                SharedWidgets.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 16.0F));
            } else {
                composer.startReplaceableGroup(1316552350);
            }
            // This single endGroup closes whichever of the two groups was opened above. Any new
            // branch added here must also open exactly one group.
            composer.endGroup(false);
            // This weighted spacer and the one after the progress area share the column's leftover
            // height. That places the icon, texts and bar between them rather than against the top
            // edge.
            SharedWidgets.spacer(composer, ColumnWeights.weight(modifier));
            // isPending is computed once and used twice: for the icon choice here and, near the
            // end, to replace all buttons with a spinner.
            boolean isPending = status instanceof Pending;
            if (isPending) {
                composer.startReplaceableGroup(1328962053);
                // Each icon branch passes a null content description and the same 64F argument to
                // d.k. Pending uses the success icon with a fixed color value converted by
                // GraphicsUtils.color.
                VectorIcon icon = GraphicsUtils.successIcon();
                long tint = GraphicsUtils.color(4281236786L);
                StatusIcons.show(icon, null, androidx.compose.foundation.layout.d.k(modifier, 64.0F), tint, composer,
                        3504, 0);
                composer.endGroup(false);
            } else if (status instanceof UploadFailedEvent) {
                composer.startReplaceableGroup(1329219446);
                VectorIcon icon = UploadMapper.icon();
                // A failure reads its tint from the theme through the composition local, so it
                // follows theme changes, unlike the fixed tints in the other branches.
                long tint = ((ThemeColors) composer.consume(LocalThemeColors.current)).errorColor;
                StatusIcons.show(icon, null, androidx.compose.foundation.layout.d.k(modifier, 64.0F), tint, composer,
                        432, 0);
                composer.endGroup(false);
            } else if (status instanceof Rejected) {
                composer.startReplaceableGroup(1329499748);
                // Rejected reuses UploadMapper.icon, the same icon as the failure branch. It uses
                // a fixed tint, and the same fixed value is later used for Offline and Processing.
                VectorIcon icon = UploadMapper.icon();
                long tint = GraphicsUtils.color(4294940672L);
                StatusIcons.show(icon, null, androidx.compose.foundation.layout.d.k(modifier, 64.0F), tint, composer,
                        3504, 0);
                composer.endGroup(false);
            } else if (status instanceof Offline) {
                composer.startReplaceableGroup(1329765356);
                // The Wifi vector is cached in a static field. The first composition that needs it
                // builds it and stores it in WifiIcons.outlinedWifi, and later passes reuse the
                // stored instance instead of rebuilding the path.
                VectorIcon wifiIcon = WifiIcons.outlinedWifi;
                if (wifiIcon == null) {
                    // The builder gets four 24F dimensions, so the path coordinates below live on
                    // a 24 by 24 grid.
                    VectorBuilder builder = new VectorBuilder("Outlined.Wifi", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                            false, 96);
                    int fillType = PathFillTypes.DEFAULT;
                    SolidBrush brush = new SolidBrush(BasicColors.BLACK);
                    VectorPathBuilder path = new VectorPathBuilder(1);
                    // Three closed subpaths are filled with the solid black brush: an outer arc
                    // from (1,9), a wedge from (9,17) and a middle arc from (5,13). Relative
                    // commands offset from the current point, so (1,9) followed by
                    // lineToRelative(2,2) reaches (3,11).
                    path.moveTo(1.0F, 9.0F);
                    path.lineToRelative(2.0F, 2.0F);
                    path.curveToRelative(4.97F, -4.97F, 13.03F, -4.97F, 18.0F, 0.0F);
                    path.lineToRelative(2.0F, -2.0F);
                    path.curveTo(16.93F, 2.93F, 7.08F, 2.93F, 1.0F, 9.0F);
                    path.close();
                    path.moveTo(9.0F, 17.0F);
                    path.lineToRelative(3.0F, 3.0F);
                    path.lineToRelative(3.0F, -3.0F);
                    path.curveToRelative(-1.65F, -1.66F, -4.34F, -1.66F, -6.0F, 0.0F);
                    path.close();
                    path.moveTo(5.0F, 13.0F);
                    path.lineToRelative(2.0F, 2.0F);
                    path.curveToRelative(2.76F, -2.76F, 7.24F, -2.76F, 10.0F, 0.0F);
                    path.lineToRelative(2.0F, -2.0F);
                    path.curveTo(15.14F, 9.14F, 8.87F, 9.14F, 5.0F, 13.0F);
                    path.close();
                    VectorBuilder.addPath(builder, path.nodes, brush);
                    wifiIcon = builder.build();
                    WifiIcons.outlinedWifi = wifiIcon;
                }
                long tint = GraphicsUtils.color(4294940672L);
                StatusIcons.show(wifiIcon, null, androidx.compose.foundation.layout.d.k(modifier, 64.0F), tint,
                        composer, 3504, 0);
                composer.endGroup(false);
            } else if (status instanceof Processing) {
                composer.startReplaceableGroup(1330015557);
                // Uses the same lazy static caching as the Wifi icon, stored in
                // PauseIcons.outlinedPauseCircle.
                VectorIcon pauseIcon = PauseIcons.outlinedPauseCircle;
                if (pauseIcon == null) {
                    VectorBuilder builder = new VectorBuilder("Outlined.PauseCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L,
                            0, false, 96);
                    int fillType = PathFillTypes.DEFAULT;
                    SolidBrush brush = new SolidBrush(BasicColors.BLACK);
                    VectorPathBuilder path = new VectorPathBuilder(1);
                    // Builds four subpaths: a bar from x 9 to 11 and y 8 to 16, an outer ring of
                    // radius 10 around (12,12), an inner ring of radius 8 around the same center,
                    // and a second bar from x 13 to 15. Example: moveTo(9,16) plus
                    // horizontalLineToRelative(2) reaches (11,16), then verticalLineTo(8) climbs
                    // to (11,8).
                    path.moveTo(9.0F, 16.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.verticalLineTo(8.0F);
                    path.horizontalLineTo(9.0F);
                    path.verticalLineTo(16.0F);
                    path.close();
                    path.moveTo(12.0F, 2.0F);
                    path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                    path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                    path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                    path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                    path.close();
                    path.moveTo(12.0F, 20.0F);
                    path.curveToRelative(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                    path.reflectiveCurveToRelative(3.59F, -8.0F, 8.0F, -8.0F);
                    path.reflectiveCurveToRelative(8.0F, 3.59F, 8.0F, 8.0F);
                    path.reflectiveCurveTo(16.41F, 20.0F, 12.0F, 20.0F);
                    path.close();
                    path.moveTo(13.0F, 16.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.verticalLineTo(8.0F);
                    path.horizontalLineToRelative(-2.0F);
                    path.verticalLineTo(16.0F);
                    path.close();
                    VectorBuilder.addPath(builder, path.nodes, brush);
                    pauseIcon = builder.build();
                    PauseIcons.outlinedPauseCircle = pauseIcon;
                }
                long tint = GraphicsUtils.color(4294940672L);
                StatusIcons.show(pauseIcon, null, androidx.compose.foundation.layout.d.k(modifier, 64.0F), tint,
                        composer, 3504, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1566931966);
                // Every status without a dedicated icon falls here and shows an indeterminate
                // circular indicator with the same 64F argument. Examples are Idle, Done, Expired,
                // Cancelled and Transferring.
                ProgressIndicators.circular(androidx.compose.foundation.layout.d.k(modifier, 64.0F), 0L, 0.0F, 0L, 0,
                        composer, 6, 30);
                composer.endGroup(false);
            }
            SharedWidgets.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 16.0F));
            // Singleton statuses are compared with Objects2.equal against their INSTANCE objects.
            // Data-carrying ones such as Transferring, Processing, UploadFailedEvent and Rejected
            // are matched with instanceof.
            Idle idle = Idle.INSTANCE;
            boolean isIdle = Objects2.equal(status, idle);
            Offline offline = Offline.INSTANCE;
            Pending pending = Pending.INSTANCE;
            Cancelled cancelled = Cancelled.INSTANCE;
            Expired expired = Expired.INSTANCE;
            Done done = Done.INSTANCE;
            String title;
            // Idle and Done share one title resource (the else at the bottom); each other status
            // has its own. A status matching none of the tests reaches the Offline check and then
            // the fallback below.
            if (!isIdle && !Objects2.equal(status, done)) {
                if (Objects2.equal(status, expired)) {
                    title = appContext.getString(2131821500);
                    title.getClass();
                } else if (status instanceof Transferring) {
                    Transferring transferring = (Transferring) status;
                    long bytesTotal = transferring.bytesTotal;
                    // When the byte total is known (above zero), the title shows megabytes done
                    // and total. Otherwise it falls back to completed and total file counts, so an
                    // upload whose size is not yet reported still gets a numeric title.
                    if (bytesTotal > 0L) {
                        Object[] formatArgs = new Object[2];
                        Object[] doneArgs = new Object[1];
                        // Dividing by 1.048576E06 (1024 times 1024) converts bytes to mebibytes.
                        // Example: 5,242,880 bytes done gives 5.0, formatted as "5.00", and
                        // 10,485,760 total gives "10.00".
                        double doneMb = transferring.bytesDone / 1.048576E06;
                        // Locale.ROOT fixes the decimal separator as a period regardless of device
                        // language; only the surrounding string resource is localized.
                        Locale locale = Locale.ROOT;
                        doneArgs[0] = doneMb;
                        // Arrays.copyOf of a one-element array yields an equal array, which is
                        // passed as the varargs of String.format. The total is formatted the same
                        // way inline.
                        formatArgs[0] = String.format(locale, "%.2f", Arrays.copyOf(doneArgs, 1));
                        formatArgs[1] = String.format(locale, "%.2f",
                                Arrays.copyOf(new Object[]{Double.valueOf(bytesTotal / 1.048576E06)}, 1));
                        title = appContext.getString(2131821501, formatArgs);
                        title.getClass();
                    } else {
                        // The count fallback passes completed and total as boxed Integers to the
                        // format resource.
                        title = appContext.getString(2131821502, Integer.valueOf(transferring.completed),
                                Integer.valueOf(transferring.total));
                        title.getClass();
                    }
                } else if (status instanceof Processing) {
                    title = appContext.getString(2131821497);
                    title.getClass();
                } else if (Objects2.equal(status, cancelled)) {
                    title = appContext.getString(2131821496);
                    title.getClass();
                } else if (Objects2.equal(status, pending)) {
                    title = appContext.getString(2131821494);
                    title.getClass();
                } else if (status instanceof UploadFailedEvent) {
                    title = appContext.getString(2131821495);
                    title.getClass();
                } else if (status instanceof Rejected) {
                    title = appContext.getString(2131821499);
                    title.getClass();
                } else {
                    // A status outside every listed case calls Errors.noWhenBranchMatched and then
                    // returns null from the whole method, skipping the rest of the screen.
                    if (!Objects2.equal(status, offline)) {
                        Errors.noWhenBranchMatched();
                        return null;
                    }
                    title = appContext.getString(2131821503);
                    title.getClass();
                }
            } else {
                title = appContext.getString(2131821498);
                title.getClass();
            }
            CompositionLocalKey typography = TypographyLocals.current;
            TypeStyle headlineStyle = ((TextStyles) composer.consume(typography)).headline;
            // The title is drawn with the headline style read from the typography composition
            // local; the color and most other arguments are left at zero or null.
            TextComposables.text(title, null, 0L, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0,
                    headlineStyle, composer, 0, 0, 65022);
            SharedWidgets.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 8.0F));
            // isFailed is reused below to choose the retry button layout.
            boolean isFailed = status instanceof UploadFailedEvent;
            String description;
            // The description chain covers the same statuses in a different order. For a failure
            // it shows the event's own message instead of a resource string.
            if (isFailed) {
                description = ((UploadFailedEvent) status).message;
            } else if (Objects2.equal(status, pending)) {
                description = appContext.getString(2131821490);
                description.getClass();
            } else if (status instanceof Rejected) {
                description = appContext.getString(2131821488);
                description.getClass();
            } else if (Objects2.equal(status, offline)) {
                description = appContext.getString(2131821493);
                description.getClass();
            } else if (Objects2.equal(status, idle)) {
                description = appContext.getString(2131821486);
                description.getClass();
            } else if (Objects2.equal(status, done)) {
                description = appContext.getString(2131821487);
                description.getClass();
            } else if (Objects2.equal(status, expired)) {
                description = appContext.getString(2131821489);
                description.getClass();
            } else if (status instanceof Transferring) {
                // For Transferring, the generic text is loaded first and may then be prefixed with
                // a file count.
                description = appContext.getString(2131821492);
                description.getClass();
                Transferring transferring = (Transferring) status;
                int total = transferring.total;
                if (total > 0) {
                    String countText = appContext.getString(2131821491, Integer.valueOf(transferring.completed),
                            Integer.valueOf(total));
                    countText.getClass();
                    // With a file total above zero, the description becomes countText, then " · ",
                    // then the generic text. With a total of 0, only the generic text remains.
                    description = new StringBuilder(countText).append(" \u00b7 ").append(description).toString();
                }
            } else if (status instanceof Processing) {
                // Processing passes its processed and total values as the two format arguments of
                // its resource.
                Object[] formatArgs = new Object[2];
                Processing processing = (Processing) status;
                formatArgs[0] = processing.processed;
                formatArgs[1] = processing.total;
                description = appContext.getString(2131821485, formatArgs);
                description.getClass();
            } else {
                if (!Objects2.equal(status, cancelled)) {
                    Errors.noWhenBranchMatched();
                    return null;
                }
                description = appContext.getString(2131821483);
                description.getClass();
            }
            // The description uses the body style and the theme's secondary text color, both read
            // from composition locals on each pass.
            TypeStyle bodyStyle = ((TextStyles) composer.consume(typography)).body;
            TextComposables.text(description, null,
                    ((ThemeColors) composer.consume(LocalThemeColors.current)).secondaryTextColor, 0L, null, 0L, null,
                    new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65018);
            // This labeled block computes fraction, the determinate progress value, or null when
            // no bar should show. break computeProgress exits early for statuses that are neither
            // Transferring nor Processing.
            boolean isTransferring = status instanceof Transferring;
            Number fraction;
            computeProgress: {
                ProgressState progressState;
                if (isTransferring) {
                    Transferring transferring;
                    progressState = new ProgressState((transferring = (Transferring) status).completed,
                            transferring.total, transferring.bytesDone, transferring.bytesTotal);
                } else {
                    if (!(status instanceof Processing)) {
                        fraction = null;
                        break computeProgress;
                    }
                    Processing processing;
                    // Processing is wrapped with 0L bytes done, so the byte test below always
                    // fails for it. Its fraction therefore always comes from processed over total,
                    // and totalBytes has no effect on the result.
                    progressState = new ProgressState((processing = (Processing) status).processed, processing.total,
                            0L, processing.totalBytes);
                }
                long bytesDone = progressState.bytesDone;
                long bytesTotal;
                // Bytes take priority when both counts are positive. Example: 3,000,000 of
                // 12,000,000 bytes gives 0.25. The ratio is computed in double, narrowed to float
                // and clamped into 0 to 1.
                if (bytesDone > 0L && (bytesTotal = progressState.bytesTotal) > 0L) {
                    fraction = MathUtils.clamp((float) ((double) bytesDone / bytesTotal), 0.0F, 1.0F);
                } else {
                    // Otherwise the file counts are used. Example: 3 completed of 4 gives 0.75
                    // through float division. A total of 0 yields null, so no bar is drawn and no
                    // division by zero happens.
                    int total = progressState.total;
                    if (total > 0) {
                        fraction = (float) progressState.completed / total;
                    } else {
                        fraction = null;
                    }
                }
            }
            EmptyMarker empty = Composers.EMPTY;
            // The null case still opens and closes an empty group whose key differs by one from
            // the bar's group, so the composer can swap the bar in and out without misreading
            // later slots.
            if (fraction == null) {
                composer.startReplaceableGroup(1330904543);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(1330904544);
                // animateFloat moves the shown value toward the new fraction with a tween of 200
                // and linear easing, so progress jumps render as a short slide. The string labels
                // this animation.
                ValueState animatedProgress = AnimationHelpers.animateFloat(fraction.floatValue(),
                        FlowUtils.tween(200, 0, Easings.LINEAR, 2), "uploadProgress", composer, 3072, 20);
                SharedWidgets.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 24.0F));
                // The ProgressProvider wrapping the animated state is rebuilt only when that state
                // object changes or on first composition, when the slot still holds the EMPTY
                // marker.
                boolean progressChanged = composer.changed(animatedProgress);
                Object progressProvider = composer.rememberedValue();
                if (progressChanged || progressProvider == empty) {
                    progressProvider = new ProgressProvider(16, animatedProgress);
                    composer.updateRememberedValue(progressProvider);
                }
                // The linear bar receives the remembered provider as its progress source and d.a
                // as its modifier.
                ProgressIndicators.linear((Action) progressProvider, androidx.compose.foundation.layout.d.a, 0L, 0L,
                        0, 0.0F, null, composer, 48);
                composer.endGroup(false);
            }
            // This second weighted spacer pairs with the one above the icon to split the free
            // height.
            SharedWidgets.spacer(composer, ColumnWeights.weight(modifier));
            // While pending, the whole action area is replaced by a spinner, so no button or
            // toggle is shown until the status changes.
            if (isPending) {
                composer.startReplaceableGroup(1331843968);
                ProgressIndicators.circular(androidx.compose.foundation.layout.c.i(modifier, 0.0F, 24.0F, 0.0F, 0.0F,
                        13), 0L, 0.0F, 0L, 0, composer, 6, 30);
                composer.endGroup(false);
            } else {
                // primaryAction is read once here for use by the failure branch's text button and
                // by every dismiss action below.
                Action primaryAction = this.onPrimaryAction;
                if (isFailed) {
                    composer.startReplaceableGroup(1332812935);
                    // Each action branch disables its main button while the busy state holds true.
                    boolean enabled = !(Boolean) busy.getValue();
                    FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                    // The keys are combined with the non-short-circuit | so every changed or
                    // changedInstance call runs on every pass. Each call consumes a composer slot,
                    // so skipping one would shift later slots. The remembered StatusAction is
                    // rebuilt when the scheduler instance, the task or the status state changes.
                    boolean invalid = composer.changedInstance(scheduler) | composer.changed(task)
                            | composer.changed(statusState);
                    Object onRetry = composer.rememberedValue();
                    if (invalid || onRetry == empty) {
                        onRetry = new StatusAction(scheduler, task, statusState, 0);
                        composer.updateRememberedValue(onRetry);
                    }
                    ComposeComponents.button((Action) onRetry, fillWidth, enabled, null, null, null, null, null,
                            ButtonLabels.failedPrimary, composer, 805306416, 504);
                    // spacerThenValue receives the root modifier, 8F, the composer and the busy
                    // state. Its Boolean result is the toggle's checked value here and, negated,
                    // the text button's enabled flag below.
                    boolean optionChecked = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    Object onToggle = composer.rememberedValue();
                    // The toggle callback is remembered with no keys, so it is created once for
                    // this slot and keeps the optionState captured at that time.
                    if (onToggle == empty) {
                        onToggle = new ToggleLambda(28, optionState);
                        composer.updateRememberedValue(onToggle);
                    }
                    SharedWidgets.toggleRow(optionChecked, (Action) onToggle, composer, 48);
                    ComposeComponents.textButton(primaryAction, fillWidth,
                            !(Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy), null, null,
                            null, ButtonLabels.failedSecondary, composer, 805306416, 504);
                    composer.endGroup(false);
                } else if (status instanceof Rejected) {
                    // Rejected passes onSecondaryAction straight to the button without a
                    // remembered wrapper, so no scheduler or task is involved in this branch.
                    composer.startReplaceableGroup(1334045278);
                    boolean enabled = !(Boolean) busy.getValue();
                    FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                    ComposableContent label = ButtonLabels.rejectedPrimary;
                    ComposeComponents.button(this.onSecondaryAction, fillWidth, enabled, null, null, null, null, null,
                            label, composer, 805306416, 504);
                    boolean optionChecked = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    Object onToggle = composer.rememberedValue();
                    if (onToggle == empty) {
                        onToggle = new ToggleLambda(29, optionState);
                        composer.updateRememberedValue(onToggle);
                    }
                    SharedWidgets.toggleRow(optionChecked, (Action) onToggle, composer, 48);
                    composer.endGroup(false);
                } else if (status instanceof Offline) {
                    composer.startReplaceableGroup(1334805553);
                    boolean enabled = !(Boolean) busy.getValue();
                    FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                    boolean invalid = composer.changedInstance(scheduler) | composer.changed(task)
                            | composer.changed(statusState);
                    Object onRetry = composer.rememberedValue();
                    if (invalid || onRetry == empty) {
                        // Offline builds the same StatusAction type with the same keys as the
                        // failure branch, but with 1 as the last argument instead of 0.
                        onRetry = new StatusAction(scheduler, task, statusState, 1);
                        composer.updateRememberedValue(onRetry);
                    }
                    ComposeComponents.button((Action) onRetry, fillWidth, enabled, null, null, null, null, null,
                            ButtonLabels.offlinePrimary, composer, 805306416, 504);
                    boolean optionChecked = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    Object onToggle = composer.rememberedValue();
                    if (onToggle == empty) {
                        onToggle = new SwitchLambda(0, optionState);
                        composer.updateRememberedValue(onToggle);
                    }
                    SharedWidgets.toggleRow(optionChecked, (Action) onToggle, composer, 48);
                    boolean dismissEnabled = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    // Each dismiss text button's action is rebuilt when the scheduler, task or
                    // primaryAction changes. StatusDismissAction gets a different last argument
                    // per branch: 2 here, 3 for Transferring, 0 for Processing and 1 in the final
                    // branch.
                    boolean dismissInvalid = composer.changedInstance(scheduler) | composer.changed(task)
                            | composer.changed(primaryAction);
                    Object onDismiss = composer.rememberedValue();
                    if (dismissInvalid || onDismiss == empty) {
                        onDismiss = new StatusDismissAction(scheduler, task, primaryAction, 2);
                        composer.updateRememberedValue(onDismiss);
                    }
                    // The text button takes its label resource id, the remembered dismiss action
                    // and the Boolean from spacerThenValue as its enabled flag.
                    SharedWidgets.textActionButton(2131821482, 0, composer, (Action) onDismiss, dismissEnabled);
                    composer.endGroup(false);
                } else if (isTransferring) {
                    composer.startReplaceableGroup(1335944617);
                    boolean enabled = !(Boolean) busy.getValue();
                    FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                    boolean invalid = composer.changedInstance(appScope) | composer.changedInstance(scheduler)
                            | composer.changed(task);
                    Object onCancel = composer.rememberedValue();
                    if (invalid || onCancel == empty) {
                        // The Transferring main button runs a ScopedAction that also captures
                        // appScope, so the remember keys include that scope instance alongside the
                        // scheduler and task.
                        onCancel = new ScopedAction(appScope, scheduler, task, 5);
                        composer.updateRememberedValue(onCancel);
                    }
                    ComposeComponents.button((Action) onCancel, fillWidth, enabled, null, null, null, null, null,
                            ButtonLabels.transferringPrimary, composer, 805306416, 504);
                    boolean optionChecked = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    Object onToggle = composer.rememberedValue();
                    if (onToggle == empty) {
                        onToggle = new SwitchLambda(1, optionState);
                        composer.updateRememberedValue(onToggle);
                    }
                    SharedWidgets.toggleRow(optionChecked, (Action) onToggle, composer, 48);
                    boolean dismissEnabled = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    boolean dismissInvalid = composer.changedInstance(scheduler) | composer.changed(task)
                            | composer.changed(primaryAction);
                    Object onDismiss = composer.rememberedValue();
                    if (dismissInvalid || onDismiss == empty) {
                        onDismiss = new StatusDismissAction(scheduler, task, primaryAction, 3);
                        composer.updateRememberedValue(onDismiss);
                    }
                    SharedWidgets.textActionButton(2131821479, 0, composer, (Action) onDismiss, dismissEnabled);
                    composer.endGroup(false);
                } else if (status instanceof Processing) {
                    composer.startReplaceableGroup(1336987302);
                    boolean enabled = !(Boolean) busy.getValue();
                    FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                    boolean invalid = composer.changedInstance(appScope) | composer.changedInstance(scheduler)
                            | composer.changed(task) | composer.changed(statusState);
                    Object remembered = composer.rememberedValue();
                    Object onCancel;
                    ActionTask2 rememberedTask;
                    // rememberedTask ends up equal to task on both paths, so the dismiss keys and
                    // StatusDismissAction below see the same task object as the main button.
                    if (!invalid && remembered != empty) {
                        onCancel = remembered;
                        rememberedTask = task;
                    } else {
                        // ScopedStateAction captures the scope, scheduler, task and status state,
                        // and all four are remember keys here.
                        onCancel = new ScopedStateAction(appScope, scheduler, rememberedTask = task, statusState, 6);
                        composer.updateRememberedValue(onCancel);
                    }
                    ComposeComponents.button((Action) onCancel, fillWidth, enabled, null, null, null, null, null,
                            ButtonLabels.processingPrimary, composer, 805306416, 504);
                    boolean optionChecked = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    Object onToggle = composer.rememberedValue();
                    if (onToggle == empty) {
                        onToggle = new ToggleLambda(26, optionState);
                        composer.updateRememberedValue(onToggle);
                    }
                    SharedWidgets.toggleRow(optionChecked, (Action) onToggle, composer, 48);
                    boolean dismissEnabled = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    boolean dismissInvalid = composer.changedInstance(scheduler) | composer.changed(rememberedTask)
                            | composer.changed(primaryAction);
                    Object onDismiss = composer.rememberedValue();
                    if (dismissInvalid || onDismiss == empty) {
                        onDismiss = new StatusDismissAction(scheduler, rememberedTask, primaryAction, 0);
                        composer.updateRememberedValue(onDismiss);
                    }
                    SharedWidgets.textActionButton(2131821481, 0, composer, (Action) onDismiss, dismissEnabled);
                    composer.endGroup(false);
                } else {
                    // The remaining statuses (Idle, Done, Expired, Cancelled) show no main button.
                    // The toggle's checked value is read straight from the busy state, and only
                    // the dismiss text button follows.
                    composer.startReplaceableGroup(1337888348);
                    boolean optionChecked = (Boolean) busy.getValue();
                    Object onToggle = composer.rememberedValue();
                    if (onToggle == empty) {
                        onToggle = new ToggleLambda(27, optionState);
                        composer.updateRememberedValue(onToggle);
                    }
                    SharedWidgets.toggleRow(optionChecked, (Action) onToggle, composer, 48);
                    boolean dismissEnabled = (Boolean) ComposeSupport.spacerThenValue(modifier, 8.0F, composer, busy);
                    boolean dismissInvalid = composer.changedInstance(scheduler) | composer.changed(task)
                            | composer.changed(primaryAction);
                    Object onDismiss = composer.rememberedValue();
                    if (dismissInvalid || onDismiss == empty) {
                        onDismiss = new StatusDismissAction(scheduler, task, primaryAction, 1);
                        composer.updateRememberedValue(onDismiss);
                    }
                    SharedWidgets.textActionButton(2131821479, 0, composer, (Action) onDismiss, dismissEnabled);
                    composer.endGroup(false);
                }
            }
            // Closes the column node opened by startNode; every replaceable group above is already
            // closed at this point.
            composer.endGroup(true);
        }
        // The skip path also reaches this return, so a skipped pass reports Unit like a full one.
        return UnitValue.INSTANCE;
    }

    /**
     * Dispatches on kind. Cases 0, 1 and the default follow one pattern: cast the generic fields
     * back to the types their constructor stored, honor the skip check, then emit a layout node
     * and its children. Case 2 passes the raw arguments to renderContent.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        IdleState idle = IdleState.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        ModifierRoot modifier = ModifierRoot.INSTANCE;
        EmptyMarker empty = Composers.EMPTY;
        Object selection = this.selection;
        Object progress = this.progress;
        Object uiState = this.uiState;
        Object onSelect = this.onSelect;
        Object loading = this.loading;
        Object showDetails = this.showDetails;
        Object payoutMethods = this.payoutMethods;
        Object context = this.context;
        Object state = this.state;
        switch (kind) {
            case 0:
                {
                    // Kind 0 reads the view model, two navigation actions and five states stored
                    // by the kind 0 constructor. onAlternate may be null and is checked before
                    // use.
                    WalletReloadViewModel viewModel = (WalletReloadViewModel) state;
                    Action onAlternate = (Action) context;
                    Action onManage = (Action) payoutMethods;
                    ValueState jobState = (ValueState) progress;
                    ValueState selectionState = (ValueState) selection;
                    ValueState flagState = (ValueState) showDetails;
                    ValueState primaryState = (ValueState) loading;
                    ValueState alternateState = (ValueState) onSelect;
                    MutableState3 sheetState = (MutableState3) uiState;
                    LayoutScope padding = (LayoutScope) scopeArg;
                    ComposerHost composer = (ComposerHost) composerArg;
                    int changed = (Integer) changedArg;
                    padding.getClass();
                    // Uses the same skip test as renderContent: changed 16 with an unchanged
                    // padding scope gives 18, allowing a skip when the composer is skipping.
                    if ((((changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 0x13) == 18
                            && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ChainedTransform paddedModifier = androidx.compose.foundation.layout.c.e(modifier, padding);
                        FillElement fillSize = androidx.compose.foundation.layout.d.b;
                        ChainedTransform columnModifier = paddedModifier.then(fillSize);
                        VerticalArrangement top = ComposeComponents.top;
                        ColumnMeasurePolicy columnPolicy = MeasurePolicies.column(top, BiasAlignments.start, composer,
                                0);
                        int keyHash = composer.compoundKeyHash;
                        ControlledCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                        ChainedTransform materialized = Modifiers.materializeModifier(composer, columnModifier);
                        ComposeNodes.Companion.getClass();
                        Constructor constructor = ComposeNode.CONSTRUCTOR;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Setter setMeasurePolicy = ComposeNode.SET_MEASURE_POLICY;
                        Updaters.set(composer, setMeasurePolicy, columnPolicy);
                        Setter setLocalMap = ComposeNode.SET_COMPOSITION_LOCAL_MAP;
                        Updaters.set(composer, setLocalMap, localMap);
                        Setter setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                        if (composer.inserting || !Objects2.equal(composer.rememberedValue(), keyHash)) {
                            Mode.reconcile(keyHash, composer, keyHash, setKeyHash);
                        }
                        Setter setModifier = ComposeNode.SET_MODIFIER;
                        Updaters.set(composer, setModifier, materialized);
                        // The job state decides the layout. Loading or idle shows a spinner,
                        // ErrorState an error card and LoadedState the payout content. Any other
                        // value throws the exception built by ComposeSupport.unexpectedState.
                        JobState value = (JobState) jobState.getValue();
                        if (!(value instanceof LoadingState) && !Objects2.equal(value, idle)) {
                            if (value instanceof ErrorState) {
                                composer.startReplaceableGroup(1471627437);
                                String errorTitle = UploadSupport.stringResource(2131821207, composer);
                                VectorIcon errorIcon = UploadMapper.icon();
                                String message = ((ErrorState) value).message;
                                String retryLabel = UploadSupport.stringResource(2131821219, composer);
                                // The reload callback is keyed only on the view model instance.
                                // ReloadAction gets 0 here and 1 in the default case.
                                boolean invalid = composer.changedInstance(viewModel);
                                Object onReload = composer.rememberedValue();
                                if (invalid || onReload == empty) {
                                    onReload = new ReloadAction(viewModel, 0);
                                    composer.updateRememberedValue(onReload);
                                }
                                Action reloadAction = (Action) onReload;
                                // errorCard receives the title, the icon, the state's message and
                                // a LogField pairing the retry label with the reload action.
                                StateFlows.errorCard(errorTitle, errorIcon, message, new LogField(retryLabel,
                                        reloadAction), null, composer, 0, 16);
                                composer.endGroup(false);
                            } else {
                                if (!(value instanceof LoadedState)) {
                                    throw ComposeSupport.unexpectedState(composer, 324551137, false);
                                }
                                composer.startReplaceableGroup(1472123716);
                                PayoutModel model = ((LoadedState) value).model;
                                PayoutSelection selectionValue = (PayoutSelection) selectionState.getValue();
                                boolean flag = (Boolean) flagState.getValue();
                                boolean primaryEnabled = (Boolean) primaryState.getValue();
                                Action secondaryAction = this.onSecondaryAction;
                                Action primaryAction;
                                // Primary falls back to secondary. primaryState true with a
                                // non-null onPrimaryAction uses onPrimaryAction; primaryState
                                // false, or a null onPrimaryAction, passes secondaryAction
                                // instead.
                                if (!primaryEnabled || (primaryAction = this.onPrimaryAction) == null) {
                                    primaryAction = secondaryAction;
                                }
                                // The alternate action follows the same rule. alternateState true
                                // with a non-null onAlternate uses onAlternate; any other
                                // combination passes secondaryAction.
                                Action alternateAction = ((Boolean) alternateState.getValue()).booleanValue()
                                        && onAlternate != null ? onAlternate : secondaryAction;
                                boolean invalid = composer.changedInstance(viewModel);
                                Object reference = composer.rememberedValue();
                                // A bound MethodReference to setDefaultPayoutMethod(String) on
                                // this view model is remembered and rebuilt only when the view
                                // model instance changes, so the content receives a stable
                                // callback across recompositions.
                                if (invalid || reference == empty) {
                                    reference = new MethodReference(1, viewModel, WalletReloadViewModel.class,
                                            "setDefaultPayoutMethod", "setDefaultPayoutMethod(Ljava/lang/String;)V", 0,
                                            7);
                                    composer.updateRememberedValue(reference);
                                }
                                ValueAction setDefault = (ValueAction) (ReflectedFunction) reference;
                                Object onDismiss = composer.rememberedValue();
                                // DismissAction(10, sheetState) is remembered with no keys and
                                // built only while the slot is empty.
                                if (onDismiss == empty) {
                                    onDismiss = new DismissAction(10, sheetState);
                                    composer.updateRememberedValue(onDismiss);
                                }
                                // All resolved values and callbacks go to
                                // PayoutScreenSection.content, with onManage passed through
                                // unchanged.
                                PayoutScreenSection.content(model, selectionValue, flag, primaryAction,
                                        alternateAction, onManage, setDefault, (ValueAction) onDismiss, composer,
                                        12582912);
                                composer.endGroup(false);
                            }
                        } else {
                            // Loading and idle build a nested scrollable column, centered
                            // horizontally, that reuses the outer node constructor and setters.
                            // Its own key hash is reconciled separately.
                            composer.startReplaceableGroup(1471213277);
                            ChainedTransform scrollModifier = Updaters.verticalScroll(fillSize,
                                    Updaters.rememberScrollState(composer));
                            ColumnMeasurePolicy loadingPolicy = MeasurePolicies.column(top,
                                    BiasAlignments.centerHorizontally, composer, 48);
                            int loadingKeyHash = composer.compoundKeyHash;
                            ControlledCompositionLocalMap loadingLocalMap = composer.currentCompositionLocalMap();
                            ChainedTransform loadingMaterialized = Modifiers.materializeModifier(composer,
                                    scrollModifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, loadingPolicy);
                            Updaters.set(composer, setLocalMap, loadingLocalMap);
                            if (composer.inserting || !Objects2.equal(composer.rememberedValue(), loadingKeyHash)) {
                                Mode.reconcile(loadingKeyHash, composer, loadingKeyHash, setKeyHash);
                            }
                            Updaters.set(composer, setModifier, loadingMaterialized);
                            // A 120F spacer passed through d.c precedes the indeterminate spinner.
                            SharedWidgets.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 120.0F));
                            ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            // endGroup(true) closes the nested column node and endGroup(false) the
                            // replaceable group; the outer column closes at the next
                            // endGroup(true).
                            composer.endGroup(true);
                            composer.endGroup(false);
                        }
                        composer.endGroup(true);
                    }
                    return unit;
                }
            case 1:
                {
                    // Kind 1 reads the slots through the crosswise mapping of its constructor;
                    // startAlignment is shared by both SpacedBy arrangements below.
                    ValueState entriesState = (MutableState3) uiState;
                    Context appContext = (Context) state;
                    NavigationHost navigationHost = (NavigationHost) context;
                    AppScope appScope = (AppScope) payoutMethods;
                    RecordingBuffer recordingBuffer = (RecordingBuffer) progress;
                    MutableState3 busyState = (MutableState3) selection;
                    Dialog2 dialog = (Dialog2) showDetails;
                    MutableState3 pendingState = (MutableState3) loading;
                    MutableState3 resultState = (MutableState3) onSelect;
                    LayoutScope padding = (LayoutScope) scopeArg;
                    ComposerHost composer = (ComposerHost) composerArg;
                    int changed = (Integer) changedArg;
                    Alignments startAlignment = Alignments.start;
                    padding.getClass();
                    if ((((changed & 6) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 0x13) == 18
                            && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // A null entries list shows a centered spinner in a box node. An empty
                        // list is a separate case handled inside the column with a message.
                        List entries = (List) entriesState.getValue();
                        if (entries == null) {
                            composer.startReplaceableGroup(-1679859626);
                            ChainedTransform boxModifier = androidx.compose.foundation.layout.c.e(modifier, padding)
                                    .then(androidx.compose.foundation.layout.d.b);
                            BoxPolicy boxPolicy = PaintCache.getOrCreate(BiasAlignments.center, false);
                            int keyHash = composer.compoundKeyHash;
                            ControlledCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                            ChainedTransform materialized = Modifiers.materializeModifier(composer, boxModifier);
                            ComposeNodes.Companion.getClass();
                            Constructor constructor = ComposeNode.CONSTRUCTOR;
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, ComposeNode.SET_MEASURE_POLICY, boxPolicy);
                            Updaters.set(composer, ComposeNode.SET_COMPOSITION_LOCAL_MAP, localMap);
                            Setter setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                            if (composer.inserting || !Objects2.equal(composer.rememberedValue(), keyHash)) {
                                Mode.reconcile(keyHash, composer, keyHash, setKeyHash);
                            }
                            Updaters.set(composer, ComposeNode.SET_MODIFIER, materialized);
                            ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.endGroup(true);
                            composer.endGroup(false);
                        } else {
                            // The non-null branch opens and closes an empty group at once, so its
                            // group structure differs from the null branch. The column that
                            // follows is emitted outside any replaceable group.
                            composer.startReplaceableGroup(-1684689302);
                            composer.endGroup(false);
                            // Collects every entry that is not a HiddenEntry. entry.getClass()
                            // throws NullPointerException on a null element. visibleEntries feeds
                            // only the flag of the second button; the rows below come from the
                            // full entries list.
                            ArrayList visibleEntries = new ArrayList<>();
                            Iterator iterator = entries.iterator();
                            while (iterator.hasNext()) {
                                Object next;
                                Object item = next = iterator.next();
                                PayoutEntry entry = (PayoutEntry) next;
                                entry.getClass();
                                if (!(entry instanceof HiddenEntry)) {
                                    visibleEntries.add(item);
                                }
                            }
                            // The scrollable column is built from the padded, filled modifier
                            // wrapped by verticalScroll with a remembered scroll state, then
                            // passed with 16F to c.f.
                            ChainedTransform columnModifier = androidx.compose.foundation.layout.c.f(
                                    Updaters.verticalScroll(androidx.compose.foundation.layout.c.e(modifier, padding)
                                            .then(androidx.compose.foundation.layout.d.b),
                                            Updaters.rememberScrollState(composer)), 16.0F);
                            // SpacedBy places the children 12F apart, and the column aligns them
                            // to the start.
                            ColumnMeasurePolicy columnPolicy = MeasurePolicies.column(new SpacedBy(12.0F, true,
                                    startAlignment), BiasAlignments.start, composer, 6);
                            int keyHash = composer.compoundKeyHash;
                            ControlledCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                            ChainedTransform materialized = Modifiers.materializeModifier(composer, columnModifier);
                            ComposeNodes.Companion.getClass();
                            Constructor constructor = ComposeNode.CONSTRUCTOR;
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, ComposeNode.SET_MEASURE_POLICY, columnPolicy);
                            Updaters.set(composer, ComposeNode.SET_COMPOSITION_LOCAL_MAP, localMap);
                            Setter setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                            if (composer.inserting || !Objects2.equal(composer.rememberedValue(), keyHash)) {
                                Mode.reconcile(keyHash, composer, keyHash, setKeyHash);
                            }
                            Updaters.set(composer, ComposeNode.SET_MODIFIER, materialized);
                            // An empty list shows one subtitle-styled message inside the column
                            // instead of rows; the footer and buttons still follow.
                            if (entries.isEmpty()) {
                                composer.startReplaceableGroup(-239933421);
                                TextComposables.text(UploadSupport.stringResource(2131820963, composer), null, 0L, 0L,
                                        null, 0L, null, null, 0L, 0, false, 0, 0,
                                        ((TextStyles) composer.consume(TypographyLocals.current)).subtitle, composer,
                                        0, 0, 65534);
                                composer.endGroup(false);
                            } else {
                                composer.startReplaceableGroup(-239663783);
                                // Emits one row per entry. Remember slots are positional, so rows
                                // match slots by index, and reordering entries rebuilds the click
                                // actions whose entries moved.
                                for (PayoutEntry entry : (List<PayoutEntry>) entries) {
                                    boolean isBusy = (Boolean) busyState.getValue();
                                    // The keys use | so every comparison consumes its slot on each
                                    // pass. A changed entry or any changed instance among the
                                    // context, host, scope and buffer rebuilds that row's
                                    // PermissionFlowAction.
                                    boolean invalid = composer.changed(entry) | composer.changedInstance(appContext)
                                            | composer.changedInstance(navigationHost)
                                            | composer.changedInstance(appScope)
                                            | composer.changedInstance(recordingBuffer);
                                    Object onClick = composer.rememberedValue();
                                    AppScope rememberedScope;
                                    Context rememberedContext;
                                    NavigationHost rememberedHost;
                                    RecordingBuffer rememberedBuffer;
                                    // Both paths leave the four remembered locals equal to the
                                    // current values, and the reassignments after the row write
                                    // those same values back, so later iterations see unchanged
                                    // references.
                                    if (!invalid && onClick != empty) {
                                        rememberedScope = appScope;
                                        rememberedContext = appContext;
                                        rememberedHost = navigationHost;
                                        rememberedBuffer = recordingBuffer;
                                    } else {
                                        // busyState, dialog, pendingState and resultState are
                                        // captured but are not keys, so a remembered action keeps
                                        // the instances it captured until a key changes.
                                        onClick = new PermissionFlowAction(entry, rememberedContext = appContext,
                                                rememberedHost = navigationHost, rememberedScope = appScope,
                                                busyState, dialog, rememberedBuffer = recordingBuffer, pendingState,
                                                resultState);
                                        composer.updateRememberedValue(onClick);
                                    }
                                    // Each row receives the entry, the busy flag read fresh for
                                    // that row, and its remembered click action.
                                    SharedWidgets.entryRow(entry, isBusy, (Action) onClick, composer, 0);
                                    appContext = rememberedContext;
                                    navigationHost = rememberedHost;
                                    appScope = rememberedScope;
                                    recordingBuffer = rememberedBuffer;
                                }
                                composer.endGroup(false);
                            }
                            // After the list, a footer note, a 16F spacer and a full-width row of
                            // two buttons follow.
                            SharedWidgets.footerNote(0, composer);
                            SharedWidgets.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 16.0F));
                            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                            // The row spaces its buttons 12F apart and centers them vertically.
                            RowMeasurePolicy rowPolicy = RowMeasurer.row(new SpacedBy(12.0F, true, startAlignment),
                                    BiasAlignments.centerVertically, composer, 6);
                            int rowKeyHash = composer.compoundKeyHash;
                            ControlledCompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
                            ChainedTransform rowMaterialized = Modifiers.materializeModifier(composer, fillWidth);
                            ComposeNodes.Companion.getClass();
                            Constructor rowConstructor = ComposeNode.CONSTRUCTOR;
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(rowConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, ComposeNode.SET_MEASURE_POLICY, rowPolicy);
                            Updaters.set(composer, ComposeNode.SET_COMPOSITION_LOCAL_MAP, rowLocalMap);
                            Setter rowSetKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                            if (composer.inserting || !Objects2.equal(composer.rememberedValue(), rowKeyHash)) {
                                Mode.reconcile(rowKeyHash, composer, rowKeyHash, rowSetKeyHash);
                            }
                            Updaters.set(composer, ComposeNode.SET_MODIFIER, rowMaterialized);
                            // Both buttons use LayoutWeightElement(1.0F, true), so they split the
                            // row width equally after the spacing.
                            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                            ComposableContent secondaryContent = ComposeComponents.secondaryButtonContent;
                            ComposeComponents.outlinedButton(this.onPrimaryAction, weight, false, null, null, null,
                                    null, secondaryContent, composer, 805306368, 508);
                            // Whether the filtered list is empty is computed here and passed as
                            // the third argument of the second button.
                            boolean noVisibleEntries = visibleEntries.isEmpty();
                            LayoutWeightElement weight1 = new LayoutWeightElement(1.0F, true);
                            // The second button's label is a composable lambda with a fixed key,
                            // built from EntriesLabel over the full entries list.
                            ComposableContent buttonContent = ComposableLambdas.composableLambda(-1796358078,
                                    new EntriesLabel(6, entries), composer);
                            ComposeComponents.button(this.onSecondaryAction, weight1, noVisibleEntries, null, null,
                                    null, null, null, buttonContent, composer, 805306368, 504);
                            // The first endGroup(true) closes the row node and the second the
                            // scrollable column node.
                            composer.endGroup(true);
                            composer.endGroup(true);
                        }
                    }
                    return unit;
                }
            case 2:
                return renderContent(scopeArg, composerArg, changedArg);
            default:
                {
                    // The default kind reads the view model, a label, four per-item ValueActions,
                    // the selection callback and two states. The optional and extra actions may be
                    // null.
                    WalletReloadViewModel viewModel = (WalletReloadViewModel) state;
                    String label = (String) context;
                    ValueAction onItemAction = (ValueAction) payoutMethods;
                    ValueAction onItemSecondaryAction = (ValueAction) showDetails;
                    ValueAction onItemOptionalAction = (ValueAction) loading;
                    ValueAction onItemExtraAction = (ValueAction) onSelect;
                    ValueAction onSelectionChanged = (ValueAction) uiState;
                    ValueState jobState = (ValueState) progress;
                    ValueState selectionState = (ValueState) selection;
                    ThemeScope scope = (ThemeScope) scopeArg;
                    ComposerHost composer = (ComposerHost) composerArg;
                    int changed = (Integer) changedArg;
                    VerticalArrangement top = ComposeComponents.top;
                    scope.getClass();
                    // Only bits 0x11 are tested here. With changed 16 (bit 0x10 set, bit 0x1
                    // clear) and a skipping composer, the body is skipped. The scope itself is
                    // never compared through the composer.
                    if ((changed & 0x11) == 16 && composer.skipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The same job-state split as kind 0 applies, but each branch builds its
                        // own scrollable column rather than sharing an outer one.
                        JobState value = (JobState) jobState.getValue();
                        if (!(value instanceof LoadingState) && !Objects2.equal(value, idle)) {
                            if (value instanceof ErrorState) {
                                composer.startReplaceableGroup(1189645364);
                                ChainedTransform scrollModifier = Updaters.verticalScroll(
                                        androidx.compose.foundation.layout.d.b, Updaters.rememberScrollState(composer));
                                ColumnMeasurePolicy columnPolicy = MeasurePolicies.column(top, BiasAlignments.start,
                                        composer, 0);
                                int keyHash = composer.compoundKeyHash;
                                ControlledCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                                ChainedTransform materialized = Modifiers.materializeModifier(composer, scrollModifier);
                                ComposeNodes.Companion.getClass();
                                Constructor constructor = ComposeNode.CONSTRUCTOR;
                                composer.startNode();
                                if (composer.inserting) {
                                    composer.createNode(constructor);
                                } else {
                                    composer.useNode();
                                }
                                Updaters.set(composer, ComposeNode.SET_MEASURE_POLICY, columnPolicy);
                                Updaters.set(composer, ComposeNode.SET_COMPOSITION_LOCAL_MAP, localMap);
                                Setter setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                                if (composer.inserting || !Objects2.equal(composer.rememberedValue(), keyHash)) {
                                    Mode.reconcile(keyHash, composer, keyHash, setKeyHash);
                                }
                                Updaters.set(composer, ComposeNode.SET_MODIFIER, materialized);
                                String errorTitle = UploadSupport.stringResource(2131821207, composer);
                                VectorIcon errorIcon = UploadMapper.icon();
                                String message = ((ErrorState) value).message;
                                String retryLabel = UploadSupport.stringResource(2131821219, composer);
                                // The retry callback is keyed on the view model instance, with 1
                                // as ReloadAction's second argument.
                                boolean invalid = composer.changedInstance(viewModel);
                                Object onReload = composer.rememberedValue();
                                if (invalid || onReload == empty) {
                                    onReload = new ReloadAction(viewModel, 1);
                                    composer.updateRememberedValue(onReload);
                                }
                                Action reloadAction = (Action) onReload;
                                StateFlows.errorCard(errorTitle, errorIcon, message, new LogField(retryLabel,
                                        reloadAction), null, composer, 0, 16);
                                // The first endGroup(true) closes the error column node and the
                                // second endGroup(false) closes the replaceable group.
                                composer.endGroup(true);
                                composer.endGroup(false);
                            } else {
                                if (!(value instanceof LoadedState)) {
                                    throw ComposeSupport.unexpectedState(composer, 1285280838, false);
                                }
                                composer.startReplaceableGroup(1190561507);
                                // busyFlow and lockFlow are collected into states only inside the
                                // loaded branch, so they are collected only while this branch is
                                // composed.
                                ValueState busyState = StateCollectors.collectAsState(viewModel.busyFlow, composer);
                                ValueState lockState = StateCollectors.collectAsState(viewModel.lockFlow, composer);
                                LoadedState loaded = (LoadedState) value;
                                PayoutModel model = loaded.model;
                                SelectionState selectionValue = (SelectionState) selectionState.getValue();
                                boolean busy = (Boolean) busyState.getValue();
                                boolean locked = (Boolean) lockState.getValue();
                                // Each per-item action wraps a ValueAction together with the
                                // loaded state and an index from 0 to 3. It is rebuilt when the
                                // wrapped action or the job value changes.
                                boolean invalid = composer.changed(onItemAction) | composer.changed(value);
                                Object remembered = composer.rememberedValue();
                                if (invalid || remembered == empty) {
                                    remembered = new ItemActionLambda(onItemAction, loaded, 0);
                                    composer.updateRememberedValue(remembered);
                                }
                                Action itemAction = (Action) remembered;
                                boolean secondaryInvalid = composer.changed(onItemSecondaryAction)
                                        | composer.changed(value);
                                Object rememberedSecondary = composer.rememberedValue();
                                if (secondaryInvalid || rememberedSecondary == empty) {
                                    rememberedSecondary = new ItemActionLambda(onItemSecondaryAction, loaded, 1);
                                    composer.updateRememberedValue(rememberedSecondary);
                                }
                                Action itemSecondaryAction = (Action) rememberedSecondary;
                                Action itemExtraAction = null;
                                Action itemOptionalAction;
                                // A null optional action yields a null Action and an empty group
                                // whose key is one below the non-null branch's key, which keeps
                                // the slot layout distinguishable. The extra action works the same
                                // way and stays null when absent.
                                if (onItemOptionalAction == null) {
                                    composer.startReplaceableGroup(1191170811);
                                    composer.endGroup(false);
                                    itemOptionalAction = null;
                                } else {
                                    composer.startReplaceableGroup(1191170812);
                                    boolean optionalInvalid = composer.changed(onItemOptionalAction)
                                            | composer.changed(value);
                                    Object rememberedOptional = composer.rememberedValue();
                                    if (optionalInvalid || rememberedOptional == empty) {
                                        rememberedOptional = new ItemActionLambda(onItemOptionalAction, loaded, 2);
                                        composer.updateRememberedValue(rememberedOptional);
                                    }
                                    itemOptionalAction = (Action) rememberedOptional;
                                    composer.endGroup(false);
                                }
                                if (onItemExtraAction == null) {
                                    composer.startReplaceableGroup(1191257115);
                                    composer.endGroup(false);
                                } else {
                                    composer.startReplaceableGroup(1191257116);
                                    boolean extraChanged = composer.changed(onItemExtraAction);
                                    boolean extraInvalid = composer.changed(value) | extraChanged;
                                    Object rememberedExtra = composer.rememberedValue();
                                    if (extraInvalid || rememberedExtra == empty) {
                                        rememberedExtra = new ItemActionLambda(onItemExtraAction, loaded, 3);
                                        composer.updateRememberedValue(rememberedExtra);
                                    }
                                    itemExtraAction = (Action) rememberedExtra;
                                    composer.endGroup(false);
                                }
                                // Everything goes to Updaters.payoutDetails: the label, selection
                                // value, busy and lock flags, the four item actions, the two fixed
                                // actions and the selection callback.
                                Updaters.payoutDetails(model, label, selectionValue, busy, locked, itemAction,
                                        itemSecondaryAction, itemOptionalAction, itemExtraAction, this.onPrimaryAction,
                                        this.onSecondaryAction, onSelectionChanged, composer, 0);
                                composer.endGroup(false);
                            }
                        } else {
                            // The loading column is centered horizontally and shows a 120F spacer,
                            // then an indeterminate spinner, matching kind 0's loading layout.
                            composer.startReplaceableGroup(1189038322);
                            ChainedTransform scrollModifier = Updaters.verticalScroll(
                                    androidx.compose.foundation.layout.d.b, Updaters.rememberScrollState(composer));
                            ColumnMeasurePolicy columnPolicy = MeasurePolicies.column(top,
                                    BiasAlignments.centerHorizontally, composer, 48);
                            int keyHash = composer.compoundKeyHash;
                            ControlledCompositionLocalMap localMap = composer.currentCompositionLocalMap();
                            ChainedTransform materialized = Modifiers.materializeModifier(composer, scrollModifier);
                            ComposeNodes.Companion.getClass();
                            Constructor constructor = ComposeNode.CONSTRUCTOR;
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, ComposeNode.SET_MEASURE_POLICY, columnPolicy);
                            Updaters.set(composer, ComposeNode.SET_COMPOSITION_LOCAL_MAP, localMap);
                            Setter setKeyHash = ComposeNode.SET_COMPOSITE_KEY_HASH;
                            if (composer.inserting || !Objects2.equal(composer.rememberedValue(), keyHash)) {
                                Mode.reconcile(keyHash, composer, keyHash, setKeyHash);
                            }
                            Updaters.set(composer, ComposeNode.SET_MODIFIER, materialized);
                            SharedWidgets.spacer(composer, androidx.compose.foundation.layout.d.c(modifier, 120.0F));
                            ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, composer, 0, 31);
                            composer.endGroup(true);
                            composer.endGroup(false);
                        }
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds the kind 2 status body. renderContent reads the slots through this mapping: status in
     * state, Context in context, scheduler in payoutMethods, task in progress, status state in
     * uiState and appScope in selection. The banner, busy and option states go in showDetails,
     * loading and onSelect.
     */
    public PayoutContent(PayoutStatus status, Context appContext, UploadScheduler scheduler, ActionTask2 task,
            MutableState3 statusState, Action onPrimaryAction, Action onSecondaryAction, AppScope appScope,
            MutableState3 bannerDismissed, MutableState3 busy, MutableState3 optionState) {
        kind = 2;
        this.state = status;
        this.context = appContext;
        this.payoutMethods = scheduler;
        this.progress = task;
        this.uiState = statusState;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.selection = appScope;
        this.showDetails = bannerDismissed;
        this.loading = busy;
        this.onSelect = optionState;
    }

    /**
     * Builds the kind 0 body. The view model goes in state, the alternate and manage actions in
     * context and payoutMethods, the job state in progress, and the selection, flag, primary,
     * alternate and sheet states in the remaining slots, as case 0 casts them.
     */
    public PayoutContent(WalletReloadViewModel viewModel, Action onPrimaryAction, Action onSecondaryAction,
            Action onAlternateAction, Action onManageAction, MutableState3 jobState, MutableState3 selectionState,
            MutableState3 flagState, MutableState3 primaryState, MutableState3 alternateState,
            MutableState3 sheetState) {
        kind = 0;
        this.state = viewModel;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.context = onAlternateAction;
        this.payoutMethods = onManageAction;
        this.progress = jobState;
        this.selection = selectionState;
        this.showDetails = flagState;
        this.loading = primaryState;
        this.onSelect = alternateState;
        this.uiState = sheetState;
    }

    /**
     * Builds the default-kind body. The view model goes in state and the label String in context.
     * The four item ValueActions go in payoutMethods, showDetails, loading and onSelect, the
     * selection callback in uiState, and the job and selection states in progress and selection.
     */
    public PayoutContent(WalletReloadViewModel viewModel, String label, ValueAction onItemAction,
            ValueAction onItemSecondaryAction, ValueAction onItemOptionalAction, ValueAction onItemExtraAction,
            Action onPrimaryAction, Action onSecondaryAction, ValueAction onSelectionChanged, ValueState jobState,
            ValueState selectionState) {
        kind = 3;
        this.state = viewModel;
        this.context = label;
        this.payoutMethods = onItemAction;
        this.showDetails = onItemSecondaryAction;
        this.loading = onItemOptionalAction;
        this.onSelect = onItemExtraAction;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.uiState = onSelectionChanged;
        this.progress = jobState;
        this.selection = selectionState;
    }
}
