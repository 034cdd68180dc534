/*
 * Shows a centred notice that this build must be updated, with an Update button only when a usable
 * link is given. The second overload drops the composer and changed mask and calls the first.
 */
package com.dravodor.motionex

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The blocked screen of [VersionGate.Blocked]: this build is below the served minimum; the update
 * link, when the config gives one, opens in the browser.
 */
@Composable
fun UpdateRequiredGate(updateUrl: String?) {
    // The context is read during composition so that the click handler can start the browser
    // activity later.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        Text("Update required", style = MaterialTheme.typography.titleLarge)
        Text("This version of the app is no longer supported. Please update to continue.")
        // A null, empty or whitespace-only link hides the button, and the screen then offers no
        // action at all.
        if (!updateUrl.isNullOrBlank()) {
            // runCatching swallows any exception from startActivity, such as
            // ActivityNotFoundException when no app handles the link, so a click never crashes.
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the context is not an
            // Activity.
            Button(onClick = {
                runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            }) { Text("Update") }
        }
    }
}

/** Compiled-form call of [UpdateRequiredGate]. */
@Composable
fun UpdateRequiredGate(updateUrl: String?, composer: Composer, changed: Int) = UpdateRequiredGate(updateUrl)
