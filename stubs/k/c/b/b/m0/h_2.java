// Stand-in for ExoPlayer's ExtractorMediaSource: a media source for one URI; the stand-in player
// reads nothing from it.
package k.c.b.b.m0;

import android.net.Uri;

import k.c.b.b.i0.c;
import k.c.b.b.q0.g_2;

public class h_2 {
    final Uri uri;

    public h_2(Uri uri, g_2.a dataSourceFactory, c extractorsFactory, Object eventHandler, Object eventListener) {
        this.uri = uri;
    }
}
