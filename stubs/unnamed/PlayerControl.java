// Stand-in for media3's ExoPlayerImpl internals, under the name the app casts players to: keeps
// the listener set and the state. Nothing is decoded or shown: prepare() buffers, then turns ready
// with the file's duration (MediaMetadataRetriever; unknown duration if it has none); a missing
// file is a player error. While playing, the position follows the clock and the player ends at the
// duration.
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class PlayerControl implements ExoPlayer {
    /**
     * Listeners get only the single callbacks; onEvents, which ExoPlayer calls after each batch of
     * them, is never called here.
     */
    public final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endOfMedia = this::onEndOfMedia;
    private MediaItem mediaItem;
    private AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private boolean released;
    private PlaybackException error;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    private long playingSinceMs;

    protected PlayerControl(Context context) { this.context = context; }

    @Override public void addListener(Player.Listener listener) { listeners.add(listener); }
    @Override public void removeListener(Player.Listener listener) { listeners.remove(listener); }
    /**
     * handleAudioFocus is ignored and no audio focus is requested, unlike ExoPlayer, which manages
     * focus when it is true.
     */
    @Override public void setAudioAttributes(AudioAttributes attributes, boolean handleAudioFocus) { audioAttributes = attributes; }
    @Override public AudioAttributes getAudioAttributes() { return audioAttributes; }
    @Override public MediaItem getCurrentMediaItem() { return mediaItem; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public boolean isPlaying() { return playing; }
    @Override public int getPlaybackState() { return state; }
    @Override public PlaybackException getPlayerError() { return error; }
    @Override public long getDuration() { return durationMs; }

    /**
     * Listeners get no onTimelineChanged or onMediaItemTransition here, unlike ExoPlayer, which
     * sends them when the item is replaced.
     */
    @Override
    public void setMediaItem(MediaItem item) {
        mediaItem = item;
        positionMs = 0;
        durationMs = C.TIME_UNSET;
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    @Override
    public void prepare() {
        if (released || mediaItem == null || state != STATE_IDLE) return;
        setError(null);
        setState(STATE_BUFFERING);
        handler.post(this::load);
    }

    private void load() {
        if (released || state != STATE_BUFFERING) return;
        Uri uri = mediaItem.localConfiguration == null ? null : mediaItem.localConfiguration.uri;
        String path = uri == null ? null : ("file".equals(uri.getScheme()) || uri.getScheme() == null ? uri.getPath() : null);
        if (path != null && !new File(path).isFile()) {
            setError(new PlaybackException("Source error", new java.io.FileNotFoundException(path), PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND));
            return;
        }
        durationMs = readDuration(uri);
        setState(STATE_READY);
        updatePlaying();
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? C.TIME_UNSET : Long.parseLong(value);
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try { retriever.release(); } catch (Exception ignored) {}
        }
    }

    @Override public void play() { setPlayWhenReady(true); }
    @Override public void pause() { setPlayWhenReady(false); }

    @Override
    public void setPlayWhenReady(boolean value) {
        if (released || playWhenReady == value) return;
        if (value && state == STATE_ENDED) {
            positionMs = 0;
            setState(STATE_READY);
        }
        playWhenReady = value;
        for (Player.Listener l : listeners) l.onPlayWhenReadyChanged(value, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
        updatePlaying();
    }

    @Override
    public long getCurrentPosition() {
        long position = playing ? positionMs + SystemClock.elapsedRealtime() - playingSinceMs : positionMs;
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /**
     * No onPositionDiscontinuity reaches listeners, unlike ExoPlayer, which reports each seek with
     * DISCONTINUITY_REASON_SEEK.
     */
    @Override
    public void seekTo(long position) {
        boolean wasPlaying = playing;
        setPlaying(false);
        positionMs = Math.max(0, durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs));
        if (state == STATE_ENDED && positionMs < durationMs) setState(STATE_READY);
        if (wasPlaying) updatePlaying();
    }

    @Override
    public void stop() {
        setPlaying(false);
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    @Override
    public void release() {
        setPlaying(false);
        released = true;
        listeners.clear();
    }

    private void onEndOfMedia() {
        setPlaying(false);
        positionMs = durationMs;
        setState(STATE_ENDED);
    }

    private void updatePlaying() { setPlaying(playWhenReady && state == STATE_READY); }

    private void setPlaying(boolean value) {
        if (playing == value) return;
        if (value) {
            playingSinceMs = SystemClock.elapsedRealtime();
            if (durationMs != C.TIME_UNSET) handler.postDelayed(endOfMedia, Math.max(0, durationMs - positionMs));
        } else {
            positionMs = getCurrentPosition();
            handler.removeCallbacks(endOfMedia);
        }
        playing = value;
        for (Player.Listener l : listeners) l.onIsPlayingChanged(value);
    }

    private void setState(int value) {
        state = value;
        for (Player.Listener l : listeners) l.onPlaybackStateChanged(value);
    }

    private void setError(PlaybackException value) {
        error = value;
        for (Player.Listener l : listeners) l.onPlayerErrorChanged(value);
        if (value != null) {
            for (Player.Listener l : listeners) l.onPlayerError(value);
            setPlaying(false);
            setState(STATE_IDLE);
        }
    }
}
