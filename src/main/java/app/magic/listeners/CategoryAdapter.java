/*
 * Shows a list of video categories, each with a rounded icon and a label, and keeps one of them
 * marked as selected. Binding compares each row to selectedPosition: the selected row hides its
 * overlay and uses white text, and the others show the overlay and off-white text. A tap on a
 * row's icon or overlay moves the selection, resets the paging state of the hosting
 * Mv_MagicActivity and asks it to load that category's videos. Because onClick casts the activity,
 * the adapter must be created with a Mv_MagicActivity or a tap throws ClassCastException.
 */
package app.magic.listeners;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_SplashActivity;
import com.melnorex.withmusicforfree.R;

import java.util.ArrayList;

import app.magic.model.VideoCategory;

public class CategoryAdapter extends RecyclerView.Adapter {
	public CategoryListener listener;
	/**
	 * Index of the highlighted row; it starts at 0, which matches the first category that
	 * VideoListCallback loads right away.
	 */
	public int selectedPosition = 0;
	public Activity activity;
	/**
	 * The constructor keeps the caller's list by reference, not a copy. VideoListCallback passes
	 * the activity's own categories list, so changes to that list show here after a notify.
	 */
	public ArrayList<VideoCategory> categories;

	public CategoryAdapter(Activity activity, ArrayList<VideoCategory> categories) {
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public int getItemCount() {
		return this.categories.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mv_custom_catgory, parent, false);
		return new CategoryViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final CategoryViewHolder catViewHolder = (CategoryViewHolder) holder;

		// load the category icon URL as a drawable with rounded corners
		RequestManager requestManager = Glide.with(activity);
		// The icon address is read from the name field and the label from url, which is how
		// VideoListCallback fills them from the icon and cat_name keys.
		String icon = categories.get(position).name;
		RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class).load(icon);
		// Memory and disk caching are both off, so each bind fetches the icon again, and the
		// placeholder shows until it arrives.
		requestBuilder.apply(new RequestOptions().transform(new RoundedCorners(10)).placeholder(R.drawable.mv_ic_icon).skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)).into(catViewHolder.thumb);
		catViewHolder.name.setText("" + categories.get(position).url);

		if (selectedPosition == position) {
			catViewHolder.overlay.setVisibility(View.GONE);
			catViewHolder.name.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			catViewHolder.overlay.setVisibility(View.VISIBLE);
			catViewHolder.name.setTextColor(activity.getResources().getColor(R.color.offwhite));
		}
	}

	public interface CategoryListener {
	}

	public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView thumb;
		public AppCompatTextView name;
		public RelativeLayout overlay;

		public CategoryViewHolder(View view) {
			super(view);
			this.thumb = view.findViewById(R.id.img_cate);
			this.overlay = view.findViewById(R.id.rv_overcate);
			this.name = view.findViewById(R.id.tv_catename);

			// referrerSource holds the server's IsCatNameVisible value, set by ConfigCallback. The
			// pattern has no special characters, so only the exact text no hides the labels.
			if (Mv_SplashActivity.referrerSource.matches("no")) {
				name.setVisibility(View.GONE);
			}

			this.thumb.setOnClickListener(this);
			this.overlay.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			int pos = this.getAdapterPosition();
			// A tap can land while the row is being removed or rebound, and NO_POSITION (-1) would
			// break the categories lookup below.
			if (pos == RecyclerView.NO_POSITION) {
				return;
			}
			Mv_MagicActivity magicAct = (Mv_MagicActivity) CategoryAdapter.this.activity;
			// The old category's videos are dropped before the new request, so the list starts
			// empty.
			magicAct.allVideos.clear();
			Mv_MagicActivity.videoAdapter.addItems(magicAct.allVideos);
			CategoryAdapter catAdapter = CategoryAdapter.this;
			try {
				// notifyDataSetChanged rebinds every row, so the old selection loses its highlight
				// and the new one gains it.
				catAdapter.selectedPosition = pos;
				catAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

			magicAct.categoryIndex = pos;
			// Paging restarts at offset 0 with no page loaded and no load in progress, so the
			// first page of the new category is fetched.
			magicAct.offset = 0;
			magicAct.pageLoaded = false;
			magicAct.loadingMore = false;
			magicAct.videoList.setVisibility(View.VISIBLE);
			magicAct.emptyView.setVisibility(View.GONE);

			// The category's numeric kind (from cat_id) is passed as a string; for example, kind 7
			// becomes "7".
			magicAct.loadVideos("" + magicAct.categories.get(pos).kind);
		}

	}
}
