/*
 * Renders a scrollable support screen as a callable composable: contact rows, a fixed FAQ list and
 * a feedback form, all in one Column placed inside a scaffold's padding. The caller builds the
 * object with a Context, a ResolvedSupportConfig, a completion callback and the MutableState
 * holders behind the form, then invokes it with the scaffold's PaddingValues. Reading those states
 * during composition makes the screen recompose when any of them changes. Once sent is true, the
 * feedback section switches to a thank-you message with a Done button. Two vector icons are built
 * from path data on first use and cached in the companion object, so every instance shares them.
 */
package com.dravodor.motionex.settings

import android.content.Context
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MailOutline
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.dravodor.motionex.config.ResolvedSupportConfig
import kotlin.Unit

/**
 * Keeps everything the content needs as fields, so invoke takes only the padding; the MutableState
 * fields belong to the caller and are also handed to submitFeedback.
 */
internal class SupportScreenExternalLambda5(
    private val context: Context,
    private val config: ResolvedSupportConfig,
    private val onDone: () -> Unit,
    private val canSubmitFlag: Boolean,
    private val sent: MutableState<Boolean>,
    private val canSubmit: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val includeLogs: MutableState<Boolean>,
    private val submitState: MutableState<Boolean>
) {
    /**
     * Declared as operator invoke so an instance can be called like a function with the scaffold
     * padding.
     */
    @Composable
    operator fun invoke(
        scaffoldPadding: PaddingValues
    ) {
        // --- Shared content below, rendered once regardless of `sent` ---

        val contentModifier = Modifier.padding(scaffoldPadding).fillMaxSize().imePadding()
            .verticalScroll(rememberScrollState()).padding(16.dp)
        // Modifier order matters here. The scaffold padding and imePadding shrink the viewport
        // before verticalScroll, so the content scrolls above the bars and the keyboard. The
        // trailing 16.dp padding sits inside the scroll and moves with the content.
        // spacedBy(16.dp) puts the same gap between every child, dividers included.
        Column(
            modifier = contentModifier, verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Contact us",
                style = MaterialTheme.typography.titleSmall
            )
            // --- Section 1: Contact us ---
            val sendVector = sendIcon ?: buildSendIcon().also { sendIcon = it }
            // The send vector comes from the companion cache: it is built on the first composition
            // and reused afterwards. remember, keyed on context and config, keeps the same click
            // lambda across recompositions until either of them changes. The trailing Unit makes
            // the lambda's result Unit whatever openTelegram returns.
            contactRow(
                label = "Telegram",
                icon = sendVector,
                onClick = remember(context, config) {
                    {
                        openTelegram(context, config)
                        Unit
                    }
                }
            )
            // Same caching pattern as the send icon, using the vector from
            // buildAlternateEmailIcon.
            val alternateEmailVector = alternateEmailIcon ?: buildAlternateEmailIcon().also { alternateEmailIcon = it }
            contactRow(
                label = "X (Twitter)",
                icon = alternateEmailVector,
                onClick = remember(context, config) {
                    {
                        openTwitter(context, config)
                        Unit
                    }
                }
            )
            // The row's label is the configured address itself, so its text follows config.email.
            // The icon is a stock Material icon and needs no cache.
            contactRow(
                label = config.email,
                icon = Icons.Outlined.MailOutline,
                onClick = remember(context, config) {
                    {
                        openEmail(context, config)
                        Unit
                    }
                }
            )

            HorizontalDivider()

            // --- Section 2: FAQ ---
            Text(
                "FAQ",
                style = MaterialTheme.typography.titleSmall
            )
            // Each faqItem gets a fixed question and answer string; none of the FAQ text is read
            // from config.
            faqItem(
                question = "How do I record a task?",
                answer = "Open a task from the Tasks tab and accept it. When you're ready, start recording — you can pause and resume anytime. When you're done, stop, review the clip, and submit it for review."
            )
            faqItem(
                question = "When do I get paid?",
                answer = "After you submit a recording, our team reviews it for quality and compliance, which is usually completed within 1 week. Once it's approved, your reward is credited to your wallet, and you can withdraw it from the Earnings tab."
            )
            faqItem(
                question = "Why was my submission rejected?",
                answer = "Submissions are usually rejected when the recording doesn't match the task scenario, is too short, or has quality issues (too dark, too shaky, an obstructed view, or missing audio). Open My Tasks and switch to the Rejected tab, then tap the recording to see the exact reason — if you think it's a mistake, tap 'Appeal this decision'."
            )

            HorizontalDivider()

            // --- Section 3: Send us feedback (sent state replaces this section only) ---
            Text(
                "Send us feedback",
                style = MaterialTheme.typography.titleSmall
            )
            // Only this section depends on sent. While it is true, the screen shows a thank-you
            // line and a Done button that calls onDone directly. The form below is then not
            // composed, so its field and checkbox leave the tree.
            if (sent.value) {
                Text(
                    "Thanks — we'll read this.",
                    color = MaterialTheme.colorScheme.primary
                )
                Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) { Text("Done") }
            } else {
                // canSend is true only when the canSubmit state and the constructor flag are both
                // true; for example, canSubmit true with canSubmitFlag false gives false. It sets
                // the field's supporting text and error styling.
                val canSend = canSubmit.value && canSubmitFlag
                val text = message.value
                // The field shows message, and each keystroke writes back into it, so the text
                // survives recomposition and is what submitFeedback reads later. The field's
                // height is fixed at 180.dp.
                OutlinedTextField(
                    value = text, onValueChange = { message.value = it },
                    modifier = Modifier.fillMaxWidth().height(180.dp),
                    label = { Text("Message") },
                    supportingText = if (canSend) {
                        { Text("Please enter a message") }
                    } else null,
                    isError = canSend
                )
                // Only the Checkbox toggles includeLogs; the label Text beside it has no click
                // handler.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = includeLogs.value,
                        onCheckedChange = { includeLogs.value = it })
                    Text("Include diagnostic logs")
                }
                // The click lambda is remembered on canSubmitFlag, context and config.
                // submitFeedback receives the state holders rather than their values, so it sees
                // the message and checkbox as they are at click time, not as they were when the
                // lambda was created.
                Button(
                    onClick = remember(canSubmitFlag, context, config) {
                        {
                            submitFeedback(
                                canSubmitFlag,
                                context,
                                config,
                                canSubmit,
                                message,
                                includeLogs,
                                sent,
                                submitState
                            )
                            Unit
                        }
                    }, modifier = Modifier.fillMaxWidth()
                ) { Text("Send") }
            }


        }
    }

    /**
     * The icon caches live in the companion object, so every instance shares them and they outlast
     * any single screen.
     */
    companion object {
        /**
         * Null until the first composition that needs the send icon.
         */
        private var sendIcon: ImageVector? = null

        // Built once; the result is cached in sendIcon
        private fun buildSendIcon(): ImageVector {
            // Each path command is appended to the builder's node list in order, and each move
            // command starts a new subpath within the same path.
            val pathBuilder: PathBuilder = PathBuilder()
            pathBuilder.moveTo(4.01f, 6.03f)
            pathBuilder.lineToRelative(7.51f, 3.22f)
            pathBuilder.lineToRelative(-7.52f, -1.0f)
            pathBuilder.lineToRelative(0.01f, -2.22f)
            pathBuilder.moveToRelative(7.5f, 8.72f)
            pathBuilder.lineTo(4.0f, 17.97f)
            pathBuilder.verticalLineToRelative(-2.22f)
            pathBuilder.lineToRelative(7.51f, -1.0f)
            pathBuilder.moveTo(2.01f, 3.0f)
            pathBuilder.lineTo(2.0f, 10.0f)
            pathBuilder.lineToRelative(15.0f, 2.0f)
            pathBuilder.lineToRelative(-15.0f, 2.0f)
            pathBuilder.lineToRelative(0.01f, 7.0f)
            pathBuilder.lineTo(23.0f, 12.0f)
            pathBuilder.lineTo(2.01f, 3.0f)
            pathBuilder.close()
            // Builds a 24 by 24 dp icon whose viewport is also 24 by 24, so path coordinates map
            // one to one onto dp. autoMirror = true flips it in right-to-left layouts, and the
            // single path is filled with black.
            return ImageVector.Builder(
                "AutoMirrored.Outlined.Send", 24.dp, 24.dp, 24.0f, 24.0f, autoMirror = true
            ).addPath(
                pathData = pathBuilder.nodes, fill = SolidColor(Color.Black)
            ).build()
        }

        /**
         * Null until the first composition that needs the icon for the X row.
         */
        private var alternateEmailIcon: ImageVector? = null

        // Built once; the result is cached in alternateEmailIcon
        private fun buildAlternateEmailIcon(): ImageVector {
            // The path holds two closed subpaths: the outer shape ending at the first close, and a
            // second one started by moveTo and closed again. Each reflective curve mirrors the
            // previous curve's second control point to get its first one.
            val builder: PathBuilder = PathBuilder()
            builder.moveTo(12f, 1.95f)
            builder.curveToRelative(-5.52f, 0f, -10f, 4.48f, -10f, 10f)
            builder.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            builder.horizontalLineToRelative(5f)
            builder.verticalLineToRelative(-2f)
            builder.horizontalLineToRelative(-5f)
            builder.curveToRelative(-4.34f, 0f, -8f, -3.66f, -8f, -8f)
            builder.reflectiveCurveToRelative(3.66f, -8f, 8f, -8f)
            builder.reflectiveCurveToRelative(8f, 3.66f, 8f, 8f)
            builder.verticalLineToRelative(1.43f)
            builder.curveToRelative(0f, 0.79f, -0.71f, 1.57f, -1.5f, 1.57f)
            builder.reflectiveCurveToRelative(-1.5f, -0.78f, -1.5f, -1.57f)
            builder.verticalLineToRelative(-1.43f)
            builder.curveToRelative(0f, -2.76f, -2.24f, -5f, -5f, -5f)
            builder.reflectiveCurveToRelative(-5f, 2.24f, -5f, 5f)
            builder.reflectiveCurveToRelative(2.24f, 5f, 5f, 5f)
            builder.curveToRelative(1.38f, 0f, 2.64f, -0.56f, 3.54f, -1.47f)
            builder.curveToRelative(0.65f, 0.89f, 1.77f, 1.47f, 2.96f, 1.47f)
            builder.curveToRelative(1.97f, 0f, 3.5f, -1.6f, 3.5f, -3.57f)
            builder.verticalLineToRelative(-1.43f)
            builder.curveToRelative(0f, -5.52f, -4.48f, -10f, -10f, -10f)
            builder.close()
            builder.moveTo(12f, 14.95f)
            builder.curveToRelative(-1.66f, 0f, -3f, -1.34f, -3f, -3f)
            builder.reflectiveCurveToRelative(1.34f, -3f, 3f, -3f)
            builder.reflectiveCurveToRelative(3f, 1.34f, 3f, 3f)
            builder.reflectiveCurveToRelative(-1.34f, 3f, -3f, 3f)
            builder.close()
            // Same 24 by 24 size and viewport as the send icon, but without autoMirror, so it
            // draws the same way in every layout direction.
            return ImageVector.Builder(
                "Outlined.AlternateEmail",
                24.dp,
                24.dp,
                24.0f,
                24.0f
            ).addPath(
                pathData = builder.nodes,
                fill = SolidColor(Color.Black)
            ).build()
        }
    }
}
