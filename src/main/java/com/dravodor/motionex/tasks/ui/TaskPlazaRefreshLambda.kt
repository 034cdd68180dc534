/*
 * Calls `refresh()` on the captured `TaskPlazaViewModel`; both `classId` branches do exactly the
 * same.
 */
package com.dravodor.motionex.tasks.ui

class TaskPlazaRefreshLambda(
    @JvmField val model: TaskPlazaViewModel,
    @JvmField val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> model.refresh()
            else -> model.refresh()
        }
    }
}
