// Stand-in for ExoPlayer's ExoPlaybackException: only named as a listener parameter type.
package k.c.b.b;

public class h_2 extends Exception {
}
