/*
 * Turns a tap in the saved-status grid into a launch of Mv_StatusViewActivity, passing the tapped
 * file's path and whether it is an image. The position must index the same list that the grid was
 * built from.
 */
package app.common.base.status;

import android.app.Activity;
import android.content.Intent;

import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_StatusViewActivity;

import java.util.ArrayList;

/**
 * Opens a saved status in Mv_StatusViewActivity: image mode for a .jpg, the player otherwise.
 */
public class SavedItemClickListener implements StatusAdapter.OnItemClickListener {
    public final Activity activity;
    public final ArrayList<String> paths;

    public SavedItemClickListener(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void onItemClick(int position) {
        String path = paths.get(position);
        Intent intent = new Intent(activity, Mv_StatusViewActivity.class);
        intent.putExtra("VidPath", path);
        // The check is case-sensitive, so a path ending in .JPG gets false and opens the player.
        intent.putExtra("isonBack", path.endsWith(".jpg"));
        activity.startActivity(intent);
    }
}
