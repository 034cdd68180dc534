/*
 * Compose screens for settings, support, the privacy center and data deletion. They share the
 * private SettingsScaffold (a top bar with a back button, an optional snackbar, and a padded
 * column that can scroll) and a few small row helpers. Screen state lives in remembered
 * MutableStates. The Wi-Fi toggle is written to SettingsStore at once, and a language change is
 * applied through AppLanguage from an effect. The settings and privacy screens re-read permission
 * status on each resume through lifecycle observers. The feedback and contact actions go through
 * the SupportScreenLambda helpers, and openMailto reports whether any app accepted the mail
 * intent.
 */
package com.dravodor.motionex.settings

import ai.videobank.app.R
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dravodor.motionex.appcore.AppLanguage
import com.dravodor.motionex.config.ResolvedSupportConfig
import com.dravodor.motionex.notifications.DeepLinkRoute
import com.dravodor.motionex.notifications.PushPermissionStatus
import android.content.ClipData
import android.content.ClipboardManager
import kotlinx.coroutines.launch

/** Settings: Wi-Fi-only upload, notifications, language, privacy center, tax information and support entries. */
@Composable
fun SettingsScreen(
    store: SettingsStore,
    onOpenTaxForm: () -> Unit,
    onOpenSupport: () -> Unit,
    onBack: () -> Unit,
    onOpenPrivacy: () -> Unit,
) {
    val context = LocalContext.current
    // Read from the store only on first composition; after that, setWifiOnly keeps this state and
    // the store in step.
    val wifiOnly = remember { mutableStateOf(store.wifiOnlyUpload) }
    // Refreshed on every resume, so a choice made in the system settings shows up on return.
    val pushStatus = remember { mutableStateOf<Any?>(DeepLinkRoute.status(context)) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so a new owner re-registers the observer and the old one is removed
    // on dispose.
    DisposableEffect(lifecycle) {
        val observer = SettingsLifecycleObserver(context, pushStatus, 0)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    // The launcher's result is written straight into pushStatus, so the row updates without
    // waiting for a resume.
    val requestPush = DeepLinkRoute.rememberPushPermissionLauncher { pushStatus.value = it }
    // An empty tag list becomes null, the same value the system-default row selects. For example,
    // "" becomes null and "de" stays "de".
    val initialTag = remember { AppCompatDelegate.getApplicationLocales().toLanguageTags().ifEmpty { null } }
    val language = remember { mutableStateOf(initialTag) }
    // Also runs on first composition; while the choice still equals the tag read then, nothing is
    // applied, so opening the screen never re-applies the current locale.
    LaunchedEffect(language.value) { if (language.value != initialTag) AppLanguage.apply(language.value) }

    SettingsScaffold(stringResource(R.string.settings_nav_title), onBack) {
        // Used by both the row click and the Switch, so the two cannot drift apart.
        val setWifiOnly = { on: Boolean ->
            wifiOnly.value = on
            store.wifiOnlyUpload = on
        }
        Row(modifier = Modifier.fillMaxWidth().clickable { setWifiOnly(!wifiOnly.value) }, verticalAlignment = Alignment.CenterVertically) {
            Text("Upload on Wi-Fi only", modifier = Modifier.weight(1f))
            Switch(checked = wifiOnly.value, onCheckedChange = setWifiOnly)
        }
        // pushStatus is held as Any?, so it is cast back here; a value of any other type would
        // throw.
        val status = pushStatus.value as PushPermissionStatus
        permRow("Notifications", pushStatusText(status))
        // Only NotDetermined and Denied get the request button; PermanentlyDenied relies on its
        // text pointing to system settings.
        if (status == PushPermissionStatus.NotDetermined || status == PushPermissionStatus.Denied) {
            TextButton(onClick = requestPush) { Text("Allow notifications") }
        }
        Text(stringResource(R.string.settings_language_title), style = MaterialTheme.typography.titleSmall)
        // null stands for the system default, so this row is selected whenever no tag is chosen.
        LanguageOptionRow(stringResource(R.string.settings_language_system_default), language.value == null) { language.value = null }
        // Each supported tag is labelled by its endonym resource, and the row whose tag equals the
        // chosen one is selected.
        for (tag in AppLanguage.supportedTags as List<String>) {
            LanguageOptionRow(stringResource(AppLanguage.endonymRes(tag)), language.value == tag) { language.value = tag }
        }
        TextButton(onClick = onOpenPrivacy) { Text(stringResource(R.string.settings_privacy_center_button)) }
        TextButton(onClick = onOpenTaxForm) { Text("Tax info") }
        TextButton(onClick = onOpenSupport) { Text(stringResource(R.string.settings_support_nav_title)) }
    }
}

@Composable
fun LanguageOptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row and the radio button call the same onClick, so tapping the label also selects
    // the option.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}

/** Support: the help center, contacts from the app config, FAQ and the feedback e-mail. */
@Composable
fun SupportScreen(config: ResolvedSupportConfig, onBack: () -> Unit, onOpenHelpCenter: () -> Unit) {
    val context = LocalContext.current
    // These states are handed to the form body below; only noMailApp is read directly here, to
    // show the dialog.
    val sent = remember { mutableStateOf(false) }
    val attempted = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val includeLogs = remember { mutableStateOf(false) }
    val noMailApp = remember { mutableStateOf(false) }
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Scrolling is off, and the snackbar host is passed in so the dialog's copy action can confirm
    // through it.
    SettingsScaffold(stringResource(R.string.settings_support_nav_title), onBack, snackbar, scroll = false) {
        TextButton(onClick = onOpenHelpCenter) { Text("Help center") }
        // The flag is the blank check: Send is refused, and the error shown, only for a blank message.
        SupportScreenExternalLambda5(context, config, onBack, message.value.isBlank(), sent, attempted, message, includeLogs, noMailApp)
            .invoke(androidx.compose.foundation.layout.PaddingValues(0.dp))
    }
    // The dialog is composed outside the scaffold and shows whenever noMailApp is true. Cancel and
    // dismiss only close it, while the copy action also puts config.email on the clipboard.
    if (noMailApp.value) {
        AlertDialog(
            onDismissRequest = { noMailApp.value = false },
            confirmButton = {
                TextButton(onClick = {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("Support email", config.email))
                    noMailApp.value = false
                    val text = context.getString(R.string.settings_support_email_copied_snackbar)
                    scope.launch { snackbar.showSnackbar(text) }
                }) { Text(stringResource(R.string.settings_support_nomail_copy_button)) }
            },
            dismissButton = { TextButton(onClick = { noMailApp.value = false }) { Text(stringResource(R.string.common_cancel)) } },
            title = { Text(stringResource(R.string.settings_support_nomail_title)) },
            text = { Text(stringResource(R.string.settings_support_nomail_body, config.email)) },
        )
    }
}

/** Privacy center: what the app may use (camera, microphone, notifications), the system settings and data deletion. */
@Composable
fun PrivacyCenterScreen(onDeleteData: () -> Unit) {
    val context = LocalContext.current
    // With no dispatcher owner, the back arrow does nothing.
    val back = LocalOnBackPressedDispatcherOwner.current
    // Bumped on every resume, so a choice made in the system settings shows up on return.
    val resumes = remember { mutableStateOf(0) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        // Also fires on the first resume, which costs one extra recomposition.
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) resumes.value++ }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    SettingsScaffold(stringResource(R.string.settings_privacy_nav_title), { back?.onBackPressedDispatcher?.onBackPressed() }) {
        resumes.value // read here so the rows below are re-checked on resume
        for ((title, permission) in listOf("Camera" to Manifest.permission.CAMERA, "Microphone" to Manifest.permission.RECORD_AUDIO)) {
            // Checked again on every recomposition of this block, so the rows follow grants made
            // outside the app.
            val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            permRow(title, if (granted) "Allowed" else "Not allowed")
        }
        // Read directly each time rather than stored, unlike the settings screen.
        permRow("Notifications", pushStatusText(DeepLinkRoute.status(context) as PushPermissionStatus))
        // Opens this app's details page in the system settings. The new-task flag lets a
        // non-Activity context start it.
        TextButton(onClick = {
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }) { Text(stringResource(R.string.settings_open_system_settings)) }
        TextButton(onClick = onDeleteData) { Text(stringResource(R.string.settings_delete_data_button)) }
    }
}

