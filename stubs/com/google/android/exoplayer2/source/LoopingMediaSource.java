// Stand-in for ExoPlayer's LoopingMediaSource: wraps the source to be looped.
package com.google.android.exoplayer2.source;

public class LoopingMediaSource implements MediaSource {
    final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }
}
