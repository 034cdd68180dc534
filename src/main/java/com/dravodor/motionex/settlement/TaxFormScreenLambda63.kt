package com.dravodor.motionex.settlement

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.appcore.formatPts

/** Button content: a small spinner while in flight, otherwise the text. */
@Composable
internal fun StatusLine(text: String, inFlight: Boolean) {
    // The small spinner stands in for the text, so the button still shows content while in flight.
    if (inFlight) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            strokeWidth = 2.dp,
        )
    } else {
        Text(text = text)
    }
}

/** Content of the withdraw button: a spinner while in flight, otherwise the amount to withdraw. */
@Composable
internal fun WithdrawButton(vm: WithdrawViewModel, inFlight: Boolean) {
    // The spinner is tinted onPrimary so it shows up against the button's primary fill.
    if (inFlight) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp,
            color = MaterialTheme.colorScheme.onPrimary,
        )
    } else {
        Text("Withdraw ${formatPts(vm.amountPts)}")
    }
}
