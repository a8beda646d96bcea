/*
 * Wraps a pull-to-refresh list in a FrameLayout with a text prompt under it, so the prompt can
 * show when the list has no items. Adapter, layout manager, decoration, listener and refresh calls
 * pass straight through to the inner SwipePullLayout. onLoadData ties the two together: for each
 * load status it sets the prompt's text and visibility, starts or ends the refresh indicator, and
 * pushes a load-more status code into the adapter.
 */
package com.nd.android.slp.doubleteacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.BaseSwipePullAdapter;
import com.nd.android.slp.doubleteacher.biz.CommonBiz;
import com.nd.android.slp.doubleteacher.config.ELoadDataStatus;

/**
 *公共列表控件，用于下拉刷新,带空数据提示
 */
public class SwiperPullLayoutWithEmpty extends FrameLayout {
    private final String TAG = "SwipePullExLayout";
    private SwipePullLayout mSwipePullLayout;
    private TextView mEmptyView;
    private Context mContext;
    private int nodataTipId = R.string.slp_prompt_no_data;

    public SwiperPullLayoutWithEmpty(Context context) {
        this(context, null);
    }

    public SwiperPullLayoutWithEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mEmptyView = (TextView) CommonBiz.getEmptyView(context);
        //让空界面不影响列表点击
        mEmptyView.setEnabled(false);
        // The prompt is added first, so the list added next lies above it in the frame's drawing
        // order; both fill the whole layout.
        addView(mEmptyView, params);
        mSwipePullLayout = new SwipePullLayout(context);
        addView(mSwipePullLayout, params);
    }

    /**
     * 获取布局内部的adapter对象用于数据更新
     */
    public BaseSwipePullAdapter getAdapter() {
        return mSwipePullLayout.getAdapter();
    }

    /**
     * 设置adapter
     */
    public void setAdapter(BaseSwipePullAdapter mAdapter) {
        mSwipePullLayout.setAdapter(mAdapter);
    }

    public void setOnItemClickListener(BaseSwipePullAdapter.OnItemClickListener OnItemClickListener) {
        mSwipePullLayout.setOnItemClickListener(OnItemClickListener);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mSwipePullLayout.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mSwipePullLayout.addItemDecoration(decoration);
    }

    /**
     * 设置完成显示
     */
    public void setLoadFinish() {
        mSwipePullLayout.setLoadFinish();
    }

    public SwipePullLayout.OnSwipePullListener getSwipePullListener() {
        return mSwipePullLayout.getSwipePullListener();
    }

    public void setSwipePullListener(SwipePullLayout.OnSwipePullListener listener) {
        mSwipePullLayout.setSwipePullListener(listener);
    }

    /**
     * @param refreshing 设置刷新状态
     */
    public void setRefreshing(boolean refreshing) {
        mSwipePullLayout.setRefreshing(refreshing);
    }

    public void setNodataTipId(int nodataTipId) {
        this.nodataTipId = nodataTipId;
    }

    /**
     * Call after each load step; with no adapter set it does nothing. The prompt shows only while
     * the adapter reports zero items, so a later page that fails or returns nothing keeps the
     * existing rows visible.
     */
    public void onLoadData(ELoadDataStatus status, boolean hasMore) {
        if (getAdapter() == null) {
            return;
        }

        switch (status) {
            case status_loading:
                mEmptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
                mEmptyView.setText(R.string.slp_loading_data);
                mSwipePullLayout.setRefreshing(true);
                // Hands the adapter's own current load-more status back to it, leaving that status
                // unchanged while the refresh indicator runs.
                getAdapter().changeMoreStatus(getAdapter().getLoadMoreStatus());
                break;
            case status_success:
                // Success always hides the prompt, even when the adapter has zero items.
                mEmptyView.setVisibility(View.GONE);
                mSwipePullLayout.setLoadFinish();
                // hasMore picks the code sent to the adapter: true sends 0, false sends 2, the
                // same code the no-data case sends.
                if (hasMore) {
                    getAdapter().changeMoreStatus(0);
                } else {
                    getAdapter().changeMoreStatus(2);
                }
                break;
            case status_nodata:
                // Uses the tip set through setNodataTipId, or the default no-data string.
                mEmptyView.setText(nodataTipId);
                mEmptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
                mSwipePullLayout.setLoadFinish();
                getAdapter().changeMoreStatus(2);
                break;
            case status_failed:
                mSwipePullLayout.setLoadFinish();
                mEmptyView.setText(R.string.slp_prompt_failed);
                mEmptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
                // Code 3 is applied only when the adapter's load-data state is not 2; otherwise
                // its load-more status is left as it was.
                if (getAdapter().getLoadDataState() != 2
                        ) {
                    getAdapter().changeMoreStatus(3);
                }
                break;
            default:
                break;
        }
    }
}
