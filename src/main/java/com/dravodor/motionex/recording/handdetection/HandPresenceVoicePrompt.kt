package com.dravodor.motionex.recording.handdetection

import android.content.Context
import android.speech.tts.TextToSpeech

/** Speaks the keep-your-hands-in-frame prompt; RecorderEventHandler decides when. */
class HandPresenceVoicePrompt(context: Context) {
    /**
     * Prompt timing: `_isOpen` while capturing, `awaiters` = when hands were first seen missing,
     * `spareList` = when the prompt was last spoken, `lock` = when prompting was last held back.
     */
    class Cadence {
        @Volatile var _isOpen = false
        var awaiters: Any? = null
        var spareList: Any? = null
        var lock: Any? = null
    }

    val cadence = Cadence()
    @Volatile var ready = false
    var tts: TextToSpeech? = TextToSpeech(context.applicationContext) { status -> ready = status == TextToSpeech.SUCCESS }

    fun shutdown() {
        ready = false
        runCatching { tts?.shutdown() }
        tts = null
    }
}
