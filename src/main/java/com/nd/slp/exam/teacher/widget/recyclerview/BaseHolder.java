/*
 * Wraps a RecyclerView holder around an item view and builds, once per holder, the helper
 * ViewHolder for that view and view type, which adapters receive when binding.
 */
package com.nd.slp.exam.teacher.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义ViewHolder类，不用系统的
 *
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private ViewHolder viewHolder;

    public BaseHolder(ViewGroup parent, int viewType, int itemLayoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false), viewType);
    }

    public BaseHolder(View itemView ,int viewType) {
        super(itemView);
        viewHolder = ViewHolder.getMyViewHolder(itemView, viewType);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

}
