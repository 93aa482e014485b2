// Stand-in for the Google Mobile Ads holder (obfuscated k.c.b.d.e.a.h20) of the shared rewarded
// video ad: b is the instance, c its lock, a its rewarded ad.
package k.c.b.d.e.a;

public class h20 {
    public static final Object c = new Object();
    public static h20 b;

    public q5 a;
}
