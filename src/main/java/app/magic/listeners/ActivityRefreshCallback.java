package app.magic.listeners;

import android.util.Log;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the editor only when the body's status field is the string "200"; parse errors are
 * swallowed, and failures logged and the download overlay closed.
 */
public class ActivityRefreshCallback implements Callback<ResponseBody> {
  public final Mv_UseNowActivity activity;
  public ActivityRefreshCallback(Mv_UseNowActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    Log.e("magic", "fail" + t.getMessage());
    activity.downloadLayout.setVisibility(View.GONE);
  }
  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    try {
      String jdata = new JSONObject(response.body().string()).getString("status");
      if (jdata.equals("200")) {
        activity.fetchAndOpenEditor();
      }
    } catch (Exception ignored) {}
  }
}
