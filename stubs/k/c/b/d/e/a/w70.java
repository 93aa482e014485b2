// Stand-in for the Google Mobile Ads wrapper (obfuscated k.c.b.d.e.a.w70) of a native ad loaded
// listener.
package k.c.b.d.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class w70 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public w70(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
