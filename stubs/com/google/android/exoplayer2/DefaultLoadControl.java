// Stand-in for ExoPlayer's DefaultLoadControl: the stand-in player loads nothing, so it holds no
// settings.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
