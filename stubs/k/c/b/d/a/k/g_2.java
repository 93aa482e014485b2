// Stand-in for the Google Mobile Ads UnifiedNativeAd (obfuscated k.c.b.d.a.k.g_2) and its loaded
// listener g_2.a. Nothing ever fills, so no instance is ever made.
package k.c.b.d.a.k;

public abstract class g_2 {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Price. */
    public abstract String d();

    /** Star rating. */
    public abstract Double e();

    /** Store. */
    public abstract String f();

    /** Records an impression. */
    public abstract void g();

    public interface a {
        void a(g_2 ad);
    }
}
