/*
 * Shows banner, native and interstitial ads from two networks, Facebook Audience Network and
 * Google Mobile Ads, reading every ad unit id from PrefsStore.instance and picking the first
 * network from Mv_SplashActivity.referrerUrl. All state is static: one live ad object per format,
 * plus the flags showAfterLoad, bannerPending and nativePending, each of which permits a single
 * hand-off to the other network when a request fails or nothing is ready. Each interstitial branch
 * calls closeCallback.onDone() directly, hands off to the other network, or shows an ad whose
 * close or dismiss listener calls it. PrefsStore must be constructed and closeCallback assigned
 * before any load or show call.
 */
package app.promo.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzpl;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.Mv_SplashActivity;
import com.melnorex.withmusicforfree.R;

import java.util.ArrayList;

import k.c.b.d.e.a.ad0;
import k.c.b.d.e.a.d00;
import k.c.b.d.e.a.h00;
import k.c.b.d.e.a.m00;
import k.c.b.d.e.a.o70;
import k.c.b.d.e.a.vz;
import k.c.b.d.e.a.w00;
import k.c.b.d.e.a.w70;

public class AdManager {
    /**
     * Most recent Facebook banner; each loadFbBanner call replaces it with a new view.
     */
    public static AdView fbBannerAd;
    /**
     * Layout inflated for the last Facebook native ad, added to the NativeAdLayout in onAdLoaded.
     */
    public static LinearLayout fbNativeContainer;
    /**
     * Current Facebook native request; onAdLoaded ignores callbacks from any other ad object, so a
     * newer loadFbNative call supersedes older ones.
     */
    public static NativeAd fbNativeAd;

    /**
     * Created lazily on the first showGoogleInterstitial call; null means no Google interstitial
     * has been requested yet.
     */
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * Created on the first loadFbInterstitial call and reused afterwards; null means none exists
     * yet.
     */
    public static InterstitialAd fbInterstitial;

    /**
     * One listener shared by every fbInterstitial load, so reloads after a dismiss keep the same
     * dismiss handling.
     */
    public static InterstitialAdListener interstitialListener;
    // When set, a failed interstitial falls back once to the other network
    public static boolean showAfterLoad;

    /**
     * Released by every interstitial path, whether or not an ad was shown; a null value here
     * throws on the first interstitial call.
     */
    public static AdCompletionListener closeCallback;

    // When set, a failed banner falls back once to the other network
    public static boolean bannerPending;
    /**
     * Last loaded Google native ad, destroyed when a newer one arrives.
     */
    public static UnifiedNativeAd googleNativeAd;
    // When set, a failed native ad falls back once to the other network
    public static boolean nativePending;

    /**
     * Works in three states: with no ad, it creates one, starts loading and releases the caller
     * without showing; with an ad that has not loaded, it requests again and either hands off to
     * Google or releases the caller; with a loaded ad, it shows it and InterstitialListener
     * releases the caller on dismiss. Example: the first call with referrer "0" only creates the
     * ad and calls onDone; a later call after loading shows it.
     */
    public static void loadFbInterstitial() {
        if (fbInterstitial == null) {
            // The id comes from the raw prefs map, so a missing key yields null.
            fbInterstitial = new InterstitialAd(Mv_Application.getInstance(),
                    (String) PrefsStore.instance.prefs.getAll().get("PREF_INTER_FB"));
            interstitialListener = new InterstitialListener();

            // The listener travels inside the load config, so every loadAd call passes
            // interstitialListener again.
            if (!fbInterstitial.isAdLoaded())
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());
            closeCallback.onDone();
        } else if (!fbInterstitial.isAdLoaded()) {
            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());

