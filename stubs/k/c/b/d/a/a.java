// Stand-in for the Google Mobile Ads AdListener (obfuscated k.c.b.d.a.a): c = failed to load,
// g = loaded, b = closed. All empty so callers override only what they need.
package k.c.b.d.a;

public abstract class a {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void c(int errorCode) {
    }

    public void g() {
    }

    public void b() {
    }
}
