// Stand-in for ExoPlayer's TrackGroupArray: only named as a listener parameter type.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
