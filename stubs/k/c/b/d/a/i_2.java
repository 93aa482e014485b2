// Stand-in for the Google Mobile Ads VideoOptions (obfuscated k.c.b.d.a.i_2) and its builder;
// a = start muted.
package k.c.b.d.a;

public final class i_2 {
    public final boolean a;

    public i_2(a builder, Object unused) {
        this.a = builder.a;
    }

    public static final class a {
        public boolean a;
    }
}
