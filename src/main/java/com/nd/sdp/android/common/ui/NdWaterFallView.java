/*
 * A RecyclerView that builds its own grid layout from XML attributes and asks a listener for more
 * data when scrolling stops at the end of the content. The attribute constructors read the column
 * count, the height type, the orientation and the load-more flag into fields. They then create a
 * GridLayoutManager for fixed-height items or a StaggeredGridLayoutManager for irregular heights,
 * and add one scroll listener. The public setLayoutManager overloads overwrite those fields and
 * rebuild the manager. The load-more callback runs only while canLoadMore is true and a
 * WfLoadMoreListener has been set.
 */
package com.nd.sdp.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.sdp.android.common.ui.listener.WfLoadMoreListener;
import com.nd.sdp.android.common.ui.waterfall.R;

/**
 * 瀑布流列表类
 *
 */
public class NdWaterFallView extends RecyclerView {

    private static final String TAG = NdWaterFallView.class.getSimpleName();

    public static final int VERTICAL = StaggeredGridLayoutManager.VERTICAL;
    public static final int HORIZONTAL = StaggeredGridLayoutManager.HORIZONTAL;
    /**
     * 子项高度相同,==0
     */
    public static final int FIXED_HEIGHT = 0;

    /**
     * 子项高度不相同,==1
     */
    public static final int IRREGULAR_HEIGHT = 1;

    /**
     * 默认列数
     */
    private static final int DEFAULT_COLUMN = 2;

    /**
     * 列数,默认2
     */
    private int mColumnNum = DEFAULT_COLUMN;

    /**
     * 展示高度类型,默认FIXED_HEIGHT
     */
    private int mShowHeightType = FIXED_HEIGHT;

    private WfLoadMoreListener wfLoadMoreListener;

    /**
     * 展示方向类型; 默认方向垂直VERTICAL
     */
    private int mOrientation = VERTICAL;

    /**
     * 是否可以加载更多
     */
    private boolean canLoadMore = false;

    /**
     * This constructor skips init, so the view starts with no layout manager and no scroll
     * listener. A caller must use one of the public setLayoutManager overloads, and load-more
     * callbacks never fire for such an instance.
     */
    public NdWaterFallView(Context context) {
        super(context);
    }

    public NdWaterFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NdWaterFallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * When attrs is null the field defaults stay: 2 columns, FIXED_HEIGHT, VERTICAL and load-more
     * off. The layout manager and scroll listener are still installed. The TypedArray is recycled
     * once all values are read, so it must not be used after that point.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NDWaterFallView);
            mColumnNum = a.getInteger(R.styleable.NDWaterFallView_ndwfColumnNum, DEFAULT_COLUMN);
            mShowHeightType = a.getInteger(R.styleable.NDWaterFallView_ndwfShowHeightType, FIXED_HEIGHT);
            mOrientation = a.getInteger(R.styleable.NDWaterFallView_ndwfShowOrientation, VERTICAL);
            canLoadMore = a.getBoolean(R.styleable.NDWaterFallView_ndwfCanLoadMore, false);
            a.recycle();
        }
        setLayoutManager(context);
        addScrollListener();
    }

    /**
     * 设置layoutManager
     */
    private void setLayoutManager(Context context) {

        // FIXED_HEIGHT builds a GridLayoutManager with its default vertical orientation, so
        // mOrientation has no effect there. Any value other than the two constants falls to
        // default, which leaves whatever layout manager was set before, possibly none.
        switch (mShowHeightType) {

            case FIXED_HEIGHT:
                GridLayoutManager manager = new GridLayoutManager(context, mColumnNum);
                setLayoutManager(manager);
                break;
            case IRREGULAR_HEIGHT:

                // For example, mColumnNum 3 with HORIZONTAL gives three rows that scroll sideways.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(mColumnNum, mOrientation);
                /**
                 * 默认是GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                 * 避免Item的位置交换,传0(GAP_HANDLING_NONE),不交换
                 */
                staggeredGridLayoutManager.setGapStrategy(0);
                setLayoutManager(staggeredGridLayoutManager);
                break;
            default:
                break;
        }
    }

    private void addScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The check runs only when scrolling settles to idle, so a fling that ends at the
                // end gives one call. Each later stop at the end calls again for as long as
                // canLoadMore stays true, so the caller should turn it off while a load is
                // running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isBottom(NdWaterFallView.this)
                        && canLoadMore
                        && wfLoadMoreListener != null) {
                    wfLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * RecyclerView是否到了最底部
     */
    private boolean isBottom(RecyclerView recyclerView) {

        if (recyclerView == null) {
            return false;
        }
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The horizontal measures are used when the layout manager scrolls horizontally, and the
        // vertical ones otherwise. For example, extent 800 plus offset 1200 is at least range
        // 2000, so the result is true. Content shorter than the view has extent equal to range, so
        // it counts as the end even at offset 0.
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            return recyclerView.computeHorizontalScrollExtent() + recyclerView.computeHorizontalScrollOffset() >= recyclerView.computeHorizontalScrollRange();
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * 设置LayoutManager
     *
     * @param context          context
     * @param columnNum        列数
     * @param showHeightType   子项高度类型,{@code FIXED_HEIGHT } {@code IRREGULAR_HEIGHT}
     */
    public void setLayoutManager(Context context, int columnNum, int showHeightType) {
        // mOrientation keeps its earlier value here. That value matters only for IRREGULAR_HEIGHT.
        mShowHeightType = showHeightType;
        mColumnNum = columnNum;
        setLayoutManager(context);
    }


    /**
     * 设置LayoutManager
     *
     * @param context        context
     * @param columnNum      列数
     * @param showHeightType 子项高度类型, {@link NdWaterFallView#FIXED_HEIGHT}
     *                       {@link NdWaterFallView#IRREGULAR_HEIGHT}
     * @param orientation    列表方向, {@link NdWaterFallView#VERTICAL}
     *                       {@link NdWaterFallView#HORIZONTAL}
     */
    public void setLayoutManager(Context context, int columnNum, int showHeightType, int orientation) {
        mShowHeightType = showHeightType;
        mColumnNum = columnNum;
        mOrientation = orientation;
        setLayoutManager(context);
    }

    public void setWfLoadMoreListener(WfLoadMoreListener wfLoadMoreListener) {
        this.wfLoadMoreListener = wfLoadMoreListener;
    }

    /**
     * The flag is read at each idle event, so a change takes effect at the next scroll stop.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }
}
