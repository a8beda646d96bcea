/*
 * Footer holder that shows a load text and a progress bar together while loading, and hides both
 * otherwise.
 */
package com.nd.module_collections.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;

public class FooterItem extends RecyclerView.ViewHolder {

    private View mTvLoad;
    private View mPbProgress;

    public FooterItem(View itemView) {
        super(itemView);
        mTvLoad = itemView.findViewById(R.id.load_tv);
        mPbProgress = itemView.findViewById(R.id.load_progress_bar);
    }

    public void bind(boolean isLoading) {
        // GONE rather than INVISIBLE, so an idle footer takes no space.
        int visibility = isLoading ? View.VISIBLE : View.GONE;
        mTvLoad.setVisibility(visibility);
        mPbProgress.setVisibility(visibility);

    }
}
