/*
 * Wraps a no-argument function as a callable; invoking it runs that function for every classId.
 */
package com.dravodor.motionex.recording.ui

class FunctionCallAction(
    private val function: () -> Unit,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> function()
            else -> function()
        }
    }
}
