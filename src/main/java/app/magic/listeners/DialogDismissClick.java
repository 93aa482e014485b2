/*
 * Closes the dialog it was given when its view is tapped, and does nothing else.
 */
package app.magic.listeners;

import android.app.Dialog;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

public class DialogDismissClick implements View.OnClickListener {
  public final Dialog dialog;
  public DialogDismissClick(Mv_UseNowActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
