/*
 * Stacks a status TextView and a SwipePullLayout in one FrameLayout and forwards the list setup
 * calls to the inner layout. onLoadData is the single place where a load result updates the status
 * text, its visibility, the refresh state and the adapter's load-more status. The status text
 * stays hidden whenever the adapter already has items, and every onLoadData call is ignored until
 * an adapter is set.
 */
package com.nd.slp.exam.teacher.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.constant.ELoadDataStatus;
import com.nd.slp.teacher.exam.R;

/**
 * 包含空数据的 SwipePullLayout 封装
 *
 */
public class SwipePullLayoutWithEmpty extends FrameLayout {

    private final String TAG = "SwipePullExLayout";
    private Context mContext;
    private SwipePullLayout mSwipePullLayout;
    private TextView mEmptyView;

    public SwipePullLayoutWithEmpty(Context context) {
        this(context, null);
    }

    public SwipePullLayoutWithEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Text shown for status_nodata; setNodataTipId changes it, and the new text appears only at
     * the next nodata result.
     */
    private int nodataTipId = R.string.slp_te_prompt_no_data;


    private void init(Context context) {
        mContext = context;


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        mEmptyView = (TextView) CommonBiz.getEmptyView(mContext);
        mEmptyView.setEnabled(false);
        addView(mEmptyView,layoutParams);

        // Added after the empty view, so FrameLayout draws the list above it; both fill the whole
        // frame.
        mSwipePullLayout =new SwipePullLayout(mContext);
        addView(mSwipePullLayout,layoutParams);

    }


    public BaseSwipePullAdapter getAdapter() {
        return mSwipePullLayout.getAdapter();
    }

    public void setAdapter(BaseSwipePullAdapter adapter) {
        mSwipePullLayout.setAdapter(adapter);
    }

    /**
     * 给item设置点击事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(BaseSwipePullAdapter.OnItemClickListener onItemClickListener){
        mSwipePullLayout.setOnItemClickListener(onItemClickListener);
    }

    public void setLayoutManager(final RecyclerView.LayoutManager layoutManager){
        mSwipePullLayout.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mSwipePullLayout.addItemDecoration(decor);
    }
    /**
     * 加载数据完成
     */
    public void setLoadFinish(){
       mSwipePullLayout.setLoadFinish();
    }
    /**
     * 滑动刷新 / 滑动加载 监听回调
     *
     */
    public SwipePullLayout.OnSwipePullListener getSwipePullListener() {
        return mSwipePullLayout.getSwipePullListener();
    }

    public void setSwipePullListener( SwipePullLayout.OnSwipePullListener swipePullListener) {
        mSwipePullLayout.setSwipePullListener(swipePullListener);
    }

    public void setRefreshing(boolean refreshing){
        mSwipePullLayout.setRefreshing(refreshing);
    }

    /**
     * 设置空数据文本提示
     * @param textResId
     */
    public void setNodataTipId(int textResId){
        nodataTipId = textResId;
    }

    /**
     * 统一控制状态变化
     * @param loadStatus
     * @param hasMoreDate 是否还有数据
     */
    public void onLoadData(ELoadDataStatus loadStatus,boolean hasMoreDate){
        // Without an adapter no state is touched, so results reported before setAdapter are lost.
        if(getAdapter() == null){
            return;
        }
        switch (loadStatus){
            case status_success:
                // Success hides the status text regardless of item count.
                mEmptyView.setVisibility(GONE);
                mSwipePullLayout.setLoadFinish();
                // hasMoreDate picks the next load-more status: true keeps loading enabled, while
                // false stops further loads.
                if(hasMoreDate){
                    getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_TO_LOAD_MORE);
                }else{
                    getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_NO_MORE_DATA);
                }
                break;
            case status_nodata:
                mEmptyView.setText(nodataTipId);
                // Example: after earlier pages left 5 items, an empty page keeps the text hidden;
                // with 0 items the no-data text is shown.
                mEmptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
                mSwipePullLayout.setLoadFinish();
                getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_NO_MORE_DATA);
                break;
            case status_loading:
                mEmptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
                mEmptyView.setText(R.string.slp_te_loading_data);
                // The refresh spinner is shown for any loading result.
                mSwipePullLayout.setRefreshing(true);
                // Passes the adapter's current load-more status back to it unchanged.
                getAdapter().changeMoreStatus(getAdapter().getLoadMoreStatus());
                break;
            case status_failed:
                // setLoadFinish runs first, so the spinner stops and the loading flag clears even
                // when the text stays hidden.
                mSwipePullLayout.setLoadFinish();
                mEmptyView.setText(R.string.slp_te_prompt_failed);
                mEmptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
                if(getAdapter().getLoadDataState() != 2){
                    getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE);
                }
                break;
            default:
                break;
        }
    }



}
