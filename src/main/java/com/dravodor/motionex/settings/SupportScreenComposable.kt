/*
 * Supplies the bodies of many small composable text slots used by the settings, support and
 * settlement screens, one instance per slot, with the slot chosen by an integer id fixed at
 * construction. A caller hands invoke a composer and a changed bitmask. invoke switches on the id
 * and then either skips the group or emits exactly one Text, whose content is a plain string
 * resource, a string resource formatted with one argument, or a fixed arrow glyph in the theme's
 * large title style. Instances share no state beyond their immutable id, and every branch returns
 * Unit.
 */
package com.dravodor.motionex.settings

import ai.videobank.app.R
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.ComposerImpl
import androidx.tracing.Trace

/**
 * Composable text slots of the settings, support and settlement screens.
 * [classId] selects which text is shown; any id past the last one shows the region label.
 */
class `SupportScreenKt$$ExternalSyntheticLambda8`(@JvmField val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both parameters are typed Any? only to fit Function2. Every branch casts composer to
     * ComposerImpl and changed to Int, so null or any other type throws before anything is drawn.
     * The value returned is always Unit, so callers get nothing useful back from it.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Held once so that every branch returns the same Unit value.
        val unit = Unit
        // classId is a val set in the constructor, so one instance always takes the same branch.
        // Ids 0 to 28 each map to one slot. Every other value, negative ones included, falls
        // through to the final branch.
        when (classId) {
            // Slot 0 formats settings_support_nomail_body with a single fixed string as its only
            // format argument, so the resource text must have exactly one placeholder slot for
            // that value.
            0 -> {
                // This local shadows the parameter with a typed ComposerImpl, so the skip test and
                // the Text call below can use composer members directly.
                val composer = composer as ComposerImpl
                // The group is skipped only when the low two bits of changed are exactly 0b10 and
                // the composer reports skipping. For example, changed = 2 gives 2 and 3 = 2, so
                // with skipping true the Text is not re-emitted. changed = 6 also gives 2. changed
                // = 3 gives 3 and 1 gives 1, so both always draw.
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    // Only the text and the composer vary between the plain-text slots. Every
                    // other argument is a fixed zero, null or false passed by position, so
                    // changing one of them means counting positions against the Text signature
                    // being called.
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settings_support_nomail_body,
                            arrayOf<Any?>("support@app.example"),
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    // Leaves the Text emitted on an earlier pass in place and closes the group the
                    // caller opened. Without it, the composer's group structure would not match
                    // what an earlier pass recorded.
                    composer.skipToGroupEnd()
                }
                // Every branch returns from inside itself, so the when never needs to yield a
                // value.
                return unit
            }
            // Slot 1 shows settings_privacy_nav_title with no format arguments.
            1 -> {
                val composer = composer as ComposerImpl
                // Same skip rule as slot 0. The 0b0011 mask and the 0b0010 value must stay
                // identical across all branches, because the caller builds changed the same way
                // for every slot.
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settings_privacy_nav_title, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    // On this path no string resource is looked up at all, so skipping also saves
                    // the resource read.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 2 draws a fixed left-arrow glyph instead of a resource string, so it does not
            // change with the locale.
            2 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    // Unlike the resource slots, this call passes a real style and different
                    // trailing integers (6 and 65534 instead of 0 and 131070). Those integers go
                    // together with supplying the style, so copying only one of them into another
                    // branch would break that pairing.
                    TextKt.Text__4IGK_g(
                        "←",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography)
                            .titleLarge,
                        composer, 6, 0, 65534,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 3 shows settings_nav_title, following the same pattern as slot 1.
            3 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settings_nav_title, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 4 repeats the arrow of slot 2 exactly, so any change to the arrow's look has to
            // be made in slots 2, 4 and 7 together.
            4 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        "←",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography)
                            .titleLarge,
                        composer, 6, 0, 65534,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 5 shows settings_language_title.
            5 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settings_language_title, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 6 shows settings_support_nav_title.
            6 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settings_support_nav_title, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 7 is the third copy of the arrow slot, identical to slots 2 and 4.
            7 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        "←",
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography)
                            .titleLarge,
                        composer, 6, 0, 65534,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 8 formats settings_support_feedback_min_chars with the Int 10. That number is
            // fixed here, so the text the user sees stays at 10 even if some other code checks the
            // input length against a different value.
            8 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settings_support_feedback_min_chars,
                            arrayOf<Any?>(10),
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 9 shows settings_support_feedback_placeholder, with no format arguments.
            9 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settings_support_feedback_placeholder,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 10 shows settings_support_nomail_title. It takes no argument, unlike the body
            // in slot 0.
            10 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settings_support_nomail_title,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 11 starts the settlement group of ids, which runs from 11 through 28 and on
            // into the final branch. It shows settlement_crossmint_title.
            11 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_crossmint_title,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 12 shows settlement_crossmint_address_header.
            12 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_crossmint_address_header,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 13 shows settlement_crossmint_address_placeholder.
            13 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_crossmint_address_placeholder,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 14 shows settlement_tax_title. From here to the end, every slot is a plain
            // resource lookup with the default text arguments.
            14 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_title,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 15 shows settlement_tax_treaty_article_label.
            15 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_treaty_article_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 16 shows settlement_tax_treaty_rate_label.
            16 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_treaty_rate_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 17 shows settlement_tax_treaty_justification_label.
            17 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_treaty_justification_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 18 shows settlement_tax_signer_name_label.
            18 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_signer_name_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 19 shows settlement_tax_dob_label.
            19 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_dob_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 20 shows settlement_tax_id_citizenship_label.
            20 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_id_citizenship_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 21 shows settlement_tax_submit_error_title.
            21 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_submit_error_title,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 22 shows settlement_tax_replace_dialog_title. Slot 23 shows the matching
            // message.
            22 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_replace_dialog_title,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 23 shows settlement_tax_replace_dialog_message.
            23 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_replace_dialog_message,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 24 shows settlement_tax_id_name_label.
            24 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_id_name_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 25 shows settlement_tax_id_ftin_label.
            25 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_id_ftin_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 26 shows settlement_tax_id_ustin_label.
            26 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_id_ustin_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 27 shows settlement_tax_address_street_label.
            27 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_address_street_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Slot 28 is the last numbered slot and shows settlement_tax_address_city_label.
            28 -> {
                val composer = composer as ComposerImpl
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_address_city_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // This branch catches id 29 and every value outside 0 to 28, including negatives.
                // An id created by mistake therefore shows settlement_tax_address_region_label
                // instead of failing.
                val composer = composer as ComposerImpl
                // The skip rule is the same here as in every other branch, so even an unexpected
                // id still keeps the composer's groups balanced.
                if (((changed as Int) and 0b0011) != 0b0010 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(
                            R.string.settlement_tax_address_region_label,
                            composer,
                        ),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    // As in the other branches, skipping leaves the region label from the earlier
                    // pass in place.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
