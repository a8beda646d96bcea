/*
 * Provides the footer row for a LoadingMore item in a list built on ItemViewBinder. It inflates a
 * fixed loading layout and binds nothing to it, because LoadingMore carries no data.
 */
package com.nd.sdp.android.common.ui.recyclelist.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.recyclelist.R;
import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;

/**
 * Loading More Binder.
 */
public class LoadingMoreViewBinder extends ItemViewBinder<LoadingMore, LoadingMoreViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.common_ui_recyle_list_item_loading_more, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Intentionally empty: the loading row is static and LoadingMore has no fields to show.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, LoadingMore item) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
