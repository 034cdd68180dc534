/*
 * A zero-argument action bound to a ProfileFormViewModel, where the index picks which view-model
 * operation runs. The operations are: step backward or forward through residency choices, pick a
 * residency, set the signer role on the form, switch the overlay between busy and idle, accept
 * terms, or launch the active submission. Several indices share one operation. Any index above 15
 * falls back to setting the overlay to idle, and every branch returns Unit.
 */
package unnamed;

public final class ActionRunner implements Action {
    public final int index;
    public final ProfileFormViewModel owner;

    public ActionRunner(ProfileFormViewModel profileFormViewModel, int i) {
        this.index = i;
        this.owner = profileFormViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        IdleOverlay idleOverlay = IdleOverlay.INSTANCE;
        Unit unit = Unit.INSTANCE;
        ProfileFormViewModel profileFormViewModel = this.owner;
        // Indices 0, 2, 7 and 11 all step to the previous residency, and 1, 3 and 8 all step to
        // the next, so callers holding different numbers get the same behaviour.
        switch (i) {
            case 0:
                profileFormViewModel.selectPreviousResidency();
                return unit;
            case 1:
                profileFormViewModel.selectNextResidency();
                return unit;
            case 2:
                profileFormViewModel.selectPreviousResidency();
                return unit;
            case 3:
                profileFormViewModel.selectNextResidency();
                return unit;
            case 4:
                profileFormViewModel.onResidencySelected(Credentials.us_person);
                return unit;
            case 5:
                profileFormViewModel.onResidencySelected(Credentials.non_us_person);
                return unit;
            case 6:
                profileFormViewModel.onResidencySelected(Credentials.unsure);
                return unit;
            case 7:
                profileFormViewModel.selectPreviousResidency();
                return unit;
            case 8:
                profileFormViewModel.selectNextResidency();
                return unit;
            case 9:
                MutableState mutableState = profileFormViewModel.formState;
                W8BenSubmissionRequest w8BenSubmissionRequest = (W8BenSubmissionRequest) mutableState.getValue();
                w8BenSubmissionRequest.getClass();
                // Under Kotlin's copy$default convention, a set mask bit keeps the existing field.
                // 62914559 is 2^26 − 1 − 2^22, so only bit 22 is clear. That bit is the 23rd
                // argument, where SignerRole sits, so the copy changes only the signer role.
                mutableState.updateState(null, W8BenSubmissionRequest.copy$default(w8BenSubmissionRequest, null, null, null, null, null, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, SignerRole.beneficial_owner, null, null,
                        62914559));
                return unit;
            case 10:
                MutableState mutableState2 = profileFormViewModel.formState;
                W8BenSubmissionRequest w8BenSubmissionRequest2 = (W8BenSubmissionRequest) mutableState2.getValue();
                w8BenSubmissionRequest2.getClass();
                // This is the same copy and mask as index 9, but it sets the role to
                // authorized_agent.
                mutableState2.updateState(null, W8BenSubmissionRequest.copy$default(w8BenSubmissionRequest2, null, null, null, null, null, false, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, SignerRole.authorized_agent, null, null,
                        62914559));
                return unit;
            case 11:
                profileFormViewModel.selectPreviousResidency();
                return unit;
            case 12:
                // The overlay switches to busy before the coroutine is launched, so it is already
                // showing while CoroutineAction runs. Index 13 and the default branch set it back
                // to idle.
                profileFormViewModel.overlayState.updateState(null, BusyOverlay.INSTANCE);
                BuildersKt.launch(BuiltinSerializers.viewModelScope(profileFormViewModel), null, null, new CoroutineAction(profileFormViewModel, null, 19), 3);
                return unit;
            case 13:
                profileFormViewModel.overlayState.updateState(null, idleOverlay);
                return unit;
            case 14:
                profileFormViewModel.acceptTerms();
                return unit;
            case 15:
                // Nothing is launched unless the UI state is a LoadedState with a non-null active
                // submission; any other state makes this a no-op.
                Object value = profileFormViewModel.uiState.getValue();
                LoadedState loadedState = null;
                if (value instanceof LoadedState) {
                    loadedState = (LoadedState) value;
                }
                if (loadedState != null) {
                    Submission submission = loadedState.active;
                    if (submission != null) {
                        BuildersKt.launch(BuiltinSerializers.viewModelScope(profileFormViewModel), null, null, new CoroutineAction(profileFormViewModel, submission, null, 18), 3);
                    }
                }
                return unit;
            default:
                profileFormViewModel.overlayState.updateState(null, idleOverlay);
                return unit;
        }
    }
}
