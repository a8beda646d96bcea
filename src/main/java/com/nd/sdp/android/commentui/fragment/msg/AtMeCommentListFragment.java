/*
 * Shows a paged list of comments that mention the user, for the message center. The presenter is
 * attached to this fragment in onCreate and reports back through onSetCommentInfoList, onOpFinish
 * and onError, which pass the results to the base class status helpers; the adapter holds what is
 * on screen. The first page and pull-to-refresh both ask for ten items below Long.MAX_VALUE, while
 * load-more uses the last shown item's irtId as the cursor. The presenter is detached again in
 * onDestroy.
 */
package com.nd.sdp.android.commentui.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.activity.presenter.AtMeCommentListPresenter;
import com.nd.sdp.android.commentui.activity.viewInterface.ICommentList;
import com.nd.sdp.android.commentui.adapter.AtMeCommentListAdapter;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.fragment.BaseCommentListFragment;

import java.util.List;

import utils.EventAspect;

public class AtMeCommentListFragment extends BaseCommentListFragment<CommentInfo> implements
    ICommentList<CommentInfo>, IMsgSetUnReadCount {
	protected AtMeCommentListPresenter mPresenter;
	protected CmtIrtUnreadCounter mCounter;

	/**
	 * Puts the counter, business type and both org ids in the arguments bundle, which Android
	 * keeps when it recreates the fragment.
	 */
	public static AtMeCommentListFragment getInstance(CmtIrtUnreadCounter counter, String bizType, long
        orgId, long vorgId){
		AtMeCommentListFragment mFragment = new AtMeCommentListFragment();
		mFragment.setArguments(BaseCommentListFragment.getArgsBundle(counter, bizType, orgId, vorgId));
		return mFragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Must come before the adapter setup below, which reads mOrgId and mVorgId.
        getArgs();
		mPresenter = new AtMeCommentListPresenter();
        mPresenter.attach(this);
		mAdapter = new AtMeCommentListAdapter(getActivity());
        mAdapter.setOrgId(mOrgId);
        mAdapter.setVorgId(mVorgId);
		EventAspect.statisticsEvent(getContext(), "social_comment_messagecenter_view_at_me_comment", null);
	}

	@Override
	protected void initView(View root) {
		super.initView(root);
		mSrfLayout.setColorSchemeResources(R.color.color14);
	}

	@Override
	protected View getSelfView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.comment_fragment_base_msg_comment_list, container, false);
	}

	@Override
	protected void initData() {
		startLoading(mSrfLayout);
		// First page: Long.MAX_VALUE as the cursor and 10 as the page size. First-page calls pass
		// true as the last flag; load-more passes false.
		mPresenter.getDataFromServerOrCache(getActivity(), mPresenter.getPostParams(mBizType, mOrgId, mVorgId,
            Long.MAX_VALUE, 10), true);
	}

	@Override
	protected void onLoadMoreData() {
		int count = mPresenter.getCount();
		int listSize = mAdapter.getListSize();
		// Fetches only while the presenter's total is larger than what the adapter holds. For
		// example, a count of 25 with 20 shown requests ten items after the 20th item's irtId,
		// while 20 and 20 does nothing and leaves mLoadStatus unchanged.
		if(count > listSize) {
			mLoadStatus = State.LOADING;
            mPresenter.getDataFromServerOrCache(getActivity(), mPresenter.getPostParams(
                mBizType, mOrgId, mVorgId, ((CommentInfo)mAdapter.getLastItem()).getIrtId(),
                10), false);
		}
	}

	@Override
	protected void onPullRefreshData() {
        mPresenter.getDataFromServerOrCache(getActivity(), mPresenter.getPostParams(mBizType, mOrgId, mVorgId,
            Long.MAX_VALUE, 10), true);
	}

	@Override
	protected int getItemsCount() {
		return mPresenter.getCount();
	}

	@Override
	protected boolean getIsCacheData() {
		return mPresenter.isCacheData();
	}

	@Override
	public void onSetCommentInfoList(List<CommentInfo> mList, boolean hasMore, boolean isFromCache) {
		setItemListAndStatus(mList, hasMore, isFromCache);
	}

	@Override
	public void onOpFinish(boolean isSucceed) {
		finishStatus(isSucceed);
	}

	@Override
	public void onError(Throwable throwable, boolean isSucceed) {
		errorStatus(throwable, isSucceed);
	}

	@Override
	public void setUnReadCount(CmtIrtUnreadCounter mCounter) {
		// Only stores the counter; no unread number is taken from it in this class.
		this.mCounter = mCounter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (null != mPresenter) {
			// Undoes the attach(this) made in onCreate.
			mPresenter.detach();
		}
	}
}
