/*
 * Wraps an item view for RecyclerView and attaches the tag-based ViewHolder cache to it, so
 * binding code can fetch child views by id; the first constructor inflates layoutId into parent
 * before wrapping it.
 */
package com.nd.android.slp.doubleteacher.view.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {

    private ViewHolder viewHolder;

    public BaseHolder(ViewGroup parent, int viewType, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), viewType);
    }

    public BaseHolder(View view, int viewType) {
        super(view);
        viewHolder = ViewHolder.getMyViewHolder(view, viewType);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
