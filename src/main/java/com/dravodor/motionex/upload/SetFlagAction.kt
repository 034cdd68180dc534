/*
 * Callable action writing a fixed boolean into a Compose MutableState on each invoke.
 */
package com.dravodor.motionex.upload

import androidx.compose.runtime.MutableState

internal class SetFlagAction(
    private val flag: MutableState<Boolean>,
    private val value: Boolean,
) : () -> Unit {
    override fun invoke() {
        flag.value = value
    }
}
