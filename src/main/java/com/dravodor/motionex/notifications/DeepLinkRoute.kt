/*
 * Turns custom-scheme URLs into typed navigation targets, works out where the notification
 * permission stands, offers a Compose hook that asks for it, and draws a list screen of stored
 * notifications. The permission status and the request launcher share one preferences flag,
 * "askedOnce", which is set only after the system dialog returns. That flag lets status tell a
 * user who was never asked from one who blocked further prompts. The launcher reports back by
 * calling status again, so status also has to work before any request has been made, when the flag
 * is still unset.
 */
package com.dravodor.motionex.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import com.dravodor.motionex.R

/**
 * Closed set of destinations a link can resolve to. Unknown keeps the raw URL for hosts that are
 * not recognised instead of dropping them.
 */
sealed class DeepLinkRoute {
    data class Task(val id: String) : DeepLinkRoute()
    data class Recording(val id: String) : DeepLinkRoute()
    data object Wallet : DeepLinkRoute()
    data class Unknown(val url: String) : DeepLinkRoute()

    companion object {
        @JvmStatic
        fun route(url: String): DeepLinkRoute? {
            // A parse failure becomes null instead of an exception, so callers get the same single
            // "not a link" signal as for a wrong scheme or a missing host.
            val uri = runSilently { Uri.parse(url) } ?: return null
            if (uri.scheme != "worldsight") return null
            val host = uri.host ?: return null
            val value = uri.pathSegments.firstOrNull()?.takeIf { it.isNotBlank() }
            // task and recording need a value and give null without one. wallet ignores the path.
            // Any other host keeps the full URL in Unknown rather than failing.
            return when (host) {
                "task" -> value?.let { Task(it) }
                "recording" -> value?.let { Recording(it) }
                "wallet" -> Wallet
                else -> Unknown(url)
            }
        }

        @JvmStatic
        fun status(context: Context): PushPermissionStatus {
            // Before API 33 there is no runtime notification permission to ask for, so no further
            // checks are made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return PushPermissionStatus.Unsupported
            }
            if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                return PushPermissionStatus.Authorized
            }
            // Rationale checks need an Activity. From any other Context the result rests on the
            // stored flag alone.
            val activity = context as? Activity
            if (activity != null) {
                val canShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS,
                )
                // A true rationale means the user declined before but can still be asked again, so
                // this is reported as a plain denial.
                if (canShowRationale) {
                    return PushPermissionStatus.Denied
                }
                // No rationale and no record of a request means the dialog has not been shown yet.
                if (!context.applicationContext.getSharedPreferences(
                        "motionex.notifications.permission",
                        Context.MODE_PRIVATE,
                    ).getBoolean("askedOnce", false)
                ) {
                    return PushPermissionStatus.NotDetermined
                }
                // Asked before and no rationale offered: the user chose "don't ask again".
                return PushPermissionStatus.PermanentlyDenied
            } else if (context.applicationContext.getSharedPreferences(
                    "motionex.notifications.permission",
                    Context.MODE_PRIVATE,
                ).getBoolean("askedOnce", false)
            ) {
                // Without an Activity, a past request cannot be split into retryable and
                // permanent, so it is reported as Denied.
                return PushPermissionStatus.Denied
            }
            return PushPermissionStatus.NotDetermined
        }

        /**
         * Returns a function that opens the system dialog. Its result callback ignores the granted
         * boolean and re-derives the status from the system and the flag instead.
         */
        @JvmStatic
        @Composable
        fun rememberPushPermissionLauncher(onStatus: (PushPermissionStatus) -> Unit): () -> Unit {
            val context = LocalContext.current
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.RequestPermission(),
            ) {
                // The flag is written before status is re-read. In the other order, a user who had
                // just blocked further prompts would be reported as NotDetermined.
                context.applicationContext.getSharedPreferences(
                    "motionex.notifications.permission",
                    Context.MODE_PRIVATE,
                ).edit { putBoolean("askedOnce", true) }
                onStatus(status(context))
            }
            // Remembered on launcher and context, so recompositions hand back the same lambda
            // until either of them changes.
            return remember(launcher, context) {
                {
                    // On older releases the callback fires at once with Unsupported and no dialog
                    // opens.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        onStatus(PushPermissionStatus.Unsupported)
                    } else {
                        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }

        /**
         * Shows one tappable row per store item, titled by the item's title, and recomposes
         * whenever the store's items state changes. A tap passes the item to onOpen, and the back
         * arrow calls onBack.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun NotificationCenterScreen(
            store: NotificationStore,
            onOpen: (NotificationItem) -> Unit,
            onBack: () -> Unit,
        ) {
            val items by store.items.collectAsState()
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text("Notifications") },
                        navigationIcon = {
                            IconButton(onClick = onBack) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                            }
                        },
                    )
                },
            ) { padding ->
                LazyColumn(modifier = Modifier.padding(padding)) {
                    items(items) { item ->
                        ListItem(
                            headlineContent = { Text(item.title) },
                            modifier = Modifier.clickable { onOpen(item) },
                        )
                    }
                }
            }
        }

        /**
         * Catches every Throwable, errors included, and returns null in place of the result.
         */
        private inline fun <T> runSilently(block: () -> T): T? = try {
            block()
        } catch (_: Throwable) {
            null
        }
    }
}
