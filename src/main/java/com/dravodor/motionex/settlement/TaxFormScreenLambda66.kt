/*
 * Lays out the address part of the W-8BEN form as labeled text fields bound to the request's
 * values. Every edit goes through one callback, tagged with the AddrField it belongs to, so the
 * caller decides how the form is updated.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun AddressColumn(form: W8BenSubmissionRequest, onFieldChange: (AddrField, String) -> Unit) {
    LabeledField(FormStrings.street, form.street, onFieldChange = { onFieldChange(AddrField.Street, it) })
    // City and region share one row, and weight(1f) on both splits the width evenly; postal code
    // and country below follow the same pattern.
    Row(horizontalArrangement = Arrangement.spacedBy(sp16)) {
        LabeledField(FormStrings.city, form.city, onFieldChange = { onFieldChange(AddrField.City, it) }, modifier = Modifier.weight(1f))
        LabeledField(FormStrings.region, form.region, onFieldChange = { onFieldChange(AddrField.Region, it) }, modifier = Modifier.weight(1f))
    }
    Row(horizontalArrangement = Arrangement.spacedBy(sp16)) {
        LabeledField(FormStrings.postalCode, form.postalCode, onFieldChange = { onFieldChange(AddrField.Postal, it) }, modifier = Modifier.weight(1f))
        LabeledField(FormStrings.country, form.country, onFieldChange = { onFieldChange(AddrField.Country, it) }, modifier = Modifier.weight(1f))
    }
}
