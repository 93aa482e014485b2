// Stand-in for ExoPlayer's PlaybackParameters: only named as a listener parameter type.
package k.c.b.b;

public class v {
}
