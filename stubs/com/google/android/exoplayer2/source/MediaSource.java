// Stand-in for ExoPlayer's MediaSource: the type the player is prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
