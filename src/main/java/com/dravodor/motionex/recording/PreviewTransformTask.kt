/*
 * Runnable that reapplies the TextureView preview transform for the stored texture size, reading
 * the device rotation from the view's context only when it runs.
 */
package com.dravodor.motionex.recording

import android.view.TextureView


// Every kind applies the same preview transform.
internal class PreviewTransformTask(
    private val view: TextureView,
    private val textureWidth: Int,
    private val textureHeight: Int,
    kind: Int,
) : Runnable {
    override fun run() {
        val context = view.context
        PreviewTransforms.configurePreviewTransform(view, textureWidth, textureHeight, PreviewTransforms.currentDeviceRotation(context))
    }
}
