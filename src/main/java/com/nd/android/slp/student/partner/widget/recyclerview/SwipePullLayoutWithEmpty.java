/*
 * Stacks a data-bound loading, empty and error state view under a SwipePullLayout inside one
 * FrameLayout and switches between them as loads progress. Callers report each load through
 * onLoadData, which updates the shared CommonLoadingState, the refresh spinner, the inner layout's
 * loading flag and the adapter's load-more status together. The failed and nodata cases hide the
 * list so the state view behind it shows. Taps on that view come back through onClickEmptyState or
 * onClickErrorState and reach OnSwipeClickListener. The other public methods forward to the inner
 * SwipePullLayout.
 */
package com.nd.android.slp.student.partner.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SwipePullLayoutWithEmpty extends FrameLayout implements IHandlerLoadingStateStub {
    private final static String TAG = SwipePullLayoutWithEmpty.class.getSimpleName();
    /**
     * Bound to the state stub in init, so changing its state updates that view through data
     * binding.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private SwipePullLayout mSwipePullLayout;
    private OnSwipeClickListener mListener;

    public SwipePullLayoutWithEmpty(Context context) {
        this(context, null);
    }

    public SwipePullLayoutWithEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent and added below with explicit MATCH_PARENT, centered params.
        CommonStateStubBinding commonStateStubBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_state_stub, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);

        // Registers this object as the stub's handler, which is how taps on the stub reach
        // onClickEmptyState and onClickErrorState.
        commonStateStubBinding.setHandler(this);
        commonStateStubBinding.setLoadingState(mCommonLoadingState);
        // Fills in the resources and the default tip message only when they are not already set.
        if (mCommonLoadingState.getResources() == null) {
            mCommonLoadingState.setResources(getResources());
        }
        if (TextUtils.isEmpty(mCommonLoadingState.getTipsMessage())) {
            mCommonLoadingState.setTipsMessage(com.nd.sdp.slp.sdk.binding.R.string.slp_sdk_view_error_layout_error_msg);
        }

        // Added first, so the SwipePullLayout added next is drawn above it and covers it while
        // visible.
        addView(commonStateStubBinding.getRoot(), layoutParams);

        mSwipePullLayout = new SwipePullLayout(context);
        mSwipePullLayout.setColorSchemeResources(R.color.slp_main_color);
        addView(mSwipePullLayout, layoutParams);
    }

    public BaseSwipePullAdapter getAdapter() {
        return mSwipePullLayout.getAdapter();
    }

    public void setAdapter(BaseSwipePullAdapter adapter) {
        mSwipePullLayout.setAdapter(adapter);
    }

    public void setOnItemClickListener (BaseSwipePullAdapter.OnItemClickListener listener) {
        mSwipePullLayout.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener (BaseSwipePullAdapter.OnItemLongClickListener listener) {
        mSwipePullLayout.setOnItemLongClickListener(listener);
    }

    public void setLayoutManager (RecyclerView.LayoutManager manager ) {
        mSwipePullLayout.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mSwipePullLayout.addItemDecoration(decoration);
    }

    public void setSwipePullListener(SwipePullLayout.OnSwipePullListener listener) {
        mSwipePullLayout.setSwipePullListener(listener);
    }

    public void setRefreshing( boolean refreshing ) {
        mSwipePullLayout.setRefreshing(refreshing);
    }

    public void setNodataTipId( int tipId ) {
    }

    public void onLoadData(ELoadDataStatus eLoadDataStatus, boolean hasMoreData) {
        // Without an adapter the whole update is skipped, so setAdapter must come before the first
        // report.
        if (getAdapter() == null) {
            return;
        }

        switch (eLoadDataStatus) {
            // Ends any refresh or load without changing the state view, then removes the footer
            // with STATUS_NO_MORE_DATA; changeMoreStatus ends in notifyDataSetChanged, which
            // rebinds all rows.
            case status_init:
                mSwipePullLayout.setLoadFinish();
                mSwipePullLayout.setRefreshing(false);

                if (getAdapter().getItemCount() > 0) {
                    getAdapter().notifyItemRemoved(getAdapter().getItemCount());
                }
                getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_NO_MORE_DATA);
                break;

            case status_loading:
                // Makes the list visible again after failed or nodata hid it; no other case sets
                // it visible.
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                mSwipePullLayout.setVisibility(View.VISIBLE);
                mSwipePullLayout.setRefreshing(true);

                break;

            case status_success:
                // hasMoreData chooses the footer: true keeps the to-load-more footer so reaching
                // the end loads again, and false removes it.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                mSwipePullLayout.setLoadFinish();
                mSwipePullLayout.setRefreshing(false);
                getAdapter().notifyItemRemoved(getAdapter().getItemCount());
                if (hasMoreData) {
                    getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_TO_LOAD_MORE);
                }
                else {
                    getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_NO_MORE_DATA);
                }
                break;

            case status_failed:
                mSwipePullLayout.setLoadFinish();
                mSwipePullLayout.setRefreshing(false);

                mSwipePullLayout.setVisibility(View.GONE);
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                // Clearing the list makes getItemCount 0, so no footer shows whatever status is
                // set next; the status is left alone when it is already STATUS_NO_MORE_DATA.
                getAdapter().clearDatas();

                if (getAdapter().getLoadMoreStatus() != RecyclerViewConstant.STATUS_NO_MORE_DATA) {
                    getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_LOAD_DATA_FAILURE);
                }
                break;

            case status_nodata:
                // Follows the same steps as the failure case but shows the empty state and always
                // ends with STATUS_NO_MORE_DATA.
                mSwipePullLayout.setVisibility(View.GONE);
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                mSwipePullLayout.setLoadFinish();
                mSwipePullLayout.setRefreshing(false);
                getAdapter().clearDatas();
                getAdapter().changeMoreStatus(RecyclerViewConstant.STATUS_NO_MORE_DATA);
                break;
        }

    }

    public void setOnSwipeClickListener(OnSwipeClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClickEmptyState(View view) {
        if(null != mListener){
            mListener.onEmptyClick();
        }
    }

    /**
     * The error view fires the same callback as the empty view, so the listener cannot tell which
     * one was tapped.
     */
    @Override
    public void onClickErrorState(View view) {
        if(null != mListener){
            mListener.onEmptyClick();
        }
    }

    /**
     * Single callback for taps on either the empty state or the error state.
     */
    public interface OnSwipeClickListener {
        void onEmptyClick();
    }
}
