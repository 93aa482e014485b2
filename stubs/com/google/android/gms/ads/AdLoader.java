// Stand-in for the Google Mobile Ads AdLoader: no ad ever fills, a load answers the failure
// listener registered on the builder (w00.B0) on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import k.c.b.d.e.a.vz;

public class AdLoader {
    private final vz listener;

    public AdLoader(Context context, vz listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.a.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
