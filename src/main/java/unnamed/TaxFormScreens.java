/*
 * Renders the steps of a tax identification form wizard with Jetpack Compose. wizardContent
 * collects the current step from the shared ProfileFormViewModel, draws stepIndicator and
 * dispatches to one of five step bodies. Those bodies read the view model's state flows, render
 * inputs through helpers such as addressFields and checkboxRow, send edits back through callbacks
 * remembered per view model, and decide which navigation buttons are enabled. errorSection hosts
 * the wizard in a scaffold with a launched effect and an error dialog. Each composable opens a
 * restart group, skips when every argument reports unchanged, and registers a restart block;
 * remembered slots are read by position.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Composable screens of the identification form wizard.
 */
public abstract class TaxFormScreens {

    /** Reads and writes dates as yyyy-MM-dd in UTC. */
    public static final SimpleDateFormat ISO_DATE;

    static {
        // Locale.US pins the pattern's digits and calendar to one fixed locale, so a string
        // written on one device parses the same on another whatever the user's locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // With UTC, a yyyy-MM-dd string parses to midnight UTC of that day, and formatting a
        // millis value uses its UTC day. This matches the UTC Calendar that dateOfBirthField uses
        // for its limits. Under a default zone west of UTC, such a value would show as the
        // previous day.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        ISO_DATE = format;
    }

    /** Address step: permanent address, optional mailing address and navigation buttons. */
    public static final void addressSection(ProfileFormViewModel vm, ComposerHost $c, int $changed) {
        // Every composable here brackets its work between startRestartGroup and endRestartGroup
        // with a fixed key. The skip branch and the full branch both fall through to the
        // endRestartGroup at the end, so the group is always closed.
        $c.startRestartGroup(-85354962);
        // vm contributes 4 when changedObject reports a new instance and 2 otherwise. With
        // $changed 0 and the same vm, (0 | 2) & 3 is 2 and the body is skipped if the composer
        // allows it. A new vm gives (0 | 4) & 3 = 0, so the body runs. Bit 0 set by the caller
        // also prevents skipping, since it makes the masked value odd.
        if ((($changed | ($c.changedObject(vm) ? 4 : 2)) & 3) == 2 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            SharedFlowAdapter formFlow = vm.formFlow;
            // Both flows are collected into observed state seeded with their current values. The
            // first frame therefore already shows data, and a later emission on either flow
            // recomposes this body.
            ObservedState form$delegate = DispatchSource.collectState(formFlow, formFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter mailingFlow = vm.mailingFlow;
            ObservedState sameMailing$delegate = DispatchSource.collectState(mailingFlow, mailingFlow.getValue(), $c, 0, 0);
            // The final masks 65534 and 65530 differ only in bit 2 (value 4). The call with 65530
            // is also the one that passes a real colour, onSurfaceVariant, at the third position,
            // where the other passes 0L.
            TextLabel.text(StringResources.stringResource(2131821118, $c), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    MaterialKit.currentTypography($c).titleStyle, $c, 0, 0, 65534);
            String permanentLabel = StringResources.stringResource(2131821117, $c);
            TextStyleValue labelStyle = MaterialKit.currentTypography($c).smallStyle;
            TextLabel.text(permanentLabel, null, MaterialKit.currentColors($c).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    labelStyle, $c, 0, 0, 65530);
            // All five permanent-address values come from one collected form value cast to
            // W8BenSubmissionRequest, so the form flow must emit that type or these casts fail.
            String street = ((W8BenSubmissionRequest) form$delegate.getValue()).permanentStreet;
            String city = ((W8BenSubmissionRequest) form$delegate.getValue()).permanentCity;
            String region = ((W8BenSubmissionRequest) form$delegate.getValue()).permanentRegion;
            String postalCode = ((W8BenSubmissionRequest) form$delegate.getValue()).permanentPostalCode;
            String country = ((W8BenSubmissionRequest) form$delegate.getValue()).permanentCountry;
            // The callback is cached in the next positional slot and rebuilt only when vm changes
            // or the slot is still empty on first composition. addressFields therefore receives
            // the same instance across frames and can skip. Every later remember block repeats
            // this read-compare-update sequence, so adding or removing a rememberedValue call
            // shifts the slot of every one after it.
            boolean vmChanged = $c.changedObject(vm);
            Object permanentUpdater = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (vmChanged || permanentUpdater == empty) {
                permanentUpdater = new ProfileCallback(vm, 1);
                $c.updateRemembered(permanentUpdater);
            }
            // $changed 6 sets bits 1 and 2 of the prefix slot. addressFields never compares prefix
            // itself, and its skip mask tests only bit 0 of that slot, which 6 leaves clear. So
            // only the five strings and the callback decide whether it skips.
            addressFields("perm", street, city, region, postalCode, country, (SuspendFunction2) permanentUpdater, $c, 6);
            // A United States permanent address adds an error-coloured warning. The else branch
            // opens an empty group with its own key, so the single endGroup after the if/else
            // always closes exactly one group and later slots line up either way.
            if (vm.isUnitedStates()) {
                $c.startReplaceableGroup(-187527294);
                TextLabel.text(StringResources.stringResource(2131821123, $c), null, MaterialKit.currentColors($c).error, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, MaterialKit.currentTypography($c).smallStyle, $c, 0, 0, 65530);
            } else {
                $c.startReplaceableGroup(-203080428);
            }
            $c.endGroup(false);
            // The PO box warning follows the same pattern. Both hasPoBox and isUnitedStates are
            // called again in canContinue below, so a true result from either also disables the
            // next button.
            if (vm.hasPoBox()) {
                $c.startReplaceableGroup(-187282177);
                TextLabel.text(StringResources.stringResource(2131821119, $c), null, MaterialKit.currentColors($c).error, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, MaterialKit.currentTypography($c).smallStyle, $c, 0, 0, 65530);
            } else {
                $c.startReplaceableGroup(-203080428);
            }
            $c.endGroup(false);
            // The checkbox reflects the collected mailing flag and writes through a remembered
            // ProfileFieldUpdater over vm. The $default value 8 marks alignTop as defaulted, so
            // checkboxRow replaces the false passed here and centres the row.
            boolean sameMailing = (Boolean) sameMailing$delegate.getValue();
            String mailingCheckboxLabel = StringResources.stringResource(2131821115, $c);
            boolean vmChanged2 = $c.changedObject(vm);
            Object mailingToggle = $c.rememberedValue();
            if (vmChanged2 || mailingToggle == empty) {
                mailingToggle = new ProfileFieldUpdater(vm, 3);
                $c.updateRemembered(mailingToggle);
            }
            checkboxRow(sameMailing, mailingCheckboxLabel, (ItemTransform) mailingToggle, false, $c, 0, 8);
            // The mailing address fields only show while the checkbox is unchecked.
            if (!(Boolean) sameMailing$delegate.getValue()) {
                $c.startReplaceableGroup(-186806885);
                TextLabel.text(StringResources.stringResource(2131821116, $c), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        MaterialKit.currentTypography($c).titleStyle, $c, 0, 0, 65534);
                // Inside this group the mailing values come from the same form value. They are
                // written through a second ProfileCallback over vm with a different selector, held
                // in its own slot, so these fields never share the permanent-address callback.
                String mailingStreet = ((W8BenSubmissionRequest) form$delegate.getValue()).mailingStreet;
                String mailingCity = ((W8BenSubmissionRequest) form$delegate.getValue()).mailingCity;
                String mailingRegion = ((W8BenSubmissionRequest) form$delegate.getValue()).mailingRegion;
                String mailingPostalCode = ((W8BenSubmissionRequest) form$delegate.getValue()).mailingPostalCode;
                String mailingCountry = ((W8BenSubmissionRequest) form$delegate.getValue()).mailingCountry;
                boolean vmChanged3 = $c.changedObject(vm);
                Object mailingUpdater = $c.rememberedValue();
                if (vmChanged3 || mailingUpdater == empty) {
                    mailingUpdater = new ProfileCallback(vm, 2);
                    $c.updateRemembered(mailingUpdater);
                }
                addressFields("mail", mailingStreet, mailingCity, mailingRegion, mailingPostalCode, mailingCountry,
                        (SuspendFunction2) mailingUpdater, $c, 6);
            } else {
                // This empty group uses the same key as the other else branches. It keeps the
                // group count balanced while the mailing fields are hidden.
                $c.startReplaceableGroup(-203080428);
            }
            $c.endGroup(false);
            // Validation reads vm.draft directly instead of the collected form state, taking its
            // value at the moment this body runs. It is evaluated again whenever a collected flow
            // change recomposes the step.
            W8BenSubmissionRequest draft = (W8BenSubmissionRequest) vm.draft.getValue();
            String draftStreet = draft.permanentStreet;
            String draftCity;
            String draftCountry;
            boolean canContinue;
            // Next is allowed only when street, city and country are each non-null and non-blank,
            // and neither isUnitedStates nor hasPoBox is true; region and postal code are not
            // checked. A draft with street and city filled but a blank country gives false, and so
            // does a complete address for which hasPoBox returns true. draftCity and draftCountry
            // are assigned inside the condition only as far as evaluation gets.
            if (draftStreet != null && !StringChecks.isBlank(draftStreet) && (draftCity = draft.permanentCity) != null
                    && !StringChecks.isBlank(draftCity) && (draftCountry = draft.permanentCountry) != null
                    && !StringChecks.isBlank(draftCountry) && !vm.isUnitedStates() && !vm.hasPoBox()) {
                canContinue = true;
            } else {
                canContinue = false;
            }
            // Back and next come from ActionRunner over vm with different selectors. Each sits in
            // its own slot and is rebuilt only when vm changes, so the button row sees stable
            // callbacks between frames.
            boolean vmChanged4 = $c.changedObject(vm);
            Object onBack = $c.rememberedValue();
            if (vmChanged4 || onBack == empty) {
                onBack = new ActionRunner(vm, 2);
                $c.updateRemembered(onBack);
            }
            Action backAction = (Action) onBack;
            boolean vmChanged5 = $c.changedObject(vm);
            Object onNext = $c.rememberedValue();
            if (vmChanged5 || onNext == empty) {
                onNext = new ActionRunner(vm, 3);
                $c.updateRemembered(onNext);
            }
            // canContinue reaches only the next button; no flag is computed for the back button.
            addressSectionStatus(canContinue, backAction, (Action) onNext, $c, 0);
        }
        // endRestartGroup may return null, in which case nothing is registered. Otherwise the
        // stored block captures vm and the original $changed, so this step can later be composed
        // again on its own with the same arguments. The skip path reaches this call too, so the
        // block is set either way.
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProfileCallback(vm, $changed, 3);
        }
    }

    /** Card with a title and a text. */
    public static final void showTitledText(String title, String text, ComposerHost $c, int $changed) {
        $c.startRestartGroup(-436109845);
        // title contributes 4 or 2 and text 32 or 16. With $changed 0 and both unchanged, (2 | 0 |
        // 16) & 0x13 is 18 and the card is skipped. A changed text sets 32 instead of 16, giving
        // 2, so the body runs.
        if (((($c.changed(title) ? 4 : 2) | $changed | ($c.changed(text) ? 32 : 16)) & 0x13) == 18 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            // The card colours come from CardStyles.colors with the theme's outlineVariant. Title
            // and text reach the card only through the TitledTextLambda wrapped by
            // composableLambda, so the card itself does not read them.
            ComposeSupport.card(null, null, CardStyles.colors(((ThemeColors) $c.consume(ThemeLocals.localColors)).outlineVariant, 0L, $c, 0, 14), null,
                    null, ComposeHelpers.composableLambda(1356515421, new TitledTextLambda(text, 7, title), $c), $c, 196608, 27);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TitledTextRestart($changed, 5, title, text);
        }
    }

