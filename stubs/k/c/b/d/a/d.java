// Stand-in for the Google Mobile Ads AdSize (obfuscated k.c.b.d.a.d); j is the 320x50 banner.
package k.c.b.d.a;

public final class d {
    public static final d j = new d(320, 50);

    public final int width;
    public final int height;

    private d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
