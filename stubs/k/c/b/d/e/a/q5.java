// Stand-in for the Google Mobile Ads RewardedVideoAd (obfuscated k.c.b.d.e.a.q5): no ad ever
// fills, a load answers onRewardedVideoAdFailedToLoad of the listener in adapter d on the main
// looper; isLoaded() stays false, show() does nothing.
package k.c.b.d.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class q5 {
    public final d5 a;
    public final Object c = new Object();
    public final o5 d = new o5();

    public q5(Context context, d5 remote) {
        this.a = remote;
    }

    public boolean isLoaded() {
        return false;
    }

    /** Loads: answers "no fill" to the listener set by the time the answer runs. */
    public void loadAd(String adUnitId, AdRequest request) {
        // Both arguments are ignored; the real RewardedVideoAd requests an ad with them.
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedVideoAdListener listener;
            synchronized (c) {
                listener = d.b;
            }
            if (listener != null) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public void show() {
    }
}
