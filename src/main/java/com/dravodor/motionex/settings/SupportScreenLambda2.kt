/*
 * Re-runs faqItem when classId is 0 and permRow for any other value, passing the stored title and
 * detail with the composer and the flag value 55.
 */
package com.dravodor.motionex.settings

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

// Recomposition callback; classId selects faqItem or permRow.
class SupportScreenLambda2(changed: Int, val classId: Int, val title: String, val detail: String) :
    (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> faqItem(title, detail, composer, AnchoredGroupPath.updateChangedFlags(55))
            else -> permRow(title, detail, composer, AnchoredGroupPath.updateChangedFlags(55))
        }
    }
}
