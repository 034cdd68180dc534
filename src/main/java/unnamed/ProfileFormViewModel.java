/*
 * Holds the editing state of a multi-step W8BenSubmissionRequest form and turns it into the
 * request to submit. Each piece of UI state lives in a StateCell with a SharedFlowAdapter over it
 * for observers. The draft cell holds the request being edited, and the others hold the steps,
 * residency, toggles, royalty-rate text and terms acceptance. Helper checks read the draft to test
 * names, street and country, and buildFormState derives the request from the draft and toggles.
 * submit marks the form as loading before launching background work in the view model's scope.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ProfileFormViewModel extends BaseViewModel {

    /**
     * Compared against the trimmed, root-locale lower-cased country, so entries must be lower
     * case. "U.S.A." matches through "u.s.a.".
     */
    public static final Set US_COUNTRY_NAMES = ArrayHelpers.toSet(new String[]{"united states", "united states of america", "usa", "us", "u.s.", "u.s.a."});
    public final Api repository;
    public final String locale;
    public final StateCell formState;
    public final SharedFlowAdapter formStateFlow;
    public final StateCell stepState;
    public final SharedFlowAdapter stepStateFlow;
    public final StateCell residencyStep;
    public final SharedFlowAdapter residencyStepFlow;
    public final StateCell selectedResidency;
    public final SharedFlowAdapter selectedResidencyFlow;
    public final StateCell residencyError;
    public final SharedFlowAdapter residencyErrorFlow;
    public final StateCell draft;
    public final SharedFlowAdapter draftFlow;
    public final StateCell treatyEnabled;
    public final SharedFlowAdapter treatyEnabledFlow;
    public final StateCell royaltiesEnabled;
    public final SharedFlowAdapter royaltiesEnabledFlow;
    public final StateCell royaltyRateInput;
    public final SharedFlowAdapter royaltyRateInputFlow;
    public final StateCell termsAccepted;
    public final SharedFlowAdapter termsAcceptedFlow;

    public ProfileFormViewModel(Api repository, String locale) {
        this.repository = repository;
        this.locale = locale;
        this.formState = StateCells.create(IdleFormState.INSTANCE);
        this.formStateFlow = new SharedFlowAdapter(formState);
        this.stepState = StateCells.create(DefaultStepState.INSTANCE);
        this.stepStateFlow = new SharedFlowAdapter(stepState);
        this.residencyStep = StateCells.create(IdentificationStep.Residency);
        this.residencyStepFlow = new SharedFlowAdapter(residencyStep);
        this.selectedResidency = StateCells.create(null);
        this.selectedResidencyFlow = new SharedFlowAdapter(selectedResidency);
        this.residencyError = StateCells.create(null);
        this.residencyErrorFlow = new SharedFlowAdapter(residencyError);
        // The draft starts with Timestamp.DEFAULT and this view model's locale.
        this.draft = StateCells.create(new W8BenSubmissionRequest(Timestamp.DEFAULT, locale));
        this.draftFlow = new SharedFlowAdapter(draft);
        this.treatyEnabled = StateCells.create(Boolean.TRUE);
        this.treatyEnabledFlow = new SharedFlowAdapter(treatyEnabled);
        Boolean bool = Boolean.FALSE;
        this.royaltiesEnabled = StateCells.create(bool);
        this.royaltiesEnabledFlow = new SharedFlowAdapter(royaltiesEnabled);
        this.royaltyRateInput = StateCells.create("");
        this.royaltyRateInputFlow = new SharedFlowAdapter(royaltyRateInput);
        this.termsAccepted = StateCells.create(bool);
        this.termsAcceptedFlow = new SharedFlowAdapter(termsAccepted);
    }

    /**
     * Starts from a copy of the draft with Timestamp.DEFAULT and the locale applied again. It
     * copies once more when the treaty toggle is on. With royalties on, it returns a copy carrying
     * the parsed royalty rate and an income type; otherwise it returns another plain copy.
     */
    public final W8BenSubmissionRequest buildFormState() {
        String incomeType;
        W8BenSubmissionRequest request = W8BenSubmissionRequest.copy$default((W8BenSubmissionRequest) this.draft.getValue(), null, null, null, null, null, false,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                Timestamp.DEFAULT, this.locale, 8388607);
        if (((Boolean) this.treatyEnabled.getValue()).booleanValue()) {
            request = W8BenSubmissionRequest.copy$default(request, null, null, null, null, null, false,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null,
                    67045375);
        }
        if (((Boolean) this.royaltiesEnabled.getValue()).booleanValue()) {
            // Null when the rate text is empty, non-numeric or out of range, and passed to the
            // copy as null.
            Integer royaltyRate = parseRoyaltyRate();
            String currentType = request.treatyIncomeType;
            // An income type already on the request is kept, and only a missing one becomes
            // "royalties".
            if (currentType == null) {
                incomeType = "royalties";
            } else {
                incomeType = currentType;
            }
            return W8BenSubmissionRequest.copy$default(request, null, null, null, null, null, false,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null,
                    royaltyRate, incomeType, null, null, null, null, null, 66322431);
        }
        return W8BenSubmissionRequest.copy$default(request, null, null, null, null, null, false,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                65077247);
    }

    public final void onResidencySelected(ResidencyType residency) {
        // Any residency other than non_us_person is simply stored as the selection. non_us_person
        // is written to residencyError instead and starts a CoroutineAction in the view model
        // scope.
        if (residency != ResidencyType.non_us_person) {
            this.selectedResidency.update(null, residency);
            return;
        }
        this.residencyError.update(null, residency);
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, new CoroutineAction(this, residency, null, 17), 3);
    }

    public final boolean hasMatchingSignerName() {
        String signerName = TextUtils2.trim(((W8BenSubmissionRequest) this.draft.getValue()).signerName).toString();
        String name = TextUtils2.trim(((W8BenSubmissionRequest) this.draft.getValue()).name).toString();
        // Both names are trimmed and compared case-sensitively. An empty signer name never
        // matches, even an empty name.
        if (signerName.length() <= 0 || !signerName.equals(name)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the rate times 100 as an integer, or null for empty, non-numeric or out-of-range
     * text.
     */
    public final Integer parseRoyaltyRate() {
        String input = TextUtils2.trim((String) this.royaltyRateInput.getValue()).toString();
        if (input.length() == 0) {
            return null;
        }
        Double doubleOrNull = null;
        try {
            // isNumeric gates parsing, and any NumberFormatException that still occurs is caught,
            // so bad input yields null instead of an exception.
            if (NumberChecks.isNumeric(input)) {
                doubleOrNull = Double.parseDouble(input);
            }
        } catch (NumberFormatException unused) {
        }
        if (doubleOrNull == null) {
            return null;
        }
        double doubleValue = doubleOrNull.doubleValue();
        // Only 0 to 30 inclusive is accepted, and movePointRight(2) then truncates. "12.5" gives
        // 1250, "12.345" gives 1234 and "30.1" gives null.
        if (0.0d <= doubleValue && doubleValue <= 30.0d) {
            return Integer.valueOf(BigDecimal.valueOf(doubleValue).movePointRight(2).intValue());
        }
        return null;
    }

    /**
     * True when the trimmed, root-locale lower-cased street contains any listed PO-box spelling,
     * so "P.O. Box 12" matches through "p.o. box". A null street becomes empty and never matches.
     */
    public final boolean hasPoBox() {
        String street = ((W8BenSubmissionRequest) this.draft.getValue()).permanentAddressStreet;
        if (street == null) {
            street = "";
        }
        String lowerCase = TextUtils2.trim(street).toString().toLowerCase(Locale.ROOT);
        List poBoxPatterns = ListHelpers.listOf(new String[]{"p.o. box", "po box", "p o box", "p.o.box", "pobox", "post office box", "postoffice box", "postbox"});
        if (!poBoxPatterns.isEmpty()) {
            Iterator it = poBoxPatterns.iterator();
            while (it.hasNext()) {
                if (StringChecks.contains(lowerCase, (String) it.next(), false)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final boolean isUnitedStates() {
        String trimmed;
        String lowerCase;
        String country = ((W8BenSubmissionRequest) this.draft.getValue()).permanentAddressCountry;
        // A null country becomes the empty string, which is not in the set, so the result is
        // false.
        if (country != null && (trimmed = TextUtils2.trim(country).toString()) != null && (lowerCase = trimmed.toLowerCase(Locale.ROOT)) != null) {
        } else {
            lowerCase = "";
        }
        return US_COUNTRY_NAMES.contains(lowerCase);
    }

    public final void selectPreviousResidency() {
        StateCell stepCell = this.residencyStep;
        IdentificationStep identificationStep = (IdentificationStep) stepCell.getValue();
        // getOrNull returns null before the first step, so at the first step nothing changes.
        IdentificationStep previousStep = (IdentificationStep) ArrayHelpers.getOrNull(identificationStep.ordinal() - 1, IdentificationStep.values());
        if (previousStep != null) {
            stepCell.update(null, previousStep);
        }
    }

    public final void selectNextResidency() {
        StateCell stepCell = this.residencyStep;
        IdentificationStep identificationStep = (IdentificationStep) stepCell.getValue();
        // Past the last step getOrNull gives null and the step stays where it is.
        IdentificationStep nextStep = (IdentificationStep) ArrayHelpers.getOrNull(identificationStep.ordinal() + 1, IdentificationStep.values());
        if (nextStep != null) {
            stepCell.update(null, nextStep);
        }
    }

    public final void submit() {
        // The loading state is published before the task launches, so observers see it before any
        // result.
        this.formState.update(null, LoadingFormState.INSTANCE);
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, new StepContinuation(this, null, 12), 3);
    }
}
