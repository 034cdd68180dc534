/*
 * Applies one edit from a profile form to the view model, with the edit chosen by kind. Most kinds
 * replace one field of the current W8BenSubmissionRequest through copy$default and hand the copy
 * back to formState. Four kinds instead write their input straight to separate declaration,
 * certification, physical address and bank account state holders. Each instance is fixed to one
 * kind and one view model when it is constructed.
 */
package unnamed;

public final class ProfileFieldUpdater implements CameraEvent {
    /**
     * Selects the branch in invoke: 0 to 12 name specific fields, and any other value updates
     * otherNames.
     */
    public final int kind;

    // Each copy$default call passes 25 optional fields plus a bit mask of the fields left at their defaults.
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        ProfileFormViewModel profileFormViewModel = this.viewModel;
        switch (kind) {
            case 0:
                String name = (String) obj;
                // getClass() throws NullPointerException for a null input before any state is
                // read.
                name.getClass();
                MutableState state = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue = (W8BenSubmissionRequest) state.getValue();
                currentValue.getClass();
                // Empty text is stored as null rather than as an empty string. The mask 67108847
                // is 67108863 (2^26 − 1) minus 16, so only bit 4 is clear and only the fifth
                // argument, name, replaces the copied value. The false in the sixth slot is
                // ignored because bit 5 stays set.
                state.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue, null, null, null, null, name.length() > 0 ? name : null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108847));
                return unit;
            case 1:
                boolean newValue = ((Boolean) obj).booleanValue();
                MutableState state2 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue2 = (W8BenSubmissionRequest) state2.getValue();
                currentValue2.getClass();
                // 67108815 is 67108863 minus 48, which clears bits 4 and 5, so both the fifth and
                // sixth arguments apply. Checking the box stores true and clears foreignTin to
                // null; unchecking stores false and keeps the existing foreignTin.
                state2.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue2, null, null, null, null, newValue ? null : currentValue2.foreignTin, newValue, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108815));
                return unit;
            case 2:
                String dateOfBirth = (String) obj;
                dateOfBirth.getClass();
                MutableState state3 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue3 = (W8BenSubmissionRequest) state3.getValue();
                currentValue3.getClass();
                // 67108855 is 67108863 minus 8, clearing only bit 3, so dateOfBirth in the fourth
                // slot is the one field taken. Empty text becomes null.
                state3.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue3, null, null, null, dateOfBirth.length() > 0 ? dateOfBirth : null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108855));
                return unit;
            case 3:
                Boolean it = (Boolean) obj;
                it.getClass();
                // These flags live in their own state holders, so this case and cases 4, 7 and 9
                // skip the form copy entirely.
                profileFormViewModel.declarationState.compareAndSet(null, it);
                return unit;
            case 4:
                Boolean it2 = (Boolean) obj;
                it2.getClass();
                profileFormViewModel.certificationState.compareAndSet(null, it2);
                return unit;
            case 5:
                String licenseNumber = (String) obj;
                licenseNumber.getClass();
                MutableState state4 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue4 = (W8BenSubmissionRequest) state4.getValue();
                currentValue4.getClass();
                // Bit 16 (65536) is the one cleared, which matches licenseNumber in the
                // seventeenth slot.
                state4.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue4, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, licenseNumber.length() > 0 ? licenseNumber : null, null, null, null, null, null, null, null, null, 67043327));
                return unit;
            case 6:
                String tin = (String) obj;
                tin.getClass();
                MutableState state5 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue5 = (W8BenSubmissionRequest) state5.getValue();
                currentValue5.getClass();
                // Bit 17 (131072) is the one cleared, selecting the eighteenth slot for tin.
                state5.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue5, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, tin.length() > 0 ? tin : null, null, null, null, null, null, null, null, 66977791));
                return unit;
            case 7:
                String physicalAddress = (String) obj;
                physicalAddress.getClass();
                profileFormViewModel.physicalAddressState.compareAndSet(null, physicalAddress);
                return unit;
            case 8:
                String departmentDistrict = (String) obj;
                departmentDistrict.getClass();
                MutableState state6 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue6 = (W8BenSubmissionRequest) state6.getValue();
                currentValue6.getClass();
                // Bit 20 (1048576) is the one cleared, selecting the twenty-first slot.
                state6.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue6, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, departmentDistrict.length() > 0 ? departmentDistrict : null, null, null, null, null, 66060287));
                return unit;
            case 9:
                Boolean hasBankAccount = (Boolean) obj;
                hasBankAccount.getClass();
                profileFormViewModel.hasBankAccountState.compareAndSet(null, hasBankAccount);
                return unit;
            case 10:
                String value = (String) obj;
                value.getClass();
                MutableState state7 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue7 = (W8BenSubmissionRequest) state7.getValue();
                currentValue7.getClass();
                // Bit 21 (2097152) is the one cleared, so value fills the twenty-second slot.
                // Unlike the fields above, empty text is stored as it is.
                state7.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue7, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, value, null, null, null, 65011711));
                return unit;
            case 11:
                String name2 = (String) obj;
                name2.getClass();
                MutableState state8 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue8 = (W8BenSubmissionRequest) state8.getValue();
                currentValue8.getClass();
                // Masks 67108862, 67108861 and 67108859 in this case and the next two clear bits
                // 0, 1 and 2, selecting the first, second and third slots. These names are stored
                // unchanged, including empty strings.
                state8.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue8, name2, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108862));
                return unit;
            case 12:
                String surname = (String) obj;
                surname.getClass();
                MutableState state9 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue9 = (W8BenSubmissionRequest) state9.getValue();
                currentValue9.getClass();
                state9.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue9, null, surname, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108861));
                return unit;
            default:
                // Any kind above 12 lands here. otherNames skips the getClass() null check the
                // other cases make, so a null input reaches copy$default.
                String otherNames = (String) obj;
                MutableState state10 = profileFormViewModel.formState;
                W8BenSubmissionRequest currentValue10 = (W8BenSubmissionRequest) state10.getValue();
                currentValue10.getClass();
                state10.compareAndSet(null, W8BenSubmissionRequest.copy$default(currentValue10, null, null, otherNames, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108859));
                return unit;
        }
    }

	public ProfileFieldUpdater(ProfileFormViewModel profileFormViewModel, int i) {
		this.kind = i;
		this.viewModel = profileFormViewModel;
	}

    public final ProfileFormViewModel viewModel;
}
