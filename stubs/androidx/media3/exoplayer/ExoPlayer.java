// Stand-in for media3's ExoPlayer (androidx.media3.exoplayer): a player that decodes nothing but
// goes through idle, buffering, ready and ended like the real one (see unnamed.PlayerControl).
package androidx.media3.exoplayer;

import android.content.Context;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;

public interface ExoPlayer extends Player {
    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    AudioAttributes getAudioAttributes();

    final class Builder {
        final Context context;
        boolean buildCalled;

        public Builder(Context context) { this.context = context.getApplicationContext(); }

        public ExoPlayer build() {
            if (buildCalled) throw new IllegalStateException("build() already called");
            buildCalled = true;
            return new ExoPlayerImpl(this);
        }
    }
}
