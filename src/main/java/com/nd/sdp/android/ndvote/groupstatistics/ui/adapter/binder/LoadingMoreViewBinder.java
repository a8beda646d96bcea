/*
 * Renders the footer row that marks that more pages can be loaded. The adapter sends LoadingMore
 * items here, and the row shows only the item's title text.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.recyclelist.adapter.ItemViewBinder;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.bean.LoadingMore;

public class LoadingMoreViewBinder extends ItemViewBinder<LoadingMore, LoadingMoreViewBinder.DataViewHolder> {
    @Override
    protected DataViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.ndvote_listitem_loading_more, parent, false);
        return new DataViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull DataViewHolder holder, @NonNull LoadingMore item) {
        // The text comes from the item, so the fragment's single LoadingMore instance, built with
        // the loading string, decides what the footer says.
        holder.mTvTitle.setText(item.getTitle());
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        DataViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_loading_more);
        }
    }
}
