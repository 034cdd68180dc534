// Stand-in for MediaPipe Tasks' ErrorListener (com.google.mediapipe.tasks.core).
package com.google.mediapipe.tasks.core;

public interface ErrorListener {
    void onError(RuntimeException e);
}
