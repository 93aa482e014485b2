package app.magic.listeners;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;

import java.io.File;

import k.c.b.d.e.a.m5;

/**
 * isAdShown links the callbacks: h0 sets it, and u acts on it once, clearing it before opening
 * or downloading the video.
 */
public class AdRewardListener implements k.c.b.d.a.p.a {
  public final Mv_UseNowActivity activity;
  public final String videoPath;
  public AdRewardListener(Mv_UseNowActivity activity,String videoPath) {
    this.activity = activity;
    this.videoPath = videoPath;
  }
  @Override
  public void g0() {}
  @Override
  public void p() {}
  @Override
  public void w() {}
  // Reloads the rewarded ad; after a reward, opens the video if it is already saved, otherwise downloads it
  @Override
  public void u() {
    activity.rewardedVideoAd.b(videoPath, new k.c.b.d.a.c.a().a());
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
  public void x() {}
  @Override
  public void R(int errorCode) {}
  @Override
  public void onRewardedVideoCompleted() {}
  // Called with the earned reward
  @Override
  public void h0(m5 reward) {
    activity.isAdShown = true;
  }
}