/** Confirms and requests the deletion of the account and its data. */
@Composable
fun DataDeletionScreen(onDelete: () -> Unit, onBack: () -> Unit) {
    // Starts unchecked each time the screen enters composition, so the delete button is always
    // disabled at first.
    val acknowledged = remember { mutableStateOf(false) }
    SettingsScaffold(stringResource(R.string.settings_privacy_nav_title), onBack) {
        Text(stringResource(R.string.settings_deletion_included_section_header), style = MaterialTheme.typography.titleSmall)
        bullet(stringResource(R.string.settings_deletion_included_account))
        bullet(stringResource(R.string.settings_deletion_included_recordings))
        bullet(stringResource(R.string.settings_deletion_included_pending_tasks))
        bullet(stringResource(R.string.settings_deletion_included_unsettled_rewards))
        bullet(stringResource(R.string.settings_deletion_included_push_tokens))
        Text(stringResource(R.string.settings_deletion_retained_section_header), style = MaterialTheme.typography.titleSmall)
        Text(stringResource(R.string.settings_deletion_retained_body), style = MaterialTheme.typography.bodySmall)
        // Tapping the row flips the flag, while the checkbox sets the value it reports.
        Row(modifier = Modifier.fillMaxWidth().clickable { acknowledged.value = !acknowledged.value }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = acknowledged.value, onCheckedChange = { acknowledged.value = it })
            Text(stringResource(R.string.settings_deletion_acknowledge_toggle))
        }
        // onDelete is reachable only once acknowledged is true; no further confirmation follows.
        Button(onClick = onDelete, enabled = acknowledged.value, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.settings_deletion_confirm_delete_button))
        }
    }
}

