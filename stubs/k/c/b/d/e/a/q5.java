// Stand-in for the Google Mobile Ads RewardedVideoAd (obfuscated k.c.b.d.e.a.q5): no ad ever
// fills, a load answers R(errorCode) of the listener in adapter d on the main looper; a() stays
// false, c() does nothing.
package k.c.b.d.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import k.c.b.d.a.c;

public class q5 {
    public final d5 a;
    public final Object c = new Object();
    public final o5 d = new o5();

    public q5(Context context, d5 remote) {
        this.a = remote;
    }

    public boolean a() {
        return false;
    }

    /** Loads: answers "no fill" to the listener set by the time the answer runs. */
    public void b(String adUnitId, c request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            k.c.b.d.a.p.a listener;
            synchronized (c) {
                listener = d.b;
            }
            if (listener != null) listener.R(k.c.b.d.a.a.ERROR_CODE_NO_FILL);
        });
    }

    public void c() {
    }
}
