/*
 * Handles the app configuration response on the splash screen and decides where to go next. A
 * successful reply with status "200" has its data string passed through
 * Mv_Application.decryptSetting and parsed as a JSON object. That object's ad keys, timer,
 * more-apps settings and server version are saved in PrefsStore. Its nested json_data supplies the
 * category label setting and the update screen text. If the installed versionCode matches the
 * server version the home screen opens, otherwise the update screen does, and either way the
 * splash activity finishes.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.melnorex.withmusicforfree.Mv_HomeActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.Mv_SplashActivity;
import com.melnorex.withmusicforfree.Mv_UpdateActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.promo.ads.PrefsStore;

public class ConfigCallback implements Callback<ResponseBody> {
	public final Mv_SplashActivity activity;

	public ConfigCallback(Mv_SplashActivity mv_splashActivity) {
		this.activity = mv_splashActivity;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable th) {
		Log.e("magic", "fail" + th.getMessage());
	}


	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		// On the normal path this holds the installed versionCode as text; on the error paths it
		// holds the message to log.
		String magics = null;
		if (response.isSuccessful()) {
			try {
				String body = response.body().string();
				JSONObject root = new JSONObject(body);
				String status = root.getString("status");

				// matches treats "200" as a regular expression, and since it has no special
				// characters this is an exact comparison.
				if (status.matches("200")) {

					String getdata = root.getString("data");
					String envelope = getdata;
					String decryptSetting = Mv_Application.decryptSetting(envelope);
					String next = decryptSetting;

					JSONObject jSONObject_json = new JSONObject(next);
					JSONObject jSONObject_main = jSONObject_json;
					String g_app_id = jSONObject_main.getString("g_app_id");
					String banner_ads = jSONObject_main.getString("banner_ads");
					String interstitial_key = jSONObject_main.getString("interstitial_key");
					String fb_banner_ads = jSONObject_main.getString("fb_banner_ads");
					String fb_interstitial_key = jSONObject_main.getString("fb_interstitial_key");
					String native_key = jSONObject_main.getString("native_key");
					String g_native_key = jSONObject_main.getString("g_native_key");
					String version = jSONObject_main.getString("version");

					String ads_status = jSONObject_main.getString("ads_status");
					// ads_status is kept both in a static field of the splash activity and under
					// PREF_DESCRIPTION.
					Mv_SplashActivity.referrerUrl = ads_status;

					String timer = jSONObject_main.getString("timer");
					String moreapp = jSONObject_main.getString("moreapp");
					String isMoreApp = jSONObject_main.getString("isMoreApp");
					// The preference keys do not all follow the JSON names; for example, g_app_id
					// goes under PREF_BANNER_GOOGLE_REWARD and native_key under PREF_FB_NATIVID.
					PrefsStore.instance.put("PREF_DESCRIPTION", ads_status);
					PrefsStore.instance.put("PREF_AD_SHOW_TIME", timer);
					PrefsStore.instance.put("PREF_BANNER_GOOGLE_REWARD", g_app_id);
					PrefsStore.instance.put("PREF_BANNER_GOOGLE", banner_ads);
					PrefsStore.instance.put("PREF_INTER_GOOGLE", interstitial_key);
					PrefsStore.instance.put("PREF_BANNER_FB", fb_banner_ads);
					PrefsStore.instance.put("PREF_INTER_FB", fb_interstitial_key);
					PrefsStore.instance.put("PREF_MOREAPP_ID", moreapp);
					PrefsStore.instance.put("PREF_FB_NATIVID", native_key);
					PrefsStore.instance.put("PREF_IS_MORE", isMoreApp);
					PrefsStore.instance.put("PREF_GOO_NATIVID", g_native_key);
					PrefsStore.instance.put("PREF_APP_VERSION", version);

					try {
						// versionCode is an integer, so 12, for example, becomes "12" for the
						// comparison with the server's version string.
						magics = String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);

					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					// json_data is itself a JSON string inside the object, so it is parsed a
					// second time.
					JSONObject jSONObject_cat = new JSONObject(jSONObject_main.getString("json_data"));
					String IsCatNameVisible = jSONObject_cat.getString("IsCatNameVisible");
					// CategoryAdapter hides category names when this value is the text no.
					Mv_SplashActivity.referrerSource = IsCatNameVisible;

					// installed version matches the server version: continue, otherwise ask for an update
					if (magics.matches(version)) {
						Intent intent = new Intent(activity, Mv_HomeActivity.class);
						activity.startActivity(intent);
						activity.finish();

					} else {
						Intent intent = new Intent(activity, Mv_UpdateActivity.class);
						intent.putExtra("title", jSONObject_cat.getString("title"));
						intent.putExtra("description", jSONObject_cat.getString("description"));
						intent.putExtra("updateUrl", jSONObject_cat.getString("url"));
						intent.putExtra("btnName", jSONObject_cat.getString("button"));
						activity.startActivity(intent);
						activity.finish();
					}
				}
				// Every parsed reply returns here, including one whose status is not "200", so
				// nothing is logged for it.
				return;

			} catch (IOException | JSONException e) {
				e.printStackTrace();
				magics = "" + e.getMessage();
			}

		} else {
			magics = "e.getMessage(";
		}
		Log.e("respone error", magics);
	}
}
