/*
 * Lists images by local file path, each drawn with rounded corners, and lets the user replace one.
 * Tapping a row's select button records its position in Mv_ChangeImageActivity.selectedPosition.
 * It then opens a system chooser for picking images with request code 1, started from the activity
 * kept in a static field.
 */
package app.magic.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_ChangeImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melnorex.withmusicforfree.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter {
	/**
	 * The field is static, so every instance shares it, and the activity of the most recently
	 * constructed adapter is the one all click handlers use.
	 */
	public static Activity activity;
	/**
	 * The constructor replaces this with its own list, which is kept by reference.
	 */
	public ArrayList<String> paths = new ArrayList<>();
	public OnItemClickListener onItemClickListener;

	public ImagePickerAdapter(Activity activity, ArrayList<String> arrayList) {
		ImagePickerAdapter.activity = activity;
		this.paths = arrayList;
	}

	@Override
	public int getItemCount() {
		return paths.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mv_custom_addimage, parent, false);
		return new ImageViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ImagePickerAdapter.ImageViewHolder imgViewHolder = (ImagePickerAdapter.ImageViewHolder) holder;
		String path = paths.get(position);

		Uri uri = Uri.fromFile(new File(path));

		// With caching off, a file replaced at the same path shows its new content when the row is
		// rebound.
		Glide.with(activity)
				.load(uri)
				.apply(new RequestOptions()
						.transform(new RoundedCorners(10))
						.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
				.into(imgViewHolder.image);

	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public AppCompatImageView image;
		public AppCompatImageView selectButton;

		public ImageViewHolder(View view) {
			super(view);
			this.image = view.findViewById(R.id.usrsel_image);
			this.selectButton = view.findViewById(R.id.selectimg);
			this.selectButton.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			int pos = this.getAdapterPosition();
			// The position is set before the chooser starts, so it is already in place when the
			// result for request code 1 comes back.
			Mv_ChangeImageActivity.selectedPosition = pos;
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction("android.intent.action.PICK");
			ImagePickerAdapter.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
		}
	}
}
