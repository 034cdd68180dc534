/*
 * Keeps the recorder's preview Surface in step with the TextureView's SurfaceTexture. When a
 * texture appears, the old Surface is released and replaced. The record session is then rebuilt if
 * the state is capturing or paused; otherwise the preview is restarted. All camera work runs as
 * jobs on the recorder's coroutineScope, and each frame update stamps lastFrameNanos.
 */
package com.dravodor.motionex.recording

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.Surface
import android.view.TextureView
import com.dravodor.motionex.recording.model.RecordingState
import kotlinx.coroutines.launch

internal class PreviewSurfaceTextureListener(
    private val recorder: Camera2Recorder,
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val scope = recorder.coroutineScope
        recorder.previewSurface?.release()
        recorder.previewSurface = Surface(surfaceTexture)
        when (recorder._state.value) {
            is RecordingState.Capturing, is RecordingState.Paused ->
                scope.launch { recorder.rebuildRecordSession() }
            else ->
                scope.launch { recorder.restartPreview() }
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        val scope = recorder.coroutineScope
        when (recorder._state.value) {
            is RecordingState.Capturing, is RecordingState.Paused -> {
                // The texture is kept alive here and released by the launched job.
                scope.launch {
                    recorder.rebuildRecordSession()
                    surfaceTexture.release()
                }
                // Returning false tells TextureView not to release the texture itself, so the
                // launched job can rebuild the session before it frees the texture.
                return false
            }
            is RecordingState.Prepared -> {
                recorder.previewSurface?.release()
                recorder.previewSurface = null
                scope.launch { recorder.restartPreview() }
            }
            else -> {
                recorder.previewSurface?.release()
                recorder.previewSurface = null
            }
        }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Set from the boot-relative millisecond clock on every preview frame.
        recorder.lastFrameNanos = SystemClock.elapsedRealtime()
    }
}
