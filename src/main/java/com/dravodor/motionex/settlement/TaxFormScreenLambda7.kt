/*
 * Turns tax-form edits into writes on the view model's state flows. Flags and the treaty rate text
 * go to their own flows. Field edits copy the current form request with one value changed and
 * store that copy, so each edit replaces the whole form value.
 */
package com.dravodor.motionex.settlement

/** Setters for the tax form's state flows; each call writes one flow of the view model. */
private class TaxFormIntent(private val vm: TaxFormViewModel) {
    fun setClaimTreaty(value: Boolean) { vm._claimTreaty.value = value }
    fun setTreatyRatePctText(value: String) { vm._treatyRatePctText.value = value }
    /**
     * Optional text fields store null instead of an empty string, so clearing the field removes
     * the value; for example, "" becomes null.
     */
    fun setTreatyArticle(value: String) { vm._form.value = vm._form.value.copy(treatyArticle = value.ifEmpty { null }) }
    fun setMailingStreet(value: String) { vm._form.value = vm._form.value.copy(mailingStreet = value.ifEmpty { null }) }
    fun setMailingPostal(value: String) { vm._form.value = vm._form.value.copy(mailingPostal = value.ifEmpty { null }) }
    fun setMailingCity(value: String) { vm._form.value = vm._form.value.copy(mailingCity = value.ifEmpty { null }) }
    fun setMailingSameAsPermanent(value: Boolean) { vm._mailingSameAsPermanent.value = value }
    /**
     * These fields keep an empty string as it is, unlike the optional fields that map it to null.
     */
    fun setFullName(value: String) { vm._form.value = vm._form.value.copy(fullName = value) }
    fun setCountryOfCitizenship(value: String) { vm._form.value = vm._form.value.copy(countryOfCitizenship = value) }
    fun setNoForeignTin(value: Boolean) {
        // Declaring no foreign TIN clears any TIN entered before.
        val form = vm._form.value
        // Setting the flag back to false leaves foreignTin as it currently is.
        vm._form.value = form.copy(foreignTin = if (value) null else form.foreignTin, noForeignTin = value)
    }
    fun setForeignTin(value: String) { vm._form.value = vm._form.value.copy(foreignTin = value.ifEmpty { null }) }
    fun setDateOfBirth(value: String?) { vm._form.value = vm._form.value.copy(dateOfBirth = value) }
    fun setSignatureName(value: String) { vm._form.value = vm._form.value.copy(signatureName = value) }
    fun setAffirmed(value: Boolean) { vm._affirmed.value = value }
}
