/*
 * Two dialogs for a sideload update: one offers the release, and the other downloads it through
 * UpdateDownloader and then hands the file to UpdateInstaller. The download dialog keeps its
 * progress, file, error, install state and attempt count in remembered state. Each retry
 * increments the attempt count, which restarts the download effect.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.io.File

/** The update prompt: the new version and its notes; "Update" starts the download, "Later" snoozes it. */
@Composable
fun UpdateAvailableDialog(info: UpdateInfo, onUpdate: () -> Unit, onLater: () -> Unit) {
    // Tapping outside the prompt or pressing back counts as Later.
    AlertDialog(
        onDismissRequest = onLater,
        confirmButton = { TextButton(onClick = onUpdate) { Text("Update") } },
        dismissButton = { TextButton(onClick = onLater) { Text("Later") } },
        title = { Text("Update available") },
        text = {
            Column {
                Text("Version ${info.version} is available.")
                info.releaseNotes?.let { Text(it) }
            }
        },
    )
}

/**
 * Downloads the release (its size and SHA-256 checked), then opens the install prompt. When this app may not
 * install packages, the system setting that allows it is opened instead; "Install" is tapped again on return.
 */
@Composable
fun UpdateDownloadDialog(downloader: UpdateDownloader, info: UpdateInfo, onClose: () -> Unit) {
    val context = LocalContext.current
    val progress = remember { mutableStateOf(0f) }
    val apk = remember { mutableStateOf<File?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val installState = remember { mutableStateOf<Any?>(null) }
    val attempt = remember { mutableStateOf(0) }
    // The effect is keyed on the attempt count, so changing it restarts the download with the
    // error cleared. Only UpdateException becomes a shown error; other exceptions are not caught
    // here.
    LaunchedEffect(info, attempt.value) {
        error.value = null
        try {
            apk.value = downloader.download(info) { progress.value = it }
        } catch (e: UpdateException) {
            error.value = e.message
        }
    }
    val installer = remember(context) { UpdateInstaller(context) }
    val onInstalled = remember { object : Action { override fun invoke(): Any? = onClose() } }
    val allowInstalls = {
        installState.value = InstallPermissionRequired
        context.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName)))
    }
    val file = apk.value
    // One failure message covers both stages: a download error wins, and otherwise an
    // InstallFailed state's message is shown.
    val failed = error.value ?: (installState.value as? InstallFailed)?.message
    // The empty onDismissRequest keeps the dialog open on outside taps or back, so it closes only
    // through its buttons or onInstalled.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            when {
                // Retrying clears the install state and downloads the file again, even when it was
                // the install that failed.
                failed != null -> TextButton(onClick = { installState.value = null; attempt.value++ }) { Text("Try again") }
                file != null -> TextButton(onClick = {
                    if (context.packageManager.canRequestPackageInstalls()) {
                        installFromFile(installState as MutableState3, installer, onInstalled, file)
                    } else {
                        allowInstalls()
                    }
                }) { Text("Install") }
            }
        },
        dismissButton = { TextButton(onClick = onClose) { Text(if (file == null && failed == null) "Cancel" else "Close") } },
        title = { Text(if (failed != null) "Update failed" else if (file == null) "Downloading update" else "Update ready") },
        text = {
            when {
                failed != null -> Text(failed)
                // Checked after failures, so an install error replaces the permission notice.
                installState.value === InstallPermissionRequired ->
                    Text("Installing apps from this source is not allowed. Allow it in settings to install the update.")
                file != null -> Text("Version ${info.version} is downloaded and verified.")
                else -> Column {
                    // toInt truncates, so a fraction of 0.425 shows as 42 %.
                    Text("Version ${info.version}: ${(progress.value * 100).toInt()} %")
                    LinearProgressIndicator(progress = { progress.value })
                }
            }
        },
    )
}
