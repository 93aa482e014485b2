package app.magic.listeners;

import android.content.Intent;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

import m.i0;

import org.json.JSONObject;

import p.a0;

import app.promo.ads.AdManager;

/**
 * Handles the reply for the template at position. Only a body whose status field is the string
 * "200" goes on; other statuses and parse errors are dropped silently.
 */
public class MagicFetchCallback implements p.f<i0> {
  public final Mv_MagicActivity activity;
  public final int position;
  public MagicFetchCallback(Mv_MagicActivity activity, int pos) {
    this.activity = activity;
    this.position = pos;
  }
  @Override
  public void a(p.d<i0> call, a0<i0> response) {
    try {
      String jdata = new JSONObject(response.b.C()).getString("status");
      if (jdata.equals("200")) {
        // Stored before showInterstitial so AdManager holds it. The selection is read only when
        // onDone runs, so templates must still contain position then.
        AdManager.closeCallback = new AdManager.AdCompletionListener() {
          @Override
          public void onDone() {
            Intent intent = new Intent(activity, Mv_UseNowActivity.class);
            Mv_MagicActivity.selectedId = activity.templates.get(position).id;
            Mv_MagicActivity.selectedName = activity.templates.get(position).name;
            Mv_MagicActivity.selectedThumbUrl = activity.templates.get(position).thumbUrl;
            Mv_MagicActivity.selectedVideoUrl = activity.templates.get(position).videoUrl;
            Mv_MagicActivity.selectedAsset = activity.templates.get(position).asset;
            Mv_MagicActivity.selectedDetail = activity.templates.get(position).detail;
            activity.startActivity(intent);
          }
        };
        AdManager.showInterstitial();
      }
    } catch (Exception ignored) {}
  }
  @Override
  public void b(p.d<i0> call, Throwable t) {}
}
