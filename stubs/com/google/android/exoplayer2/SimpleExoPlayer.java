// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. It keeps its listeners and, once it is
// prepared with a source and set to play when ready, reports Player.STATE_READY on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource source;
    private boolean playWhenReady;
    private int repeatMode;
    private boolean released;

    /**
     * Every argument is ignored here, whereas ExoPlayer renders through the renderers factory and
     * picks tracks with the track selector.
     */
    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, TrackSelector trackSelector, DefaultLoadControl loadControl, Object drmSessionManager) {
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        boolean wasReady = isReady();
        source = mediaSource;
        if (!wasReady && isReady()) {
            postReady();
        }
    }

    /** Releases the player: nothing is reported after this. */
    public void release() {
        released = true;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        boolean wasReady = isReady();
        this.playWhenReady = playWhenReady;
        if (!wasReady && isReady()) {
            postReady();
        }
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    private boolean isReady() {
        return !released && source != null && playWhenReady;
    }

    private void postReady() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                for (Player.EventListener listener : listeners) {
                    // STATE_READY is the only state this stub ever reports; ExoPlayer also reports
                    // buffering and ended states and errors.
                    listener.onPlayerStateChanged(true, Player.STATE_READY);
                }
            }
        });
    }
}
