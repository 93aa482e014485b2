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
import com.melnorex.withmusicforfree.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter {
	/**
	 * Static: each new adapter replaces it, and every holder starts the picker from it.
	 */
	public static Activity activity;
	public ArrayList<String> paths = new ArrayList<>();
	public PickListener listener;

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

		// Entries are file paths, turned into file URIs for loading.
		Uri uri = Uri.fromFile(new File(path));

		k.b.a.b.e(activity)
				.j(uri)
				.a(((k.b.a.q.e) new k.b.a.q.e()
						.o(new k.b.a.m.w.c.y(10), true)
						.n(true)).d(k.b.a.m.u.k_2.a_4))
				.u(imgViewHolder.image);

	}

	public interface PickListener {
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public AppCompatImageView image;
		public AppCompatImageView selectButton;

		public ImageViewHolder(View view) {
			super(view);
			this.image = (AppCompatImageView) view.findViewById(R.id.usrsel_image);
			this.selectButton = (AppCompatImageView) view.findViewById(R.id.selectimg);
			this.selectButton.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			int pos = this.getAdapterPosition();
			// Stored before the chooser opens, because the pick result arrives later in the
			// activity under request code 1.
			Mv_ChangeImageActivity.selectedImagePosition = pos;
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction("android.intent.action.PICK");
			ImagePickerAdapter.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
		}
	}
}
