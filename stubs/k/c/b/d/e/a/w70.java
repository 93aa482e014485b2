// Stand-in for the Google Mobile Ads wrapper (obfuscated k.c.b.d.e.a.w70) of a native ad loaded
// listener.
package k.c.b.d.e.a;

import k.c.b.d.a.k.g_2;

public class w70 {
    public final g_2.a a;

    public w70(g_2.a listener) {
        this.a = listener;
    }
}
