/*
 * Handles a bottom-tab click: pressing a tab that is not selected pops one back-stack entry, then
 * navigates to the tab's route unless that route is task_plaza.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavHostController
import androidx.navigation.navOptions

import com.dravodor.motionex.NavOptionsConfigurer

class BottomTabClick(
    val isSelected: Boolean,
    val controller: NavHostController,
    val tab: BottomTab,
) : () -> Unit {

    override fun invoke() {
        val route = tab.route
        // Pressing the tab that is already selected does nothing.
        if (!isSelected) {
            controller.popBackStack()
            // the task plaza is reached by popping alone
            if (route != "task_plaza") {
                controller.navigate(route, navOptions(NavOptionsConfigurer(14)))
            }
        }
    }
}
