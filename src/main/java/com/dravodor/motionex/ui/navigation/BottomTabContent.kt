package com.dravodor.motionex.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each instance renders one slot of a tab. The label doubles as the icon's content description.
 */
class BottomTabContent(val tab: BottomTab, val classId: Int) {

    // classId 0 draws the tab icon, anything else its label
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> Icon(tab.icon, tab.label)
            else -> Text(tab.label)
        }
    }
}
