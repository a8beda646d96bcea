/*
 * Scroll listener that asks for the next page when a list settles at its last item, and keeps a
 * SwipeRefreshLayout enabled only while the list rests at its top. When the callback fires, it
 * remembers the last visible position and that row's on-screen Y. Settling at the bottom again
 * refires only once both values differ from those stored.
 */
package com.nd.sdp.component.slp.student.listener;

import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.slp.common.utils.Log;

public class AutoLoadListener implements AbsListView.OnScrollListener {

    private AutoLoadCallBack mCallback;
    /**
     * Last visible position when the callback last fired; 0 means nothing is recorded.
     */
    private int getLastVisiblePosition = 0;
    private int lastVisiblePositionY = 0;
    private SwipeRefreshLayout swipeRefreshLayout;

    public interface AutoLoadCallBack {
        void execute();
    }

    public AutoLoadListener(AutoLoadCallBack callback, SwipeRefreshLayout swipeRefreshLayout) {
        mCallback = callback;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到底部   
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    View lastScreenItem = view.getChildAt(view.getChildCount() - 1);

                    // An empty list also reaches this point with no children; the lookup gives
                    // null and nothing loads.
                    if (lastScreenItem == null) {
                        return;
                    }

                    int y[] = new int[2];
                    lastScreenItem.getLocationOnScreen(y);
                    int locationY = y[1];

                    // Example: with 20 items, idle at position 19 while 0 is stored, the callback
                    // fires and 19 is stored; settling at 19 again does nothing until more rows
                    // load and the bottom becomes, say, 39 at a different Y.
                    if (view.getLastVisiblePosition() != getLastVisiblePosition && lastVisiblePositionY != locationY) {
                        Log.d("AutoLoadListener", "已经拖动至底部，再次拖动即可翻页");

                        getLastVisiblePosition = view.getLastVisiblePosition();
                        lastVisiblePositionY = locationY;

                        mCallback.execute();
                    }
                } else {
                    // Both values are reset only when the list goes idle away from its last item,
                    // so the next bottom check compares against 0.
                    getLastVisiblePosition = 0;
                    lastVisiblePositionY = 0;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View firstView = view.getChildAt(firstVisibleItem);
        // 解决listview在滚动到顶部时候和SwipeRefreshLayout下拉事件之间的冲突问题
        if(0 == firstVisibleItem && (null == firstView || firstView.getTop() == 0)) {
            if(null == swipeRefreshLayout) {
                return;
            }
            swipeRefreshLayout.setEnabled(true); // 当返回ListView的第一项，并且不能再向下翻动时，激活SwipeRefreshLayout
        } else {
            if(null == swipeRefreshLayout) {
                return;
            }
            swipeRefreshLayout.setEnabled(false); // 在未能验证是否能翻动到listview的第一项之前，暂不响应上拉事件
        }
    }
}
