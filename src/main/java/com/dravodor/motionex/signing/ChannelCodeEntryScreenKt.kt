/*
 * Three Compose screens for a signing onboarding flow, each reporting its outcome only through the
 * lambdas it is given. AcceptanceForm keeps two checkbox flags and enables its accept button only
 * when both are set. AgreementOnboardingScreen gets an AgreementOnboardingFlow view model from the
 * current ViewModelStoreOwner, starts loadAgreementDocument once, and renders content for the
 * flow's current step. ChannelCodeEntryScreen normalizes the typed code, checks its format, and
 * passes submission to confirmInviteCode with callbacks that write its busy and error state.
 */
package com.dravodor.motionex.signing

import ai.videobank.app.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.dravodor.motionex.appcore.productMarketingName
import com.dravodor.motionex.appcore.productName
import com.dravodor.motionex.invite.InviteApi
import com.dravodor.motionex.invite.isValidInviteCodeFormat
import com.dravodor.motionex.invite.normalizeInviteCode
import com.dravodor.motionex.tasks.ui.AppealViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
public fun AcceptanceForm(
    onAccept: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    // rememberSaveable keeps both flags across configuration changes and saved-state restore; both
    // start false, so the accept button is disabled on first display.
    var termsAccepted by rememberSaveable { mutableStateOf(false) }
    var adultConfirmed by rememberSaveable { mutableStateOf(false) }
    // Recomputed on every recomposition from the two flags; for example, terms true and adult
    // false gives false and keeps the button disabled.
    val canAccept = termsAccepted && adultConfirmed

    Column(
        Modifier
            .fillMaxSize()
            .imePadding()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.signing_agreement_welcome_title, productMarketingName()),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.signing_agreement_welcome_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(32.dp))

        // Accept Terms and Conditions
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { termsAccepted = !termsAccepted }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both this callback and the row click write the same termsAccepted state, so the box
            // and the row always agree.
            Checkbox(
                checked = termsAccepted,
                onCheckedChange = { termsAccepted = it },
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.signing_agreement_accept_terms_plain),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The 48dp start padding indents the links so they sit beneath the label text rather than
        // under the checkbox.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(
                16.dp,
                Alignment.Start,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // The context is captured from LocalContext at the top of the form and passed to
            // openTermsLink on each click.
            Text(
                text = stringResource(R.string.signing_agreement_terms_link),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable { openTermsLink(context) },
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Medium,
                ),
            )
            Text(
                text = stringResource(R.string.signing_agreement_privacy_link),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable { openPrivacyLink(context) },
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Medium,
                ),
            )
        }

        // Confirm eligibility to accept
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { adultConfirmed = !adultConfirmed }
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = adultConfirmed,
                onCheckedChange = { adultConfirmed = it },
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.signing_agreement_adult_checkbox),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(Modifier.height(24.dp))
        // onAccept is handed over unchanged and can fire only while canAccept is true, because the
        // button is disabled otherwise.
        Button(
            onClick = onAccept,
            modifier = Modifier.fillMaxWidth(),
            enabled = canAccept,
        ) {
            AcceptButtonLabel()
        }
        Spacer(Modifier.height(8.dp))
        TextButton(onClick = onCancel) {
            CancelButtonLabel()
        }
        // This weighted spacer takes all remaining height, which keeps the form content at the top
        // of the column.
        Spacer(Modifier.weight(1f))
    }
}

@Composable
public fun AgreementOnboardingScreen(
    api: UserApi,
    onNext: (SignedAgreement) -> Unit,
    onDone: () -> Unit,
) {
    val context = LocalContext.current
    // A new factory is built on every recomposition, but viewModel uses it only when no instance
    // exists yet for this owner; later calls return the existing instance.
    val factory = AppealViewModel.Factory(
        context,
        api,
    )
    // Throws IllegalStateException with this message when the composition provides no owner,
    // rather than continuing without one.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The view model is scoped to the resolved owner, so its step state outlives this composable
    // and is shared by anything else that uses the same owner.
    val flow = viewModel<AgreementOnboardingFlow>(viewModelStoreOwner = owner, factory = factory)
    // collectAsState triggers a recomposition whenever the flow emits a new step.
    val step by flow.step.collectAsState()
    // The Unit key runs this once per entry into composition and cancels it on exit; if the screen
    // re-enters, for example after a configuration change, it runs again against the surviving
    // view model.
    LaunchedEffect(Unit) { loadAgreementDocument(flow) }
    Surface(Modifier.fillMaxSize()) {
        // The step is passed alongside the flow so the content renders from the collected state
        // value.
        AgreementOnboardingContent(
            flow = flow,
            onDone = onDone,
            onNext = onNext,
            step = step,
        )
    }
}

@Composable
public fun ChannelCodeEntryScreen(
    api: InviteApi,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    // Only the typed code is saveable; error and busy use plain remember and reset to null and
    // false when the screen is recreated.
    var code by rememberSaveable { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Derived on every recomposition from the raw text: the field shows exactly what was typed,
    // while validation and submission use the normalized form.
    val normalized = normalizeInviteCode(code)
    // This format check gates the confirm button locally, so only codes that pass it are sent to
    // confirmInviteCode.
    val formatOk = isValidInviteCodeFormat(normalized)

    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .imePadding()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.signing_channel_title),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(
                    R.string.signing_channel_subtitle,
                    productName(),
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(24.dp))
            // Every edit also clears the error, so a message from a failed attempt disappears as
            // soon as the user changes the code.
            OutlinedTextField(
                value = code,
                onValueChange = {
                    code = it
                    error = null
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy,
                singleLine = true,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                label = { ChannelCodeLabel() },
            )
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = {
                    confirmInviteCode(
                        code = normalized,
                        context = context,
                        inviteApi = api,
                        scope = scope,
                        isBusy = { busy = it },
                        errorMessage = { error = it },
                        onConfirm = onConfirm,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy && formatOk,
            ) {
                ConfirmButtonLabel(busy)
            }
            // The message block and its spacer appear only while error is non-null.
            error?.let { msg ->
                Spacer(Modifier.height(8.dp))
                Text(
                    text = msg,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(8.dp))
            // Cancel is disabled while busy, so the user cannot leave during a pending
            // confirmation.
            TextButton(onClick = onCancel, enabled = !busy) { ChannelCodeCancelLabel() }
            Spacer(Modifier.weight(1f))
        }
    }
}
