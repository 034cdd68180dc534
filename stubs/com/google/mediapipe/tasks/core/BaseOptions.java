// Stand-in for MediaPipe Tasks' BaseOptions (com.google.mediapipe.tasks.core): where the model is.
package com.google.mediapipe.tasks.core;

public final class BaseOptions {
    public final String modelAssetPath;

    private BaseOptions(String modelAssetPath) { this.modelAssetPath = modelAssetPath; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String modelAssetPath;

        public Builder setModelAssetPath(String path) { this.modelAssetPath = path; return this; }
        /**
         * setDelegate drops its argument; MediaPipe's builder keeps the delegate.
         */
        public Builder setDelegate(Object delegate) { return this; }
        public BaseOptions build() { return new BaseOptions(modelAssetPath); }
    }
}
