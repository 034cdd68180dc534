/*
 * Supplies the composable bodies for the support and settlement screens: each instance is a
 * Function3 whose invoke picks one branch by classId and emits that branch's UI into the
 * ComposerImpl passed as p2. Most branches emit a single Text built from a string resource, used
 * as a button or link label. A few build larger layouts by hand: a padded certification column, a
 * wallet empty-state note, a full-width card, an arrow icon beside a withdraw label, and two
 * warning banners laid out as a row holding a column. Every branch follows the same order: decide
 * whether it may skip, then either emit its content or skip its group, then return.
 */
package com.dravodor.motionex.settings

import ai.videobank.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DpKt
import androidx.tracing.Trace
import com.dravodor.motionex.settlement.PerjuryCertification
import com.dravodor.motionex.settlement.TaxDatesKt
import com.google.common.base.Strings
import io.sentry.JsonObjectDeserializer

/** Compose content lambdas for the support and settlement screens, selected by [classId]. */
class SupportScreenComposableLambda(val classId: Int) : Function3<Any, Any, Int, Unit> {
    /**
     * classId is fixed at construction, so a given instance always renders the same content. p2
     * must be a ComposerImpl, or the cast throws ClassCastException. p3 carries the change flags
     * that decide skipping. Every branch returns as soon as it has emitted or skipped, so control
     * never reaches a second branch.
     */
    override fun invoke(p1: Any, p2: Any, p3: Int): Unit {
        // Values 0 through 28 each select a specific branch. Any other value, negatives included,
        // reaches the else branch, which shows the cancel label instead of failing.
        when (classId) {
            0 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                // Skips only when the masked flags equal exactly 16 and the composer reports
                // skipping. For example, changed = 16 gives 16 and 0x11 = 16, so a skipping
                // composer jumps ahead. changed = 17 gives 17, and changed = 1 gives 1; both force
                // the Text to be emitted again.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // The label is looked up through stringResource during composition, so it
                    // follows the current resource configuration. Every other Text argument is
                    // left at its default.
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settings_support_feedback_close_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    // Advances the composer past the content recorded on the previous pass,
                    // leaving that content as it was.
                    composer.skipToGroupEnd()
                }
                return
            }
            // Same skip rule and single-Text shape as branch 0, showing the feedback send label.
            1 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settings_support_feedback_send_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Copy-button label for the no-mail case of the support screen.
            2 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settings_support_nomail_copy_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Shared OK label; branches 12 and 14 render the same resource.
            3 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_ok, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Shared cancel label, also used by branches 13, 17, 26, 27 and the else branch.
            4 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_cancel, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Try-again label for one settlement provider flow; branch 28 renders a parallel label
            // from a different resource.
            5 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_crossmint_try_again_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Submit label for the same settlement flow as branch 5.
            6 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_crossmint_submit_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Back label for the tax screen, a different resource from the step-back label of
            // branches 9 and 10.
            7 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_tax_back_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Builds the certification panel: a column node created by hand, holding a title and
            // the certification body text.
            8 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Column with 16dp padding and 4dp spacing holding the certification title and text
                    val modifier = SpacerKt.padding_3ABfNKs(Modifier, 16.0f)
                    // The measure policy spaces children 4dp apart vertically and aligns them to
                    // the start. It is computed before the node exists so that it can be written
                    // onto the node right after creation.
                    val policy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(4.0f, true, `Arrangement$spacedBy$1`.INSTANCE),
                        Alignment.Companion.Start, composer, 6
                    )
                    // The key hash, the composition-local scope and the materialized modifier are
                    // read first and written onto the node only once it has been created or reused
                    // below.
                    val compoundKeyHash = composer.compoundKeyHash
                    val localScope = composer.currentCompositionLocalScope()
                    val materialized = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Opens the node group; every write until the matching composer.end(true)
                    // targets this node.
                    composer.startReusableNode()
                    // While inserting, which is the first composition at this position, a new UI
                    // node is built from Constructor; otherwise the node already in the slot table
                    // is reused through useNode.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and then the resolved locals are applied through
                    // set_impl, each with its matching ComposeUiNode setter.
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // value differs from the current hash. A node created on the first pass
                    // therefore always receives it, while a later pass with an unchanged hash
                    // skips the write.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is written last, after policy, locals and key hash, with the
                    // same 16dp padding computed above.
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // The title is a string resource rendered in the theme's titleSmall style.
                    val title = Trace.stringResource(R.string.settlement_tax_cert_title, composer)
                    val typography = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(
                        title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 0, 0, 65534
                    )
                    // The body text comes from PerjuryCertification.text instead of a string
                    // resource, so it is not localised through stringResource. It is styled
                    // bodySmall.
                    TextKt.Text__4IGK_g(
                        PerjuryCertification.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).bodySmall, composer, 6, 0, 65534
                    )
                    // Closes the column node opened by startReusableNode. Without this call, the
                    // title and body would leave the composer's node nesting open.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Branches 9 and 10 render the identical step-back label, so either id produces the
            // same output.
            9 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_tax_step_back_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Duplicate of branch 9; keeping both ids valid matters to any caller that constructs
            // this class with 10.
            10 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_tax_step_back_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Next-step label for the tax flow.
            11 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_tax_next_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Another use of the shared OK label.
            12 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_ok, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Another use of the shared cancel label.
            13 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_cancel, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // OK label again; its output is identical to branches 3 and 12.
            14 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_ok, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Replace label for the tax screen.
            15 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_tax_replace_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Confirm variant of the replace label, taken from its own resource.
            16 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_tax_replace_confirm_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Cancel label once more; it shares its resource with the else branch.
            17 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_cancel, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Header for the wallet's recent-activity section. Unlike the plain button labels, it
            // reads titleSmall from LocalTypography through composer.consume.
            18 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_wallet_recent_activity_header, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).titleSmall,
                        composer, 0, 0, 65534
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Empty-state note shown in place of activity entries.
            19 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // The text, typography and colour are all resolved before the Text call, so a
                    // single call receives the padding of 16dp, the onSurfaceVariant colour and
                    // the bodySmall style together.
                    val note = Trace.stringResource(R.string.settlement_wallet_no_activity_note, composer)
                    val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    val onSurfaceVariant = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                    TextKt.Text__4IGK_g(
                        note, SpacerKt.padding_3ABfNKs(Modifier, 16.0f), onSurfaceVariant, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 48, 0, 65528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Emits a Card stretched to the full available width. Its inner content comes entirely
            // from TaxDatesKt.`_lambda$_1485615819`; this branch adds nothing inside it.
            20 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    CardKt.Card(
                        SizeKt.FillWholeMaxWidth, null, null, null, TaxDatesKt.`_lambda$_1485615819`,
                        composer, 196614, 30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Withdraw button content: an outlined arrow icon, an 8dp gap, then the label.
            21 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Builds the outlined arrow icon once and caches it
                    var vector = Strings._arrowOutward
                    // The vector is built only while Strings._arrowOutward is still null. The
                    // first pass stores the result there, so later compositions, including those
                    // of other instances, reuse it without rebuilding the path.
                    if (vector == null) {
                        // Named Outlined.ArrowOutward, with a default size of 24 and a viewport of
                        // 24 units on each axis.
                        val builder = ImageVector.Builder(
                            "Outlined.ArrowOutward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        // The path is filled with solid black.
                        val color = SolidColor(Color.Black)
                        val path = JsonObjectDeserializer(1)
                        // Starting at (6,6), the relative steps visit (6,8), (14.59,8), (5,17.59),
                        // (6.41,19), (16,9.41), (16,18), (18,18) and (18,6). close then returns to
                        // (6,6), outlining an arrow that points to the upper right of the 24-unit
                        // box.
                        path.moveTo(6.0f, 6.0f)
                        path.lineToRelative(0.0f, 2.0f)
                        path.lineToRelative(8.59f, 0.0f)
                        path.lineToRelative(-9.59f, 9.59f)
                        path.lineToRelative(1.41f, 1.41f)
                        path.lineToRelative(9.59f, -9.59f)
                        path.lineToRelative(0.0f, 8.59f)
                        path.lineToRelative(2.0f, 0.0f)
                        path.lineToRelative(0.0f, -12.0f)
                        path.close()
                        // The accumulated path tokens become one filled path on the builder; build
                        // then freezes them into the ImageVector.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.tokens, color)
                        vector = builder.build()
                        Strings._arrowOutward = vector
                    }
                    // The icon has no content description, so the withdraw text that follows is
                    // the only readable label in this content.
                    IconKt.Icon_ww6aTOc_2(vector, null, null, 0L, composer, 48, 12)
                    // An 8dp horizontal gap separates the icon from the label.
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    // The withdraw label uses default text styling, so it inherits whatever the
                    // surrounding button provides.
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_wallet_withdraw_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Manage link for the tax banner.
            22 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_taxbanner_manage_link, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Banner for the US-person case: a padded, full-width row holding a warning icon, a
            // spacer and a title/subtitle column.
            23 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Row: warning icon, spacer, then a column with the banner title and subtitle
                    val modifier = SpacerKt.padding_3ABfNKs(Modifier, 16.0f).then(SizeKt.FillWholeMaxWidth)
                    // Children of the row start at the leading edge and are centred vertically, so
                    // the icon lines up with the middle of the two-line text block.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        SpacerKt.Start_2, Alignment.Companion.CenterVertically, composer, 48
                    )
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalScope = composer.currentCompositionLocalScope()
                    val rowModifier = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // The outer row node opens here and stays open until the second
                    // composer.end(true) at the bottom of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The setter references are captured once and reused for the nested column
                    // node.
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, rowLocalScope, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, rowModifier, setModifier)
                    // The warning icon keeps its default tint, unlike branch 24, which colours it
                    // onErrorContainer.
                    IconKt.Icon_ww6aTOc_2(DpKt.getWarningAmber(), null, null, 0L, composer, 48, 12)
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    // The inner column stacks its children from the top and aligns them to the
                    // start. It carries no weight, so it takes its natural width within the row.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        SpacerKt.Top, Alignment.Companion.Start, composer, 0
                    )
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalScope = composer.currentCompositionLocalScope()
                    // The column gets a bare Modifier; padding and width come from the enclosing
                    // row.
                    val columnModifier = ModifierKt.materializeModifier(composer, Modifier)
                    // A second node, nested inside the row. The same inserting check decides
                    // whether it is created or reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, columnLocalScope, setLocals)
                    // The same key-hash rule applies, using the hash read at the column's own
                    // position.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, columnModifier, setModifier)
                    // The title uses titleSmall with the default colour.
                    val title = Trace.stringResource(R.string.settlement_taxbanner_usperson_title, composer)
                    val typography = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(
                        title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 0, 0, 65534
                    )
                    // The subtitle is drawn bodySmall in onSurfaceVariant, so it reads as
                    // secondary to the title.
                    val subtitle = Trace.stringResource(R.string.settlement_taxbanner_usperson_subtitle, composer)
                    val bodySmall = (composer.consume(typography) as Typography).bodySmall
                    TextKt.Text__4IGK_g(
                        subtitle, null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530
                    )
                    // The first end closes the inner column and the second closes the row.
                    // Dropping or reordering either would attach the texts to the wrong parent or
                    // leave a group open.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Banner for the required-tax case. Its layout matches branch 23, but the icon and
            // both texts are coloured onErrorContainer and the column is weighted.
            24 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Row: warning icon, spacer, then a weighted column with the banner title and subtitle
                    val modifier = SpacerKt.padding_3ABfNKs(Modifier, 16.0f).then(SizeKt.FillWholeMaxWidth)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        SpacerKt.Start_2, Alignment.Companion.CenterVertically, composer, 48
                    )
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalScope = composer.currentCompositionLocalScope()
                    val rowModifier = ModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, rowLocalScope, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(composer, rowModifier, setModifier)
                    // LocalColorScheme is consumed once for the icon and again for each text, so
                    // all three follow the current theme's onErrorContainer.
                    val warningAmber = DpKt.getWarningAmber()
                    val colorScheme = ColorSchemeKt.LocalColorScheme
                    IconKt.Icon_ww6aTOc_2(
                        warningAmber, null, null,
                        (composer.consume(colorScheme) as ColorScheme).onErrorContainer, composer, 48, 4
                    )
                    SpacerKt.Spacer(composer, SizeKt.width_3ABfNKs(Modifier, 8.0f))
                    // A weight of 1 with fill true gives the column all the width left after the
                    // icon and the 8dp spacer. Long text therefore wraps inside the row instead of
                    // pushing past its edge.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        SpacerKt.Top, Alignment.Companion.Start, composer, 0
                    )
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalScope = composer.currentCompositionLocalScope()
                    // The weight element is materialized as the column's modifier, so the row's
                    // measure policy sees it when distributing width.
                    val columnModifier = ModifierKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, columnLocalScope, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, columnModifier, setModifier)
                    val title = Trace.stringResource(R.string.settlement_taxbanner_required_title, composer)
                    val typography = TypographyKt.LocalTypography
                    val titleSmall = (composer.consume(typography) as Typography).titleSmall
                    // The title combines titleSmall with onErrorContainer.
                    TextKt.Text__4IGK_g(
                        title, null, (composer.consume(colorScheme) as ColorScheme).onErrorContainer, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, titleSmall, composer, 0, 0, 65530
                    )
                    val subtitle = Trace.stringResource(R.string.settlement_taxbanner_required_subtitle, composer)
                    val bodySmall = (composer.consume(typography) as Typography).bodySmall
                    // The subtitle uses bodySmall in the same error-container colour as the title.
                    TextKt.Text__4IGK_g(
                        subtitle, null, (composer.consume(colorScheme) as ColorScheme).onErrorContainer, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530
                    )
                    // These close the column and then the row, in that order, mirroring the two
                    // startReusableNode calls above.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Submit label for another settlement provider form.
            25 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_wise_submit_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Cancel label; branch 27 renders the same resource.
            26 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_cancel, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // A second cancel entry with output identical to branch 26.
            27 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_cancel, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            // Try-again label for a further settlement provider, kept separate from branch 5's
            // resource.
            28 -> {
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.settlement_stripe_try_again_button, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                // Fallback for every classId outside 0 to 28: it renders the shared cancel label
                // under the usual skip rule.
                val composer = p2 as ComposerImpl; val changed = p3
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    TextKt.Text__4IGK_g(
                        Trace.stringResource(R.string.common_cancel, composer),
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
