/*
 * Holds the loading row's progress bar in a static field, so each new holder replaces the bar that
 * all other code reads.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
	public static ProgressBar progressBar;

	public LoadMoreViewHolder(View view) {
		super(view);
		progressBar = view.findViewById(R.id.loadmore_progress);
	}
}
