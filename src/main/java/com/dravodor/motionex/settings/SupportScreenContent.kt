package com.dravodor.motionex.settings

import ai.videobank.app.R
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.config.ResolvedSupportConfig

/**
 * Recipient for the feedback email, placed in EXTRA_EMAIL as a one-element array; it is also
 * passed as a key to remember below, though its value never changes.
 */
private const val SUPPORT_EMAIL = "support@mail.example"

/**
 * Holds no Compose state of its own: every flag and the typed text are MutableState objects handed
 * in by the caller, so the caller owns them and sees every change this screen makes.
 */
class SupportScreenContent(
    val context: Context,
    config: ResolvedSupportConfig,
    val subject: String,
    val onSendClick: () -> Unit,
    val canSend: Boolean,
    val sent: MutableState<Boolean>,
    val feedbackReady: MutableState<Boolean>,
    val feedbackText: MutableState<String>,
    val includeLogs: MutableState<Boolean>,
    val sendState: MutableState<Boolean>,
) {
    /**
     * As an operator invoke, an instance can be called like a function, receiving the enclosing
     * scaffold's inner padding.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters: the scaffold padding and imePadding apply outside the scroll, so
        // the keyboard shrinks the scroll viewport, while the trailing 16.dp padding sits inside
        // it and scrolls with the content.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.settings_support_faq_section_header),
                style = MaterialTheme.typography.titleSmall,
            )
            faqItem(
                stringResource(R.string.settings_support_faq_record_question),
                stringResource(R.string.settings_support_faq_record_answer),
            )
            faqItem(
                stringResource(R.string.settings_support_faq_payment_question),
                stringResource(R.string.settings_support_faq_payment_answer),
            )
            faqItem(
                stringResource(R.string.settings_support_faq_rejected_question),
                stringResource(R.string.settings_support_faq_rejected_answer),
            )
            HorizontalDivider()
            Text(
                text = stringResource(R.string.settings_support_feedback_section_header),
                style = MaterialTheme.typography.titleSmall,
            )
            // Once sent is true, the form is replaced by a thank-you text and a done button; that
            // button is the only place onSendClick is invoked.
            if (sent.value) {
                Text(
                    text = stringResource(R.string.settings_support_feedback_thanks),
                    color = MaterialTheme.colorScheme.primary,
                )
                Button(
                    onClick = onSendClick,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.settings_support_feedback_done))
                }
            } else {
                // True only when feedbackReady and canSend are both true, and it drives both
                // isError and the supporting text, so the error colour and message always appear
                // together; with feedbackReady true and canSend false, neither shows.
                val feedbackEnabled = feedbackReady.value && canSend
                val feedbackValue = feedbackText.value
                val feedbackModifier = Modifier.fillMaxWidth().height(180.dp)
                // A null supportingText leaves the field with no supporting line at all.
                val feedbackLabel: (@Composable () -> Unit)? =
                    if (feedbackEnabled) {
                        { Text(stringResource(R.string.settings_support_feedback_empty_error)) }
                    } else {
                        null
                    }
                OutlinedTextField(
                    value = feedbackValue,
                    onValueChange = { feedbackText.value = it },
                    modifier = feedbackModifier,
                    label = { Text(stringResource(R.string.settings_support_feedback_hint)) },
                    supportingText = feedbackLabel,
                    isError = feedbackEnabled,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = includeLogs.value,
                        onCheckedChange = { includeLogs.value = it },
                    )
                    Text(stringResource(R.string.settings_support_feedback_include_logs_toggle))
                }
                // The cached lambda reads feedbackText.value when clicked rather than capturing
                // it, so edited text is picked up without being a key; only a change in canSend,
                // context or subject rebuilds it.
                val onSend = remember(canSend, context, SUPPORT_EMAIL, subject) {
                    {
                        // Set on every click before the branch, so a later recomposition can show
                        // the error state even when no email is launched.
                        feedbackReady.value = true
                        // The intent is built and launched only when canSend is false; otherwise
                        // the click just sets feedbackReady.
                        if (!canSend) {
                            sendState.value = true
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                // The rfc822 MIME type limits the chooser to apps that handle
                                // email messages.
                                type = "message/rfc822"
                                putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
                                putExtra(Intent.EXTRA_SUBJECT, subject)
                                putExtra(Intent.EXTRA_TEXT, feedbackText.value)
                            }
                            // startActivity returns as soon as the chooser is launched, so
                            // sendState goes true and back to false within this one click, and
                            // sent becomes true whether or not the user actually sends anything.
                            context.startActivity(Intent.createChooser(intent, null))
                            sendState.value = false
                            sent.value = true
                        }
                    }
                }
                Button(
                    onClick = onSend,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.settings_support_feedback_send))
                }
            }
        }
    }
}
