/*
 * Supplies fixed pieces of Compose UI text through one function object whose integer id picks
 * which label to draw. Each instance is built with a `$r8$classId`. When Compose invokes it with a
 * composer and a changed-flags int, that id selects one of thirty branches, and each branch either
 * skips or emits a single Text__4IGK_g call with a constant English string. The id is the only
 * state: it is set at construction and never changes, so one instance always draws the same label.
 * Callers must pass a ComposerImpl and an Int, because both are cast without checks.
 */
package com.dravodor.motionex.settings

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.functions.Function2

/**
 * `$r8$classId` is the sole selector. Ids 0 through 28 map to their own labels, and every other
 * value, negative or too large, falls to the else branch. Implementing Function2 with Any? types
 * lets an instance be passed where a two-argument lambda is expected, while the typed overload
 * below does the work.
 */
class `ComposableSingletons$SupportScreenKt$$ExternalSyntheticLambda0`(@JvmField val `$r8$classId`: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch repeats the same shape: cast the composer, test whether this group may be
     * skipped, and otherwise draw one Text. It returns nothing, so its effect reaches Compose only
     * through calls on the composer.
     */
    public operator fun invoke(composer: Composer?, changed: Int) {
        when (`$r8$classId`) {
            0 -> {
                // The cast throws if composer is null or is another Composer class, so this lambda
                // works only when the runtime passes a ComposerImpl.
                val composerImpl = composer as ComposerImpl
                // Skipping needs both conditions: the low two bits of changed must equal 2, and
                // the composer must report skipping. For example, changed = 2 gives 2 and 3 = 2,
                // so a skipping composer jumps to the group end. changed = 3 gives 3, so the Text
                // is emitted even while the composer is skipping.
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    // skipToGroupEnd leaves the content already composed for this group in place
                    // instead of emitting the Text again.
                    composerImpl.skipToGroupEnd()
                } else {
                    // Plain labels pass null in the style position and 131070 as the last
                    // argument, unlike the arrow cases, which supply a style.
                    Text__4IGK_g("Support", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Privacy", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            2 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The arrow cases read titleLarge from LocalTypography at composition time, so
                    // the glyph follows the current theme's typography. These cases also pass
                    // 65534 as the last argument instead of the 131070 used by unstyled labels.
                    Text__4IGK_g("←", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composerImpl.consume(LocalTypography).titleLarge, composerImpl, 6, 0, 65534)
                }
            }
            3 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Settings", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            4 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Cases 2, 4 and 5 produce identical output, so changing the arrow's text or
                    // style means editing all three branches.
                    Text__4IGK_g("←", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composerImpl.consume(LocalTypography).titleLarge, composerImpl, 6, 0, 65534)
                }
            }
            5 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("←", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composerImpl.consume(LocalTypography).titleLarge, composerImpl, 6, 0, 65534)
                }
            }
            6 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Unlike its neighbours, this case passes 0 instead of 6 in the argument after
                    // the composer. The rest of the call matches the plain labels.
                    Text__4IGK_g("At least 10 characters.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131070)
                }
            }
            7 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Cases 6 to 8 hold support-form messages. The 10-character minimum is only
                    // stated in case 6's text, and no length check happens in this class.
                    Text__4IGK_g("Tell us what happened.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            8 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("No mail app installed", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            9 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Cases 9 to 11 hold wallet texts. The sample address in case 11 is display
                    // text only and is not compared with any input here.
                    Text__4IGK_g("Add crypto withdrawal", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            10 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Wallet address", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            11 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("e.g. 0x1234…cdef", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            12 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Cases 12 through 29 hold tax-form labels and prompts. Line references such
                    // as those in cases 15 and 22 are fixed strings and are not tied to any form
                    // data in this class.
                    Text__4IGK_g("Tax info", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            13 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Article and paragraph (e.g. Article 12(2))", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            14 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The 0 to 30 bound exists only inside this string. Nothing in this class
                    // checks an entered rate against it.
                    Text__4IGK_g("Withholding rate (%) — 0 to 30", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            15 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Explanation (line 10, optional)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            16 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Type your full name to sign", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            17 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Date of birth", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            18 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Country of citizenship", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            19 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Cases 19 to 21 are message texts rather than field labels. Each is drawn by
                    // whichever instance holds its id, independent of the others.
                    Text__4IGK_g("Couldn't submit", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            20 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Replace tax info?", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            21 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // This long sentence is passed as one literal with the same arguments as the
                    // short labels. How it wraps depends entirely on Text and the surrounding
                    // layout, not on anything in this branch.
                    Text__4IGK_g("Your current form will be invalidated. You'll need to complete a new one before withdrawing.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            22 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Full name (line 1)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            23 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Foreign tax ID (FTIN)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            24 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // The optional marker here, and in case 15, is only wording. This branch draws
                    // the label the same way as required fields.
                    Text__4IGK_g("US taxpayer ID (SSN/ITIN, optional)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            25 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Street", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            26 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("City", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            27 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Region / state", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            28 -> {
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Postal code", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
            else -> {
                // Every id not matched above, including 29 and any negative value, draws Country.
                // A new label therefore needs its own explicit case before this branch, or its
                // instance will show Country.
                val composerImpl = composer as ComposerImpl
                if ((changed and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    Text__4IGK_g("Country", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131070)
                }
            }
        }
    }

    /**
     * This is the bridge for the Function2 interface. changed is cast to Int, so a null or non-Int
     * argument throws, and Unit is returned because the typed overload produces no value.
     */
    public override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as Composer?, changed as Int)
        return Unit
    }
}
