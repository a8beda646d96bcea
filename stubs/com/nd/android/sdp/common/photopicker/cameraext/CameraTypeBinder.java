// Stand-in for the maker's photo picker: the camera cell of the grid; a tap goes to the listener given.
package com.nd.android.sdp.common.photopicker.cameraext;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;

public class CameraTypeBinder implements IExtItemBinder {
    private final View.OnClickListener listener;

    public CameraTypeBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView camera = new ImageView(parent.getContext());
        camera.setImageResource(android.R.drawable.ic_menu_camera);
        camera.setScaleType(ImageView.ScaleType.CENTER);
        camera.setContentDescription("camera");
        camera.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDisplayMetrics().widthPixels / 3));
        return new RecyclerView.ViewHolder(camera) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(listener);
    }
}
