// Stand-in for MediaPipe's MPImage (com.google.mediapipe.framework.image): an input frame.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

/**
 * Holds only the bitmap's size; close releases nothing.
 */
public class MPImage implements AutoCloseable {
    private final int width;
    private final int height;

    MPImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    @Override
    public void close() {}

    static MPImage of(Bitmap bitmap) { return new MPImage(bitmap.getWidth(), bitmap.getHeight()); }
}
