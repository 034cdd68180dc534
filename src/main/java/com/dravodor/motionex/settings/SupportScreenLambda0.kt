/*
 * Bundles the arguments of one of three composable calls so they can be re-run later as a
 * (ComposerImpl, Int) callback. Each constructor sets classId and spreads its arguments over the
 * shared first, second, third and number slots, in an order that differs per constructor. invoke
 * reads classId, casts each slot back to the type that constructor stored, and makes the matching
 * call with the supplied composer.
 */
package com.dravodor.motionex.settings

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.dravodor.motionex.settlement.OtherAppsDisclosure
import com.dravodor.motionex.tasks.ui.ContentWidthTabRow

// Recomposition callback; classId selects contactRow, OtherAppsDisclosure or ContentWidthTabRow.
@Suppress("UNCHECKED_CAST")
class SupportScreenLambda0 : (ComposerImpl, Int) -> Unit
{
    // Fixed at construction; invoke handles 0 and 1 as their own cases and treats every other
    // value as the ContentWidthTabRow case.
    val classId: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val number: Int

    constructor(label: String, icon: ImageVector, onClick: () -> Unit, changed: Int)
    {
        classId = 0
        first = label
        second = icon
        third = onClick
        number = changed
    }

    // Here second holds the list and number holds selectedIndex, and invoke's case 1 reads them in
    // exactly this arrangement.
    constructor(items: List<*>, selectedIndex: Int, title: String, onSelect: Function1<*, *>, changed: Int)
    {
        classId = 1
        second = items
        number = selectedIndex
        first = title
        third = onSelect
    }

    constructor(items: List<*>, selectedIndex: Int, onSelect: Function1<*, *>, modifier: Modifier, changed: Int)
    {
        classId = 2
        first = items
        number = selectedIndex
        second = onSelect
        third = modifier
    }

    override fun invoke(composer: ComposerImpl, changed: Int): Unit
    {
        when (classId) {
            // The stored changed value gets bit 1 set before it is passed on; for example, 4
            // becomes 5.
            0 -> contactRow(first as String, second as ImageVector, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(number or 1))
            1 -> OtherAppsDisclosure(second as List<Nothing>, number, first as String, third as (Any?) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(1))
            else -> ContentWidthTabRow(first as List<Nothing>, number, second as (Any?) -> Unit, third as Modifier, composer, AnchoredGroupPath.updateChangedFlags(7))
        }
    }
}
