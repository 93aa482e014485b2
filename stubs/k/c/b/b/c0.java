// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. It keeps its listeners and, once it is
// prepared with a source and set to play when ready, reports state 3 (ready) on the main looper.
package k.c.b.b;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c0 {
    public final Controls b_3 = new Controls();

    public c0(g_2 renderersFactory, k.c.b.b.o0.g_2 trackSelector, e loadControl, Object drmSessionManager) {
    }

    /** Prepares the player with a media source (an m0.h_2 or m0.j_2). */
    public void b(Object mediaSource, boolean resetPosition, boolean resetState) {
        b_3.prepare(mediaSource);
    }

    /** Releases the player: nothing is reported after this. */
    public void a() {
        b_3.released = true;
    }

    public static final class Controls {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<x.b> listeners = new CopyOnWriteArrayList<>();
        private Object source;
        private boolean playWhenReady;
        private int repeatMode;
        private boolean released;

        public void c0(x.b listener) {
            listeners.add(listener);
        }

        public void P(boolean playWhenReady) {
            boolean wasReady = isReady();
            this.playWhenReady = playWhenReady;
            if (!wasReady && isReady()) {
                postReady();
            }
        }

        public void a0(int repeatMode) {
            this.repeatMode = repeatMode;
        }

        void prepare(Object mediaSource) {
            boolean wasReady = isReady();
            source = mediaSource;
            if (!wasReady && isReady()) {
                postReady();
            }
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
                    for (x.b listener : listeners) {
                        listener.b(true, 3);
                    }
                }
            });
        }
    }
}
