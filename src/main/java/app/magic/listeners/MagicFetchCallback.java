/*
 * Handles the server reply for a tapped item in the video list. If the JSON body's status string
 * is "200", a completion callback is queued in AdManager and an interstitial is shown. When onDone
 * runs, the tapped item's fields are copied into Mv_MagicActivity's static fields and
 * Mv_UseNowActivity is started.
 */
package app.magic.listeners;

import android.content.Intent;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.promo.ads.AdManager;

public class MagicFetchCallback implements Callback<ResponseBody> {
  public final Mv_MagicActivity activity;
  public final int position;
  public MagicFetchCallback(Mv_MagicActivity activity, int pos) {
    this.activity = activity;
    this.position = pos;
  }
  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // A null body, malformed JSON or a missing status throws here and is swallowed, so the tap
    // simply does nothing.
    try {
      String jdata = new JSONObject(response.body().string()).getString("status");
      if (jdata.equals("200")) {
        // Stored before showInterstitial so AdManager holds it. The selection is read only when
        // onDone runs, so allVideos must still contain position then.
        AdManager.closeCallback = new AdManager.AdCompletionListener() {
          @Override
          public void onDone() {
            Intent intent = new Intent(activity, Mv_UseNowActivity.class);
            // All six static fields are written before startActivity, so the new screen sees this
            // item's values. downloadUrl later supplies the local file name.
            Mv_MagicActivity.videoId = activity.allVideos.get(position).videoId;
            Mv_MagicActivity.videoName = activity.allVideos.get(position).videoName;
            Mv_MagicActivity.videoUrl = activity.allVideos.get(position).videoPath;
            Mv_MagicActivity.downloadUrl = activity.allVideos.get(position).videoBackground;
            Mv_MagicActivity.fileSize = activity.allVideos.get(position).backgroundSize;
            Mv_MagicActivity.premiumFlag = activity.allVideos.get(position).isPremium;
            activity.startActivity(intent);
          }
        };
        AdManager.showInterstitial();
      }
    } catch (Exception ignored) {}
  }
  /**
   * Network failures are ignored, so a failed request gives the user no feedback.
   */
  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {}
}
