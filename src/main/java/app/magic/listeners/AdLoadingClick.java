/*
 * Handles the tap asking for a rewarded ad. The dialog closes first, and a loaded ad is shown at
 * once. Otherwise a non-cancelable progress dialog appears and an AdCountdownTask is posted after
 * adInterval. It is stored in pendingTask so it can repost itself.
 */
package app.magic.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

public class AdLoadingClick implements View.OnClickListener {
  public final Mv_UseNowActivity activity;
  public final Dialog dialog;
  public AdLoadingClick(Mv_UseNowActivity activity,Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
    if (activity.rewardedVideoAd.isLoaded()) {
      activity.rewardedVideoAd.show();
    } else {
      ProgressDialog pd = new ProgressDialog(activity);
      pd.setMessage("Loading Ads...");
      pd.setCanceledOnTouchOutside(false);
      pd.setCancelable(false);
      pd.show();

      activity.pendingTask = new AdCountdownTask(activity,pd);
      activity.handler.postDelayed(activity.pendingTask, activity.adInterval);
    }
  }
}
