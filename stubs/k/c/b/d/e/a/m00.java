// Stand-in for the Google Mobile Ads holder (obfuscated k.c.b.d.e.a.m00) of the shared client.
package k.c.b.d.e.a;

public class m00 {
    private static final d00 CLIENT = new d00();

    public static d00 c() {
        return CLIENT;
    }
}
