/*
 * Shows a two-column grid of goods for one tag id, paging in both directions. onCreateView wires
 * up the list, reads tagId, and starts the first load through initGetData. Reaching the last item
 * fetches the page at mMoreOffset, and reaching the first item fetches the page before mPreOffset.
 * getGoodsList posts a network command whose success callback replaces, prepends or appends goods
 * depending on the offsets and the page version. The mIsLoadingMore and mIsLoadingPre flags block
 * overlapping requests until the finish methods clear them, and getLatestGoodsList resets all
 * paging state and reloads from offset 0.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.CommandPoster;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.GoodsListAdapter;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

public class FoShiGoodsListFragment extends Fragment {

	/**
	 * Both offsets move in steps of this size.
	 */
	private static final int PAGE_SIZE = 20;
	private RecyclerViewExt mRefreshListView;
	private LinearLayout mLlemptyView;
	private GoodsListAdapter mStoreGoodsAdapter;
	/**
	 * Version id of the last loaded page; a different id on a later page makes the shown goods be
	 * replaced.
	 */
	private String mVersion; // 版本号

	private long mTagId;

	private OnRefreshListener mOnRefreshListener;

	private boolean mIsDataEnd;
	/**
	 * Set by the first non-empty page and cleared if the first page fails, so that initGetData can
	 * try again.
	 */
	private boolean mIsInitGetData;
	private boolean mIsLoadingMore;
	private boolean mIsLoadingPre;

	/**
	 * Offset above which an earlier page can still be fetched; upward loading happens only while
	 * it is above zero.
	 */
	private int mPreOffset;
	/**
	 * Offset of the next downward page; 0 means nothing has been loaded yet.
	 */
	private int mMoreOffset;

	private OnItemClickListener mItemClickListener;

	/**
	 * True while no request is pending; initGetData starts a load only then.
	 */
	private boolean mNoLoading = true;

	public static FoShiGoodsListFragment getInstance(long tagId) {

		FoShiGoodsListFragment fragment = new FoShiGoodsListFragment();
		Bundle args = new Bundle();
		args.putLong("tagId", tagId);
		fragment.setArguments(args);
		return fragment;
	}

	public FoShiGoodsListFragment setOnRefreshListener(OnRefreshListener onRefreshListener) {

		mOnRefreshListener = onRefreshListener;
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.store_category_pager_item, container, false);

		mRefreshListView = (RecyclerViewExt) rootView.findViewById(R.id.rv_comments_list);
		mLlemptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty_view);
		// Expects the empty view's second child to be its message text.
		TextView tv=(TextView)mLlemptyView.getChildAt(1);
		tv.setText(R.string.store_foshi_has_not_data);
		mRefreshListView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		mRefreshListView.setHasFixedSize(true);
		mRefreshListView.setOnFirstItemVisibleListener(new RecyclerViewExt.OnFirstItemVisibleListener() {

			@Override
			public void onFirstItemVisible() {
				if (mPreOffset <= 0 || mIsLoadingPre) {
					return;
				}
				mIsLoadingPre = true;
				// For example, with mPreOffset at 40 this requests offset 20, and success then
				// lowers mPreOffset to 20.
				getGoodsList(mPreOffset - PAGE_SIZE, true);
			}
		});
		mRefreshListView.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				if (mIsLoadingMore) {
					return;
				}
				// Once the server has reported the end, the finish footer is shown instead of
				// making a request.
				if (mIsDataEnd) {
					mStoreGoodsAdapter.setFinishFooterView();
					return;
				}
				mIsLoadingMore = true;
				getGoodsList(mMoreOffset, false);
			}
		});

		Bundle bundle = getArguments();
		mTagId = bundle.getLong("tagId");

		mStoreGoodsAdapter = new GoodsListAdapter(getActivity());
		mStoreGoodsAdapter.setOnGoodsClickListener(new GoodsListAdapter.OnGoodsClickListener() {

			@Override
			public void onGoodsClick(String goodsId, String vendorId) {
				if (mItemClickListener != null) {
					mItemClickListener.onClick(goodsId, vendorId);
				}
			}
		});
		mRefreshListView.setAdapter(mStoreGoodsAdapter);
		initGetData();

		return rootView;
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {

		mItemClickListener = itemClickListener;
	}

	/**
	 * 设置数据
	 */
	public void setData(List<GoodsSummaryInfo> goods) {

		mStoreGoodsAdapter.setGoods(goods);
	}

	/**
	 * 追加数据
	 */
	public void addData(List<GoodsSummaryInfo> goods) {

		mStoreGoodsAdapter.appendGoods(goods);
	}

	/**
	 * 加载商品列表
	 */
	public void getGoodsList(final int offset, final boolean loadPre) {

		mNoLoading = false;
		if (!loadPre) {
			// The loading footer is shown only for downward loads.
			mStoreGoodsAdapter.addDefaultFooterView();
		}

		CommandPoster.postIfNetworkAvailable(getActivity(), new ContextCommand(getActivity()) {

			@Override
			public Object executeRequest() throws Exception {

				return loadGoodsSummaryList();
			}

			public GoodsSummaryList loadGoodsSummaryList() throws Exception {

				return ServiceFactory.INSTANCE.getGoodsService().getFoShiGoodsSummaryListByTag(mTagId,
						offset, PAGE_SIZE);
			}

		}, new ActivityCallback2<GoodsSummaryList>(getActivity()) {

			@Override
			public void handleSuccess(GoodsSummaryList goodsSummaryList) {
				mNoLoading = true;
				// Saved before mMoreOffset advances, so the end of the callback can tell a
				// first-page refresh from a load-more.
				int tempOffset = mMoreOffset;
				if (goodsSummaryList != null) {
					mIsDataEnd = goodsSummaryList.isEnd();
					List<GoodsSummaryInfo> goods = goodsSummaryList.getItems();
					if (goods == null || goods.size() == 0) {
						// An empty first page shows the empty view; an empty later page leaves the
						// list as it is.
						if (mMoreOffset == 0) { // 数据为空，显示空页面
							mLlemptyView.setVisibility(View.VISIBLE);
							mRefreshListView.setVisibility(View.GONE);
						}
					} else {
						mLlemptyView.setVisibility(View.GONE);
						mRefreshListView.setVisibility(View.VISIBLE);
						mIsInitGetData = true;
						// This holds only when a version was recorded earlier and the new page's
						// differs. A downward load adds the current count to mPreOffset so that
						// upward paging can return to the dropped goods. For example, with 40
						// goods shown and a changed version at offset 40, mPreOffset becomes 40,
						// only the new page stays, and mMoreOffset then becomes 60.
						if (!TextUtils.isEmpty(mVersion) && (TextUtils.isEmpty(mVersion)
								|| !mVersion.equals(goodsSummaryList.getVersionID()))) {
							if (!loadPre) {
								mPreOffset += mStoreGoodsAdapter.getGoodsCount();
							}
							mStoreGoodsAdapter.clearGoods();
							setData(goods);
						} else {
							// Offset 0 means this is the first page, so it replaces rather than
							// adds.
							if (mMoreOffset == 0) {
								setData(goods);
							} else if (loadPre) {
								// An earlier page holds the goods before those shown.
								mStoreGoodsAdapter.prependGoods(goods);
							} else {
								addData(goods);
							}
						}
						mVersion = goodsSummaryList.getVersionID();
						if (loadPre) {
							mPreOffset -= PAGE_SIZE;
						} else {
							mMoreOffset += PAGE_SIZE;
						}
					}

				}
				if (loadPre) {
					finishLoadingPre();
				} else {
					// finishRefresh also tells the refresh listener that loading has finished.
					if (tempOffset == 0) {
						finishRefresh();
					} else {
						finishLoadingMore();
					}
				}
			}

			@Override
			public void handleFailure(Exception exception) {
				mNoLoading = true;
				if (loadPre) {
					finishLoadingPre();
				} else {
					// On failure mMoreOffset has not moved, so 0 still means the first page
					// failed.
					if (mMoreOffset == 0) {
						finishRefresh();
						mIsInitGetData = false;
					} else {
						finishLoadingMore();
					}
				}
				ToastUtil2.showResId(R.string.store_network_unavailable);
				Logger.e(FoShiGoodsListFragment.class, exception.getMessage());
			}
		},true);
	}

	public void initGetData() {
		if (!mIsInitGetData && mNoLoading) {
			getGoodsList(0, false);
		}
	}

	/**
	 * Clearing mVersion and the offsets makes the next success go through the setData path for the
	 * first page.
	 */
	public void getLatestGoodsList() {
		mVersion = "";
		mIsDataEnd = false;

		mPreOffset = 0;
		mIsLoadingPre = false;

		mMoreOffset = 0;
		mIsLoadingMore = false;
		getGoodsList(0, false);
	}

	private void finishRefresh() {
		// Also clears the load-more flag, because a refresh goes through the same downward path.
		mIsLoadingMore = false;
		mStoreGoodsAdapter.removeDefaultFooterView();
		if (mOnRefreshListener != null) {
			mOnRefreshListener.refreshComplete();
		}
	}

	private void finishLoadingMore() {
		mIsLoadingMore = false;
		mStoreGoodsAdapter.removeDefaultFooterView();
	}

	private void finishLoadingPre() {
		// Upward loads add no footer, so only the flag needs clearing.
		mIsLoadingPre = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mStoreGoodsAdapter.onDestroy();
	}

	public interface OnRefreshListener {

		void refreshComplete();
	}

	public interface OnItemClickListener {

		void onClick(String goodId, String vendorId);
	}

	/**
	 * Redraws the current items without fetching anything.
	 */
	public void refreshListData() {

		if (mStoreGoodsAdapter != null) {
			mStoreGoodsAdapter.notifyDataSetChanged();
		}
	}
}
