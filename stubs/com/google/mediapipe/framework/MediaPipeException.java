// Stand-in for MediaPipe's MediaPipeException (com.google.mediapipe.framework): a graph or task failure.
package com.google.mediapipe.framework;

public class MediaPipeException extends RuntimeException {
    public MediaPipeException(int statusCode, String message) {
        super(message);
    }
}
