// Stand-in for the maker's photo picker: the strip of picked items, each with a close button that drops it.
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnPreviewCloseListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Photo> photos = new ArrayList<>();
    private OnPreviewCloseListener closeListener;

    public PhotoPreviewListAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos.addAll(photos);
    }

    public void setCloseListener(OnPreviewCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void resetData(List<Photo> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getResources().getDisplayMetrics().widthPixels / 6;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFDDDDDD);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView close = new TextView(context);
        close.setText("\u00D7");
        close.setTextColor(0xFFFFFFFF);
        close.setBackgroundColor(0x99000000);
        cell.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Photo photo = photos.get(position);
        ViewGroup cell = (ViewGroup) holder.itemView;
        Glide.with(context).load(Scheme.FILE.wrapApi29(context, photo)).into((ImageView) cell.getChildAt(0));
        cell.getChildAt(1).setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose(photo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
