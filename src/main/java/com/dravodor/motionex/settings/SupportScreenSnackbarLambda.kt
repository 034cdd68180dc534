/*
 * Snackbar slot content that shows a SnackbarHost for the captured host state; both classId
 * branches behave the same.
 */
package com.dravodor.motionex.settings

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ComposerImpl

class SupportScreenSnackbarLambda(
    @JvmField val hostState: SnackbarHostState,
    @JvmField val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {

    override operator fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            // When the low two bits of changed equal 2 and the composer is skipping, the group is
            // skipped and the host is not recomposed.
            0 -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                SnackbarHost(hostState, null, null, composer, 6)
            }
            else -> if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                SnackbarHost(hostState, null, null, composer, 6)
            }
        }
    }
}
