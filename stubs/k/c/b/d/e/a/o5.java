// Stand-in for the Google Mobile Ads rewarded ad listener adapter (obfuscated k.c.b.d.e.a.o5):
// b is the app's listener.
package k.c.b.d.e.a;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class o5 {
    public RewardedVideoAdListener b;
}