            // Clearing the flag before handing off stops the networks bouncing: if
            // showGoogleInterstitial then finds nothing ready, it sees showAfterLoad false and
            // releases the caller.
            if (showAfterLoad) {
                showAfterLoad = false;
                showGoogleInterstitial();
            } else closeCallback.onDone();
        } else fbInterstitial.show();
    }

    /**
     * Requests a Facebook native ad; on load it fills mv_fb_ntivlod_anim inside nativeAdLayout.
     * nativeContainer is used only to pass to the Google fallback.
     */
    public static void loadFbNative(Context context, NativeAdLayout nativeAdLayout, FrameLayout nativeContainer) {
        fbNativeAd = new NativeAd(context, (String) PrefsStore.instance.prefs.getAll().get("PREF_FB_NATIVID"));
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only the first failure after showNative falls back, because the flag is cleared
                // before calling Google.
                if (nativePending) {
                    nativePending = false;
                    loadGoogleNative(context, nativeContainer, nativeAdLayout);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks from an ad that a later loadFbNative call has replaced.
                if (fbNativeAd == null || fbNativeAd != ad) return;

                // Clears any earlier view registration before registerViewForInteraction runs
                // again below.
                fbNativeAd.unregisterView();
                // Inflated without attaching, then added explicitly, so nativeAdLayout's layout
                // params apply.
                fbNativeContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mv_fb_ntivlod_anim, nativeAdLayout, false);
                nativeAdLayout.addView(fbNativeContainer);

                LinearLayout layout = fbNativeContainer.findViewById(R.id.ad_choices_container);
                AdOptionsView fbAdOptionsView = new AdOptionsView(context, fbNativeAd, nativeAdLayout);
                // Clearing first keeps exactly one AdOptionsView in the container, at index 0.
                layout.removeAllViews();
                layout.addView(fbAdOptionsView, 0);

                com.facebook.ads.MediaView nativeAdIcon = fbNativeContainer.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = fbNativeContainer.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = fbNativeContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = fbNativeContainer.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = fbNativeContainer.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = fbNativeContainer.findViewById(R.id.native_ad_sponsored_label);

                Button nativeAdCallToAction = fbNativeContainer.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                nativeAdBody.setText(fbNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                // Only the title and the button take clicks; media and icon are passed to the SDK
                // separately.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                fbNativeAd.registerViewForInteraction(fbNativeContainer, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * The view is added before loading, and the layout shown once it loads. On error, while
     * bannerPending is set, it falls back once to a Google banner in the same layout.
     */
    public static void loadFbBanner(final Activity context, RelativeLayout layout) {
        // Unit id read from prefs; a missing key gives null.
        String bannerIdFb = (String) PrefsStore.instance.prefs.getAll().get("PREF_BANNER_FB");
        fbBannerAd = new AdView(context, bannerIdFb, AdSize.BANNER_HEIGHT_50);
        layout.addView(fbBannerAd);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (bannerPending) {
                    bannerPending = false;
                    loadGoogleBanner(context, layout);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Also re-shows a layout hidden by a failed Google banner during fallback.
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * The overrides below toggle the whole layout. Hiding it in onAdFailedToLoad therefore also hides anything
     * else placed there, such as a Facebook banner.
     */
    public static void loadGoogleBanner(final Activity context, RelativeLayout layout) {
        // Unit id read from prefs; a missing key gives null.
        String id = (String) PrefsStore.instance.prefs.getAll().get("PREF_BANNER_GOOGLE");

        com.google.android.gms.ads.AdView mAdMobBanner = new com.google.android.gms.ads.AdView(context);
        layout.addView(mAdMobBanner);

        // Size and unit id are set before loadAd, as the Google SDK requires both before a
        // request.
        mAdMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdMobBanner.setAdUnitId(id);
        mAdMobBanner.loadAd(new AdRequest.Builder().build());
        mAdMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The layout is hidden first; if the Facebook fallback then loads, its onAdLoaded
                // shows it again.
                layout.setVisibility(View.GONE);
                if (bannerPending) {
                    bannerPending = false;
                    loadFbBanner(context, layout);
                }
            }

            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a Google native ad loader for PREF_GOO_NATIVID and, on load, binds the assets into a
     * pre-inflated mv_custnative_content_layout_anim view added to nativeContainer. context must
     * be an Activity because of the cast below.
     */
    public static void loadGoogleNative(final Context context, final FrameLayout nativeContainer, final NativeAdLayout nativeAdLayout) {
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        AdLoader adLoader = null;
        // Inflated with no parent, so it has no parent layout params until it is added to
        // nativeContainer.
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) layoutInflater.inflate(R.layout.mv_custnative_content_layout_anim, null);
        String nativeId = (String) PrefsStore.instance.prefs.getAll().get("PREF_GOO_NATIVID");
        Preconditions.checkNotNull(context, "context cannot be null");
        d00 adClient = m00.c();
        ad0 adapterCreator = new ad0();
        w00 loaderBuilder = d00.a(context, false, new h00(adClient, context, nativeId, adapterCreator));
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous Google native ad is destroyed before the new one replaces it; a
                // RemoteException there is only logged.
                if (googleNativeAd != null) {
                    o70 previousAd = (o70) googleNativeAd;
                    try {
                        previousAd.a.destroy();
                    } catch (RemoteException e) {
                        j.w.b.Z0("", e);
                    }
                }

                googleNativeAd = unifiedNativeAd;

                // Each asset view is registered with the UnifiedNativeAdView before setNativeAd,
                // so the SDK knows which view shows which asset.
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                String headline;
                try {
                    // On a RemoteException the headline is null, and setText(null) leaves the
                    // title empty.
                    headline = ((o70) unifiedNativeAd).a.b();
                } catch (RemoteException e) {
                    j.w.b.Z0("", e);
                    headline = null;
                }
                ((TextView) adView.getHeadlineView()).setText(headline);

                // Optional assets follow one pattern: null hides the view but keeps its space with
                // INVISIBLE, and a value makes it VISIBLE and fills it. The icon alone uses GONE,
                // so a missing icon collapses its space.
                if (unifiedNativeAd.getBody() == null) adView.getBodyView().setVisibility(View.INVISIBLE);
                else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                }

                if (unifiedNativeAd.getCallToAction() == null) adView.getCallToActionView().setVisibility(View.INVISIBLE);
                else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                }

                if (((o70) unifiedNativeAd).c == null) adView.getIconView().setVisibility(View.GONE);
                else {
                    ((ImageView) adView.getIconView()).setImageDrawable(((o70) unifiedNativeAd).c.b_3);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) adView.getPriceView().setVisibility(View.INVISIBLE);
                else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) adView.getStoreView().setVisibility(View.INVISIBLE);
                else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
                }

                if (unifiedNativeAd.getStarRating() == null) adView.getStarRatingView().setVisibility(View.INVISIBLE);
                else {
                    ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // The view is bound, an impression is recorded, and only then is the view added to
                // the container.
                adView.setNativeAd(unifiedNativeAd);
                unifiedNativeAd.recordImpression();
                nativeContainer.addView(adView);
            }
        };
        try {
            // Each loader setting is wrapped on its own: a RemoteException is logged and the build
            // continues without that setting.
            loaderBuilder.j3(new w70(nativeLoadedListener));
        } catch (RemoteException e) {
            j.w.b.b1("Failed to add google native ad listener", e);
        }

        // Video and native ad options for the loader
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video assets in native ads start muted.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = nativeOptionsBuilder.build();
        try {
            loaderBuilder.B1(new zzpl(nativeAdOptions));
        } catch (RemoteException e) {
            j.w.b.b1("Failed to specify native ad options", e);
        }

        com.google.android.gms.ads.AdListener failureListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // While nativePending is set, one failure hands off to Facebook native; clearing
                // the flag first keeps the two loaders from calling each other forever.
                if (nativePending) {
                    nativePending = false;
                    loadFbNative(context, nativeAdLayout, nativeContainer);
                }
            }
        };
        try {
            loaderBuilder.B0(new vz(failureListener));
        } catch (RemoteException e) {
            j.w.b.b1("Failed to set AdListener.", e);
        }

        try {
            adLoader = new AdLoader(context, loaderBuilder.f1());
        } catch (RemoteException e) {
            j.w.b.Z0("Failed to build AdLoader.", e);
        }
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Initialises both ad networks with the application context.
     */
    public static void initAds() {
        AudienceNetworkAds.initialize(Mv_Application.getInstance());
        MobileAds.initialize(Mv_Application.getInstance());
    }

    // "1" selects the Google network, anything else Facebook
    public static void showInterstitial() {
        // Setting this lets the first network, if it has nothing ready, hand off once to the other
        // before the caller is released.
        showAfterLoad = true;
        if (!Mv_SplashActivity.referrerUrl.equalsIgnoreCase("1")) loadFbInterstitial();
        else showGoogleInterstitial();
    }

    public static void showNative(Activity context, FrameLayout layout, NativeAdLayout nativeAdLayout) {
        // An empty referrer becomes "0", which selects Facebook below.
        if (Mv_SplashActivity.referrerUrl.matches("")) Mv_SplashActivity.referrerUrl = "0";

        // Arms the single cross-network fallback for this native request.
        nativePending = true;

        if (Mv_SplashActivity.referrerUrl.equalsIgnoreCase("1")) loadGoogleNative(context, layout, nativeAdLayout);
        else loadFbNative(context, nativeAdLayout, layout);
    }

    public static void loadGoogleInterstitial(Context context) {
        // Replaces any earlier object and starts loading; no listener is attached here.
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        googleInterstitial.setAdUnitId((String) PrefsStore.instance.prefs.getAll().get("PREF_INTER_GOOGLE"));
        googleInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mirrors loadFbInterstitial. The first call only creates and loads, then releases the caller.
     * Later calls either request again, with one hand-off to Facebook while showAfterLoad is set,
     * or show the ad.
     */
    public static void showGoogleInterstitial() {
        if (googleInterstitial == null) {
            loadGoogleInterstitial(Mv_Application.getInstance());
            closeCallback.onDone();
            // Returning here skips setAdListener, so the first ad has no close listener until the
            // next call attaches one.
            return;
        } else if (!googleInterstitial.isLoaded()) {
            googleInterstitial.loadAd(new AdRequest.Builder().build());
            if (showAfterLoad) {
                showAfterLoad = false;
                loadFbInterstitial();
            } else closeCallback.onDone();
        } else googleInterstitial.show();

        // Reattached on every later call; closing the ad requests the next one and then releases
        // the caller.
        googleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                googleInterstitial.loadAd(new AdRequest.Builder().build());
                closeCallback.onDone();
            }
        });
    }

    /**
     * Called when an interstitial flow ends, whether an ad was shown or not.
     */
    public interface AdCompletionListener {
        void onDone();
    }
}
