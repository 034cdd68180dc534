/*
 * One callback class serves three recorder jobs chosen by kind. Kind 0 maps a camera id to a label
 * with its equivalent focal length. Kind 1 decides whether to speak a hand-presence voice prompt.
 * Any other kind returns a Compose disposable result that releases the recorder. Kind 1 keeps its
 * timers in the voice prompt's cadence object, so they persist between calls.
 */
package com.dravodor.motionex.recording

import android.os.SystemClock
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.DisposableEffectResult
import com.dravodor.motionex.recording.handdetection.HandPresenceVoicePrompt.Cadence as Latch
import com.dravodor.motionex.recording.handdetection.HandPresenceStatus
import com.dravodor.motionex.recording.handdetection.HandPresenceVoicePrompt

internal class RecorderEventHandler(
    private val recorder: Camera2Recorder,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // Describes a camera id with its 35mm-equivalent focal length.
                val cameraId = p0 as String
                // Any failure, or a MAX_VALUE result, shows as ?mm, as in 2=?mm. Otherwise the
                // length is formatted to one decimal in the default locale, such as 0=26.0mm.
                val focalLength = runCatching {
                    Camera2Recorder.equivalentFocalLength(recorder.cameraManager.getCameraCharacteristics(cameraId))
                }.getOrDefault(Float.MAX_VALUE)
                "$cameraId=" + if (focalLength == Float.MAX_VALUE) "?mm" else "%.1fmm".format(focalLength)
            }
            1 -> {
                val status = p0 as HandPresenceStatus
                val voicePrompt: HandPresenceVoicePrompt? = recorder.voicePrompt
                if (voicePrompt != null) {
                    val cadence: Latch = voicePrompt.cadence
                    val now = SystemClock.elapsedRealtime()
                    // Nothing is tracked or spoken unless the cadence is open.
                    if (cadence._isOpen) {
                        // Statuses 3 and 4 start or continue the absence timer; the others reset it.
                        when (status.ordinal) {
                            0, 1, 2 -> {
                                cadence.awaiters = null
                                cadence.spareList = null
                            }
                            3, 4 -> {
                                val firstSeen = (cadence.awaiters as Long?) ?: now
                                cadence.awaiters = firstSeen
                                val lock = cadence.lock as Long?
                                if ((lock == null || now - lock >= 5000L) && now - firstSeen >= 4000L) {
                                    val lastSpoken = cadence.spareList as Long?
                                    if (lastSpoken == null || now - lastSpoken >= 10000L) {
                                        // The prompt time is stored even when TTS is not ready, so
                                        // an unready engine still waits the full 10 s before
                                        // trying again.
                                        cadence.spareList = now
                                        if (voicePrompt.ready) {
                                            try {
                                                // QUEUE_FLUSH drops any pending utterances, and
                                                // exceptions from speaking are swallowed so they
                                                // never reach the caller.
                                                voicePrompt.tts?.speak(
                                                    "Please keep both hands in the frame.",
                                                    TextToSpeech.QUEUE_FLUSH,
                                                    null,
                                                    "hand-presence-prompt"
                                                )
                                            } catch (e: Throwable) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            else -> object : DisposableEffectResult { override fun dispose() = recorder.release() }
        }
    }
}
