/*
 * Renders a SnackbarHost for the stored state as a composable callback. Both classId branches
 * behave alike and skip to the group end instead of drawing only when the low bits allow it.
 */
package com.dravodor.motionex.settings

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ComposerImpl

class SupportScreenLambda4(val snackbar: SnackbarHostState, val classId: Int) : (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            // For example, changed 6 has low bits 2, so it skips only while composer.skipping is
            // true, while changed 4 has low bits 0 and always draws.
            0 -> if ((changed and 3) != 2 || !composer.skipping) {
                SnackbarHost(snackbar, null, null, composer, 0b00110)
            } else {
                composer.skipToGroupEnd()
            }
            else -> if ((changed and 3) != 2 || !composer.skipping) {
                SnackbarHost(snackbar, null, null, composer, 0b00110)
            } else {
                composer.skipToGroupEnd()
            }
        }
        return
    }
}
