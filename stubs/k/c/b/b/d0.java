// Stand-in for ExoPlayer's Timeline: only named as a listener parameter type.
package k.c.b.b;

public class d0 {
}
