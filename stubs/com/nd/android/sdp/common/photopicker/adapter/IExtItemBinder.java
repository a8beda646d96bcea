// Stand-in for the maker's photo picker: the cell that leads the grid (the camera), made and bound by its binder.
package com.nd.android.sdp.common.photopicker.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IExtItemBinder {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder);
}
