// Stand-in for ExoPlayer's DefaultDataSourceFactory: hands out file data sources (the stand-in
// has no network source).
package k.c.b.b.q0;

import android.content.Context;

public class m_2 implements g_2.a {
    public m_2(Context context, String userAgent, k_2 bandwidthMeter) {
    }

    @Override
    public g_2 a() {
        return new p_2();
    }
}
