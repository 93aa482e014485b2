// Stand-in for the Google Mobile Ads wrapper (obfuscated k.c.b.d.e.a.vz) of an AdListener
// registered with a native ad loader.
package k.c.b.d.e.a;

import com.google.android.gms.ads.AdListener;

public class vz {
    public final AdListener a;

    public vz(AdListener listener) {
        this.a = listener;
    }
}
