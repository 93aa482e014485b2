package app.magic.listeners;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;

import java.io.File;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import k.c.b.d.e.a.m5;

/**
 * isAdShown links the callbacks: onRewarded sets it, and onRewardedVideoAdClosed acts on it once, clearing it before opening
 * or downloading the video.
 */
public class AdRewardListener implements RewardedVideoAdListener {
  public final Mv_UseNowActivity activity;
  public final String videoPath;
  public AdRewardListener(Mv_UseNowActivity activity,String videoPath) {
    this.activity = activity;
    this.videoPath = videoPath;
  }
  @Override
  public void onRewardedVideoAdLoaded() {}
  @Override
  public void onRewardedVideoAdOpened() {}
  @Override
  public void onRewardedVideoStarted() {}
  // Reloads the rewarded ad; after a reward, opens the video if it is already saved, otherwise downloads it
  @Override
  public void onRewardedVideoAdClosed() {
    activity.rewardedVideoAd.loadAd(videoPath, new AdRequest.Builder().build());
    if (activity.isAdShown) {
      activity.isAdShown = false;
      // The file name is the part of downloadUrl after the last '/', e.g. ".../clips/a.mp4"
      // gives "a.mp4"; with no '/', the whole URL is used.
      Mv_UseNowActivity.videoFile = new File(Mv_Application.backVideoDir.getAbsolutePath(), Mv_MagicActivity.downloadUrl.substring(Mv_MagicActivity.downloadUrl.lastIndexOf('/') + 1, Mv_MagicActivity.downloadUrl.length()));
      if (Mv_UseNowActivity.videoFile.exists()) {
        activity.fetchAndOpenEditor();
      } else {
        activity.showDownloadDialog();
      }
    }
  }
  @Override
  public void onRewardedVideoAdLeftApplication() {}
  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode) {}
  @Override
  public void onRewardedVideoCompleted() {}
  // Called with the earned reward
  @Override
  public void onRewarded(m5 reward) {
    activity.isAdShown = true;
  }
}
