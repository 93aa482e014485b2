// Stand-in for the Google Mobile Ads InterstitialAd (obfuscated k.c.b.d.a.f): no ad ever fills,
// a load answers the listener's c(errorCode) on the main looper; a() stays false, f() does nothing.
package k.c.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {
    private a listener;

    public f(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(a listener) {
        this.listener = listener;
    }

    /** Loads: answers "no fill" to the listener set by the time the answer runs. */
    public void b(c request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.c(a.ERROR_CODE_NO_FILL);
        });
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
