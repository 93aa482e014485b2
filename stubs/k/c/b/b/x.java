// Stand-in for ExoPlayer's Player interface: only its event listener, with the callbacks the app
// overrides.
package k.c.b.b;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface x {
    interface b {
        void l(h_2 error);

        void C(v playbackParameters);

        void k(int reason);

        void b(boolean playWhenReady, int playbackState);

        void B(boolean isLoading);

        void n();

        void f(int repeatMode);

        void c(boolean shuffleModeEnabled);

        void y(TrackGroupArray trackGroups, k.c.b.b.o0.f trackSelections);

        void j(d0 timeline, Object manifest, int reason);
    }
}
