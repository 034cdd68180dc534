/*
 * Builds the recording preview screen as one column: a PlayerView bound to the caller's ExoPlayer
 * takes all leftover height, then an optional error line, a localized duration and size caption,
 * and the submit and discard buttons. The caller owns all state. This code only reads
 * playbackError, only sets showDialog to true, and passes the submit click through unchanged. The
 * player is set up here but never released; RecordingPreviewDisposableEffect releases it.
 */
package com.dravodor.motionex.recording.ui

import ai.videobank.app.R
import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dravodor.motionex.appcore.appNumberLocale
import com.dravodor.motionex.recording.model.RecordingMetadata

/** Scaffold content of the recording preview: the player, a playback error, clip duration and size, and the actions. */
@Composable
internal fun RecordingPreviewContent(
    padding: PaddingValues,
    player: ExoPlayer,
    context: Context,
    metadata: RecordingMetadata,
    onClick: () -> Unit,
    playbackError: MutableState<String?>,
    showDialog: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(padding).fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.Companion.CenterHorizontally,
    ) {
        // The factory runs only when the view is first created and there is no update block, so
        // the player is bound once; a different ExoPlayer passed on a later recomposition would
        // not reach this view.
        AndroidView(
            modifier =
                Modifier.fillMaxWidth().weight(1f).background(Color.Companion.Black, RectangleShape),
            factory = {
                PlayerView(it).apply {
                    this.player = player
                    useController = true
                    // The playback controls hide after three seconds without interaction.
                    controllerShowTimeoutMs = 3_000
                    setShowPreviousButton(false)
                    setShowNextButton(false)
                }
            },
        )

        // Reading the state's value during composition makes the error line appear or vanish as
        // soon as the caller sets or clears it; null shows nothing.
        playbackError.value?.let { error ->
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.recording_preview_playback_failed, error),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Spacer(Modifier.height(8.dp))
        // Long division truncates to whole seconds: 125900 ms gives 125 s, which is 2 min 5 s, and
        // anything under 1000 ms gives 0.
        val durationSeconds = (metadata.durationMs / 1000).toInt()
        val minutes = durationSeconds / 60
        val remainingSeconds = durationSeconds % 60
        val numberLocale = appNumberLocale()
        // Picks one of three formats: no whole minutes shows seconds only (59 s), an exact minute
        // count shows minutes only (120000 ms gives 2), and anything else shows both.
        val formattedDuration =
            if (minutes == 0) {
                // Formatting with the locale from appNumberLocale controls how the digits are
                // written, separate from the language of the string resource.
                context.getString(R.string.tasks_mytasks_clipduration_seconds).format(numberLocale, remainingSeconds)
            } else if (remainingSeconds == 0) {
                context.getString(R.string.tasks_mytasks_clipduration_minutes).format(numberLocale, minutes)
            } else {
                context
                    .getString(R.string.tasks_mytasks_clipduration_minutes_seconds)
                    .format(numberLocale, minutes, remainingSeconds)
            }
        // formatShortFileSize turns sizeBytes into a short human-readable size using the context's
        // locale, and the result is joined with the duration in one string.
        Text(
            text =
                stringResource(
                    R.string.recording_preview_duration_size,
                    formattedDuration,
                    Formatter.formatShortFileSize(context, metadata.sizeBytes),
                ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        Spacer(Modifier.height(16.dp))
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.recording_preview_submit))
        }

        Spacer(Modifier.height(8.dp))
        // Discard deletes nothing here; it only raises the showDialog flag, and whatever holds
        // that state decides what follows.
        OutlinedButton(
            onClick = { showDialog.value = true },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.recording_preview_discard))
        }
    }
}
