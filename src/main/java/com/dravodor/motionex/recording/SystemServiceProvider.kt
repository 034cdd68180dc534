/*
 * Supplies the CameraManager (kind 0) or DisplayManager (other kinds) from the recorder's
 * application context; a null service makes the non-null cast throw.
 */
package com.dravodor.motionex.recording

import android.content.Context
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager

internal class SystemServiceProvider(
    private val recorder: Camera2Recorder,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> recorder.appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        else -> recorder.appContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
}
