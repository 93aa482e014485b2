package app.magic.listeners;

import android.util.Log;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

import m.i0;

import org.json.JSONObject;

import p.a0;

/**
 * Opens the editor only when the body's status field is the string "200"; parse errors are
 * swallowed and failures only logged.
 */
public class ActivityRefreshCallback implements p.f<i0> {
  public final Mv_UseNowActivity activity;
  public ActivityRefreshCallback(Mv_UseNowActivity activity) {
    this.activity = activity;
  }
  @Override
  public void b(p.d<i0> call, Throwable t) {
    Log.e("magic", "fail" + t.getMessage());
  }
  @Override
  public void a(p.d<i0> call, a0<i0> response) {
    try {
      String jdata = new JSONObject(response.b.C()).getString("status");
      if (jdata.equals("200")) {
        activity.fetchAndOpenEditor();
      }
    } catch (Exception ignored) {}
  }
}
