/*
 * Two actions on a wallet view model, picked by variant. Variant 0 validates the typed address and
 * starts a CoroutineBody in the model's scope only if it matches. Any other variant resets a shown
 * WalletError back to idle.
 */
package unnamed;

import java.util.regex.Pattern;

public final class WalletAddressValidator implements Action {

    public final int variant;
    public final WalletViewModel viewModel;

    public WalletAddressValidator(WalletViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend() {
        Unit unit = Unit.INSTANCE;
        WalletViewModel model = this.viewModel;
        switch (this.variant) {
            case 0:
                String address = TextUtils2.trim((String) model.addressInput.getValue()).toString();
                address.getClass();
                // The address is trimmed first, then must be 0x followed by exactly 40 hex digits
                // in either case. An address with 41 digits or without the prefix shows the error
                // instead.
                Pattern pattern = Pattern.compile("^0x[0-9a-fA-F]{40}$");
                pattern.getClass();
                if (!pattern.matcher(address).matches()) {
                    model.mutableUiState.updateState(null, new WalletError("Please enter a valid Polygon (EVM) wallet address."));
                    break;
                } else {
                    AbstractMetadataList.launch(BuiltinSerializers.scopeOf(model), null, null, new CoroutineBody(model, null, 4), 3);
                    break;
                }
            default:
                // Only an error state is reset; any other state is left as it is.
                if (model.uiState.source.getValue() instanceof WalletError) {
                    model.mutableUiState.updateState(null, WalletIdle.INSTANCE);
                    break;
                }
                break;
        }
        return unit;
    }
}
