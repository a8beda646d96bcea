// Stand-in for the maker's photo picker: a picture cell of the grid, its thumbnail and its pick box.
package com.nd.android.sdp.common.photopicker.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.Scheme;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.event.OnPhotoClickListener;
import com.nd.android.sdp.common.photopicker.event.OnPhotoSelectListener;
import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoTypeBinder {
    private final List<Photo> selected;
    private final OnPhotoSelectListener selectListener;
    boolean showCamera;
    private OnPhotoClickListener clickListener;

    public PhotoTypeBinder(List<Photo> selected, OnPhotoSelectListener selectListener, boolean showCamera) {
        this.selected = selected;
        this.selectListener = selectListener;
        this.showCamera = showCamera;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDisplayMetrics().widthPixels / 3));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFDDDDDD);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox box = new CheckBox(parent.getContext());
        cell.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, box);
    }

    public void onBindViewHolder(final ViewHolder holder, final Photo photo) {
        Glide.with(holder.itemView.getContext()).load(Scheme.FILE.wrapApi29(holder.itemView.getContext(), photo)).into(holder.ivPhoto);
        holder.cbSelect.setOnClickListener(null);
        holder.cbSelect.setChecked(selected.contains(photo));
        holder.cbSelect.setVisibility(photo.isCannotSelect() ? View.GONE : View.VISIBLE);
        holder.cbSelect.setOnClickListener(v -> selectListener.onSelect(holder.cbSelect, photo));
        holder.ivPhoto.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v, holder.getAdapterPosition(), showCamera);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivPhoto;
        public final CheckBox cbSelect;

        ViewHolder(View itemView, ImageView ivPhoto, CheckBox cbSelect) {
            super(itemView);
            this.ivPhoto = ivPhoto;
            this.cbSelect = cbSelect;
        }
    }
}
