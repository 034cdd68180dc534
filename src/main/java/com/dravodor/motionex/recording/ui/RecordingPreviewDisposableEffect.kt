/*
 * Holds the teardown for a Compose DisposableEffect. dispose runs once when the effect leaves
 * composition or restarts, and it undoes the lifecycle and error-listener registrations.
 */
package com.dravodor.motionex.recording.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** Detaches the lifecycle observer and the error listener, then releases the player. */
internal class RecordingPreviewDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver,
    private val player: ExoPlayer,
    private val errorListener: Player.Listener,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        player.removeListener(errorListener)
        // Release comes last, after the listener is removed. Once released, this ExoPlayer cannot
        // play again, so any later preview needs a new instance.
        player.release()
    }
}
