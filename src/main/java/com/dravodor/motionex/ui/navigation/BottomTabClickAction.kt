/*
 * Click handler for one bottom tab that does nothing when stay is true. Otherwise it pops the
 * current entry. For any tab except task_plaza it then navigates as single-top and pops up to
 * task_plaza, saving and restoring state, so each tab keeps its own stack.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavHostController

class BottomTabClickAction (
    private val stay: Boolean,
    private val controller: NavHostController,
    private val tab: BottomTab,
) : Function0<Unit> {
    override fun invoke() {
        if (!stay) {
            controller.popBackStack()
            if (tab.route != "task_plaza") {
                controller.navigate(route = tab.route) {
                    launchSingleTop = true
                    restoreState = true
                    popUpTo("task_plaza") { saveState = true }
                }
            }
        }
    }
}
