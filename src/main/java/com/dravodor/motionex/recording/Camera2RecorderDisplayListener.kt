/*
 * Forwards every display change to the recorder so it reapplies its preview transform, and ignores
 * displays being added or removed.
 */
package com.dravodor.motionex.recording

import android.hardware.display.DisplayManager

class Camera2RecorderDisplayListener(private val recorder: Camera2Recorder) :
    DisplayManager.DisplayListener {
    override fun onDisplayChanged(displayId: Int) {
        recorder.reapplyPreviewTransform()
    }

    override fun onDisplayAdded(displayId: Int) {}
    override fun onDisplayRemoved(displayId: Int) {}
}