@Composable
fun bullet(text: String) {
    Text("• $text", style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun faqItem(question: String, answer: String) {
    // Puts 4dp between question and answer; the answer uses the muted onSurfaceVariant colour.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(question, style = MaterialTheme.typography.bodyLarge)
        Text(answer, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** The push permission's status in words (below Android 13 there is no permission to ask: allowed). */
fun pushStatusText(status: PushPermissionStatus) = when (status) {
    PushPermissionStatus.Authorized, PushPermissionStatus.Unsupported -> "Allowed"
    PushPermissionStatus.NotDetermined -> "Not asked yet"
    PushPermissionStatus.Denied -> "Not allowed"
    // As an expression, the when must cover every status, so adding a status fails to compile
    // until it gets a text.
    PushPermissionStatus.PermanentlyDenied -> "Not allowed (turn them on in system settings)"
}

@Composable
fun permRow(title: String, detail: String) {
    // Shared by the settings and privacy screens: a title above a muted detail line.
    Column {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun contactRow(label: String, icon: ImageVector, onClick: () -> Unit) {
    // The icon has no content description, so the button label is the only text for accessibility;
    // the row and the button share onClick.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null)
        TextButton(onClick = onClick) { Text(label) }
    }
}

/**
 * The third argument picks the action in SupportScreenLambda14: 0 here, 1 for openTwitter and 2
 * for openEmail.
 */
fun openTelegram(context: Context, config: ResolvedSupportConfig) = SupportScreenLambda14(context, config, 0).invoke()

fun openTwitter(context: Context, config: ResolvedSupportConfig) = SupportScreenLambda14(context, config, 1).invoke()

fun openEmail(context: Context, config: ResolvedSupportConfig) = SupportScreenLambda14(context, config, 2).invoke()

/** Sends the feedback e-mail unless [blank]; [failed] is set when no mail app takes it. */
fun submitFeedback(
    blank: Boolean,
    context: Context,
    config: ResolvedSupportConfig,
    attempted: MutableState<Boolean>,
    message: MutableState<String>,
    includeLogs: MutableState<Boolean>,
    sent: MutableState<Boolean>,
    failed: MutableState<Boolean>,
) = SupportScreenLambda19(blank, context, config, attempted, message, includeLogs, sent, failed).invoke()

/** Opens the mail app on a new message; false when no app can take it. */
fun openMailto(context: Context, to: String, subject: String, body: String?): Boolean {
    // ACTION_SENDTO with a mailto: URI offers only apps that handle mailto links. The address is
    // put into the URI as given.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to")).apply {
        putExtra(Intent.EXTRA_SUBJECT, subject)
        // With a null body, no EXTRA_TEXT is added, so the message starts empty.
        if (body != null) putExtra(Intent.EXTRA_TEXT, body)
        // Needed because the context passed in may not be an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Only ActivityNotFoundException turns into false; any other exception from startActivity
    // propagates.
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/**
 * Shared frame for the screens in this file. The snackbar host is composed only when a state is
 * passed in, and scrolling is on by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsScaffold(
    title: String,
    onBack: () -> Unit,
    snackbar: SnackbarHostState? = null,
    scroll: Boolean = true,
    content: @Composable () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips for right-to-left languages.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
            )
        },
        snackbarHost = { if (snackbar != null) SnackbarHost(snackbar) },
    ) { padding ->
        val base = Modifier.padding(padding).fillMaxSize()
        // Padding is applied after the scroll modifier, so the 16dp inset scrolls with the
        // content; items are 12dp apart.
        Column(
            modifier = (if (scroll) base.verticalScroll(rememberScrollState()) else base).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { content() }
    }
}
