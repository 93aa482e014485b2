/*
 * Binds the views of one video card and handles taps on its thumbnail. A tap looks up the video id
 * at the same position in the host Mv_MagicActivity's allVideos. If a network is available, it
 * requests that video through Mv_ApiService with a MagicFetchCallback carrying the activity and
 * position; otherwise it shows a no-internet dialog.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_ApiService;
import com.melnorex.withmusicforfree.R;

import app.magic.listeners.MagicFetchCallback;
import app.magic.listeners.VideoAdapter;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public AppCompatImageView thumb;
	public AppCompatTextView name;
	public AppCompatImageView premiumBadge;
	public AppCompatTextView viewCount;
	public AppCompatTextView downloadCount;

	@Override
	public void onClick(View v) {
		VideoAdapter.VideoAdapterListener listener = VideoAdapter.host;
		int pos = getAdapterPosition();
		if (pos == RecyclerView.NO_POSITION) {
			return;
		}
		// VideoAdapter.host must be a Mv_MagicActivity, or this cast throws ClassCastException.
		Mv_MagicActivity act = ((Mv_MagicActivity) listener);
		// Adapter positions must line up with the activity's allVideos.
		String id = act.allVideos.get(pos).videoId;

		if (AppUtils.isNetworkAvailable(act)) {
			Mv_ApiService.getApi().fetchVideoView(id).enqueue(new MagicFetchCallback(act, pos));
		} else {
			AppUtils.showNoInternetDialog(act);
		}
	}

	public VideoViewHolder(View view) {
		super(view);
		this.thumb = view.findViewById(R.id.video_thumb);
		this.name = view.findViewById(R.id.video_name);
		this.premiumBadge = view.findViewById(R.id.video_primium);
		this.viewCount = view.findViewById(R.id.video_view);
		this.downloadCount = view.findViewById(R.id.video_download);

		thumb.setOnClickListener(this);
	}
}
