/*
 * Maps the camera's preview buffer onto a TextureView for the display's rotation. It also has two
 * helpers: one finds the Activity behind a context, and one reads the rotation of the default
 * display. configurePreviewTransform takes a rotation value like the one currentDeviceRotation
 * returns and a buffer size. It builds one Matrix and sets it on the view. No state is kept
 * between calls.
 */
package com.dravodor.motionex.recording

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import android.view.TextureView

/** Fits the camera buffer into the preview view for the display's rotation. */
object PreviewTransforms {
    /** The activity behind [context] (unwrapping context wrappers), or null. */
    fun findActivity(context: Context): Activity? {
        // Walks the baseContext chain through each wrapper layer, returning the first Activity
        // found.
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        // Reached as soon as the chain hits a context that is not a ContextWrapper.
        return null
    }

    /**
     * If the default display cannot be found, this falls back to ROTATION_0, so no rotation is
     * applied.
     */
    fun currentDeviceRotation(context: Context): Int =
        (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY)?.rotation ?: Surface.ROTATION_0

    fun configurePreviewTransform(view: TextureView, bufferWidth: Int, bufferHeight: Int, rotation: Int) {
        val viewRect = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        // A view that has not been laid out yet has zero width or height, so nothing is set and
        // any earlier transform stays.
        if (viewRect.isEmpty) return
        val matrix = Matrix()
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            // The sensor buffer is landscape-first: swap its sides, scale to fill and turn it back upright.
            val bufferRect = RectF(0f, 0f, bufferHeight.toFloat(), bufferWidth.toFloat())
            // Centres the swapped buffer rectangle on the view, so the mapping and the later scale
            // and rotate all pivot on the same point.
            bufferRect.offset(viewRect.centerX() - bufferRect.centerX(), viewRect.centerY() - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // Takes the larger ratio so the view is filled and the overflow is cropped. Example: a
            // 1080x1920 view with a 1920x1080 buffer gives max(1920/1080, 1080/1920) ≈ 1.78.
            val scale = maxOf(viewRect.height() / bufferHeight, viewRect.width() / bufferWidth)
            matrix.postScale(scale, scale, viewRect.centerX(), viewRect.centerY())
            // Surface.ROTATION_90 is 1 and ROTATION_270 is 3, so this rotates by -90 and +90
            // degrees.
            matrix.postRotate(90f * (rotation - 2), viewRect.centerX(), viewRect.centerY())
        } else if (rotation == Surface.ROTATION_180) {
            matrix.postRotate(180f, viewRect.centerX(), viewRect.centerY())
        }
        // For ROTATION_0 the matrix is still identity, which clears any transform set by an
        // earlier call.
        view.setTransform(matrix)
    }
}
