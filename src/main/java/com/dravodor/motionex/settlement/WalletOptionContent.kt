/*
 * Renders one wallet option as a composable function, choosing the widget by `classId` and reading
 * `extra` as that widget's argument.
 */
package com.dravodor.motionex.settlement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class WalletOptionContent(
    val changed: Int,
    val classId: Int,
    val extra: Any?,
    val label: String,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // `extra` must match the branch: a () -> Unit click handler for 0, and a String for 1, 2
        // and any other id. A String cast of null or of another type throws during composition.
        // Both `changed` values go unused, and no skip check is made.
        when (classId) {
            0 ->
                PayoutMethodOptionButton(
                    label = label,
                    onClick = extra as () -> Unit,
                )

            1 ->
                LabeledRow(
                    label = label,
                    value = extra as String,
                )

            2 ->
                LabeledRow(
                    label = label,
                    value = extra as String,
                )

            else ->
                BannerCard(
                    text = label,
                    detail = extra as String,
                )
        }
    }
}
