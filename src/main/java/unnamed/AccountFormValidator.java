/*
 * Runs one of two validation actions on an account form, chosen by kind. Kind 0 copies the hints
 * of a ValidationError in the IBAN flow into the form's result state. Any other kind checks name,
 * IBAN length and currency in turn, then either stores the first error or launches the submit
 * task. Both read the IBAN flow's value at call time and return Unit.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class AccountFormValidator implements Action {

    public final int kind;

    public final AccountFormModel state;

    public AccountFormValidator(AccountFormModel state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        AccountFormModel form = this.state;
        switch (i) {
            case 0: {
                ValidationState current = (ValidationState) form.ibanFlow.flow.getValue();
                if (current instanceof ValidationError) {
                    MutableState nameState = form.resultState;
                    List hints = ((ValidationError) current).hints;
                    // Non-empty hints are wrapped in ValidationHints, while an empty list is
                    // replaced by the shared EmptyHints.
                    nameState.set(null, !hints.isEmpty() ? new ValidationHints(hints) : EmptyHints.INSTANCE);
                }
                return unit;
            }
            default: {
                MutableState resultState = form.resultState;
                Object flowValue = form.ibanFlow.flow.getValue();
                // Only a ValidationHints value supplies hints; any other flow value, null
                // included, leaves an empty list, so the errors below then carry no hints.
                ValidationHints hintsState = flowValue instanceof ValidationHints
                        ? (ValidationHints) flowValue : null;
                List hints = hintsState != null ? hintsState.hints : null;
                if (hints == null) hints = EmptyList.INSTANCE;
                String name = (String) form.nameState.getValue();
                // The first failing check wins: a blank name together with a 10-character IBAN
                // stores only the name error, and an IBAN of 14 characters fails while 15 passes
                // on to the currency check.
                if (TextUtils2.isBlank(name)) {
                    resultState.set(null, new ValidationError("Account holder name is required.", hints));
                } else if (form.iban().length() < 15) {
                    resultState.set(null, new ValidationError("Please enter a valid IBAN.", hints));
                } else if (TextUtils2.isBlank(form.currency())) {
                    resultState.set(null, new ValidationError("Please select a currency.", hints));
                } else {
                    AbstractMetadataList.launch(
                            BuiltinSerializers.scope(form),
                            null,
                            null,
                            new SuspendTaskRunner(form, hints, null, 29),
                            3);
                }
                return unit;
            }
        }
    }
}
