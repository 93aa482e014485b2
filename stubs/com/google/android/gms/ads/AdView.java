// Stand-in for the Google Mobile Ads banner view com.google.android.gms.ads.AdView: a plain, empty
// view; no ad ever fills, a load answers the listener's c(errorCode) on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import k.c.b.d.a.a;
import k.c.b.d.a.c;
import k.c.b.d.a.d;

public class AdView extends FrameLayout {
    private a listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(d adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(a listener) {
        this.listener = listener;
    }

    /** Loads a banner: answers "no fill" to the listener set by the time the answer runs. */
    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.c(a.ERROR_CODE_NO_FILL);
        });
    }
}
