/*
 * On click, closes the dialog first and then finishes the home activity together with every
 * activity below it in the same task, leaving the app.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_HomeActivity;

public class DismissExitClickListener implements View.OnClickListener {
	public final Mv_HomeActivity activity;
	public final Dialog dialog;

	public DismissExitClickListener(Mv_HomeActivity mv_homeActivity, Dialog dialog) {
		this.activity = mv_homeActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finishAffinity();
	}
}