    /** Summary of a stored submission with a button that asks before editing it. */
    public static final void reviewSummary(Submission state, Action onEdit, ComposerHost $c, int $changed) {
        $c.startRestartGroup(933080288);
        // state contributes 4 or 2 and onEdit 32 or 16, tested with 0x13 against 18 as in
        // showTitledText: both unchanged and bit 0 clear means skip.
        if ((($changed | ($c.changed(state) ? 4 : 2) | ($c.changedObject(onEdit) ? 32 : 16)) & 0x13) == 18 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            // The dialog flag is kept through rememberSaveable with an empty input array, so no
            // argument change resets it. Its initializer, an IndexedProvider, is remembered once
            // in the slot just before, so the same initializer object is handed over on every
            // frame.
            Object[] noInputs = new Object[0];
            Object initializer = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (initializer == empty) {
                initializer = new IndexedProvider(21);
                $c.updateRemembered(initializer);
            }
            MutableValueState showDialog = (MutableValueState) ComposeStateUtils.rememberSaveable(noInputs, null, (Action) initializer, $c, 0, 6);
            // The column's modifier starts from layout.d.b, passes through layout.c.f with 16.0F,
            // and then gets vertical scrolling. The scroll state is remembered here, so the
            // position is kept across recompositions of this body.
            ChainedTransform scrollModifier = ComposeUpdater.verticalScroll(
                    androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.d.b, 16.0F),
                    ComposeUpdater.rememberScrollState($c));
            // Children are spaced 8.0F apart and aligned to MediaUtils.columnStart.
            ColumnPolicy columnPolicy = ColumnMeasure.columnPolicy(new SpacingParams(8.0F, true, SpacingDefaults.spacingAlignment),
                    MediaUtils.columnStart, $c, 6);
            // Emits the column node. On insertion a node is created with the shared constructor,
            // otherwise the existing one is reused; measure policy, locals and modifier are then
            // pushed through update. The key hash is set only when inserting or when the stored
            // value differs from the current compositeKeyHash, which avoids rewriting it on each
            // frame. The node stays open until the matching endGroup(true).
            int columnKeyHash = $c.compositeKeyHash;
            LocalMap columnLocals = $c.currentLocalMap();
            ChainedTransform columnModifier = ComposeSupport.materializeModifier($c, scrollModifier);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            SetterKey setMeasurePolicy = ComposeNodeOps.setMeasurePolicy;
            ComposeUpdater.update($c, setMeasurePolicy, columnPolicy);
            SetterKey setLocalMap = ComposeNodeOps.setLocalMap;
            ComposeUpdater.update($c, setLocalMap, columnLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), columnKeyHash)) {
                Mode.updateCompositeKeyHash(columnKeyHash, $c, columnKeyHash, setKeyHash);
            }
            SetterKey setModifier = ComposeNodeOps.setModifier;
            ComposeUpdater.update($c, setModifier, columnModifier);
            VerticalAlign centerVertically = MediaUtils.rowCenter;
            // The header is a nested row node with start arrangement and rowCenter alignment. It
            // is emitted with the same create-or-reuse sequence as the column and closed by the
            // endGroup(true) after its title.
            RowPolicy headerPolicy = RowMeasure.rowPolicy(MaterialKit.startArrangement, centerVertically, $c, 48);
            int headerKeyHash = $c.compositeKeyHash;
            LocalMap headerLocals = $c.currentLocalMap();
            EmptyModifier modifier = EmptyModifier.instance;
            ChainedTransform headerModifier = ComposeSupport.materializeModifier($c, modifier);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, setMeasurePolicy, headerPolicy);
            ComposeUpdater.update($c, setLocalMap, headerLocals);
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), headerKeyHash)) {
                Mode.updateCompositeKeyHash(headerKeyHash, $c, headerKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, setModifier, headerModifier);
            // The header holds a fixed icon tinted with a constant colour, a spacer built from
            // EmptyModifier.instance and 8.0F, and the title in the typography's titleStyle.
            SurfaceContainer.icon(ColorFactory.headerIcon(), null, null, ColorFactory.colorOf(4281236786L), $c, 3120, 4);
            SpacerSupport.spacer($c, androidx.compose.foundation.layout.d.o(modifier, 8.0F));
            String title = StringResources.stringResource(2131821131, $c);
            LocalKey typographyKey = TypographyLocals.localTypography;
            TextLabel.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) $c.consume(typographyKey)).titleStyle, $c, 0,
                    0, 65534);
            // Closing the header row here makes the rows below children of the column, not of the
            // header.
            $c.endGroup(true);
            // labelValueRow emits nothing for a blank value. A submission without, for example, an
            // algorithm therefore shows one row fewer instead of an empty line.
            labelValueRow(StringResources.stringResource(2131821142, $c), state.formId, $c, 0);
            labelValueRow(StringResources.stringResource(2131821143, $c), state.algorithm, $c, 0);
            // submittedAt is formatted by ComposeUpdater.formatTimestamp before display; a blank
            // formatted result would likewise hide the row.
            labelValueRow(StringResources.stringResource(2131821144, $c), ComposeUpdater.formatTimestamp(state.submittedAt), $c, 0);
            String note = StringResources.stringResource(2131821130, $c);
            TextStyleValue noteStyle = ((TypeScale) $c.consume(typographyKey)).smallStyle;
            LocalKey colorsKey = ThemeLocals.localColors;
            TextLabel.text(note, null, ((ThemeColors) $c.consume(colorsKey)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    noteStyle, $c, 0, 0, 65530);
            SpacerSupport.spacer($c, androidx.compose.foundation.layout.d.c(modifier, 16.0F));
            // The opening callback is keyed on the dialog state object and is rebuilt only if
            // changed reports a different holder.
            boolean dialogChanged = $c.changed(showDialog);
            Object openDialog = $c.rememberedValue();
            if (dialogChanged || openDialog == empty) {
                openDialog = new ComposeRouter(18, showDialog);
                $c.updateRemembered(openDialog);
            }
            Action onOpenDialog = (Action) openDialog;
            StyleToken buttonDefaults = ButtonStyles.defaults;
            // A text button in the theme's error colour opens the dialog. Its callback captures
            // only showDialog, so onEdit cannot run from this button; it is reachable only through
            // the dialog below.
            MaterialKit.textButton(onOpenDialog, null, false, null,
                    ButtonStyles.textButtonColors(((ThemeColors) $c.consume(colorsKey)).error, $c), null,
                    BuiltinSerializers.showDetailsLabel, $c, 805306368, 494);
            // Closes the column node, so the dialog below is composed outside the scrolling
            // column.
            $c.endGroup(true);
            // While the flag is true an alert dialog is composed. Its first argument, a
            // ComposeRouter over showDialog, and the content in its fourth argument capture only
            // showDialog. The content in its second argument captures both showDialog and onEdit,
            // and it is the only place onEdit is handed on.
            if ((Boolean) showDialog.getValue()) {
                $c.startReplaceableGroup(368093224);
                boolean dialogChanged2 = $c.changed(showDialog);
                Object closeDialog = $c.rememberedValue();
                if (dialogChanged2 || closeDialog == empty) {
                    closeDialog = new ComposeRouter(20, showDialog);
                    $c.updateRemembered(closeDialog);
                }
                ComposeSupport.alertDialog((Action) closeDialog,
                        ComposeHelpers.composableLambda(-2141930381, new ContentLambda(showDialog, onEdit, 4), $c), null,
                        ComposeHelpers.composableLambda(535596465, new ContentCallback(20, showDialog), $c),
                        BuiltinSerializers.editDialogTitle, BuiltinSerializers.editDialogText, null, 0L, 0L, 0L, 0L, null, $c,
                        1772592, 16276);
            } else {
                // An empty replaceable group with its own key keeps the group structure the same
                // shape when no dialog is shown.
                $c.startReplaceableGroup(361727746);
            }
            $c.endGroup(false);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecompositionScope(state, onEdit, $changed, 16);
        }
    }

    /** Date of birth field that opens a date picker; defaults to twenty years ago and allows dates up to eighteen years ago. */
    public static final void dateOfBirthField(String value, ItemTransform onValueChange, ComposerHost $c, int $changed) {
        $c.startRestartGroup(639987876);
        // value contributes 4 or 2 and onValueChange 32 or 16. The skip test is the same 0x13
        // against 18 check. valueDirty and the 0x70 test below reuse these slot bits to decide
        // which remembered values to rebuild.
        int valueFlags = $changed | ($c.changed(value) ? 4 : 2);
        int $dirty = ($c.changedObject(onValueChange) ? 32 : 16) | valueFlags;
        if (($dirty & 0x13) == 18 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            Object limits = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            // The limits are computed only when the slot is empty, on first composition, and are
            // then kept while this field stays composed. Calendar field 1 is YEAR: the cut-off is
            // now minus 18 years and the default now minus 20 years, both as UTC millis, and
            // maxYear is the current year minus 18. With a current UTC year Y, the picker offers
            // years 1920 to Y − 18.
            if (limits == empty) {
                Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                int year = now.get(1);
                Calendar adultCutoff = (Calendar) now.clone();
                adultCutoff.add(1, -18);
                long adultCutoffMillis = adultCutoff.getTimeInMillis();
                Calendar defaultDate = (Calendar) now.clone();
                defaultDate.add(1, -20);
                long defaultDateMillis = defaultDate.getTimeInMillis();
                limits = new ValueTriple(adultCutoffMillis, defaultDateMillis, year - 18);
                $c.updateRemembered(limits);
            }
            ValueTriple dateLimits = (ValueTriple) limits;
            long maxDateMillis = ((Number) dateLimits.first).longValue();
            long initialMillis = ((Number) dateLimits.second).longValue();
            int maxYear = ((Number) dateLimits.third).intValue();
            // The value slot is masked out of $dirty; 4 there means changed reported a new string,
            // which forces the selection below to be recomputed.
            int valueDirty = $dirty & 0xe;
            boolean valueChanged = valueDirty == 4;
            Object selected = $c.rememberedValue();
            // The initial selection is recomputed when value changes or on first composition. A
            // non-null value is parsed with ISO_DATE. An exception becomes a FailureResult and a
            // null parse result stays null, and both leave the twenty-years-ago default in place.
            // So a null or unparseable string selects the default, while a parseable yyyy-MM-dd
            // string selects its UTC midnight in millis.
            if (valueChanged || selected == empty) {
                if (value != null) {
                    Object parsed;
                    try {
                        Date date = TaxFormScreens.ISO_DATE.parse(value);
                        if (date != null) {
                            parsed = date.getTime();
                        } else {
                            parsed = null;
                        }
                    } catch (Throwable e) {
                        parsed = new FailureResult(e);
                    }
                    Long parsedMillis = (Long) (parsed instanceof FailureResult ? null : parsed);
                    if (parsedMillis != null) {
                        initialMillis = parsedMillis;
                    }
                }
                selected = initialMillis;
                $c.updateRemembered(selected);
            }
            long selectedMillis = ((Number) selected).longValue();
            // Picker visibility is a mutable Boolean state starting at false and remembered once.
            // The field's click handler, the dialog's dismiss action and the dialog contents all
            // hold this same object.
            Object pickerVisible = $c.rememberedValue();
            if (pickerVisible == empty) {
                pickerVisible = StateFactory.mutableStateOf(Boolean.FALSE, FieldDefaults.structuralPolicy);
                $c.updateRemembered(pickerVisible);
            }
            MutableValueState showPicker = (MutableValueState) pickerVisible;
            Long selectedBoxed = selectedMillis;
            // The year span runs from 1920 to maxYear. DateLimits is created anew on every run of
            // this body and carries the cut-off millis and maxYear. The saver's
            // DatePickerStateRestorer receives the same instance together with the current locale.
            IntSpan yearRange = new IntSpan(1920, maxYear, 1);
            DateLimits selectableDates = new DateLimits();
            selectableDates.maxDateMillis = maxDateMillis;
            selectableDates.maxYear = maxYear;
            StyleToken pickerDefaults = DatePickerStyles.defaults;
            Locale locale = LocaleSupport.currentLocale($c);
            Object[] noInputs = new Object[0];
            StateSaver saver = SaverFactory.listSaver(SetterKey.saveFunction, new DatePickerStateRestorer(selectableDates, 19, locale));
            // The factory receives selectedBoxed as both of its first two arguments, so changed is
            // checked once for each. The year span, a constant 0, the limits and the locale are
            // checked as well. Any reported change rebuilds the factory before rememberSaveable is
            // called with it.
            boolean pickerInputsChanged = $c.changed(selectedBoxed) | $c.changed(selectedBoxed) | $c.changedObject(yearRange)
                    | $c.changedInt(0) | $c.changed(selectableDates) | $c.changedObject(locale);
            Object pickerFactory = $c.rememberedValue();
            if (pickerInputsChanged || pickerFactory == empty) {
                pickerFactory = new DatePickerStateFactory(selectedBoxed, selectedBoxed, yearRange, selectableDates, locale, 1);
                $c.updateRemembered(pickerFactory);
            }
            DatePickerModel pickerState = (DatePickerModel) ComposeStateUtils.rememberSaveable(noInputs, saver, (Action) pickerFactory, $c, 0, 4);
            // The sync effect is rebuilt in three cases: the onValueChange slot reports a change
            // (masked bits equal 32), value changed, or changedLong sees a different
            // selectedMillis. It captures selectedMillis, value and onValueChange.
            boolean effectKeysChanged = ($dirty & 0x70) == 32 | valueDirty == 4 | $c.changedLong(selectedMillis);
            Object effect = $c.rememberedValue();
            if (effectKeysChanged || effect == empty) {
                DateSyncEffect syncEffect = new DateSyncEffect(1, selectedMillis, null, value, onValueChange);
                $c.updateRemembered(syncEffect);
                effect = syncEffect;
            }
            BuiltinSerializers.launchedEffect($c, (SuspendFunction2) effect, UnitValue.instance);
            // The visible part is a column with 2.0F spacing holding the field and its hint.
            ColumnPolicy columnPolicy = ColumnMeasure.columnPolicy(new SpacingParams(2.0F, true, SpacingDefaults.spacingAlignment),
                    MediaUtils.columnStart, $c, 6);
            int columnKeyHash = $c.compositeKeyHash;
            LocalMap columnLocals = $c.currentLocalMap();
            ChainedTransform columnModifier = ComposeSupport.materializeModifier($c, EmptyModifier.instance);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, columnPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, columnLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), columnKeyHash)) {
                Mode.updateCompositeKeyHash(columnKeyHash, $c, columnKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, columnModifier);
            // A null value is shown as empty text.
            String text = value == null ? "" : value;
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            Object source = $c.rememberedValue();
            if (source == empty) {
                // The InteractionTracker is remembered once and passed with openPicker to
                // foundation.a.c on top of the FillElement d.a, and the result becomes the field's
                // modifier. openPicker is a ComposeRouter over showPicker.
                source = new InteractionTracker();
                $c.updateRemembered(source);
            }
            InteractionTracker interactions = (InteractionTracker) source;
            Object openPicker = $c.rememberedValue();
            if (openPicker == empty) {
                openPicker = new ComposeRouter(21, showPicker);
                $c.updateRemembered(openPicker);
            }
            ChainedTransform clickable = androidx.compose.foundation.a.c(fillWidth, interactions, null, false, null, (Action) openPicker, 28);
            LocalKey colorsKey = ThemeLocals.localColors;
            long textColor = ((ThemeColors) $c.consume(colorsKey)).onSurface;
            long outlineColor = ((ThemeColors) $c.consume(colorsKey)).outline;
            long labelColor = ((ThemeColors) $c.consume(colorsKey)).onSurfaceVariant;
            FieldColors colors = FieldDefaults.textFieldColors(0L, 0L, textColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, 0L, 0L, outlineColor, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, ((ThemeColors) $c.consume(colorsKey)).onSurfaceVariant, 0L, 0L, 0L, labelColor, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, $c, 3072, 2111823867, 4095);
            // The field's own change callback is a NoOpValueCallback remembered once, not
            // onValueChange. onValueChange reaches only the sync effect and the picker's
            // DateConfirmContent, so the form value changes through those and not through this
            // field's edit callback.
            Object ignoreInput = $c.rememberedValue();
            if (ignoreInput == empty) {
                ignoreInput = new NoOpValueCallback(14);
                $c.updateRemembered(ignoreInput);
            }
            TextFieldComposables.outlinedTextField(text, (ItemTransform) ignoreInput, clickable, false, true, null,
                    BuiltinSerializers.dateOfBirthLabel, null,
                    ComposeHelpers.composableLambda(-639378345, new ContentCallback(21, showPicker), $c), null, false, null, null,
                    null, true, 0, 0, null, colors, $c, 806906928, 12582912, 4062624);
            // The hint is formatted with the number 18 and UploadMapper.displayName. The same 18
            // is hard-coded in the cut-off above, so changing one without the other makes the hint
            // disagree with the picker's limit.
            String hint = StringResources.formattedString(2131821133, new Object[]{18, UploadMapper.displayName($c)}, $c);
            TextStyleValue hintStyle = ((TypeScale) $c.consume(TypographyLocals.localTypography)).smallStyle;
            TextLabel.text(hint, null, ((ThemeColors) $c.consume(colorsKey)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    hintStyle, $c, 0, 0, 65530);
            // Closes the column; the picker dialog is composed outside it.
            $c.endGroup(true);
            // While showPicker is true a date picker dialog is composed. Its first argument, a
            // ComposeRouter, and the ContentCallback content both hold showPicker.
            // DateConfirmContent holds pickerState, onValueChange and showPicker, and
            // DatePickerContent holds pickerState. The first argument's remembered object lives in
            // a slot inside this group, so it exists only while the dialog is composed.
            if ((Boolean) showPicker.getValue()) {
                $c.startReplaceableGroup(522455130);
                Object closePicker = $c.rememberedValue();
                if (closePicker == empty) {
                    closePicker = new ComposeRouter(22, showPicker);
                    $c.updateRemembered(closePicker);
                }
                DatePickerDialogs.show((Action) closePicker,
                        ComposeHelpers.composableLambda(871976919, new DateConfirmContent(pickerState, onValueChange, showPicker, 16), $c),
                        null, ComposeHelpers.composableLambda(287205269, new ContentCallback(22, showPicker), $c), null, null, null,
                        ComposeHelpers.composableLambda(1726845280, new DatePickerContent(11, pickerState), $c), $c, 100666422);
            } else {
                $c.startReplaceableGroup(488960126);
            }
            $c.endGroup(false);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecompositionScope($changed, 15, value, onValueChange);
        }
    }

    /** Tax information step: identity fields, date of birth and identification numbers. */
    public static final void taxInfoSection(ProfileFormViewModel vm, ComposerHost $c, int $changed) {
        $c.startRestartGroup(1185135812);
        // This uses the same one-argument skip test as addressSection: 2 in the low bits means vm
        // is unchanged and the caller set no forcing bit.
        if ((($changed | ($c.changedObject(vm) ? 4 : 2)) & 3) == 2 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            SharedFlowAdapter formFlow = vm.formFlow;
            // A single collected form value feeds every field below, so each emission of the form
            // flow recomposes the whole step.
            ObservedState form$delegate = DispatchSource.collectState(formFlow, formFlow.getValue(), $c, 0, 0);
            String heading = StringResources.stringResource(2131821140, $c);
            LocalKey typographyKey = TypographyLocals.localTypography;
            TextLabel.text(heading, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) $c.consume(typographyKey)).titleStyle, $c,
                    0, 0, 65534);
            String note = StringResources.stringResource(2131821138, $c);
            TextStyleValue noteStyle = ((TypeScale) $c.consume(typographyKey)).smallStyle;
            TextLabel.text(note, null, ((ThemeColors) $c.consume(ThemeLocals.localColors)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, noteStyle, $c, 0, 0, 65530);
            String name = ((W8BenSubmissionRequest) form$delegate.getValue()).holderName;
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            boolean vmChanged = $c.changedObject(vm);
            Object nameUpdater = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (vmChanged || nameUpdater == empty) {
                nameUpdater = new ProfileFieldUpdater(vm, 11);
                $c.updateRemembered(nameUpdater);
            }
            // The name and citizenship fields share the FillElement d.a and the same trailing
            // masks. Each writes through its own ProfileFieldUpdater over vm, kept in its own slot
            // and rebuilt when vm changes.
            TextFieldComposables.outlinedTextField(name, (ItemTransform) nameUpdater, fillWidth, false, false, null, BuiltinSerializers.nameLabel,
                    null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248, 12582912, 8257464);
            String citizenship = ((W8BenSubmissionRequest) form$delegate.getValue()).countryOfCitizenship;
            boolean vmChanged2 = $c.changedObject(vm);
            Object citizenshipUpdater = $c.rememberedValue();
            if (vmChanged2 || citizenshipUpdater == empty) {
                citizenshipUpdater = new ProfileFieldUpdater(vm, 12);
                $c.updateRemembered(citizenshipUpdater);
            }
            TextFieldComposables.outlinedTextField(citizenship, (ItemTransform) citizenshipUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.citizenshipLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248,
                    12582912, 8257464);
            // The raw, possibly null date string goes to dateOfBirthField. That field shows null
            // as empty text and uses its default selection for it.
            String dateOfBirth = ((W8BenSubmissionRequest) form$delegate.getValue()).dateOfBirth;
            boolean vmChanged3 = $c.changedObject(vm);
            Object dateUpdater = $c.rememberedValue();
            if (vmChanged3 || dateUpdater == empty) {
                dateUpdater = new ProfileFieldUpdater(vm, 13);
                $c.updateRemembered(dateUpdater);
            }
            dateOfBirthField(dateOfBirth, (ItemTransform) dateUpdater, $c, 0);
            // A null foreign TIN is shown as empty text.
            String taxValue = ((W8BenSubmissionRequest) form$delegate.getValue()).foreignTin;
            if (taxValue == null) {
                taxValue = "";
            }
            // The foreign TIN field is enabled only while foreignTinNotRequired is false. Its last
            // mask, 8257456, differs from the other fields' 8257464 only in bit 3 (value 8),
            // leaving this fourth argument non-defaulted. In the other calls that bit is set, so
            // their false sits in a defaulted position.
            boolean foreignTinEnabled = !((W8BenSubmissionRequest) form$delegate.getValue()).foreignTinNotRequired;
            boolean vmChanged4 = $c.changedObject(vm);
            Object foreignTinUpdater = $c.rememberedValue();
            if (vmChanged4 || foreignTinUpdater == empty) {
                foreignTinUpdater = new ProfileFieldUpdater(vm, 0);
                $c.updateRemembered(foreignTinUpdater);
            }
            TextFieldComposables.outlinedTextField(taxValue, (ItemTransform) foreignTinUpdater, fillWidth, foreignTinEnabled, false, null,
                    BuiltinSerializers.foreignTinLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248,
                    12582912, 8257456);
            // The checkbox shows foreignTinNotRequired and writes through another
            // ProfileFieldUpdater. Once the flag is true, the field above is disabled and
            // canContinue no longer needs a TIN.
            boolean checked = ((W8BenSubmissionRequest) form$delegate.getValue()).foreignTinNotRequired;
            String checkboxLabel = StringResources.stringResource(2131821137, $c);
            boolean vmChanged5 = $c.changedObject(vm);
            Object notRequiredToggle = $c.rememberedValue();
            if (vmChanged5 || notRequiredToggle == empty) {
                notRequiredToggle = new ProfileFieldUpdater(vm, 1);
                $c.updateRemembered(notRequiredToggle);
            }
            checkboxRow(checked, checkboxLabel, (ItemTransform) notRequiredToggle, false, $c, 0, 8);
            // A null US TIN is shown as empty text. canContinue below does not look at this field.
            String usTin = ((W8BenSubmissionRequest) form$delegate.getValue()).usTin;
            if (usTin == null) {
                usTin = "";
            }
            boolean vmChanged6 = $c.changedObject(vm);
            Object usTinUpdater = $c.rememberedValue();
            if (vmChanged6 || usTinUpdater == empty) {
                usTinUpdater = new ProfileFieldUpdater(vm, 2);
                $c.updateRemembered(usTinUpdater);
            }
            TextFieldComposables.outlinedTextField(usTin, (ItemTransform) usTinUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.usTinLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248, 12582912,
                    8257464);
            // Completion is read from vm.draft. The foreign TIN counts as complete when it is
            // marked not required, or when it is non-null and non-blank. Next also needs a
            // non-blank holderName and countryOfCitizenship; date of birth and US TIN are not
            // checked. For example, a name and country with a blank TIN and the flag off give
            // false, and turning the flag on gives true.
            W8BenSubmissionRequest draft = (W8BenSubmissionRequest) vm.draft.getValue();
            boolean foreignTinComplete;
            if (!draft.foreignTinNotRequired) {
                String draftForeignTin = draft.foreignTin;
                if (draftForeignTin == null || StringChecks.isBlank(draftForeignTin)) {
                    foreignTinComplete = false;
                } else {
                    foreignTinComplete = true;
                }
            } else {
                foreignTinComplete = true;
            }
            boolean canContinue = !StringChecks.isBlank(draft.holderName) && !StringChecks.isBlank(draft.countryOfCitizenship)
                    && foreignTinComplete;
            boolean vmChanged7 = $c.changedObject(vm);
            Object onBack = $c.rememberedValue();
            if (vmChanged7 || onBack == empty) {
                // Back and next use ActionRunner selectors 0 and 1 here. The buttons are drawn by
                // the same addressSectionStatus row as the other input steps.
                onBack = new ActionRunner(vm, 0);
                $c.updateRemembered(onBack);
            }
            Action backAction = (Action) onBack;
            boolean vmChanged8 = $c.changedObject(vm);
            Object onNext = $c.rememberedValue();
            if (vmChanged8 || onNext == empty) {
                onNext = new ActionRunner(vm, 1);
                $c.updateRemembered(onNext);
            }
            addressSectionStatus(canContinue, backAction, (Action) onNext, $c, 0);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProfileCallback(vm, $changed, 0);
        }
    }

    /** Full-width toggleable row with a checkbox and a label; aligned to the top or centred. */
    public static final void checkboxRow(boolean checked, String label, ItemTransform onCheckedChange, boolean alignTop, ComposerHost $c,
            int $changed, int $default) {
        $c.startRestartGroup(176293819);
        // Slots are checked 4/2, label 32/16, onCheckedChange 256/128 and alignTop 2048/1024. When
        // alignTop is defaulted ($default bit 8), 0xc00 is OR-ed in and its 1024 bit counts as
        // unchanged. When the caller already put bits in 0xc00 of $changed, as reviewScreen does
        // with 3072, alignTop is not compared at all. Skipping needs ($dirty & 0x493) == 1170 = 2
        // + 16 + 128 + 1024: every slot unchanged and bit 0 clear.
        int $dirty = ($c.changedBoolean(checked) ? 4 : 2) | $changed | ($c.changed(label) ? 32 : 16)
                | ($c.changedObject(onCheckedChange) ? 256 : 128);
        int alignTopDefault = $default & 8;
        if (alignTopDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            $dirty |= $c.changedBoolean(alignTop) ? 2048 : 1024;
        }
        if (($dirty & 0x493) == 1170 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            // A defaulted alignTop is forced to false only on the running path. The restart block
            // still stores the argument and $default, so the default is applied again on each
            // restart.
            if (alignTopDefault != 0) {
                alignTop = false;
            }
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            // The toggle behaviour sits on the modifier of the whole row. ToggleBehavior captures
            // the role, onCheckedChange and checked, and the result goes through layout.c.h with
            // 0.0F, 4.0F and mask 1.
            SemanticRole role = new SemanticRole(1);
            ChainedTransform rowModifier = androidx.compose.foundation.layout.c.h(
                    ComposeSupport.toggleable(fillWidth, new ToggleBehavior(5, role, onCheckedChange, checked)), 0.0F, 4.0F, 1);
            VerticalAlign verticalAlignment = alignTop ? MediaUtils.rowTop : MediaUtils.rowCenter;
            RowPolicy rowPolicy = RowMeasure.rowPolicy(MaterialKit.startArrangement, verticalAlignment, $c, 0);
            int rowKeyHash = $c.compositeKeyHash;
            LocalMap rowLocals = $c.currentLocalMap();
            ChainedTransform materialized = ComposeSupport.materializeModifier($c, rowModifier);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, rowPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, rowLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), rowKeyHash)) {
                Mode.updateCompositeKeyHash(rowKeyHash, $c, rowKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, materialized);
            // The checkbox gets a null callback, so taps reach onCheckedChange only through the
            // row's ToggleBehavior. Its flags copy checked's slot bits ($dirty & 0xe) and add 0x30
            // for its null second argument.
            CheckboxControls.checkbox(checked, null, null, false, null, $c, $dirty & 0xe | 0x30, 60);
            SpacerSupport.spacer($c, androidx.compose.foundation.layout.d.o(EmptyModifier.instance, 8.0F));
            // $dirty >> 3 & 0xe moves the label's slot (bits 4 to 6) into the first-argument
            // position, so the text can skip when the label is unchanged. For example, an
            // unchanged label contributes 16, and 16 >> 3 = 2.
            TextLabel.text(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) $c.consume(TypographyLocals.localTypography)).bodyStyle, $c, $dirty >> 3 & 0xe, 0, 65534);
            $c.endGroup(true);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps $default as well as $changed, so a restart applies the same
            // defaulting.
            endRestartGroup.block = new CheckboxRowRestart(checked, label, onCheckedChange, alignTop, $changed, $default);
        }
    }

    /** Row with a label and a value; draws nothing when the value is blank. */
    public static final void labelValueRow(String label, String value, ComposerHost $c, int $changed) {
        $c.startRestartGroup(1896129696);
        // label contributes 4 or 2 and value 32 or 16, checked against 18 with mask 0x13 as in
        // showTitledText.
        int $dirty = ($c.changed(label) ? 4 : 2) | $changed | ($c.changed(value) ? 32 : 16);
        if (($dirty & 0x13) == 18 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            // A blank value draws nothing. This early return skips the shared tail, so it ends the
            // restart group and registers its own block here. No node has been started on this
            // path, so no endGroup(true) is needed.
            if (StringChecks.isBlank(value)) {
                ScopeUpdate endRestartGroup = $c.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new TitledTextRestart($changed, 3, label, value);
                }
                return;
            }
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            // The row's modifier comes from the FillElement d.a. Its children are arranged with
            // MaterialKit.spaceBetween and aligned by MediaUtils.rowTop.
            RowPolicy rowPolicy = RowMeasure.rowPolicy(MaterialKit.spaceBetween, MediaUtils.rowTop, $c, 6);
            int rowKeyHash = $c.compositeKeyHash;
            LocalMap rowLocals = $c.currentLocalMap();
            ChainedTransform materialized = ComposeSupport.materializeModifier($c, fillWidth);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, rowPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, rowLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), rowKeyHash)) {
                Mode.updateCompositeKeyHash(rowKeyHash, $c, rowKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, materialized);
            long labelColor = ((ThemeColors) $c.consume(ThemeLocals.localColors)).onSurfaceVariant;
            LocalKey typographyKey = TypographyLocals.localTypography;
            // The label is drawn in onSurfaceVariant. Its flags copy the label slot ($dirty &
            // 0xe), so it can skip independently of the value.
            TextLabel.text(label, null, labelColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) $c.consume(typographyKey)).smallStyle,
                    $c, $dirty & 0xe, 0, 65530);
            // The value is drawn with TextWeights.emphasis in the same smallStyle. Its flags move
            // the value slot into first position with $dirty >> 3 & 0xe.
            TextLabel.text(value, null, 0L, 0L, TextWeights.emphasis, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) $c.consume(typographyKey)).smallStyle, $c, $dirty >> 3 & 0xe | 0x30000, 0, 65502);
            $c.endGroup(true);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TitledTextRestart($changed, 4, label, value);
        }
    }

    /** Back and next buttons of a wizard step; next is enabled only when the step is complete. */
    public static final void addressSectionStatus(boolean nextEnabled, Action onBack, Action onNext, ComposerHost $c, int $changed) {
        $c.startRestartGroup(1162719580);
        // Slots are nextEnabled 4/2, onBack 32/16 and onNext 256/128. Skipping needs ($dirty &
        // 0x93) == 146 = 2 + 16 + 128, so all three unchanged and bit 0 clear. A next flag
        // flipping from false to true sets 4 instead of 2, and the row recomposes.
        int $dirty = ($c.changedBoolean(nextEnabled) ? 4 : 2) | $changed | ($c.changedObject(onBack) ? 32 : 16)
                | ($c.changedObject(onNext) ? 256 : 128);
        if (($dirty & 0x93) == 146 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            RowPolicy rowPolicy = RowMeasure.rowPolicy(MaterialKit.spaceBetween, MediaUtils.rowTop, $c, 6);
            int rowKeyHash = $c.compositeKeyHash;
            LocalMap rowLocals = $c.currentLocalMap();
            ChainedTransform materialized = ComposeSupport.materializeModifier($c, fillWidth);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, rowPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, rowLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), rowKeyHash)) {
                Mode.updateCompositeKeyHash(rowKeyHash, $c, rowKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, materialized);
            // The back button's flags move onBack's slot down with $dirty >> 3 & 0xe.
            MaterialKit.textButton(onBack, null, false, null, null, null, BuiltinSerializers.previousLabel, $c,
                    $dirty >> 3 & 0xe | 0x30000000, 510);
            // The next button receives nextEnabled as its third argument. Its flags move onNext's
            // slot into first position ($dirty >> 6 & 0xe) and nextEnabled's slot into the third
            // position ($dirty << 6 & 0x380). With an unchanged flag, 2 << 6 = 128, which lies
            // inside 0x380.
            MaterialKit.filledButton(onNext, null, nextEnabled, null, null, null, null, null, BuiltinSerializers.nextLabel, $c,
                    $dirty >> 6 & 0xe | 0x30000000 | $dirty << 6 & 0x380, 506);
            $c.endGroup(true);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new NavButtonsRestart(nextEnabled, onBack, onNext, $changed);
        }
    }

    /** Residency step: three options and an explanation card for the selected one. */
    public static final void usPersonSection(ProfileFormViewModel vm, ComposerHost $c, int $changed) {
        $c.startRestartGroup(1208739924);
        if ((($changed | ($c.changedObject(vm) ? 4 : 2)) & 3) == 2 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            SharedFlowAdapter selectedFlow = vm.selectedResidency;
            // Both the chosen residency and a pending one are collected, and each option button
            // gets both. A non-null pending value disables all three buttons.
            ObservedState residency$delegate = DispatchSource.collectState(selectedFlow, selectedFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter pendingFlow = vm.pendingResidency;
            ObservedState pending$delegate = DispatchSource.collectState(pendingFlow, pendingFlow.getValue(), $c, 0, 0);
            String heading = StringResources.stringResource(2131821154, $c);
            LocalKey typographyKey = TypographyLocals.localTypography;
            TextLabel.text(heading, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) $c.consume(typographyKey)).titleStyle, $c,
                    0, 0, 65534);
            String subtitle = StringResources.stringResource(2131821151, $c);
            TextStyleValue subtitleStyle = ((TypeScale) $c.consume(typographyKey)).bodyStyle;
            LocalKey colorsKey = ThemeLocals.localColors;
            TextLabel.text(subtitle, null, ((ThemeColors) $c.consume(colorsKey)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    subtitleStyle, $c, 0, 0, 65530);
            String note = StringResources.stringResource(2131821152, $c);
            TextStyleValue noteStyle = ((TypeScale) $c.consume(typographyKey)).smallStyle;
            TextLabel.text(note, null, ((ThemeColors) $c.consume(colorsKey)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    noteStyle, $c, 0, 0, 65530);
            // The three options sit in a column node with 8.0F spacing, closed by endGroup(true)
            // after the third option.
            ColumnPolicy columnPolicy = ColumnMeasure.columnPolicy(new SpacingParams(8.0F, true, SpacingDefaults.spacingAlignment),
                    MediaUtils.columnStart, $c, 6);
            int columnKeyHash = $c.compositeKeyHash;
            LocalMap columnLocals = $c.currentLocalMap();
            ChainedTransform materialized = ComposeSupport.materializeModifier($c, EmptyModifier.instance);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, columnPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, columnLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), columnKeyHash)) {
                Mode.updateCompositeKeyHash(columnKeyHash, $c, columnKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, materialized);
            String usLabel = StringResources.stringResource(2131821160, $c);
            // Each option passes $changed 48, setting both bits of the option slot (16 and 32),
            // which usPersonOption never compares itself. The 16 bit satisfies its skip mask, so
            // only label, selected, pending and onClick decide skipping. The callbacks are
            // ActionRunner selectors 4, 5 and 6 over vm.
            Credentials usPerson = Credentials.us_person;
            Credentials selected = (Credentials) residency$delegate.getValue();
            Credentials pending = (Credentials) pending$delegate.getValue();
            boolean vmChanged = $c.changedObject(vm);
            Object selectUs = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (vmChanged || selectUs == empty) {
                selectUs = new ActionRunner(vm, 4);
                $c.updateRemembered(selectUs);
            }
            usPersonOption(usLabel, usPerson, selected, pending, (Action) selectUs, $c, 48);
            String nonUsLabel = StringResources.stringResource(2131821153, $c);
            Credentials nonUsPerson = Credentials.non_us_person;
            Credentials selected2 = (Credentials) residency$delegate.getValue();
            Credentials pending2 = (Credentials) pending$delegate.getValue();
            boolean vmChanged2 = $c.changedObject(vm);
            Object selectNonUs = $c.rememberedValue();
            if (vmChanged2 || selectNonUs == empty) {
                selectNonUs = new ActionRunner(vm, 5);
                $c.updateRemembered(selectNonUs);
            }
            usPersonOption(nonUsLabel, nonUsPerson, selected2, pending2, (Action) selectNonUs, $c, 48);
            String unsureLabel = StringResources.stringResource(2131821155, $c);
            Credentials unsure = Credentials.unsure;
            Credentials selected3 = (Credentials) residency$delegate.getValue();
            Credentials pending3 = (Credentials) pending$delegate.getValue();
            boolean vmChanged3 = $c.changedObject(vm);
            Object selectUnsure = $c.rememberedValue();
            if (vmChanged3 || selectUnsure == empty) {
                selectUnsure = new ActionRunner(vm, 6);
                $c.updateRemembered(selectUnsure);
            }
            usPersonOption(unsureLabel, unsure, selected3, pending3, (Action) selectUnsure, $c, 48);
            $c.endGroup(true);
            // The collected residency is mapped through ResidencySwitchMap.CASES by ordinal, and a
            // null residency gives -1. Cases 1 and 2 each show a titled card. Any other value
            // composes an empty group, so the structure stays balanced.
            Credentials current = (Credentials) residency$delegate.getValue();
            int infoCase;
            if (current == null) {
                infoCase = -1;
            } else {
                infoCase = ResidencySwitchMap.CASES[current.ordinal()];
            }
            if (infoCase != 1) {
                if (infoCase != 2) {
                    $c.startReplaceableGroup(567380236);
                    $c.endGroup(false);
                } else {
                    $c.startReplaceableGroup(567025038);
                    // Case 2's text is formatted from a string resource with a fixed web address
                    // as its only argument.
                    showTitledText(StringResources.stringResource(2131821157, $c),
                            StringResources.formattedString(2131821156,
                                    new Object[]{"https://www.irs.gov/individuals/international-taxpayers/substantial-presence-test"},
                                    $c), $c, 0);
                    $c.endGroup(false);
                }
            } else {
                $c.startReplaceableGroup(566786214);
                // Case 1's card uses two plain string resources.
                showTitledText(StringResources.stringResource(2131821159, $c), StringResources.stringResource(2131821158, $c), $c, 0);
                $c.endGroup(false);
            }
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProfileCallback(vm, $changed, 4);
        }
    }

    /** Review step: summary of the entered data, declaration, signer capacity and name, back and submit buttons. */
    public static final void reviewScreen(ProfileFormViewModel vm, ComposerHost $c, int $changed) {
        // The column alignment is read before the restart group opens because both the summary
        // column and the signer column below use it.
        HorizontalAlign columnStart = MediaUtils.columnStart;
        $c.startRestartGroup(1797112878);
        if ((($changed | ($c.changedObject(vm) ? 4 : 2)) & 3) == 2 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            SharedFlowAdapter formFlow = vm.formFlow;
            // Five flows are collected: the form, treatyClaimed, treatyRateText, perjuryAccepted
            // and submitState. An emission on any of them recomposes the whole review.
            MutableValueState form$delegate = DispatchSource.collectState(formFlow, formFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter treatyFlow = vm.treatyClaimed;
            ObservedState treatyClaimed$delegate = DispatchSource.collectState(treatyFlow, treatyFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter rateFlow = vm.treatyRateText;
            ObservedState treatyRateText$delegate = DispatchSource.collectState(rateFlow, rateFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter perjuryFlow = vm.perjuryAccepted;
            ObservedState perjuryAccepted$delegate = DispatchSource.collectState(perjuryFlow, perjuryFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter submitFlow = vm.submitState;
            MutableValueState submitState$delegate = DispatchSource.collectState(submitFlow, submitFlow.getValue(), $c, 0, 0);
            TextLabel.text(StringResources.stringResource(2131821168, $c), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((TypeScale) $c.consume(TypographyLocals.localTypography)).titleStyle, $c, 0, 0, 65534);
            // The summary rows sit in a column with 2.0F spacing. Each labelValueRow hides itself
            // when its value is blank, so missing data shortens the list.
            ColumnPolicy summaryPolicy = ColumnMeasure.columnPolicy(new SpacingParams(2.0F, true, SpacingDefaults.spacingAlignment),
                    columnStart, $c, 6);
            int summaryKeyHash = $c.compositeKeyHash;
            LocalMap summaryLocals = $c.currentLocalMap();
            EmptyModifier modifier = EmptyModifier.instance;
            ChainedTransform summaryModifier = ComposeSupport.materializeModifier($c, modifier);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, summaryPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, summaryLocals);
            SetterKey setSummaryKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), summaryKeyHash)) {
                Mode.updateCompositeKeyHash(summaryKeyHash, $c, summaryKeyHash, setSummaryKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, summaryModifier);
            labelValueRow(StringResources.stringResource(2131821166, $c), ((W8BenSubmissionRequest) form$delegate.getValue()).holderName, $c, 0);
            labelValueRow(StringResources.stringResource(2131821162, $c),
                    ((W8BenSubmissionRequest) form$delegate.getValue()).countryOfCitizenship, $c, 0);
            String dateLabel = StringResources.stringResource(2131821163, $c);
            String dateOfBirth = ((W8BenSubmissionRequest) form$delegate.getValue()).dateOfBirth;
            String emptyText = "";
            // A null date of birth becomes "", which labelValueRow treats as blank and hides.
            labelValueRow(dateLabel, dateOfBirth == null ? "" : dateOfBirth, $c, 0);
            // When the foreign TIN is marked not required, the row shows a fixed resource text
            // instead of the number.
            if (((W8BenSubmissionRequest) form$delegate.getValue()).foreignTinNotRequired) {
                $c.startReplaceableGroup(-2068400874);
                labelValueRow(StringResources.stringResource(2131821164, $c), StringResources.stringResource(2131821165, $c), $c, 0);
                $c.endGroup(false);
            } else {
                $c.startReplaceableGroup(-2068187470);
                String foreignTinLabel = StringResources.stringResource(2131821164, $c);
                String foreignTin = ((W8BenSubmissionRequest) form$delegate.getValue()).foreignTin;
                labelValueRow(foreignTinLabel, foreignTin == null ? "" : foreignTin, $c, 0);
                $c.endGroup(false);
            }
            String usTinLabel = StringResources.stringResource(2131821173, $c);
            String usTin = ((W8BenSubmissionRequest) form$delegate.getValue()).usTin;
            labelValueRow(usTinLabel, usTin == null ? "" : usTin, $c, 0);
            String addressLabel = StringResources.stringResource(2131821167, $c);
            // The permanent address parts are gathered in field order, blank parts are dropped,
            // and the rest are joined with ", ". For example, street S, city C, a blank region,
            // postal code P and country K give "S, C, P, K".
            ArrayList addressParts = BitmaskUtil.arrayListOf(new String[]{((W8BenSubmissionRequest) form$delegate.getValue()).permanentStreet,
                    ((W8BenSubmissionRequest) form$delegate.getValue()).permanentCity,
                    ((W8BenSubmissionRequest) form$delegate.getValue()).permanentRegion,
                    ((W8BenSubmissionRequest) form$delegate.getValue()).permanentPostalCode,
                    ((W8BenSubmissionRequest) form$delegate.getValue()).permanentCountry});
            ArrayList filledParts = new ArrayList<>();
            for (Object part : addressParts) {
                if (!StringChecks.isBlank((String) part)) {
                    filledParts.add(part);
                }
            }
            labelValueRow(addressLabel, CollectionUtils.joinToString(filledParts, ", ", null, null, null, 62), $c, 0);
            // Treaty rows appear only while the collected treaty flag is true. The rate row
            // appears only for non-empty rate text, which it shows formatted through a string
            // resource. The inner and outer if/else each open exactly one group, closed by the two
            // endGroup(false) calls in inner-then-outer order.
            if ((Boolean) treatyClaimed$delegate.getValue()) {
                $c.startReplaceableGroup(-2067549552);
                String treatyCountryLabel = StringResources.stringResource(2131821170, $c);
                String treatyCountry = ((W8BenSubmissionRequest) form$delegate.getValue()).treatyCountry;
                labelValueRow(treatyCountryLabel, treatyCountry == null ? "" : treatyCountry, $c, 0);
                String treatyArticleLabel = StringResources.stringResource(2131821169, $c);
                String treatyArticle = ((W8BenSubmissionRequest) form$delegate.getValue()).treatyArticle;
                labelValueRow(treatyArticleLabel, treatyArticle != null ? treatyArticle : emptyText, $c, 0);
                if (((String) treatyRateText$delegate.getValue()).length() > 0) {
                    $c.startReplaceableGroup(-2067275977);
                    labelValueRow(StringResources.stringResource(2131821171, $c),
                            StringResources.formattedString(2131821172, new Object[]{(String) treatyRateText$delegate.getValue()}, $c), $c, 0);
                } else {
                    $c.startReplaceableGroup(-2091226422);
                }
                $c.endGroup(false);
            } else {
                $c.startReplaceableGroup(-2091226422);
            }
            $c.endGroup(false);
            // Closes the summary column node, so the declaration card and everything after it are
            // siblings of the summary.
            $c.endGroup(true);
            SpacerSupport.spacer($c, androidx.compose.foundation.layout.d.c(modifier, 16.0F));
            LocalKey colorsKey = ThemeLocals.localColors;
            // The declaration card's content is the fixed BuiltinSerializers.declarationContent,
            // coloured with outlineVariant like showTitledText's card.
            ComposeSupport.card(null, null, CardStyles.colors(((ThemeColors) $c.consume(colorsKey)).outlineVariant, 0L, $c, 0, 14), null, null,
                    BuiltinSerializers.declarationContent, $c, 196608, 27);
            // The declaration checkbox is top-aligned. reviewScreen passes alignTop true with
            // $changed 3072 (0xc00) and $default 0, so checkboxRow uses the true and never
            // compares it.
            boolean checked = (Boolean) perjuryAccepted$delegate.getValue();
            String declarationLabel = StringResources.stringResource(2131821124, $c);
            boolean vmChanged = $c.changedObject(vm);
            Object perjuryToggle = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (vmChanged || perjuryToggle == empty) {
                perjuryToggle = new ProfileFieldUpdater(vm, 9);
                $c.updateRemembered(perjuryToggle);
            }
            checkboxRow(checked, declarationLabel, (ItemTransform) perjuryToggle, true, $c, 3072, 0);
            String signAsLabel = StringResources.stringResource(2131821128, $c);
            LocalKey typographyKey = TypographyLocals.localTypography;
            TextLabel.text(signAsLabel, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) $c.consume(typographyKey)).subtitleStyle,
                    $c, 0, 0, 65534);
            // The two signer capacity options sit in a column with MaterialKit.topArrangement.
            // Each receives the form's signerCapacity and a remembered ActionRunner (selectors 9
            // and 10), and passes $changed 48 so the fixed option argument is not compared.
            ColumnPolicy ownerPolicy = ColumnMeasure.columnPolicy(MaterialKit.topArrangement, columnStart, $c, 0);
            int ownerKeyHash = $c.compositeKeyHash;
            LocalMap ownerLocals = $c.currentLocalMap();
            ChainedTransform ownerModifier = ComposeSupport.materializeModifier($c, modifier);
            NodeConstructor nodeConstructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeConstructor);
            } else {
                $c.useNode();
            }
            SetterKey setMeasurePolicy = ComposeNodeOps.setMeasurePolicy;
            ComposeUpdater.update($c, setMeasurePolicy, ownerPolicy);
            SetterKey setLocalMap = ComposeNodeOps.setLocalMap;
            ComposeUpdater.update($c, setLocalMap, ownerLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), ownerKeyHash)) {
                Mode.updateCompositeKeyHash(ownerKeyHash, $c, ownerKeyHash, setKeyHash);
            }
            SetterKey setModifier = ComposeNodeOps.setModifier;
            ComposeUpdater.update($c, setModifier, ownerModifier);
            String ownerLabel = StringResources.stringResource(2131821127, $c);
            OwnerType beneficialOwner = OwnerType.beneficial_owner;
            OwnerType currentCapacity = ((W8BenSubmissionRequest) form$delegate.getValue()).signerCapacity;
            boolean vmChanged2 = $c.changedObject(vm);
            Object selectOwner = $c.rememberedValue();
            if (vmChanged2 || selectOwner == empty) {
                selectOwner = new ActionRunner(vm, 9);
                $c.updateRemembered(selectOwner);
            }
            ownerTypeOption(ownerLabel, beneficialOwner, currentCapacity, (Action) selectOwner, $c, 48);
            String agentLabel = StringResources.stringResource(2131821126, $c);
            OwnerType authorizedAgent = OwnerType.authorized_agent;
            OwnerType currentCapacity2 = ((W8BenSubmissionRequest) form$delegate.getValue()).signerCapacity;
            boolean vmChanged3 = $c.changedObject(vm);
            Object selectAgent = $c.rememberedValue();
            if (vmChanged3 || selectAgent == empty) {
                selectAgent = new ActionRunner(vm, 10);
                $c.updateRemembered(selectAgent);
            }
            ownerTypeOption(agentLabel, authorizedAgent, currentCapacity2, (Action) selectAgent, $c, 48);
            $c.endGroup(true);
            // The signer name field writes through ProfileFieldUpdater selector 10. Its extra
            // content lambda captures the whole collected form state.
            String signerName = ((W8BenSubmissionRequest) form$delegate.getValue()).signerName;
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            boolean vmChanged4 = $c.changedObject(vm);
            Object signerUpdater = $c.rememberedValue();
            if (vmChanged4 || signerUpdater == empty) {
                signerUpdater = new ProfileFieldUpdater(vm, 10);
                $c.updateRemembered(signerUpdater);
            }
            TextFieldComposables.outlinedTextField(signerName, (ItemTransform) signerUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.signerNameLabel,
                    ComposeHelpers.composableLambda(-1952032299, new ContentCallback(19, form$delegate), $c), null, null, false, null,
                    null, null, true, 0, 0, null, null, $c, 14156160, 12582912, 8257336);
            // The error text appears when the signer name is non-blank and
            // vm.isUnitedStatesOrEmail() is false. The submit button below requires that call to
            // return true, so a false result disables submit as well.
            if (!StringChecks.isBlank(((W8BenSubmissionRequest) form$delegate.getValue()).signerName) && !vm.isUnitedStatesOrEmail()) {
                $c.startReplaceableGroup(1026596920);
                TextLabel.text(StringResources.stringResource(2131821175, $c), null, ((ThemeColors) $c.consume(colorsKey)).error, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, ((TypeScale) $c.consume(typographyKey)).smallStyle, $c, 0, 0, 65530);
            } else {
                $c.startReplaceableGroup(1000450900);
            }
            $c.endGroup(false);
            // Back and submit sit in a row node that reuses the constructor and setter keys
            // fetched for the signer column.
            RowPolicy buttonsPolicy = RowMeasure.rowPolicy(MaterialKit.spaceBetween, MediaUtils.rowTop, $c, 6);
            int buttonsKeyHash = $c.compositeKeyHash;
            LocalMap buttonsLocals = $c.currentLocalMap();
            ChainedTransform buttonsModifier = ComposeSupport.materializeModifier($c, fillWidth);
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(nodeConstructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, setMeasurePolicy, buttonsPolicy);
            ComposeUpdater.update($c, setLocalMap, buttonsLocals);
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), buttonsKeyHash)) {
                Mode.updateCompositeKeyHash(buttonsKeyHash, $c, buttonsKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, setModifier, buttonsModifier);
            boolean vmChanged5 = $c.changedObject(vm);
            Object onBack = $c.rememberedValue();
            if (vmChanged5 || onBack == empty) {
                onBack = new ActionRunner(vm, 11);
                $c.updateRemembered(onBack);
            }
            Action backAction = (Action) onBack;
            // Back is enabled unless the collected submit state equals FetchStateIdle.instance.
            FetchState submitState = (FetchState) submitState$delegate.getValue();
            FetchStateIdle busy = FetchStateIdle.instance;
            MaterialKit.textButton(backAction, null, !ObjectChecks.areEqual(submitState, busy), null, null, null, BuiltinSerializers.backLabel, $c,
                    805306368, 506);
            boolean vmChanged6 = $c.changedObject(vm);
            Object onSubmit = $c.rememberedValue();
            if (vmChanged6 || onSubmit == empty) {
                onSubmit = new ActionRunner(vm, 12);
                $c.updateRemembered(onSubmit);
            }
            // Submit needs three things: canSubmit true, isUnitedStatesOrEmail true, and a submit
            // state not equal to FetchStateIdle.instance. canSubmit is read directly from its flow
            // when this body runs rather than collected. The content lambda captures the collected
            // submit state.
            MaterialKit.filledButton((Action) onSubmit, null,
                    (Boolean) vm.canSubmit.getValue() && vm.isUnitedStatesOrEmail()
                            && !ObjectChecks.areEqual((FetchState) submitState$delegate.getValue(), busy),
                    null, null, null, null, null,
                    ComposeHelpers.composableLambda(-1885286054, new ErrorLambda(11, submitState$delegate), $c), $c, 805306368, 506);
            // Closes the button row.
            $c.endGroup(true);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProfileCallback(vm, $changed, 6);
        }
    }

    /** Horizontal progress bar with one segment per step; segments up to the current step are highlighted. */
    public static final void stepIndicator(IdentificationStep step, ComposerHost $c, int $changed) {
        $c.startRestartGroup(-566652038);
        // The step is compared by ordinal with changedInt, so only a different position counts as
        // a change.
        if (((($c.changedInt(step.ordinal()) ? 4 : 2) | $changed) & 3) == 2 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            // The segments sit in a row with 6.0F spacing.
            RowPolicy rowPolicy = RowMeasure.rowPolicy(new SpacingParams(6.0F, true, SpacingDefaults.spacingAlignment), MediaUtils.rowTop, $c, 6);
            int rowKeyHash = $c.compositeKeyHash;
            LocalMap rowLocals = $c.currentLocalMap();
            ChainedTransform materialized = ComposeSupport.materializeModifier($c, fillWidth);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, rowPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, rowLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), rowKeyHash)) {
                Mode.updateCompositeKeyHash(rowKeyHash, $c, rowKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, materialized);
            // The loop is wrapped in one replaceable group. Inside it, each colour branch opens
            // its own group key around its composition-local read, so the two branches keep
            // separate slots.
            $c.startReplaceableGroup(-1250120733);
            EntryList steps = IdentificationStep.entries;
            EnumIterator iterator = new EnumIterator(0, steps);
            while (iterator.hasNext()) {
                long segmentColor;
                // Segments up to and including the current step use the primary colour, and later
                // ones use outlineVariant. With current ordinal 2, entries 0, 1 and 2 are primary
                // and every later one is outlineVariant.
                if (((IdentificationStep) iterator.next()).ordinal() <= step.ordinal()) {
                    $c.startReplaceableGroup(-1589760680);
                    segmentColor = ((ThemeColors) $c.consume(ThemeLocals.localColors)).primary;
                    $c.endGroup(false);
                } else {
                    $c.startReplaceableGroup(-1589690031);
                    segmentColor = ((ThemeColors) $c.consume(ThemeLocals.localColors)).outlineVariant;
                    $c.endGroup(false);
                }
                // Each segment is a box whose modifier starts from LayoutWeightElement(1.0F,
                // true), so all segments take equal shares of the row. It then goes through
                // layout.d.c with 4.0F and receives segmentColor and CardStyles.rectangleShape
                // through foundation.a.a.
                PaintCache.box(androidx.compose.foundation.a.a(androidx.compose.foundation.layout.d.c(new LayoutWeightElement(1.0F,
                        true), 4.0F), segmentColor, CardStyles.rectangleShape), $c, 0);
            }
            // The first endGroup closes the loop group and the second closes the row node.
            $c.endGroup(false);
            $c.endGroup(true);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new StepIndicatorRestart($changed, 12, step);
        }
    }

    /** Scaffold of the wizard; loads data on entry and shows a dialog when submitting failed. */
    public static final void errorSection(ProfileFormViewModel vm, Action onDismiss, ComposerHost $c, int $changed) {
        $c.startRestartGroup(-59799203);
        // vm contributes 4 or 2 and onDismiss 32 or 16. The body is skipped when, masked with
        // 0x13, they give 18.
        if ((($changed | ($c.changedObject(vm) ? 4 : 2) | ($c.changedObject(onDismiss) ? 32 : 16)) & 0x13) == 18 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            // The effect is a BackgroundTaskContinuation over vm, rebuilt when vm changes and set
            // up before the scaffold. It is passed to launchedEffect with UnitValue.instance as
            // its key.
            boolean vmChanged = $c.changedObject(vm);
            Object loadEffect = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (vmChanged || loadEffect == empty) {
                loadEffect = new BackgroundTaskContinuation(vm, null, 9);
                $c.updateRemembered(loadEffect);
            }
            BuiltinSerializers.launchedEffect($c, (SuspendFunction2) loadEffect, UnitValue.instance);
            SharedFlowAdapter errorFlow = vm.errorFlow;
            // Error message and submit state are collected here. The message goes into the
            // scaffold's content lambda together with vm, while onDismiss goes only to the other
            // lambda.
            MutableValueState errorMessage$delegate = DispatchSource.collectState(errorFlow, errorFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter submitFlow = vm.submitState;
            ObservedState submitState$delegate = DispatchSource.collectState(submitFlow, submitFlow.getValue(), $c, 0, 0);
            ComposeStateUtils.scaffold(null, ComposeHelpers.composableLambda(2061035553, new ActionLambda(6, onDismiss), $c), null, null, null, 0,
                    0L, 0L, null, ComposeHelpers.composableLambda(1342233196, new TitledTextLambda(vm, 8, errorMessage$delegate), $c), $c,
                    805306416, 509);
            // The error dialog is composed only while the submit state is a FetchError. Its
            // message is read once from that state, its dismiss action is ActionRunner selector 13
            // over vm, and its text lambda captures the message. Any other state composes an empty
            // group.
            if (submitState$delegate.getValue() instanceof FetchError) {
                $c.startReplaceableGroup(935677576);
                FetchState state = (FetchState) submitState$delegate.getValue();
                String message = ((FetchError) state).message;
                boolean vmChanged2 = $c.changedObject(vm);
                Object dismissError = $c.rememberedValue();
                if (vmChanged2 || dismissError == empty) {
                    dismissError = new ActionRunner(vm, 13);
                    $c.updateRemembered(dismissError);
                }
                ComposeSupport.alertDialog((Action) dismissError, ComposeHelpers.composableLambda(-316762256, new ProfileCallback(vm, 8), $c), null,
                        null, BuiltinSerializers.errorDialogTitle,
                        ComposeHelpers.composableLambda(785980683, new StringLambda(message, 5, (byte) 0), $c), null, 0L, 0L, 0L, 0L, null,
                        $c, 1769520, 16284);
            } else {
                $c.startReplaceableGroup(931501349);
            }
            $c.endGroup(false);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecompositionScope(vm, onDismiss, $changed, 17);
        }
    }

    /** Treaty step: optional treaty claim fields and navigation buttons. */
    public static final void entitySection(ProfileFormViewModel vm, ComposerHost $c, int $changed) {
        $c.startRestartGroup(448502069);
        if ((($changed | ($c.changedObject(vm) ? 4 : 2)) & 3) == 2 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            SharedFlowAdapter formFlow = vm.formFlow;
            ObservedState form$delegate = DispatchSource.collectState(formFlow, formFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter treatyFlow = vm.treatyClaimed;
            ObservedState treatyClaimed$delegate = DispatchSource.collectState(treatyFlow, treatyFlow.getValue(), $c, 0, 0);
            SharedFlowAdapter rateFlow = vm.treatyRateText;
            ObservedState treatyRateText$delegate = DispatchSource.collectState(rateFlow, rateFlow.getValue(), $c, 0, 0);
            String heading = StringResources.stringResource(2131821187, $c);
            LocalKey typographyKey = TypographyLocals.localTypography;
            TextStyleValue headingStyle = ((TypeScale) $c.consume(typographyKey)).titleStyle;
            TextLabel.text(heading, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headingStyle, $c, 0, 0, 65534);
            // The note is formatted with UploadMapper.displayName, as the date of birth hint is.
            String note = StringResources.formattedString(2131821183, new Object[]{UploadMapper.displayName($c)}, $c);
            TextStyleValue noteStyle = ((TypeScale) $c.consume(typographyKey)).smallStyle;
            LocalKey colorsKey = ThemeLocals.localColors;
            TextLabel.text(note, null, ((ThemeColors) $c.consume(colorsKey)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    noteStyle, $c, 0, 0, 65530);
            // The claim checkbox shows the collected treaty flag and writes through
            // ProfileFieldUpdater selector 4. The treaty fields below are composed only while that
            // flag is true.
            boolean checked = (Boolean) treatyClaimed$delegate.getValue();
            String claimLabel = StringResources.stringResource(2131821181, $c);
            boolean vmChanged = $c.changedObject(vm);
            Object claimToggle = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (vmChanged || claimToggle == empty) {
                claimToggle = new ProfileFieldUpdater(vm, 4);
                $c.updateRemembered(claimToggle);
            }
            checkboxRow(checked, claimLabel, (ItemTransform) claimToggle, false, $c, 0, 8);
            if ((Boolean) treatyClaimed$delegate.getValue()) {
                $c.startReplaceableGroup(-317297349);
                // Null treaty country, article and conditions are shown as empty text. conditions
                // starts as "" and is replaced only by a non-null value.
                String treatyCountry = ((W8BenSubmissionRequest) form$delegate.getValue()).treatyCountry;
                String conditions = "";
                if (treatyCountry == null) {
                    treatyCountry = "";
                }
                FillElement fillWidth = androidx.compose.foundation.layout.d.a;
                boolean vmChanged2 = $c.changedObject(vm);
                Object countryUpdater = $c.rememberedValue();
                if (vmChanged2 || countryUpdater == empty) {
                    countryUpdater = new ProfileFieldUpdater(vm, 5);
                    $c.updateRemembered(countryUpdater);
                }
                TextFieldComposables.outlinedTextField(treatyCountry, (ItemTransform) countryUpdater, fillWidth, false, false, null,
                        BuiltinSerializers.treatyCountryLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248,
                        12582912, 8257464);
                String treatyArticle = ((W8BenSubmissionRequest) form$delegate.getValue()).treatyArticle;
                if (treatyArticle == null) {
                    treatyArticle = "";
                }
                boolean vmChanged3 = $c.changedObject(vm);
                Object articleUpdater = $c.rememberedValue();
                if (vmChanged3 || articleUpdater == empty) {
                    articleUpdater = new ProfileFieldUpdater(vm, 6);
                    $c.updateRemembered(articleUpdater);
                }
                TextFieldComposables.outlinedTextField(treatyArticle, (ItemTransform) articleUpdater, fillWidth, false, false, null,
                        BuiltinSerializers.treatyArticleLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248,
                        12582912, 8257464);
                // The rate text comes from its own flow rather than the form. Each of the four
                // treaty fields writes through its own ProfileFieldUpdater, selectors 5 to 8.
                String rateText = (String) treatyRateText$delegate.getValue();
                boolean vmChanged4 = $c.changedObject(vm);
                Object rateUpdater = $c.rememberedValue();
                if (vmChanged4 || rateUpdater == empty) {
                    rateUpdater = new ProfileFieldUpdater(vm, 7);
                    $c.updateRemembered(rateUpdater);
                }
                TextFieldComposables.outlinedTextField(rateText, (ItemTransform) rateUpdater, fillWidth, false, false, null,
                        BuiltinSerializers.treatyRateLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248,
                        12582912, 8257464);
                // The rate error shows only when the rate text is non-empty and
                // vm.parseRoyaltyRate() returns null, so an empty rate field never shows it.
                if (((String) treatyRateText$delegate.getValue()).length() > 0 && vm.parseRoyaltyRate() == null) {
                    $c.startReplaceableGroup(-316214302);
                    TextLabel.text(StringResources.stringResource(2131821185, $c), null, ((ThemeColors) $c.consume(colorsKey)).error, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, ((TypeScale) $c.consume(typographyKey)).smallStyle, $c, 0, 0, 65530);
                } else {
                    $c.startReplaceableGroup(-337384915);
                }
                $c.endGroup(false);
                String treatyConditions = ((W8BenSubmissionRequest) form$delegate.getValue()).treatyConditions;
                if (treatyConditions != null) {
                    conditions = treatyConditions;
                }
                boolean vmChanged5 = $c.changedObject(vm);
                Object conditionsUpdater = $c.rememberedValue();
                if (vmChanged5 || conditionsUpdater == empty) {
                    conditionsUpdater = new ProfileFieldUpdater(vm, 8);
                    $c.updateRemembered(conditionsUpdater);
                }
                TextFieldComposables.outlinedTextField(conditions, (ItemTransform) conditionsUpdater, fillWidth, false, false, null,
                        BuiltinSerializers.treatyConditionsLabel, null, null, null, false, null, null, null, false, 0, 0, null, null, $c,
                        1573248, 0, 8388536);
            } else {
                $c.startReplaceableGroup(-337384915);
            }
            $c.endGroup(false);
            // Next is gated by vm.canSubmitFlag, read directly, not by the collected treaty flag.
            // When it is false, next is always enabled. When it is true, next needs a non-blank
            // country, a non-blank article and a non-null parseRoyaltyRate(). For example, a
            // filled country and article with parseRoyaltyRate() returning null give false.
            boolean claimsTreaty = (Boolean) vm.canSubmitFlag.getValue();
            boolean canContinue = true;
            if (claimsTreaty) {
                W8BenSubmissionRequest draft = (W8BenSubmissionRequest) vm.draft.getValue();
                String draftCountry = draft.treatyCountry;
                if (draftCountry != null && !StringChecks.isBlank(draftCountry)) {
                    String draftArticle = draft.treatyArticle;
                    if (draftArticle == null || StringChecks.isBlank(draftArticle) || vm.parseRoyaltyRate() == null) {
                        canContinue = false;
                    }
                } else {
                    canContinue = false;
                }
            }
            boolean vmChanged6 = $c.changedObject(vm);
            Object onBack = $c.rememberedValue();
            if (vmChanged6 || onBack == empty) {
                // Back and next use ActionRunner selectors 7 and 8.
                onBack = new ActionRunner(vm, 7);
                $c.updateRemembered(onBack);
            }
            Action backAction = (Action) onBack;
            boolean vmChanged7 = $c.changedObject(vm);
            Object onNext = $c.rememberedValue();
            if (vmChanged7 || onNext == empty) {
                onNext = new ActionRunner(vm, 8);
                $c.updateRemembered(onNext);
            }
            addressSectionStatus(canContinue, backAction, (Action) onNext, $c, 0);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProfileCallback(vm, $changed, 5);
        }
    }

    /** Scrollable wizard body: step indicator followed by the current step. */
    public static final void wizardContent(ProfileFormViewModel vm, ComposerHost $c, int $changed) {
        $c.startRestartGroup(1169134423);
        // Unlike the step bodies, this keeps $dirty so its vm slot can be forwarded to the chosen
        // step.
        int $dirty = ($c.changedObject(vm) ? 4 : 2) | $changed;
        if (($dirty & 3) == 2 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            SharedFlowAdapter stepFlow = vm.currentStep;
            // The current step is collected, so moving to another step recomposes this body and
            // swaps the section.
            ObservedState step$delegate = DispatchSource.collectState(stepFlow, stepFlow.getValue(), $c, 0, 0);
            // The body is a column with 16.0F spacing. Its modifier starts from layout.d.b, passes
            // through layout.c.f with 16.0F, and then scrolls vertically with a remembered scroll
            // state.
            ChainedTransform scrollModifier = ComposeUpdater.verticalScroll(
                    androidx.compose.foundation.layout.c.f(androidx.compose.foundation.layout.d.b, 16.0F),
                    ComposeUpdater.rememberScrollState($c));
            ColumnPolicy columnPolicy = ColumnMeasure.columnPolicy(new SpacingParams(16.0F, true, SpacingDefaults.spacingAlignment),
                    MediaUtils.columnStart, $c, 6);
            int columnKeyHash = $c.compositeKeyHash;
            LocalMap columnLocals = $c.currentLocalMap();
            ChainedTransform materialized = ComposeSupport.materializeModifier($c, scrollModifier);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, columnPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, columnLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), columnKeyHash)) {
                Mode.updateCompositeKeyHash(columnKeyHash, $c, columnKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, materialized);
            stepIndicator((IdentificationStep) step$delegate.getValue(), $c, 0);
            // The ordinal picks the section: 0 usPersonSection, 1 taxInfoSection, 2
            // addressSection, 3 entitySection, 4 reviewScreen. Each case opens its own replaceable
            // group, so switching steps replaces the previous section's slots instead of reusing
            // them. Any other ordinal throws from ComposeErrors.invalidBranch.
            int ordinal = ((IdentificationStep) step$delegate.getValue()).ordinal();
            switch (ordinal) {
                case 0:
                    $c.startReplaceableGroup(-1288772679);
                    // $dirty & 0xe forwards only vm's slot bits, so a section called with an
                    // unchanged vm can skip.
                    usPersonSection(vm, $c, $dirty & 0xe);
                    $c.endGroup(false);
                    break;
                case 1:
                    $c.startReplaceableGroup(-1288770210);
                    taxInfoSection(vm, $c, $dirty & 0xe);
                    $c.endGroup(false);
                    break;
                case 2:
                    $c.startReplaceableGroup(-1288767593);
                    addressSection(vm, $c, $dirty & 0xe);
                    $c.endGroup(false);
                    break;
                case 3:
                    $c.startReplaceableGroup(-1288765194);
                    entitySection(vm, $c, $dirty & 0xe);
                    $c.endGroup(false);
                    break;
                case 4:
                    $c.startReplaceableGroup(-1288762826);
                    reviewScreen(vm, $c, $dirty & 0xe);
                    $c.endGroup(false);
                    break;
                default:
                    throw ComposeErrors.invalidBranch($c, -1288774410, false);
            }
            // Closes the column node.
            $c.endGroup(true);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProfileCallback(vm, $changed, 7);
        }
    }

    /** Five address text fields; null values show as empty text. The prefix is only passed on to recomposition. */
    public static final void addressFields(String prefix, String street, String city, String region, String postalCode, String country,
            SuspendFunction2 onFieldChange, ComposerHost $c, int $changed) {
        $c.startRestartGroup(1967636360);
        // prefix has no slot of its own. The slots are street 32/16, city 256/128, region
        // 2048/1024, postal code 16384/8192, country 131072/65536 and onFieldChange
        // 1048576/524288. The unchanged bits sum to 599184, and mask 0x92491 tests those bits plus
        // bit 0. With addressSection's $changed 6 and nothing changed, the masked value is exactly
        // 599184 and the fields skip.
        int $dirty = $changed | ($c.changed(street) ? 32 : 16) | ($c.changed(city) ? 256 : 128) | ($c.changed(region) ? 2048 : 1024)
                | ($c.changed(postalCode) ? 16384 : 8192) | ($c.changed(country) ? 131072 : 65536)
                | ($c.changedObject(onFieldChange) ? 1048576 : 524288);
        if ((0x92491 & $dirty) == 599184 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            String countryText = "";
            String streetText = street == null ? "" : street;
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            // One flag decides all five updaters. When the onFieldChange slot (bits 19 to 21)
            // equals 1048576, the callback is new and each field's updater is rebuilt in turn.
            boolean callbackChanged = ($dirty & 0x380000) == 1048576;
            Object streetUpdater = $c.rememberedValue();
            EmptyMarker empty = ComposerMarkers.empty;
            if (callbackChanged || streetUpdater == empty) {
                // Each field gets its own AddressFieldUpdater over the same onFieldChange, built
                // with 0 for street and 1 to 4 for the following fields in display order.
                streetUpdater = new AddressFieldUpdater(onFieldChange, 0);
                $c.updateRemembered(streetUpdater);
            }
            TextFieldComposables.outlinedTextField(streetText, (ItemTransform) streetUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.streetLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248, 12582912,
                    8257464);
            String cityText = city == null ? "" : city;
            Object cityUpdater = $c.rememberedValue();
            if (callbackChanged || cityUpdater == empty) {
                cityUpdater = new AddressFieldUpdater(onFieldChange, 1);
                $c.updateRemembered(cityUpdater);
            }
            TextFieldComposables.outlinedTextField(cityText, (ItemTransform) cityUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.cityLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248, 12582912,
                    8257464);
            String regionText = region == null ? "" : region;
            Object regionUpdater = $c.rememberedValue();
            if (callbackChanged || regionUpdater == empty) {
                regionUpdater = new AddressFieldUpdater(onFieldChange, 2);
                $c.updateRemembered(regionUpdater);
            }
            TextFieldComposables.outlinedTextField(regionText, (ItemTransform) regionUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.regionLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248, 12582912,
                    8257464);
            String postalCodeText = postalCode == null ? "" : postalCode;
            Object postalCodeUpdater = $c.rememberedValue();
            if (callbackChanged || postalCodeUpdater == empty) {
                postalCodeUpdater = new AddressFieldUpdater(onFieldChange, 3);
                $c.updateRemembered(postalCodeUpdater);
            }
            TextFieldComposables.outlinedTextField(postalCodeText, (ItemTransform) postalCodeUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.postalCodeLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248,
                    12582912, 8257464);
            // countryText keeps its preset empty string unless country is non-null, matching the
            // null handling of the other four fields.
            if (country != null) {
                countryText = country;
            }
            Object countryUpdater = $c.rememberedValue();
            if (callbackChanged || countryUpdater == empty) {
                countryUpdater = new AddressFieldUpdater(onFieldChange, 4);
                $c.updateRemembered(countryUpdater);
            }
            TextFieldComposables.outlinedTextField(countryText, (ItemTransform) countryUpdater, fillWidth, false, false, null,
                    BuiltinSerializers.countryLabel, null, null, null, false, null, null, null, true, 0, 0, null, null, $c, 1573248, 12582912,
                    8257464);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block stores prefix as well; this is the only use of prefix in the
            // function.
            endRestartGroup.block = new AddressFieldsRestart(prefix, street, city, region, postalCode, country, onFieldChange, $changed);
        }
    }

    /** Radio button row for one signer capacity. */
    public static final void ownerTypeOption(String label, OwnerType option, OwnerType selected, Action onSelect, ComposerHost $c,
            int $changed) {
        $c.startRestartGroup(785132903);
        // Slots are label 4/2, selected 256/128 by ordinal and onSelect 2048/1024. The option slot
        // comes only from the caller, whose 48 sets its unchanged bit. selected must be non-null,
        // since its ordinal is read here. Skipping needs ($dirty & 0x493) == 1170: every slot
        // unchanged and bit 0 clear.
        int $dirty = $changed | ($c.changed(label) ? 4 : 2) | ($c.changedInt(selected.ordinal()) ? 256 : 128)
                | ($c.changedObject(onSelect) ? 2048 : 1024);
        if (($dirty & 0x493) == 1170 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            FillElement fillWidth = androidx.compose.foundation.layout.d.a;
            VerticalAlign centerVertically = MediaUtils.rowCenter;
            RowPolicy rowPolicy = RowMeasure.rowPolicy(MaterialKit.startArrangement, centerVertically, $c, 48);
            int rowKeyHash = $c.compositeKeyHash;
            LocalMap rowLocals = $c.currentLocalMap();
            ChainedTransform materialized = ComposeSupport.materializeModifier($c, fillWidth);
            NodeConstructor constructor = ComposeNodeOps.constructor;
            $c.startNode();
            if ($c.inserting) {
                $c.createNode(constructor);
            } else {
                $c.useNode();
            }
            ComposeUpdater.update($c, ComposeNodeOps.setMeasurePolicy, rowPolicy);
            ComposeUpdater.update($c, ComposeNodeOps.setLocalMap, rowLocals);
            SetterKey setKeyHash = ComposeNodeOps.setCompositeKeyHash;
            if ($c.inserting || !ObjectChecks.areEqual($c.rememberedValue(), rowKeyHash)) {
                Mode.updateCompositeKeyHash(rowKeyHash, $c, rowKeyHash, setKeyHash);
            }
            ComposeUpdater.update($c, ComposeNodeOps.setModifier, materialized);
            // The radio is on when selected is the same constant as option. Its flags move
            // onSelect's slot down with $dirty >> 6 & 0x70 into the radio's second-argument
            // position.
            RadioControls.radioButton(selected == option, onSelect, null, false, null, $c, $dirty >> 6 & 0x70);
            // The label is drawn with a null style, and its flags copy the label slot with $dirty
            // & 0xe.
            TextLabel.text(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $c, $dirty & 0xe, 0, 131070);
            $c.endGroup(true);
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OwnerTypeOptionRestart(label, option, selected, onSelect, $changed);
        }
    }

    /**
     * Button for one residency option: filled when it is the selected option, outlined otherwise.
     * Disabled while a choice is pending.
     */
    public static final void usPersonOption(String label, Credentials option, Credentials selected, Credentials pending, Action onClick,
            ComposerHost $c, int $changed) {
        $c.startRestartGroup(-1812054286);
        // selected and pending are compared by ordinal, with -1 standing for null, so a switch
        // between null and a value counts as a change. onClick contributes 16384 or 8192. The skip
        // mask 0x2493 against 9362 requires every slot unchanged and bit 0 clear.
        int $dirty = $changed | ($c.changed(label) ? 4 : 2) | ($c.changedInt(selected == null ? -1 : selected.ordinal()) ? 256 : 128)
                | ($c.changedInt(pending != null ? pending.ordinal() : -1) ? 2048 : 1024) | ($c.changedObject(onClick) ? 16384 : 8192);
        if (($dirty & 0x2493) == 9362 && $c.getSkipping()) {
            $c.skipToGroupEnd();
        } else {
            // A selected option draws a filled button and any other option an outlined one. In
            // both, enabled is true only while nothing is pending, and the content receives the
            // label and isPending. The branches open distinct group keys because they compose
            // different button types.
            boolean isSelected = selected == option;
            boolean isPending = pending == option;
            if (isSelected) {
                $c.startReplaceableGroup(534999856);
                boolean enabled = pending == null;
                // The button flags move onClick's slot down with $dirty >> 12 & 0xe and add
                // 0x30000030.
                MaterialKit.filledButton(onClick, androidx.compose.foundation.layout.d.a, enabled, null, null, null, null, null,
                        ComposeHelpers.composableLambda(1857261255, new ResidencyOptionContent(0, label, isPending), $c), $c,
                        $dirty >> 12 & 0xe | 0x30000030, 504);
                $c.endGroup(false);
            } else {
                $c.startReplaceableGroup(535291752);
                boolean enabled = pending == null;
                MaterialKit.outlinedButton(onClick, androidx.compose.foundation.layout.d.a, enabled, null, null, null, null,
                        ComposeHelpers.composableLambda(1433074716, new ResidencyOptionContent(1, label, isPending), $c), $c,
                        $dirty >> 12 & 0xe | 0x30000030, 504);
                $c.endGroup(false);
            }
        }
        ScopeUpdate endRestartGroup = $c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ResidencyOptionRestart(label, option, selected, pending, onClick, $changed);
        }
    }
}
