// Stand-in for MediaPipe Tasks' RunningMode (com.google.mediapipe.tasks.vision.core).
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode { IMAGE, VIDEO, LIVE_STREAM }
