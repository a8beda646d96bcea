/*
 * Wraps a row view in RecyclerView's holder type and keeps the ViewHolder that getMyViewHolder
 * returns for that view and view type. Adapters bind rows through getViewHolder, not through this
 * class.
 */
package com.nd.android.slp.student.partner.widget.recyclerview;

import com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    private ViewHolder viewHolder;

    public BaseHolder(View itemView, int viewType) {
        super(itemView);
        viewHolder = ViewHolder.getMyViewHolder(itemView, viewType);
    }

    /**
     * Inflates layoutId against parent without attaching it, so the parent's layout params apply
     * while RecyclerView still adds the view itself.
     */
    public BaseHolder(ViewGroup parent, int viewType, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), viewType);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
