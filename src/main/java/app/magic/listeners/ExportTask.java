/*
 * Receives progress, error and success events from an export and reflects them on a
 * Mv_ChangeImageActivity, posting every update to the UI thread whatever thread calls it. Success
 * hides the progress layout, removes the image crop folder, and then shows an interstitial whose
 * completion opens the share screen for the exported file.
 */
package app.magic.listeners;

import android.content.Intent;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_ChangeImageActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_ShareViewActivity;

import export.ProgressListener;

import app.promo.ads.AdManager;

import app.ui.AppUtils;

public class ExportTask implements ProgressListener {

	public final String path;
	public final Mv_ChangeImageActivity activity;

	public ExportTask(Mv_ChangeImageActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onProgress(final float progress) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Progress is a fraction: 0.4567 becomes 45.67, shown as "45.67 %" with the
				// default locale's decimal separator, and the bar gets 45 after truncation.
				float percent = progress * 100.0f;
				activity.createPercent.setText("" + String.format("%.02f", Float.valueOf(percent)) + " %");
				activity.createProgress.setProgress((int) percent);
			}
		});
	}

	@Override
	public void onError() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.createLayout.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.createLayout.setVisibility(View.GONE);

				if (Mv_Application.imgCropDir.exists()) {
					AppUtils.deleteFolder(Mv_Application.imgCropDir);
				}
				// The completion callback is stored before the interstitial is requested. Its
				// onDone passes the output path as VidPath, opens the share screen and closes this
				// one.
				AdManager.closeCallback = new AdManager.AdCompletionListener() {
					@Override
					public void onDone() {
						Intent intent = new Intent(activity, Mv_ShareViewActivity.class);
						intent.putExtra("VidPath", ExportTask.this.path);
						intent.putExtra("isonBack", true);
						activity.startActivity(intent);
						activity.finish();
					}
				};
				AdManager.showInterstitial();
			}
		});
	}
}
