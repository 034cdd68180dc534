package com.dravodor.motionex.tasks.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The supporting row under the appeal field: the given text on the left and the live character
 * count on the right, shown in the error color once [overLimit] is set.
 */
internal fun appealFieldCountLabel(
    count: Int,
    text: String?,
    overLimit: Boolean,
): @Composable () -> Unit = {
    Row(modifier = Modifier.fillMaxWidth()) {
        // A null text renders as empty, so the count keeps its place on the right.
        Text(text ?: "")
        // The weighted spacer takes all the free width and pushes the count to the trailing edge.
        Spacer(Modifier.weight(1f))
        Text(
            "$count / 500",
            color = if (overLimit) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
