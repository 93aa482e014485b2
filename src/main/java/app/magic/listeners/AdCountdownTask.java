package app.magic.listeners;

import android.app.ProgressDialog;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

/**
 * Polls every retryDelayMillis until adLoader.a() is true or timeoutMillis runs out. Both outcomes
 * reset timeoutMillis to initialDelayMillis.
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
      if (activity.adLoader.a()) {
        progressDialog.dismiss();
        activity.adLoader.c();
        activity.timeoutMillis = activity.initialDelayMillis;
      } else {
        // With timeoutMillis 5000 and retryDelayMillis 1000, the task reposts four times, then
        // gives up.
        activity.timeoutMillis -= activity.retryDelayMillis;
        if (activity.timeoutMillis > 0) {
          activity.handler.postDelayed(activity.pendingTask, activity.retryDelayMillis);
        } else {
          progressDialog.dismiss();
          Mv_UseNowActivity.adPending = true;
          activity.loadAdAndStart();
          activity.timeoutMillis = activity.initialDelayMillis;
        }
      }
    }
}
