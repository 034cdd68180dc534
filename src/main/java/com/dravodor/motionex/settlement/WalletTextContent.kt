/*
 * Composes a single Text inside a RowScope, such as a button or row label, and skips recomposition
 * when the change flags and composer allow it.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class WalletTextContent(
    val text: String,
    val classId: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Both `classId` branches run the same skip check and draw the same Text, so any id gives
        // the same output; the RowScope is not used.
        when (classId) {
            0 -> {
                // When the flags match the skip pattern and the composer is skipping, the group is
                // skipped and the previous text stays.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = text,
                    )
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = text,
                    )
                }
            }
        }
    }
}
