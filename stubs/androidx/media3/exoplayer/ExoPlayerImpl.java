// Stand-in for media3's ExoPlayerImpl (androidx.media3.exoplayer): what ExoPlayer.Builder builds;
// the behaviour lives in unnamed.PlayerControl, the name the app's listeners code casts to.
package androidx.media3.exoplayer;

import unnamed.PlayerControl;

public final class ExoPlayerImpl extends PlayerControl {
    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        super(builder.context);
    }
}
