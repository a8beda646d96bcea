/*
 * Turns a RecyclerView into a pager: a PagerSnapHelper snaps each fling to one child, and when
 * scrolling settles, the snapped child's adapter position becomes the current page.
 * scrollToPosition sets the page too. pageTo, where both paths meet, tells each listener the old
 * and new page only when the page really changes.
 */
package com.nd.android.im.remind.ui.view.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that turns one page at a time and tells its listeners which page shows.
 */
public class RecyclerViewPager extends RecyclerView {
    private final List<OnPageChangedListener> mListeners = new ArrayList<>();
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    /**
     * Starts at 0, so showing the first page fires no event.
     */
    private int mCurrentPosition = 0;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSnapHelper.attachToRecyclerView(this);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pageTo(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            android.view.View snap = mSnapHelper.findSnapView(getLayoutManager());
            if (snap != null) {
                // A snap view not bound to an adapter item gives NO_POSITION, which pageTo
                // ignores.
                pageTo(getChildAdapterPosition(snap));
            }
        }
    }

    private void pageTo(int position) {
        // With the current page at 2, settling on 2 again tells no one, while settling on 3 sends
        // (2, 3).
        if (position == NO_POSITION || position == mCurrentPosition) {
            return;
        }
        int old = mCurrentPosition;
        mCurrentPosition = position;
        for (OnPageChangedListener listener : mListeners) {
            listener.OnPageChanged(old, position);
        }
    }

    /** Told when another page shows. */
    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }
}
