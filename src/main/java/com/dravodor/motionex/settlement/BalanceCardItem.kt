/*
 * Wraps the balance card as a lazy-list item: the constructor holds the card's data, three flags
 * and four callbacks, and each call of invoke passes them on unchanged.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item content that shows [BalanceCard]; the item scope is not used.
 */
internal class BalanceCardItem(
        private val data: WalletViewModel.WalletData,
        private val flag1: Boolean,
        private val flag2: Boolean,
        private val flag3: Boolean,
        private val action1: () -> Unit,
        private val action2: () -> Unit,
        private val action3: () -> Unit,
        private val action4: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Arguments are passed by position, so swapping two flags or two actions still compiles
        // but changes what the card does.
        BalanceCard(
                data,
                flag1,
                flag2,
                flag3,
                action1,
                action2,
                action3,
                action4,
        )
    }
}
