// Stand-in for ExoPlayer's LoopingMediaSource: wraps the source to be looped.
package k.c.b.b.m0;

public class j_2 {
    final h_2 childSource;

    public j_2(h_2 childSource) {
        this.childSource = childSource;
    }
}
