/*
 * Asks for the next page when scrolling brings the list near its end. onScrolled finds the last
 * visible position for the current layout manager type and compares it with the item count. When
 * loading is not in progress, it increments currentPage and posts onLoadMore. The loading flag
 * clears once the item count grows past previousTotalItemCount, which allows one request per page.
 * resetState restores the starting state and forces a check when every item already fits on
 * screen.
 */
package com.nd.sdp.android.common.ui.recyclelist.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * This Class will help loading either a LinearLayoutManager or a GridLayoutManager Recyclerview Lists
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Number of items from the end within which the next page is requested.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so that the first onScrolled only records the item count before any request is
     * made.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;

    /**
     * Captured once at construction; a layout manager set on the RecyclerView later is not seen by
     * onScrolled.
     */
    RecyclerView.LayoutManager mLayoutManager;
    private final RecyclerView mRecyclerView;

    public EndlessRecyclerViewScrollListener(RecyclerView recyclerView) {
        mLayoutManager = recyclerView.getLayoutManager();
        mRecyclerView = recyclerView;
    }


    /**
     * Returns the largest of the per-span last positions, e.g. {7, 9, 8} gives 9; an empty array
     * gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        // A staggered grid reports one last position per span, so the maximum is taken. For any
        // other layout manager type the position stays 0.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // A shrinking count means the data was replaced, so paging restarts at startingPageIndex.
        // Loading is set back to true only when the list is emptied, so the next growth is taken
        // as fresh data arriving.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // Growth while loading means the requested page has arrived, so requests are allowed
        // again.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example with a threshold of 5 and 20 items: at last position 15, 15+5=20 is not greater
        // than 20; at 16, 21>20 and page 1 is requested.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            // Posting defers onLoadMore until after this scroll callback, which can run during a
            // layout pass. currentPage is read when the runnable runs; totalItemCount is the value
            // captured here.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMore(currentPage, totalItemCount, view);
                }
            });
            // Set right away so that further scroll events cannot request the same page before its
            // data arrives.
            loading = true;
        }
    }

    /**
     * Receives the new page number, the item count at the time of the trigger and the list. It
     * runs on the RecyclerView's thread via post.
     */
    public abstract void onLoadMore(int page, int totalItemCount, RecyclerView recyclerView);

    /**
     * Must be called after the data is replaced so that paging starts again from startingPageIndex
     * with no recorded count.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
        //调用一下onScrolled
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // This cast assumes a LinearLayoutManager, whatever type onScrolled handles.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = lastVisibleItem - firstVisibleItem + 1;
                //所有项都可见时列表无法滚动，手动触发一次onScrolled
                if (mRecyclerView.getAdapter().getItemCount() == visibleItemCount) {
                    // A list whose items all fit cannot scroll, so no scroll event would arrive.
                    // Example: 3 items at positions 0..2 gives a visible count of 3; the call
                    // records the count, and since 2+5>3 it requests the next page.
                    onScrolled(mRecyclerView, 0, 0);
                }
            }
        });
    }

}
