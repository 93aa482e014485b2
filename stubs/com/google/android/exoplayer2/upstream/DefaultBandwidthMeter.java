// Stand-in for ExoPlayer's DefaultBandwidthMeter: the stand-in player transfers nothing to measure.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
