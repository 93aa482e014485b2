/*
 * On click, closes the dialog and fires a VIEW intent for the Google Play details page of this
 * app's own package name, so any app that handles such links can show it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_HomeActivity;

public class RateAppClickListener implements View.OnClickListener {
	public final Mv_HomeActivity activity;
	public final Dialog dialog;

	public RateAppClickListener(Mv_HomeActivity mv_homeActivity, Dialog dialog) {
		this.activity = mv_homeActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
		activity.startActivity(intent);
	}
}
