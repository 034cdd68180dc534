/*
 * Draws one slot of a bottom tab item: variant 0 shows the tab's icon, and any other value shows
 * its label. Both resolve the label from its string resource on each composition, so the text
 * follows the current locale.
 */
package com.dravodor.motionex.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

class BottomTabItemContent (
    private val tab: BottomTab,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                val label = stringResource(tab.labelResId)
                // The label doubles as the icon's content description, so screen readers announce
                // the same text that the label slot shows.
                Icon(
                    tab.icon,
                    contentDescription = label,
                )
            }
            else -> {
                val label = stringResource(tab.labelResId)
                // Keeping the label to one line with no wrapping stops long translations from
                // growing the bar, and any overflow ends in an ellipsis.
                Text(
                    text = label,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
