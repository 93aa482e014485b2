// Stand-in for ExoPlayer's Assertions: c is checkState.
package k.c.b.b.r0;

public class a {
    public static void c(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
