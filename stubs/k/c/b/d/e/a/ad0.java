// Stand-in for the Google Mobile Ads mediation adapter creator (obfuscated k.c.b.d.e.a.ad0).
package k.c.b.d.e.a;

public class ad0 {
}
