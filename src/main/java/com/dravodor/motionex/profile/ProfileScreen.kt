/*
 * Lays out the profile tab as a Scaffold. Its large top bar holds the title and a notifications
 * button. The body is built by ProfileScreenLambda from the navigation callbacks, the user fields
 * and the clipboard, and is invoked with the scaffold's content padding. A second overload drops
 * the composer and changed arguments and forwards to the first. row draws one full-width clickable
 * navigation entry, and signOutButtonContent is the sign-out label.
 */
package com.dravodor.motionex.profile

import ai.videobank.app.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The profile tab: a large top bar (the title row of ProfileScreenLambda2 kinds 0/3: "Profile" and an action button that
 * opens the notification center through [onOpenNotifications]), its body is [ProfileScreenLambda].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    displayName: String,
    email: String?,
    publicId: String?,
    onOpenNotifications: () -> Unit,
    onEarnings: () -> Unit,
    onMyTasks: () -> Unit,
    onSettings: () -> Unit,
    onSupport: () -> Unit,
    onSignOut: () -> Unit,
) {
    // The clipboard is read during composition and handed to the body together with the user
    // fields.
    val clipboard = LocalClipboardManager.current
    // A new body object is created on each recomposition of this function, holding the current
    // arguments.
    val body = ProfileScreenLambda(onEarnings, onMyTasks, onSettings, onSupport, onSignOut, displayName, email, publicId, clipboard)
    // The scaffold's content padding goes straight to the body, which keeps its content below the
    // large top bar.
    Scaffold(topBar = {
        LargeTopAppBar(title = {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text("Profile")
                // Title and button share one row spaced to both ends, so the button sits at the
                // trailing edge inside the title slot rather than in the bar's actions slot.
                IconButton(onClick = onOpenNotifications) { Icon(Icons.Outlined.Notifications, contentDescription = "Notifications") }
            }
        })
    }) { padding -> body(padding) }
}

/** Compiled-form call of [ProfileScreen] (its restart lambda). */
@Composable
fun ProfileScreen(
    displayName: String, email: String, publicId: String,
    onOpenNotifications: () -> Unit, onEarnings: () -> Unit, onMyTasks: () -> Unit, onSettings: () -> Unit, onSupport: () -> Unit, onSignOut: () -> Unit,
    composer: Composer, changed: Int,
) = ProfileScreen(displayName, email, publicId, onOpenNotifications, onEarnings, onMyTasks, onSettings, onSupport, onSignOut)

/** One navigation row of the profile: icon, label, the whole row clickable. */
@Composable
fun row(label: String, icon: ImageVector, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area includes the 12 dp vertical padding.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description because the label text names the row.
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(16.dp))
        Text(label)
    }
}

/** Label of the profile's sign-out button. */
val signOutButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.profile_sign_out_row)) }
