/*
 * Base fragment for a list of feedback entries. Once the view exists, it looks up the list and the
 * two state panels in mRootView, installs a FeedbackListAdapter wrapped in a
 * HeaderAndFooterWrapperAdapter, and then runs an event hook. Subclasses must assign mRootView in
 * onCreateView, because initView reads it without a check. Subclasses call showDataView or
 * showEmptyView to choose which of the two panels is visible.
 */
package com.nd.sdp.im.assignment.ui.feedback.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.ui.common.HeaderAndFooterWrapperAdapter;
import com.nd.sdp.im.assignment.ui.feedback.unfinish.FeedbackListAdapter;

public abstract class AbsFeedbackListFragment<T extends IAssignment> extends CommonBaseFragment {

    protected View mRootView;
    protected RecyclerView mRecyclerView;
    protected View mLlData;
    protected View mLlNodata;
    protected TextView mTvTitle;
    protected TextView mTvTip;

    protected T mData= null;

    protected FeedbackListAdapter mAdapter = null;
    protected HeaderAndFooterWrapperAdapter mWrapperAdapter = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData sets the adapter on mRecyclerView, so initView must have found
        // the view first.
        initView();
        initData();
        initEvent();
    }

    protected void initView(){
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLlData = mRootView.findViewById(R.id.ll_data);
        mLlNodata = mRootView.findViewById(R.id.ll_nodata);
        mTvTitle = (TextView)mRootView.findViewById(R.id.tv_data_title);
        mTvTip = (TextView)mRootView.findViewById(R.id.tv_data_tip);
    }

    protected void initData(){
        mAdapter = new FeedbackListAdapter(getActivity());
        mWrapperAdapter = new HeaderAndFooterWrapperAdapter(mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
        // Keeps up to 12 spare holders of view type 0 for reuse while scrolling.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 12);
    }

    protected void initEvent(){

    }

    /**
     * Only stores the assignment. Subclasses override this to rebuild the list and call super
     * first.
     */
    public void update(T data){
        mData = data;
    }

    protected void showDataView(){
        mLlData.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.GONE);
    }

    protected void showEmptyView(){
        mLlData.setVisibility(View.GONE);
        mLlNodata.setVisibility(View.VISIBLE);
    }

}
