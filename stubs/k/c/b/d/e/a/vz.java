// Stand-in for the Google Mobile Ads wrapper (obfuscated k.c.b.d.e.a.vz) of an AdListener
// registered with a native ad loader.
package k.c.b.d.e.a;

public class vz {
    public final k.c.b.d.a.a a;

    public vz(k.c.b.d.a.a listener) {
        this.a = listener;
    }
}
