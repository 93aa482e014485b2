// Stand-in for the Google Mobile Ads NativeAdOptions (obfuscated k.c.b.d.a.k.b) and its builder;
// d = video options.
package k.c.b.d.a.k;

import k.c.b.d.a.i_2;

public final class b {
    public final i_2 d;

    private b(i_2 d) {
        this.d = d;
    }

    public static final class a {
        public i_2 d;

        public b a() {
            return new b(d);
        }
    }
}
