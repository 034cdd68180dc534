/*
 * A NavOptions block built for one task id that, before the pending route is pushed, pops back
 * through that task's detail entry (variant 0) or its ready entry (any other value), removing that
 * entry as well.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavOptionsBuilder

class PopUpToTaskOptions (
    private val taskId: String,
    private val variant: Int,
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        when (variant) {
            0 -> {
                p1.popUpTo(route = "task_detail/$taskId") { inclusive = true }
            }
            else -> {
                p1.popUpTo(route = "task_ready/$taskId") { inclusive = true }
            }
        }
    }
}
