// Stand-in for ExoPlayer's DefaultTrackSelector: the stand-in player has no tracks to select.
package com.google.android.exoplayer2.trackselection;

import k.c.b.b.o0.a;
import k.c.b.b.o0.g_2;

public class DefaultTrackSelector extends g_2 {
    public DefaultTrackSelector(a.a_2 trackSelectionFactory) {
    }
}
