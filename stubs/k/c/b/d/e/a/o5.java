// Stand-in for the Google Mobile Ads rewarded ad listener adapter (obfuscated k.c.b.d.e.a.o5):
// b is the app's listener.
package k.c.b.d.e.a;

public class o5 {
    public k.c.b.d.a.p.a b;
}
