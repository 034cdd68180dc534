// Stand-in for MediaPipe Tasks' HandLandmarkerResult (com.google.mediapipe.tasks.vision.handlandmarker):
// one list of 21 landmarks (and one handedness) per detected hand.
package com.google.mediapipe.tasks.vision.handlandmarker;

import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import java.util.List;

/**
 * Holds no world landmarks and has no worldLandmarks accessor, which MediaPipe's result provides.
 */
public final class HandLandmarkerResult {
    private final long timestampMs;
    private final List<List<NormalizedLandmark>> landmarks;
    private final List<List<Category>> handedness;

    HandLandmarkerResult(long timestampMs, List<List<NormalizedLandmark>> landmarks, List<List<Category>> handedness) {
        this.timestampMs = timestampMs;
        this.landmarks = landmarks;
        this.handedness = handedness;
    }

    public long timestampMs() { return timestampMs; }
    public List<List<NormalizedLandmark>> landmarks() { return landmarks; }
    public List<List<Category>> handedness() { return handedness; }
    public List<List<Category>> handednesses() { return handedness; }
}
