/*
 * Handles the category list response for Mv_MagicActivity. A successful reply with status "200"
 * has its payload.data string passed through Mv_Application.decryptScripting and parsed as a JSON
 * array of categories, which replace the activity's list. The activity's paging is then reset, the
 * first category's videos are requested, and a new CategoryAdapter with row 0 selected is attached
 * to categoryList. Failures and parse errors are only logged.
 */
package app.magic.listeners;

import android.util.Log;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.magic.model.VideoCategory;

public class VideoListCallback implements Callback<ResponseBody> {
	public final Mv_MagicActivity activity;

	public VideoListCallback(Mv_MagicActivity mv_magicactivity) {
		this.activity = mv_magicactivity;
	}

	@Override
	public void onFailure(Call<ResponseBody> call, Throwable th) {
		Log.e("magic", "fail " + th.getMessage());
	}

	@Override
	public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		if (response.isSuccessful()) {
			try {

				String responseBody = response.body().string();
				JSONObject root = new JSONObject(responseBody);
				// payload is required before the status is checked; if it is missing, the catch
				// below logs the error and nothing changes.
				JSONObject payload = root.getJSONObject("payload");
				String status = root.getString("status");

				if (status.equals("200")) {
					String getdata = payload.getString("data");
					String envelope = getdata;
					String decryptScripting = Mv_Application.decryptScripting(envelope);
					String next = decryptScripting;

					activity.categories.clear();
					// Each element needs cat_id as an int, plus cat_name and icon. A missing key
					// stops the loop with the earlier elements already added, leaving a partial
					// list and no new adapter.
					JSONArray catArray = new JSONArray(next);
					for (int i = 0; i < catArray.length(); i++) {
						JSONObject item = catArray.getJSONObject(i);
						VideoCategory videoCategory = new VideoCategory();
						videoCategory.kind = item.getInt("cat_id");
						videoCategory.url = item.getString("cat_name");
						videoCategory.name = item.getString("icon");
						this.activity.categories.add(videoCategory);
					}
					this.activity.offset = 0;
					this.activity.pageLoaded = false;

					// The first category's videos load at once, when there is one.
					if (!this.activity.categories.isEmpty()) {
						this.activity.loadVideos("" + this.activity.categories.get(0).kind);
					}
					// The adapter holds the activity's list itself, so the category rows and the
					// activity agree on positions.
					CategoryAdapter catadapter = new CategoryAdapter(this.activity, this.activity.categories);
					this.activity.categoryList.setAdapter(catadapter);

					try {
						catadapter.selectedPosition = 0;
						catadapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					catadapter.listener = new CategoryAdapter.CategoryListener() {
					};
				}
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
