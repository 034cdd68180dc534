/*
 * Builds the e-mail sign-in and registration form. All field, mode, busy and error state lives in
 * remembered MutableStates that the click handlers and the register coroutine write back into.
 * signInFormError gates the primary button. E-mail sign-in runs through a prebuilt lambda holding
 * those states, while registration and Google sign-in launch coroutines on the composition's scope
 * after setting busy. A non-blank string left in error opens a dialog that can copy it.
 */
package com.dravodor.motionex.auth

import ai.videobank.app.R
import android.content.Context
import android.util.Patterns
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.appcore.productMarketingName
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.AppActionTask

/** Google server client id the Credential Manager request names. */
private const val SERVER_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

/**
 * The form's own checks: a non-blank e-mail of valid shape and a password of at least 8
 * characters (the server's minimum); for registration, the same.
 */
fun signInFormError(email: String, password: String): String? = when {
    email.isBlank() || password.isEmpty() -> "blank"
    // The e-mail is trimmed only for this check, and the field keeps any spaces the user typed.
    !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> "email"
    // Exactly 8 characters passes; 7 fails.
    password.length < 8 -> "password"
    else -> null
}

/**
 * Sign-in screen: e-mail and password sign-in, account creation (answered by the server with
 * "verification required"), Google sign-in through Credential Manager with the add-account prompt
 * when the device has no Google account, and the legal and password-reset links. Errors show in a
 * dialog whose text can be copied.
 */
