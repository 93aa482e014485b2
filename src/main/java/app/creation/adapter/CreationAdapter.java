/*
 * Shows saved media files as rounded thumbnails in a RecyclerView, each row with a delete button.
 * The adapter keeps the caller's paths list by reference, so item count and binding follow
 * whatever that list holds at the time. Tapping a thumbnail hands its path to
 * CreationItemClickListener. Tapping delete reports the row's current adapter position to
 * actionListener.
 */
package app.creation.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.withmusicforfree.R;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class CreationAdapter extends RecyclerView.Adapter {
  public Activity activity;
  public DeleteCallback actionListener;
  public ArrayList<String> paths;
  public CreationAdapter(Activity activity, ArrayList<String> paths) {
    this.activity = activity;
    this.paths = paths;
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mv_custom_wh_imgvid, parent, false));
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CreationViewHolder viewHolder = (CreationViewHolder) holder;
    String path = paths.get(position);
    Uri uri = Uri.fromFile(new File(path));
    // Memory and disk caching are both off, so a file rewritten at the same path is decoded again
    // instead of showing a stale cached image. The corners are rounded by 10 pixels, and the
    // placeholder shows while loading.
    Glide.with(activity).load(uri)
      .apply(new RequestOptions().transform(new RoundedCorners(10)).placeholder(R.drawable.mv_ic_icon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
      .into(viewHolder.thumbnail);

    viewHolder.deleteButton.setImageResource(R.drawable.mv_creationdelete);
    // A new listener is made on every bind so a recycled view always carries the path of the row
    // it now shows.
    viewHolder.thumbnail.setOnClickListener(new CreationItemClickListener(CreationAdapter.this,path));
  }
  @Override
  public int getItemCount() {
    return paths.size();
  }
  public interface DeleteCallback {
    // Called when the delete button of the item at this position is tapped
    void onDelete(int position);
  }
  public class CreationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public AppCompatImageView thumbnail;
    public AppCompatImageView deleteButton;
    public CreationViewHolder(View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.img_cust_svaer);
      deleteButton = itemView.findViewById(R.id.img_custsave_svaer);
      // The holder itself handles delete taps, so the listener is set once per inflated view, not
      // on each bind.
      deleteButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
      int position = getAdapterPosition();
      // NO_POSITION comes back while the item is being removed or the layout is pending; returning
      // here keeps onDelete from ever receiving it.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      actionListener.onDelete(position);
    }
  }
}
