// Stand-in for ExoPlayer's TrackSelector: the base type of DefaultTrackSelector.
package k.c.b.b.o0;

public abstract class g_2 {
}