@Composable
fun SignInScreen(
    session: AppSession,
    service: PersonaAuthService,
    client: CredentialManagerGoogleClient,
    onInviteCode: () -> Unit,
    message: String? = null,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    // This state is remembered per composition, so it survives recomposition but is lost when the
    // screen leaves composition.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val showPassword = remember { mutableStateOf(false) }
    val registering = remember { mutableStateOf(false) }
    // Declared as Any? but read back as String? for the dialog below, so only strings should be
    // stored here.
    val error = remember { mutableStateOf<Any?>(null) }
    val notice = remember { mutableStateOf<String?>(null) }
    // While true, it disables the fields and the sign-in, register, Google, mode and invite
    // buttons, so a second request cannot start.
    val busy = remember { mutableStateOf(false) }
    val finished = remember { mutableStateOf(false) }
    val noGoogleAccount = remember { mutableStateOf(false) }
    // Recomputed on every recomposition from the current field values, so the primary button
    // enables as soon as the input passes.
    val formOk = signInFormError(email.value, password.value) == null
    // The e-mail sign-in action is rebuilt on each composition with the states it writes. Only the
    // sign-in button calls it.
    val emailSignIn = SignInScreenKtExternalSyntheticLambda15(scope, error, finished, busy, service, session, context, email, password)

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(productMarketingName(), style = MaterialTheme.typography.headlineSmall)
        message?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        notice.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            label = { Text("Email") },
            singleLine = true,
        )
        // The name field shows only in registration mode, and its text is kept when the user
        // toggles back.
        if (registering.value) {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy.value,
                label = { Text("Name") },
                singleLine = true,
            )
        }
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            label = { Text("Password") },
            trailingIcon = {
                TextButton(onClick = { showPassword.value = !showPassword.value }) {
                    // The same showPassword flag chooses both this label and the visual
                    // transformation below.
                    Text(stringResource(if (showPassword.value) R.string.auth_hide_password else R.string.auth_show_password))
                }
            },
            visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
            singleLine = true,
        )
        // Sign-in and register share this slot, and both require formOk, so registration uses the
        // same e-mail and 8-character rules.
        if (!registering.value) {
            // The label comes from SignInScreenLambda16 kind 0, remembered against the busy state
            // so it is not rebuilt on each recomposition.
            Button(
                onClick = { emailSignIn() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy.value && formOk,
                content = remember(busy) { SignInScreenLambda16(busy, 0) }.content,
            )
        } else {
            // The click clears the previous error and sets busy before launching, so the button
            // disables at once. register resets busy in its finally block.
            Button(
                onClick = {
                    error.value = null
                    busy.value = true
                    scope.launch { register(service, context, email.value, password.value, name.value, error, notice, busy, registering) }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy.value && formOk,
                content = remember(busy) { SignInScreenLambda16(busy, 1) }.content,
            )
        }
        // Google sign-in does not depend on formOk. It also resets noGoogleAccount, which hides
        // the add-account link from an earlier attempt until that flag is set again.
        OutlinedButton(
            onClick = {
                error.value = null
                noGoogleAccount.value = false
                busy.value = true
                scope.launch { signInScreenSignIn(client, context, service, session, error, noGoogleAccount, busy) }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
        ) { Text(stringResource(R.string.auth_google_continue)) }
        // Shown only while noGoogleAccount is true.
        if (noGoogleAccount.value) {
            TextButton(onClick = SignInScreenLambda18(context, 0)) { Text(stringResource(R.string.auth_google_add_account)) }
        }
        // Switching modes also clears any pending error, so a message from the other form does not
        // carry over. The notice is kept.
        TextButton(onClick = { registering.value = !registering.value; error.value = null }, enabled = !busy.value) {
            Text(stringResource(if (registering.value) R.string.auth_back_to_signin else R.string.auth_create_one))
        }
        TextButton(onClick = onInviteCode, enabled = !busy.value) { Text(stringResource(R.string.signing_channel_title)) }
        // Unlike the other actions, this link stays enabled while busy.
        TextButton(onClick = { AppActionTask(context, 9).invoke() }) { Text("Forgot password?") }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.signing_agreement_terms_link), Modifier.clickable(onClick = SignInScreenLambda18(context, 3)))
            Text(stringResource(R.string.signing_agreement_privacy_link), Modifier.clickable(onClick = SignInScreenLambda18(context, 2)))
        }
    }

    // Only a non-null, non-blank string opens the dialog. Both an outside dismissal and the
    // Dismiss button set error back to null, while Copy leaves the dialog open.
    val shown = error.value as String?
    if (!shown.isNullOrBlank()) {
        AlertDialog(
            onDismissRequest = { error.value = null },
            confirmButton = {
                TextButton(onClick = { clipboard.setText(AnnotatedString(shown)) }) { Text("Copy") }
            },
            dismissButton = { TextButton(onClick = { error.value = null }) { Text(stringResource(R.string.common_dismiss)) } },
            text = { Text(shown) },
        )
    }
}

/** Registration: the server answers "verification required"; the form returns to sign-in with that notice. */
private suspend fun register(
    service: PersonaAuthService,
    context: Context,
    email: String,
    password: String,
    name: String,
    error: MutableState<Any?>,
    notice: MutableState<String?>,
    busy: MutableState<Boolean>,
    registering: MutableState<Boolean>,
) {
    // Any outcome other than VerificationRequired leaves the form in registration mode with no
    // notice.
    try {
        // The e-mail is trimmed before sending, matching the trimmed form check. The password and
        // name go as typed.
        val outcome = service.register(email.trim(), password, name)
        if (outcome is RegisterOutcome.VerificationRequired) {
            notice.value = context.getString(R.string.auth_error_email_not_verified)
            registering.value = false
        }
    } catch (e: AuthError) {
        // AuthError supplies its own user-facing text for the dialog.
        error.value = e.userFacingMessage(context)
    } catch (e: Throwable) {
        // Cancellation is rethrown, so leaving the screen cancels the coroutine instead of showing
        // an error. The finally block still runs.
        if (e is CancellationException) throw e
        // Other failures show the generic message with the exception's message, or its class name
        // when the message is null.
        error.value = context.getString(R.string.auth_error_unexpected_detail, e.message ?: e.javaClass.simpleName)
    } finally {
        // Runs on success, failure and cancellation, so the form never stays locked.
        busy.value = false
    }
}
