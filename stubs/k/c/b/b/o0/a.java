// Stand-in for ExoPlayer's AdaptiveTrackSelection: only its nested Factory (a_2) is used.
package k.c.b.b.o0;

import k.c.b.b.q0.k_2;

public class a {
    public static class a_2 {
        public a_2(k_2 bandwidthMeter) {
        }
    }
}
