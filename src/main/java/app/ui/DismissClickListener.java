/*
 * Closes the given dialog when the view is clicked; the home activity passed to the constructor is
 * not kept.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_HomeActivity;

public class DismissClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissClickListener(Mv_HomeActivity mv_homeActivity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
