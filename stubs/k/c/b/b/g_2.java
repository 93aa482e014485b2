// Stand-in for ExoPlayer's DefaultRenderersFactory: the stand-in player renders nothing.
package k.c.b.b;

import android.content.Context;

public class g_2 {
    public g_2(Context context) {
    }
}
