// Stand-in for the Google Mobile Ads UnifiedNativeAd and its loaded listener. Nothing ever fills,
// so no instance is ever made.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract void recordImpression();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
