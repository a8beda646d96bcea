/*
 * Adapter for photo-detail praise rows: each holder inflates a praise layout, but getItemCount
 * returns 0, so RecyclerView never creates or binds a row.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_cloudalbum.R;

public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.PraiseViewHolder>{

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(PraiseViewHolder holder, int position) {

    }

    @Override
    public PraiseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout_* attributes of
        // the item's root view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudalbum_item_photo_detail_praise, null);
        PraiseViewHolder viewHolder = new PraiseViewHolder(itemView);
        return viewHolder;
    }

    class PraiseViewHolder extends RecyclerView.ViewHolder {

        public PraiseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
