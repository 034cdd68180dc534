/*
 * Builds the row beneath the appeal text field, or a language option row, from values captured
 * when the lambda object is created. In the counter branch, invoke emits a full-width Row layout
 * node by hand: a measure policy, composition locals, key hash and modifier are applied to the
 * node, and then three children are composed inside it. Those children are the error text, a
 * weighted spacer and the counter text. The option branch only unpacks its fields and delegates to
 * LanguageOptionRow, which does its own skipping.
 */
package com.dravodor.motionex.tasks.ui

import ai.videobank.app.R
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ModifierKt
import androidx.compose.ui.node.ComposeUiNode
import com.dravodor.motionex.settings.SupportScreenKt

// Two composable lambdas share this class; classId selects which one runs.
public final class AppealScreenLambda5 : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors, 0 for the counter row and 1 for the language option; invoke
     * treats any value other than 0 as the language option.
     */
    private val classId: Int
    /**
     * The row branch shows an empty string when this is null, but the language branch casts it
     * with `as String`, which throws on null, so a label must always be given.
     */
    private val text: String?
    private val target: Any?
    private val number: Int
    /**
     * Holds isOverLimit for the counter row (picks the error colour) or selected for the option
     * row.
     */
    private val flag: Boolean

    // Row with the send error on the left and the reason counter on the right.
    public constructor(sendError: String?, context: Context, remaining: Int, isOverLimit: Boolean) {
        this.classId = 0
        this.text = sendError
        this.target = context
        // Passed as the first format argument of the counter string.
        this.number = remaining
        this.flag = isOverLimit
    }

    // Language option row.
    public constructor(label: String?, selected: Boolean, onClick: () -> Unit, changed: Int) {
        this.classId = 1
        this.text = label
        this.flag = selected
        this.target = onClick
        // The caller's changed bitmask, not a count; invoke forwards it to LanguageOptionRow with
        // bit 1 set.
        this.number = changed
    }

    public override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                val context = target as Context
                val impl = composer as ComposerImpl
                // When the lowest two change bits equal 2 and the composer is skipping, the group
                // is skipped and the row from the previous composition stays as it was.
                if ((changed and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val element = SizeKt.FillWholeMaxWidth
                    // Start arrangement with top alignment lays the children out left to right,
                    // top-aligned.
                    val policy = RowKt.rowMeasurePolicy(SpacerKt.Start_2, Alignment.Top, impl, 0)
                    val compoundKeyHash = impl.compoundKeyHash
                    val map = impl.currentCompositionLocalScope()
                    val modifier = ModifierKt.materializeModifier(impl, element)
                    val constructor = ComposeUiNode.Constructor
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused, so the setters below update it in place.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insert, or only when the remembered value
                    // no longer matches it, which avoids redundant writes on every recomposition.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, modifier, ComposeUiNode.SetModifier)
                    TextKt.Text__4IGK_g(text ?: "", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, impl, 0, 0, 131070)
                    // Weight 1 with fill true takes all leftover width; for example, in a 360-wide
                    // row with a 100-wide error and a 60-wide counter, the spacer gets 200, so the
                    // counter sits at the right edge.
                    SpacerKt.Spacer(impl, LayoutWeightElement(1.0f, true))
                    // The format arguments are passed as number first and 500 second, in that
                    // order.
                    val latinString = getLatinString(context, R.string.tasks_appeal_reason_counter, number, 500)
                    val color = if (flag) {
                        // Each colour lookup runs in its own replaceable group, so toggling flag
                        // swaps the group instead of misaligning slot reads.
                        impl.startReplaceGroup(-985953275)
                        val error = (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error
                        impl.end(false)
                        error
                    } else {
                        impl.startReplaceGroup(-985950928)
                        val onSurfaceVariant = (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
                        impl.end(false)
                        onSurfaceVariant
                    }
                    TextKt.Text__4IGK_g(latinString, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, impl, 0, 0, 131066)
                    // Closes the node opened by startReusableNode; the two calls must stay paired.
                    impl.end(true)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = target as () -> Unit
                val impl = composer as ComposerImpl
                // No skip check here: the flags are updated with bit 1 set, and LanguageOptionRow
                // decides for itself whether to skip.
                SupportScreenKt.LanguageOptionRow(text as String, flag, onClick, impl,
                    AnchoredGroupPath.updateChangedFlags(1 or number))
            }
        }
    }
}
