/*
 * Draws one two-string row or card chosen by classId from the captured text and detail, in the
 * (composer, changed) shape Compose calls.
 */
package com.dravodor.motionex.settings

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.dravodor.motionex.settlement.BannerCard
import com.dravodor.motionex.settlement.LabeledRow

class SupportScreenComposeLambda(
    flags: Int,
    @JvmField val classId: Int,
    @JvmField val text: String,
    @JvmField val detail: String,
) : Function2<ComposerImpl, Int, Unit> {
    override operator fun invoke(composer: ComposerImpl, changed: Int) {
        // Codes 2 and 3 both reach LabeledRow, and any code outside 0..3 reaches BannerCard. The
        // incoming changed value is ignored.
        when (classId) {
            0 -> faqItem(text, detail, composer, updateChangedFlags(1))
            1 -> permRow(text, detail, composer, updateChangedFlags(1))
            2 -> LabeledRow(text, detail, composer, updateChangedFlags(1))
            3 -> LabeledRow(text, detail, composer, updateChangedFlags(1))
            else -> BannerCard(text, detail, composer, updateChangedFlags(1))
        }
    }
}
