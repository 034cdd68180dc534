/*
 * Fills a LazyListScope with the wallet screen's rows. Because it is a Function1, it can be handed
 * straight to a lazy list's content parameter, and each run of invoke adds the rows in a fixed
 * sequence. Each fixed row has a constant string key and each order row uses its own id, so rows
 * keep their identity across recompositions. The same onItem string and onCancel callback reach
 * both the recent orders and the other apps disclosure.
 */
package com.dravodor.motionex.settlement

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

/**
 * Builds the wallet list's items in top-to-bottom order:
 *
 *  1. [TaxInfoBanner] — only when [status] is non-null.
 *  2. [BalanceCard].
 *  3. Recent activity header.
 *  4. One [OrderHistoryItem] per entry of [list], or an empty
 *     placeholder when the list is empty.
 *  5. Other apps disclosure — only when [otherApps] is non-empty or
 *     [otherCount] is non-zero.
 */
internal class WalletLazyListContent(
        private val status: WithholdingStatus?,
        private val list: List<Order>,
        private val otherApps: List<Order>,
        private val otherCount: Int,
        private val onTaxInfo: () -> Unit,
        private val data: WalletViewModel.WalletData,
        private val flag1: Boolean,
        private val flag2: Boolean,
        private val flag3: Boolean,
        private val action1: () -> Unit,
        private val action2: () -> Unit,
        private val action3: () -> Unit,
        private val action4: () -> Unit,
        private val onItem: String,
        private val onCancel: (Order) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Status is a private val, so this null check smart-casts it and lets it be passed as
        // non-null inside the item lambda.
        if (status != null) {
            scope.item(key = "tax-info-banner") {
                TaxInfoBanner(
                        status = status,
                        onClick = onTaxInfo,
                )
            }
        }

        // This row is added on every run, even when there is no activity and no banner.
        scope.item(key = "balance-card") {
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

        // The header is always present, whether or not the list below it is empty.
        scope.item(key = "recent-activity-header") {
            Text(
                    text = "Recent Activity",
                    style = MaterialTheme.typography.titleMedium,
            )
        }

        // Only one branch runs, so the placeholder and the order rows never appear together.
        if (list.isEmpty()) {
            scope.item(key = "recent-activity-empty") {
                Text(text = "No recent activity")
            }
        } else {
            // Order ids become item keys, so they must be distinct within the list, because a lazy
            // list rejects duplicate keys. The lambda parameter is an index rather than an Order;
            // with three orders, indices 0 to 2 look up list[0] to list[2].
            scope.items(
                    count = list.size,
                    key = { list[it].id },
                    contentType = { null },
            ) { order_ ->
                val order = list[order_]
                OrderHistoryItem(order = order, myPayPalEmail = onItem, onCancel = onCancel)
            }
        }

        // A count alone is enough to show the disclosure. With otherApps empty and otherCount 3,
        // it still appears and receives the empty list.
        if (otherApps.isNotEmpty() || otherCount != 0) {
            scope.item(key = "other-apps-disclosure") {
                OtherAppsDisclosure(
                        otherApps = otherApps,
                        otherAppsCount = otherCount,
                        myPayPalEmail = onItem,
                        onCancel = onCancel,
                )
            }
        }
    }
}
