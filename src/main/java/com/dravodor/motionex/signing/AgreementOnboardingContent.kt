package com.dravodor.motionex.signing

import ai.videobank.app.R
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.api.TransportError
import com.dravodor.motionex.auth.SignInScreenLambda18
import com.dravodor.motionex.invite.InviteApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the agreement screen hands on once the signature is accepted: the user as the server now has it. */
data class SignedAgreement(val user: MeUser)

/** Renders one [AgreementOnboardingFlow.Step]: the text with its acceptance form, progress, the result or the failure. */
@Composable
fun AgreementOnboardingContent(
    flow: AgreementOnboardingFlow,
    onDone: () -> Unit,
    onNext: (SignedAgreement) -> Unit,
    step: AgreementOnboardingFlow.Step,
) {
    when (step) {
        is AgreementOnboardingFlow.Step.Loading -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
            CircularProgressIndicator()
        }
        is AgreementOnboardingFlow.Step.Ready -> Column(Modifier.fillMaxSize()) {
            Text(step.document.text, Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(24.dp))
            AcceptanceForm(onAccept = { flow.agree() }, onCancel = onDone)
        }
        is AgreementOnboardingFlow.Step.Submitting -> Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
            CircularProgressIndicator()
            Text(stringResource(R.string.signing_agreement_submitting))
        }
        is AgreementOnboardingFlow.Step.Done -> LaunchedEffect(step.user) { onNext(SignedAgreement(step.user)) }
        is AgreementOnboardingFlow.Step.Failed -> Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(R.string.signing_agreement_failed_title), style = MaterialTheme.typography.titleLarge)
            Text(step.message, color = MaterialTheme.colorScheme.error)
            Button(onClick = { flow.retry() }) { Text(stringResource(R.string.signing_agreement_failed_retry)) }
            TextButton(onClick = onDone) { CancelButtonLabel() }
        }
    }
}

/** Opens the terms of service in the browser. */
fun openTermsLink(context: Context) = SignInScreenLambda18(context, 3).invoke()

/** Opens the privacy policy in the browser. */
fun openPrivacyLink(context: Context) = SignInScreenLambda18(context, 2).invoke()

/**
 * Sends [code] for attribution. An attributed code confirms; a rejection or a failure shows the
 * server's text; busy is held while the call runs.
 */
fun confirmInviteCode(
    code: String,
    context: Context,
    inviteApi: InviteApi,
    scope: CoroutineScope,
    isBusy: (Boolean) -> Unit,
    errorMessage: (String?) -> Unit,
    onConfirm: () -> Unit,
) {
    isBusy(true)
    errorMessage(null)
    scope.launch {
        try {
            val reply = inviteApi.attach(code)
            if (reply.attributed) {
                onConfirm()
            } else {
                errorMessage(
                    if (reply.reason == "invalid_code") context.getString(R.string.auth_error_channel_code_unknown)
                    else reply.reason ?: context.getString(R.string.auth_error_channel_check_both),
                )
            }
        } catch (e: TransportError.Api) {
            errorMessage(e.error.message.ifBlank { e.error.code.name })
        } catch (e: TransportError) {
            errorMessage(e.message)
        } finally {
            isBusy(false)
        }
    }
}

@Composable
fun AcceptButtonLabel() = Text(stringResource(R.string.signing_agreement_accept_cta))

@Composable
fun CancelButtonLabel() = Text(stringResource(R.string.signing_agreement_decline))

@Composable
fun ChannelCodeLabel() = Text(stringResource(R.string.signing_channel_field_label))

@Composable
fun ConfirmButtonLabel(busy: Boolean) {
    if (busy) CircularProgressIndicator() else Text(stringResource(R.string.common_next))
}

@Composable
fun ChannelCodeCancelLabel() = Text(stringResource(R.string.signing_channel_decline))

/** Compiled-form entry points other screens call on the file class. */
object ChannelCodeEntryScreenKt {
    @JvmStatic
    fun AcceptanceForm(onAccept: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) =
        com.dravodor.motionex.signing.AcceptanceForm(onAccept, onCancel)
}
