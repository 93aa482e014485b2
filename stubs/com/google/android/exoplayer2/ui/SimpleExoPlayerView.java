// Stand-in for ExoPlayer's SimpleExoPlayerView: a plain view that holds the player it is given
// (the stand-in player renders nothing).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import k.c.b.b.c0;

public class SimpleExoPlayerView extends FrameLayout {
    private c0 player;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(c0 player) {
        this.player = player;
    }
}
