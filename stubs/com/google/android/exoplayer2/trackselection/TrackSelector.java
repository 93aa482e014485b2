// Stand-in for ExoPlayer's TrackSelector: the base type of DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
