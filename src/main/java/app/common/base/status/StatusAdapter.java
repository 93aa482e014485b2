/*
 * Binds each file path to a grid cell: Glide loads the file as a rounded thumbnail, and the
 * isStatus flag shows or removes the save button. Each holder listens for clicks on its whole cell
 * and forwards the adapter position to itemClickListener. The constructor leaves that listener
 * unset, so the caller assigns it before any tap.
 */
package app.common.base.status;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melnorex.withmusicforfree.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of status files, or of saved copies when isStatus is false. The save mark shows only on
 * statuses; a tap on an item goes to itemClickListener with its position.
 */
public class StatusAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<String> paths;
    public Boolean isStatus;
    public OnItemClickListener itemClickListener;

    public StatusAdapter(Activity activity, ArrayList<String> paths, Boolean isStatus) {
        this.activity = activity;
        this.paths = paths;
        this.isStatus = isStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses the same layout; viewType is ignored.
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mv_custom_wh_imgvid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        // Memory and disk caching are both off, so a file rewritten under the same path shows its
        // new contents on the next bind; the placeholder covers the load.
        Glide.with(activity).load(Uri.fromFile(new File(paths.get(position))))
                .apply(new RequestOptions().transform(new RoundedCorners(10)).placeholder(R.drawable.mv_ic_icon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(viewHolder.thumbnail);
        // Visibility is set on every bind because a recycled holder keeps whatever state it was
        // last given.
        viewHolder.saveButton.setVisibility(isStatus ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatImageView thumbnail;
        public AppCompatImageView saveButton;

        public StatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_cust_svaer);
            saveButton = itemView.findViewById(R.id.img_custsave_svaer);
            // The listener sits on the whole cell, so a tap anywhere in it reports the position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects the list after any insertions or
            // removals made since the bind.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
