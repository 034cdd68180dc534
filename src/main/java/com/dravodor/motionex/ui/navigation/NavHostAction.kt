/*
 * Turns a NavHostController and an integer fixed at construction into a no-argument callback. Each
 * call runs the one navigation effect that the integer selects: popping the current entry, pushing
 * a named route, or jumping to a top-level screen. Most variants pop the back stack, and so does
 * any value that no branch matches.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavHostController

class NavHostAction (
    private val controller: NavHostController,
    private val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Each instance keeps its variant for its whole life, so it repeats the same action on
        // every call, and any value outside 0 to 28 pops the back stack.
        when (variant) {
            0 -> { controller.popBackStack() }
            1 -> { controller.popBackStack() }
            2 -> { controller.popBackStack() }
            3 -> { controller.popBackStack() }
            // This goes through the shared my-tasks helper and passes null as the tab argument,
            // where the upload flow passes "reviewing".
            4 -> { controller.navigateToMyTasksTab(null) }
            5 -> { controller.popBackStack() }
            6 -> { controller.popBackStack() }
            7 -> { controller.navigate(route = "tax_info") }
            8 -> { controller.popBackStack() }
            9 -> { controller.popBackStack() }
            10 -> { controller.popBackStack() }
            11 -> { controller.popBackStack() }
            12 -> { controller.navigate(route = "privacy_center") }
            13 -> { controller.navigate(route = "data_deletion") }
            14 -> { controller.popBackStack() }
            15 -> { controller.popBackStack() }
            16 -> { controller.popBackStack() }
            17 -> { controller.popBackStack() }
            18 -> { controller.popBackStack() }
            19 -> { controller.popBackStack() }
            // This pops back to the graph's start destination and then pushes the route. Because
            // popUpTo is not inclusive, the start screen stays underneath, so repeated taps never
            // pile entries above it.
            20 ->
                controller.navigate(route = "wallet") { popUpTo(controller.graph.startDestinationId) {} }
            21 ->
                controller.navigate(route = "my_tasks") { popUpTo(controller.graph.startDestinationId) {} }
            // A plain navigate pushes settings on top of the current stack, so pressing back
            // returns to the screen that called it.
            22 ->
                controller.navigate(route = "settings")
            23 ->
                controller.navigate(route = "support")
            24 ->
                controller.navigate(route = "notifications")
            25 ->
                controller.popBackStack()
            26 ->
                controller.popBackStack()
            27 ->
                controller.popBackStack()
            28 ->
                controller.popBackStack()
            else ->
                controller.popBackStack()
        }
    }
}
