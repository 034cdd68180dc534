package com.dravodor.motionex.recording.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/** The preview player's error listener: a playback error's message goes to the screen's player status. */
class `RecordingPreviewScreenKt$RecordingPreviewScreen$1$1$errorListener$1`(private val playerStatus: MutableState<*>) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        @Suppress("UNCHECKED_CAST")
        (playerStatus as MutableState<Any?>).value = error.message ?: error.javaClass.simpleName
    }
}
