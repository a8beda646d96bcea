/*
 * Scroll and scroll-state callbacks are forwarded as they arrive. Only when scrolling goes idle
 * does the helper look up the view the PagerSnapHelper aligned and report its position, once for
 * each change of page.
 */
package com.nd.slp.faq.teacher.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据PagerSnapHelper对齐的View，将RecyclerView的滚动转换为翻页回调
 */
public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {

    private PagerSnapHelper snapHelper;
    private OnPageChangeListener onPageChangeListener;
    /**
     * Last reported page; starting at NO_POSITION makes the first idle state report even page 0.
     */
    private int oldPosition = RecyclerView.NO_POSITION;

    public RecyclerViewPageChangeListenerHelper(@NonNull PagerSnapHelper snapHelper , OnPageChangeListener onPageChangeListener){
        this.snapHelper = snapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (null != onPageChangeListener){
            onPageChangeListener.onScrolled(recyclerView , dx , dy);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();  // 获取LayoutManager
        View snapView = snapHelper.findSnapView(layoutManager);  // 找到对齐的View
        // When no view is snapped, the position falls back to 0.
        int position = 0;
        if (snapView != null) {  // 获取position
            position = layoutManager.getPosition(snapView);
        }

        if (null != onPageChangeListener){
            onPageChangeListener.onScrollStateChanged(recyclerView,newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 滑动停止
                // Repeated idle states on the same page are not reported again. Without a listener
                // nothing is tracked, so oldPosition stays unchanged.
                if (oldPosition != position) {  // 判断停止时的view的位置记录，是否发生了改变
                    oldPosition = position;
                    onPageChangeListener.onPageSelected(position);  // 设定回调
                }
            }
        }

    }

    public interface OnPageChangeListener{

        void onPageSelected(int position);

        void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

        void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);

    }
}
