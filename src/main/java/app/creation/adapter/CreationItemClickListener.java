/*
 * Opens the share screen for one saved video after an interstitial ad. onClick stores a completion
 * callback in AdManager's static closeCallback before showing the ad. When onDone runs, the share
 * activity starts with the path and isonBack set to false, and the current activity finishes.
 */
package app.creation.adapter;

import android.content.Intent;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_ShareViewActivity;

import app.promo.ads.AdManager;

public class CreationItemClickListener implements View.OnClickListener {
  public final CreationAdapter adapter;
  public final String videoPath;
  public CreationItemClickListener(CreationAdapter adapter,String videoPath) {
    this.adapter = adapter;
    this.videoPath = videoPath;
  }
  @Override
  public void onClick(View v) {
    AdManager.closeCallback = new AdManager.AdCompletionListener() {
      @Override
      public void onDone() {
        Intent intent = new Intent(adapter.activity, Mv_ShareViewActivity.class);
        intent.putExtra("VidPath", videoPath);
        intent.putExtra("isonBack", false);
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
      }
    };
    AdManager.showInterstitial();
  }
}
