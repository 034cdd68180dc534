// Stand-in for MediaPipe Tasks' HandLandmarker (com.google.mediapipe.tasks.vision.handlandmarker):
// no model runs; every frame reports one right hand in the middle of the picture while
// handsPresent is true (the default) and no hand once it is set false (the start's `hands off`).
package com.google.mediapipe.tasks.vision.handlandmarker;

import android.content.Context;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No model is loaded: the context and model path go unused, detect and detectForVideo skip the
 * running-mode check that makes MediaPipe throw on a mismatch, and the confidence thresholds and
 * error listener have no effect.
 */
public final class HandLandmarker implements AutoCloseable {
    /** Whether the stand-in sees hands in the frames. */
    public static volatile boolean handsPresent = true;

    private final HandLandmarkerOptions options;
    private boolean closed;

    private HandLandmarker(HandLandmarkerOptions options) { this.options = options; }

    public static HandLandmarker createFromOptions(Context context, HandLandmarkerOptions options) {
        return new HandLandmarker(options);
    }

    public HandLandmarkerResult detect(MPImage image) { return result(System.currentTimeMillis()); }

    public HandLandmarkerResult detectForVideo(MPImage image, long timestampMs) { return result(timestampMs); }

    /** Live-stream mode: the result goes to the options' result listener before this returns. */
    public void detectAsync(MPImage image, long timestampMs) {
        // Any timestamp order is accepted here, where MediaPipe rejects live-stream timestamps
        // that do not increase.
        if (options.runningMode != RunningMode.LIVE_STREAM) {
            throw new IllegalStateException("detectAsync needs RunningMode.LIVE_STREAM");
        }
        if (options.resultListener != null) options.resultListener.run(result(timestampMs), image);
    }

    private HandLandmarkerResult result(long timestampMs) {
        if (closed) throw new IllegalStateException("HandLandmarker is closed");
        if (!handsPresent) return new HandLandmarkerResult(timestampMs, Collections.emptyList(), Collections.emptyList());
        List<NormalizedLandmark> hand = new ArrayList<>();
        // Every landmark sits at x 0.5 and z 0, with y rising by 0.01 from 0.40 at landmark 0 to
        // 0.60 at landmark 20; both hands share this one list.
        for (int i = 0; i < 21; i++) hand.add(NormalizedLandmark.create(0.5f, 0.4f + i * 0.01f, 0f));
        // Up to two hands (right, then left), as many as the options look for.
        List<List<NormalizedLandmark>> hands = new ArrayList<>();
        List<List<Category>> sides = new ArrayList<>();
        for (int h = 0; h < Math.min(2, Math.max(1, options.numHands)); h++) {
            hands.add(hand);
            sides.add(Collections.singletonList(Category.create(0.98f, h, h == 0 ? "Right" : "Left", h == 0 ? "Right" : "Left")));
        }
        return new HandLandmarkerResult(timestampMs, hands, sides);
    }

    @Override
    public void close() { closed = true; }

    /** Receives live-stream results. */
    public interface ResultListener {
        void run(HandLandmarkerResult result, MPImage input);
    }

    public static final class HandLandmarkerOptions {
        final BaseOptions baseOptions;
        final RunningMode runningMode;
        final int numHands;
        final float minHandDetectionConfidence;
        final float minHandPresenceConfidence;
        final float minTrackingConfidence;
        final ResultListener resultListener;
        final ErrorListener errorListener;

        private HandLandmarkerOptions(Builder b) {
            baseOptions = b.baseOptions;
            runningMode = b.runningMode;
            numHands = b.numHands;
            minHandDetectionConfidence = b.minHandDetectionConfidence;
            minHandPresenceConfidence = b.minHandPresenceConfidence;
            minTrackingConfidence = b.minTrackingConfidence;
            resultListener = b.resultListener;
            errorListener = b.errorListener;
        }

        public static Builder builder() { return new Builder(); }

        public static final class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private int numHands = 1;
            private float minHandDetectionConfidence = 0.5f;
            private float minHandPresenceConfidence = 0.5f;
            private float minTrackingConfidence = 0.5f;
            private ResultListener resultListener;
            private ErrorListener errorListener;

            public Builder setBaseOptions(BaseOptions value) { baseOptions = value; return this; }
            public Builder setRunningMode(RunningMode value) { runningMode = value; return this; }
            public Builder setNumHands(int value) { numHands = value; return this; }
            public Builder setMinHandDetectionConfidence(float value) { minHandDetectionConfidence = value; return this; }
            public Builder setMinHandPresenceConfidence(float value) { minHandPresenceConfidence = value; return this; }
            public Builder setMinTrackingConfidence(float value) { minTrackingConfidence = value; return this; }
            public Builder setResultListener(ResultListener value) { resultListener = value; return this; }
            public Builder setErrorListener(ErrorListener value) { errorListener = value; return this; }

            public HandLandmarkerOptions build() {
                // Only the live-stream case is checked; MediaPipe also rejects a result listener
                // given in image or video mode.
                if (runningMode == RunningMode.LIVE_STREAM && resultListener == null) {
                    throw new IllegalArgumentException("The hand landmarker is in the live stream mode, a user-defined result listener must be provided in HandLandmarkerOptions.");
                }
                return new HandLandmarkerOptions(this);
            }
        }
    }
}
