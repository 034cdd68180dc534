/*
 * Puts the wallet body under a pull-to-refresh gesture and applies the padding passed in. The
 * model, label, five callbacks and two states go to WalletBody unchanged, so this class adds only
 * the refresh gesture and the layout.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Shows the wallet body inside a [PullToRefreshBox], padded by the given
 * [PaddingValues]. The box is refreshing while [refreshingState] is true,
 * and pulling down asks [model] to refresh.
 */
internal class WalletPullToRefreshContent(
        private val model: WalletViewModel,
        private val refreshingState: MutableState<Boolean>,
        private val label: String,
        private val action1: (Order) -> Unit,
        private val action2: (WithdrawalMethod?) -> Unit,
        private val action3: (Boolean) -> Unit,
        private val action4: (WithdrawState) -> Unit,
        private val action5: () -> Unit,
        private val stateA: MutableState<Boolean>,
        private val stateB: MutableState<Boolean>
) {
    /**
     * The opt-in is required because PullToRefreshBox is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The refresh indicator follows refreshingState, which is read during composition, so
        // writing that state recomposes this box. onRefresh only calls model.refresh() and never
        // sets the state itself. Padding comes before fillMaxSize, so the box fills the space
        // inside the padding.
        PullToRefreshBox(
                isRefreshing = refreshingState.value,
                onRefresh = { model.refresh() },
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                content = { WalletBody(model, label, action1, action2, action3, action4, action5, stateA, stateB) },
        )
    }
}
