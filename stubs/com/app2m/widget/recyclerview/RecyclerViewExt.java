// Stands in for the app2m recycler-view extension (com.app2m.widget.recyclerview, not served): a RecyclerView that tells
// its listener when the list scrolls up and when its last item comes into view.
package com.app2m.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewExt extends RecyclerView {
    private OnExtScrollListener mOnExtScrollListener;

    public RecyclerViewExt(Context context) {
        super(context);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnExtScrollListener(OnExtScrollListener listener) {
        mOnExtScrollListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mOnExtScrollListener == null) {
            return;
        }
        if (dy < 0) {
            mOnExtScrollListener.onScrollUp();
        } else if (dy > 0 && getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null) {
            int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            if (last == getAdapter().getItemCount() - 1) {
                mOnExtScrollListener.onLastItemVisible(last);
            }
        }
    }

    public interface OnExtScrollListener {
        void onScrollUp();

        void onLastItemVisible(int lastItemPosition);
    }
}
