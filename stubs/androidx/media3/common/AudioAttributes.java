// Stand-in for media3's AudioAttributes (androidx.media3.common): usage and content type of played audio.
package androidx.media3.common;

/**
 * Unlike media3's class, equals is not overridden here, so two instances with the same settings
 * compare unequal.
 */
public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new Builder().build();

    public final int usage;
    public final int contentType;

    private AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public static final class Builder {
        private int usage = C.USAGE_MEDIA;
        private int contentType;

        public Builder setUsage(int usage) { this.usage = usage; return this; }
        public Builder setContentType(int contentType) { this.contentType = contentType; return this; }
        public AudioAttributes build() { return new AudioAttributes(usage, contentType); }
    }
}
