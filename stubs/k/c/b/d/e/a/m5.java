// Stand-in for the Google Mobile Ads reward item (obfuscated k.c.b.d.e.a.m5).
package k.c.b.d.e.a;

public class m5 {
}
