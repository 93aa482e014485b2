// Stand-in for the Google Mobile Ads AdLoader (obfuscated k.c.b.d.a.b): no ad ever fills, a load
// answers the failure listener registered on the builder (w00.B0) on the main looper.
package k.c.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import k.c.b.d.e.a.vz;

public class b {
    private final vz listener;

    public b(Context context, vz listener) {
        this.listener = listener;
    }

    public void a(c request) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.a.c(a.ERROR_CODE_NO_FILL));
    }
}
