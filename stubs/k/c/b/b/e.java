// Stand-in for ExoPlayer's DefaultLoadControl: the stand-in player loads nothing, so it holds no
// settings.
package k.c.b.b;

public class e {
}
