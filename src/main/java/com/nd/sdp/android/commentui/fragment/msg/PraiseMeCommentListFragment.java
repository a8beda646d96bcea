/*
 * Shows a paged list of CommentInterActionExt items for the message center's praise view. It
 * follows the same cycle as the mention list: the presenter is attached in onCreate, results come
 * back through the ICommentList callbacks into the base class helpers, and the presenter is
 * detached in onDestroy. Paging uses Long.MAX_VALUE for the first page and the last item's irtId
 * after that, ten items at a time. The unread counter's praise figure is copied when the counter
 * is set.
 */
package com.nd.sdp.android.commentui.fragment.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.activity.presenter.PraiseCommentListPresenter;
import com.nd.sdp.android.commentui.activity.viewInterface.ICommentList;
import com.nd.sdp.android.commentui.adapter.PraiseCommentListAdapter;
import com.nd.sdp.android.commentui.bean.CommentInterActionExt;
import com.nd.sdp.android.commentui.fragment.BaseCommentListFragment;

import java.util.List;

import utils.EventAspect;

public class PraiseMeCommentListFragment extends BaseCommentListFragment<CommentInterActionExt> implements
    ICommentList<CommentInterActionExt>, IMsgSetUnReadCount {

	private PraiseCommentListPresenter mPresenter;

	protected int mUnreadCount;
	protected CmtIrtUnreadCounter mCounter;

	/**
	 * Puts the counter, business type and org ids in the arguments bundle so that they survive
	 * recreation of the fragment.
	 */
	public static PraiseMeCommentListFragment getInstance(CmtIrtUnreadCounter counter, String bizType, long
        orgId, long vorgId){
		PraiseMeCommentListFragment mFragment = new PraiseMeCommentListFragment();
        mFragment.setArguments(BaseCommentListFragment.getArgsBundle(counter, bizType, orgId, vorgId));
		return mFragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before any data request, because each request reads mBizType, mOrgId and mVorgId.
		getArgs();
		mPresenter = new PraiseCommentListPresenter();
        mPresenter.attach(this);
		mAdapter = new PraiseCommentListAdapter(getActivity());

		EventAspect.statisticsEvent(getContext(), "social_comment_messagecenter_view_praise", null);
	}

	@Override
	protected View getSelfView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.comment_fragment_base_msg_comment_list, container, false);
	}

	@Override
	protected void initView(View root) {
		super.initView(root);
		mSrfLayout.setColorSchemeResources(R.color.color14);
	}

	@Override
	protected void initData() {
		startLoading(mSrfLayout);
        // Shows the loading indicator, then requests the newest ten items; true marks a first-page
        // request.
        mPresenter.getDataFromServerOrCache(getActivity(), mPresenter.getPostParams(mBizType, mOrgId, mVorgId,
            Long.MAX_VALUE, 10), true);
	}

	@Override
	public void onSetCommentInfoList(List<CommentInterActionExt> mList, boolean hasMore, boolean isFromCache) {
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
	protected void onLoadMoreData() {
		int count = mPresenter.getCount();
		int listSize = mAdapter.getListSize();
		// Requests only while the server total exceeds the shown items. For example, count 13 with
		// 10 shown fetches up to ten after the 10th item's irtId; 10 with 10 sends nothing.
		if(count > listSize) {
			mLoadStatus = State.LOADING;
            mPresenter.getDataFromServerOrCache(getActivity(), mPresenter.getPostParams(mBizType,
                mOrgId, mVorgId, ((CommentInterActionExt)mAdapter.getLastItem()).getIrtId(), 10),
                false);
		}
	}

	@Override
	protected void onPullRefreshData() {
        // Sends the same request as initData but without calling startLoading.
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
	public void setUnReadCount(CmtIrtUnreadCounter mCounter) {
		this.mCounter = mCounter;
		// A null counter keeps the previous mUnreadCount, which starts at 0.
		if(null != mCounter) {
			mUnreadCount = mCounter.getPraise();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (null != mPresenter) {
			// Pairs with the attach(this) in onCreate.
			mPresenter.detach();
		}
	}

}
