/*
 * Feeds video rows from an item list that may end with a loading placeholder. Items arrive through
 * addItems, while addLoadingItem appends an empty VideoItem and sets loadingMore. That makes the
 * last position use view type 0, a progress row. Every other position uses type 1, a video card
 * with a thumbnail, name, view and download counts, and a premium badge. Taps on cards are handled
 * by VideoViewHolder through the static host.
 */
package app.magic.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melnorex.withmusicforfree.R;

import java.util.ArrayList;

import app.magic.model.VideoItem;
import app.ui.LoadMoreViewHolder;
import app.ui.VideoViewHolder;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * This is shared by all instances. VideoViewHolder casts it to Mv_MagicActivity, so it must
	 * hold that activity before any card is tapped.
	 */
	public static VideoAdapterListener host;

	public Context context;
	public ArrayList<VideoItem> items = new ArrayList<>();
	public boolean loadingMore = false;

	public VideoAdapter(Context context) {
		this.context = context;
	}

	public void addItems(ArrayList<VideoItem> items) {
		for (VideoItem item : items) {
			this.items.add(item);
			// One insert notice per item leaves the positions of existing rows unchanged; an empty
			// input changes nothing.
			notifyItemInserted(this.items.size() - 1);
		}
	}

	public void addLoadingItem() {
		loadingMore = true;
		VideoItem item = new VideoItem();
		items.add(item);
		notifyItemInserted(items.size() - 1);
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last position is the loader, and only while loadingMore is true. With 5 videos
		// plus the placeholder, position 5 is type 0 and positions 0 to 4 are type 1.
		if (position == items.size() - 1 && loadingMore) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getItemCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			// loading indicator
			case 0:
				View v1 = inflater.inflate(R.layout.mv_item_progress, parent, false);
				viewHolder = new LoadMoreViewHolder(v1);
				break;

			// video item
			case 1:
				View v2 = inflater.inflate(R.layout.mv_custom_video_lst, parent, false);
				viewHolder = new VideoViewHolder(v2);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		VideoItem item = items.get(position);

		switch (getItemViewType(position)) {
			// loading indicator
			case 0:
				LoadMoreViewHolder loadingViewHolder = (LoadMoreViewHolder) holder;
				// progressBar is static, so this shows the bar of the most recently created
				// LoadMoreViewHolder.
				LoadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
				break;
			// video item
			case 1:

				final VideoViewHolder gridViewHolder = (VideoViewHolder) holder;

				// load the thumbnail URL as a drawable with rounded corners
				RequestManager requestManager = Glide.with(context);
				String thumb = items.get(position).videoThumb;
				RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class).load(thumb);
				requestBuilder.apply(new RequestOptions().transform(new RoundedCorners(10)).placeholder(R.drawable.mv_ic_icon).skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)).into(gridViewHolder.thumb);

				gridViewHolder.name.setText("" + item.videoName);
				gridViewHolder.viewCount.setText("" + item.views);
				gridViewHolder.downloadCount.setText("" + item.downloads);

				try {
					// Only the exact text 1 shows the badge. A null isPremium throws inside the
					// try, and the badge is then hidden.
					if (item.isPremium.matches("1")) {
						gridViewHolder.premiumBadge.setVisibility(View.VISIBLE);
					} else
						gridViewHolder.premiumBadge.setVisibility(View.GONE);
				} catch (Exception e) {
					gridViewHolder.premiumBadge.setVisibility(View.GONE);
				}
				break;
		}

	}

	public interface VideoAdapterListener {
	}
}
