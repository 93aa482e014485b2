package app.magic.listeners;

import android.app.ProgressDialog;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

/**
 * Polls every adInterval until rewardedVideoAd.isLoaded() is true or adTimeLeft runs out. Both outcomes
 * reset adTimeLeft to adTotalTime.
 */
public class AdCountdownTask implements Runnable {
    public final Mv_UseNowActivity activity;
    public final ProgressDialog progressDialog;
    public AdCountdownTask(Mv_UseNowActivity activity,ProgressDialog pd) {
      this.activity = activity;
      progressDialog = pd;
    }
    @Override
    public void run() {
      if (activity.rewardedVideoAd.isLoaded()) {
        progressDialog.dismiss();
        activity.rewardedVideoAd.show();
        activity.adTimeLeft = activity.adTotalTime;
      } else {
        // With adTimeLeft 4000 and adInterval 500, the task reposts seven times, then
        // gives up.
        activity.adTimeLeft -= activity.adInterval;
        if (activity.adTimeLeft > 0) {
          activity.handler.postDelayed(activity.pendingTask, activity.adInterval);
        } else {
          progressDialog.dismiss();
          Mv_UseNowActivity.adPending = true;
          activity.loadAdAndStart();
          activity.adTimeLeft = activity.adTotalTime;
        }
      }
    }
}
