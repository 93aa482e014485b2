/*
 * Facebook interstitial listener shared through AdManager.interstitialListener. Only the dismiss
 * callback does anything: it releases the caller and at once requests the next ad with the same
 * listener, so a later loadFbInterstitial can show it straight away. Load errors do nothing here.
 */
package app.promo.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The caller is released before the reload starts.
        AdManager.closeCallback.onDone();
        AdManager.fbInterstitial.loadAd(AdManager.fbInterstitial.buildLoadAdConfig().withAdListener(AdManager.interstitialListener).build());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
