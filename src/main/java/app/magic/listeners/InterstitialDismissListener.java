/*
 * Reacts when a Facebook interstitial is dismissed. It first requests the next interstitial, then
 * opens the video editor if the background video is already on disk, or shows the download dialog
 * if not. Every other ad callback is empty.
 */
package app.magic.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;

import java.io.File;

public class InterstitialDismissListener implements InterstitialAdListener {
  public final Mv_UseNowActivity activity;
  public InterstitialDismissListener(Mv_UseNowActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onInterstitialDismissed(Ad ad) {
    // The reload is attached to the activity's interstitialListener rather than to this instance,
    // so the next dismissal goes through whatever listener the activity holds.
    Mv_UseNowActivity.interstitialAd.loadAd(Mv_UseNowActivity.interstitialAd.buildLoadAdConfig().withAdListener(activity.interstitialListener).build());
    // The file name is the part of downloadUrl after its last '/'. An existing file opens the
    // editor; otherwise the download dialog is shown.
    Mv_UseNowActivity.videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
    if (Mv_UseNowActivity.videoFile.exists()) {
      activity.fetchAndOpenEditor();
    } else {
      activity.showDownloadDialog();
    }
  }
  /**
   * A load error is ignored, so a failed reload leaves no ad and starts no follow-up.
   */
  @Override public void onError(Ad ad, AdError adError) { }
  @Override public void onAdLoaded(Ad ad) { }
  @Override public void onAdClicked(Ad ad) { }
  @Override public void onLoggingImpression(Ad ad) { }
  @Override
  public void onInterstitialDisplayed(Ad ad) { }
}
