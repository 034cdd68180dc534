// Stand-in for media3's MediaItem (androidx.media3.common): what to play, by URI.
package androidx.media3.common;

import android.net.Uri;

/**
 * Unlike media3's MediaItem, equals is not overridden here, so items compare by identity.
 */
public final class MediaItem {
    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) { this.uri = uri; }
    }

    public final String mediaId;
    public final LocalConfiguration localConfiguration;

    private MediaItem(String mediaId, Uri uri) {
        this.mediaId = mediaId;
        this.localConfiguration = uri == null ? null : new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(Uri uri) { return new MediaItem("", uri); }

    public static MediaItem fromUri(String uri) { return fromUri(Uri.parse(uri)); }
}
