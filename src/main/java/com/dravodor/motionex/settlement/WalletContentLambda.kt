package com.dravodor.motionex.settlement

import androidx.compose.runtime.Composable

/**
 * Calls [WalletContent] again with the arguments it was created with.
 */
internal class WalletContentLambda(
        private val data: WalletViewModel.WalletData,
        private val title: String,
        private val status: WithholdingStatus?,
        private val flag1: Boolean,
        private val flag2: Boolean,
        private val action1: () -> Unit,
        private val action2: () -> Unit,
        private val action3: () -> Unit,
        private val action4: () -> Unit,
        private val action5: () -> Unit,
        // The caller's change flags; not read, the call always runs again.
        flags: Int
) {
    @Composable
    operator fun invoke() {
        // Each call passes the values stored at construction, so it shows them even if the
        // caller's have since changed. flags is never stored or read.
        WalletContent(
                data,
                title,
                status,
                flag1,
                flag2,
                action1,
                action2,
                action3,
                action4,
                action5,
        )
    }
}
