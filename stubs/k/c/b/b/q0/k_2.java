// Stand-in for ExoPlayer's DefaultBandwidthMeter: the stand-in player transfers nothing to measure.
package k.c.b.b.q0;

public class k_2 {
}
