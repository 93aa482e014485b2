// Stand-in for ExoPlayer's TrackSelectionArray: only named as a listener parameter type.
package k.c.b.b.o0;

public class f {
}
