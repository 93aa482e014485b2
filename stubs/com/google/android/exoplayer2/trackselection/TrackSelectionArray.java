// Stand-in for ExoPlayer's TrackSelectionArray: only named as a listener parameter type.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
