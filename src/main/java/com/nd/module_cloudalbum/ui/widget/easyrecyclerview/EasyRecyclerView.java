/*
 * A FrameLayout that builds and holds one RecyclerView and forwards adapter, layout manager,
 * scroll listener and scrolling calls to it.
 */
package com.nd.module_cloudalbum.ui.widget.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 包着一个 RecyclerView 的容器
 */
public class EasyRecyclerView extends FrameLayout {
    /**
     * Created in the constructor, so it exists whichever constructor is used.
     */
    private final RecyclerView mRecyclerView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // Fills the frame in both directions.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Gives access to the inner list for anything the forwarding methods do not cover.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * A layout manager must also be set, through setLayoutManager, before the list can lay out
     * items.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }
}
