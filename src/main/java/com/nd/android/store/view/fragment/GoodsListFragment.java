/*
 * Shows one tag's goods as a paged vertical list that loads more items at the bottom and earlier
 * pages at the top. getGoodsList posts a network request for PAGE_SIZE items at an offset, using
 * the current filterConfig and mTagId. Its callbacks update the adapter, the empty view and the
 * offsets. mMoreOffset marks the next downward page and mPreOffset the first page shown, while
 * mVersion decides whether a new page extends the list or replaces it. The loading flags block
 * repeat requests from the scroll listeners, and mNoLoading stops initGetData while a request
 * runs.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.CommandPoster;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.adapter.GoodsSummaryAdapter;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * 查询列表
 */
public class GoodsListFragment extends Fragment {
    /**
     * Used both as the request limit and as the step by which each offset moves.
     */
    private static final int PAGE_SIZE = 20;

    public interface OnRefreshListener {
        void refreshComplete();
    }

    /**
     * Offset of the first page currently shown. Upward loads fetch the page just before it and
     * only happen while it is above 0.
     */
    private int mPreOffset;
    /**
     * Offset of the next downward page. At 0 the next downward load is the first page, which
     * replaces the list.
     */
    private int mMoreOffset;
    /**
     * Version ID of the last page that had items. When it is empty, the next page is taken without
     * a version comparison.
     */
    private String mVersion;
    private long mTagId;
    /**
     * Set only when a page with items arrives, so after an empty or failed first load initGetData
     * will request again.
     */
    private boolean mIsInitGetData; // 等待加载，标识是否初始化发送成功
    private boolean mIsLoadingPre;
    private boolean mIsLoadingMore;
    private boolean mIsDataEnd;
    /**
     * False from the start of getGoodsList until its success or failure callback.
     */
    private boolean mNoLoading = true;//互斥加载锁

    private GoodsSummaryAdapter mStoreGoodsAdapter;

    private RecyclerViewExt mRefreshListView;
    private LinearLayout mLlemptyView;

    private OnRefreshListener mOnRefreshListener;

    /**
     * Sent as the shop id in every request; nothing in this class changes it.
     */
    private int shopId = 0;

    /**
     * Read when each request runs, not when it is posted.
     */
    private FilterConfig filterConfig = new FilterConfig();

    public static GoodsListFragment getInstance(long tagId) {
        GoodsListFragment instance = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putLong("tagId", tagId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_category_pager_item, container, false);
        mRefreshListView = (RecyclerViewExt) view.findViewById(R.id.rv_comments_list);
        mLlemptyView = (LinearLayout) view.findViewById(R.id.ll_empty_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRefreshListView.setLayoutManager(layoutManager);
        mRefreshListView.setOnFirstItemVisibleListener(new RecyclerViewExt.OnFirstItemVisibleListener() {
            @Override
            public void onFirstItemVisible() {
                // Loads the page before the first one shown; for example, mPreOffset 40 requests
                // offset 20. The flag blocks repeat requests until finishLoadingPre.
                if (mPreOffset > 0 && mIsLoadingPre == false) {
                    mIsLoadingPre = true;
                    getGoodsList(mPreOffset - PAGE_SIZE, true);
                }
            }
        });

        mRefreshListView.setOnLastItemVisibleListener(new RecyclerViewExt.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Ignores the event while a downward load runs. Once the server has reported the
                // end, it shows the finished footer instead of requesting.
                if (mIsLoadingMore) {
                    return;
                } else if (mIsDataEnd) {
                    mStoreGoodsAdapter.setFinishFooterView();
                    return;
                } else {
                    mIsLoadingMore = true;
                }
                getGoodsList(mMoreOffset, false);
            }
        });

        Bundle args = getArguments();
        mTagId = args.getLong("tagId");
        mStoreGoodsAdapter = new GoodsSummaryAdapter(getActivity());
        mStoreGoodsAdapter.setItemClickListener(new GoodsSummaryAdapter.ItemClickListener() {
            @Override
            public void onClick(String goodId, String goodName) {
                gotoCommodityDetailActivity(goodId, goodName);
            }
        });
        mRefreshListView.setAdapter(mStoreGoodsAdapter);

        // Loads at once only when the fragment is visible to the user; otherwise nothing loads
        // until initGetData is called.
        if (getUserVisibleHint()) {
            initGetData();
        }

        return view;
    }

    private void gotoCommodityDetailActivity(String goodId, String goodName) {
        // Opens the detail screen, then records two events with the same goods id, name and
        // source.
        NewStoreGoodsDetailActivity.start(getActivity(), goodId);
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodId);
        map.put("triggerFrom", "goodsList");
        map.put("goodsName", goodName);
        EventTracker.getInstance().trackEventWithParams(getContext(),
                "social_shop_goods_list_good_click", map);
        EventTracker.getInstance().trackEventWithParams(getContext(),
                "social_shop_goodsDetail_view", map);
    }

    public void setData(List<GoodsSummaryInfo> items) {
        mStoreGoodsAdapter.setData(items);
    }

    public void addData(List<GoodsSummaryInfo> items) {
        mStoreGoodsAdapter.addDataToFooter(items);
    }

    public void updateFilterConfig(FilterConfig config) {
        if (config == null) {
            return;
        }
        // Does not reload; the new filters apply from the next getGoodsList.
        filterConfig = config;
    }

    public void getGoodsList(final int offset, final boolean isPre) {
        // Marks a request in flight for initGetData. Downward loads show a loading footer, which
        // finishRefresh or finishLoadingMore removes.
        mNoLoading = false;
        if (!isPre) {
            mStoreGoodsAdapter.addDefaultFooterView();
        }

        CommandPoster.postIfNetworkAvailable(getActivity(), new ContextCommand(getActivity()) {

            @Override
            public Object executeRequest() throws Exception {
                return loadGoodsSummaryList();
            }

            public GoodsSummaryList loadGoodsSummaryList() throws Exception {

                // Prepares item type data first, then fetches one page from offset with the
                // filters and tag id as they are when the request runs.
                BackpackServiceHelper.prepareItemTypeData(GoodsListFragment.this.getActivity(), null);
                return ServiceFactory.INSTANCE.getGoodsService()
                        .getGoodsSummaryListByRetrieval(shopId,
                                offset,
                                PAGE_SIZE,
                                filterConfig.getGoodsName(),
                                filterConfig.getType(),
                                String.valueOf(mTagId),
                                filterConfig.getCurrency(),
                                filterConfig.getPriceStart(),
                                filterConfig.getPriceEnd(),
                                filterConfig.getOrderby());

            }

        }, new ActivityCallback2<GoodsSummaryList>(getActivity()) {

            @Override
            public void handleSuccess(GoodsSummaryList value) {
                mNoLoading = true;
                // Saves the offset before the page advances it below, so a first page (offset 0)
                // still completes as a refresh rather than a load-more.
                int tmpOffset = mMoreOffset;
                if (value != null) {
                    mIsDataEnd = value.isEnd();
                    List<GoodsSummaryInfo> goodsSummaryInfos = value.getItems();

                    if (goodsSummaryInfos == null || goodsSummaryInfos.size() == 0) {
                        // An empty result shows the empty view only for the first downward page;
                        // an empty later page leaves the list as it is.
                        if (mMoreOffset == 0) {
                            mLlemptyView.setVisibility(View.VISIBLE);
                            mRefreshListView.setVisibility(View.GONE);
                        }
                    } else {
                        mLlemptyView.setVisibility(View.GONE);
                        mRefreshListView.setVisibility(View.VISIBLE);
                        mIsInitGetData = true;
                        // With a known version, the same version means this page continues the
                        // current data. A different version means the list is cleared and
                        // restarted from this page.
                        if (!TextUtils.isEmpty(mVersion)) {
                            if (TextUtils.isEmpty(mVersion) || mVersion.equals(value.getVersionID())) {
                                if (mMoreOffset == 0) {
                                    setData(goodsSummaryInfos);
                                } else if (isPre) {
                                    // An upward page holds the items before those shown.
                                    mStoreGoodsAdapter.getData().addAll(0, goodsSummaryInfos);
                                    mStoreGoodsAdapter.notifyDataSetChanged();
                                } else {
                                    addData(goodsSummaryInfos);
                                }
                            } else {
                                if (!isPre) {
                                    // Keeps a count of the dropped items so that upward loads can
                                    // fetch them again. For example, with 40 shown and a new
                                    // version at offset 40, mPreOffset becomes 40 and the list
                                    // holds only the new page. mMoreOffset then becomes 60, and
                                    // scrolling to the top loads offset 20, then 0.
                                    mPreOffset += mStoreGoodsAdapter.getCount();
                                }
                                mStoreGoodsAdapter.clear();
                                setData(goodsSummaryInfos);
                            }
                        } else {
                            // No version yet, as on a first load or after a reset: offset 0
                            // replaces the list and other offsets append.
                            if (mMoreOffset == 0) {
                                setData(goodsSummaryInfos);
                            } else {
                                addData(goodsSummaryInfos);
                            }
                        }
                        // Offsets move only when a page with items arrives, so after a null or
                        // empty result the same offset is requested again.
                        mVersion = value.getVersionID();

                        if (isPre) {
                            mPreOffset -= PAGE_SIZE;
                        } else {
                            mMoreOffset += PAGE_SIZE;
                        }
                    }
                }

                // Upward loads only clear their flag. Downward loads remove the footer, and
                // finishRefresh also notifies mOnRefreshListener.
                if (isPre) {
                    finishLoadingPre();
                } else {
                    if (tmpOffset == 0) {
                        finishRefresh();
                    } else {
                        finishLoadingMore();
                    }
                }
            }

            @Override
            public void handleFailure(Exception ex) {
                // A failure leaves mMoreOffset unchanged, so it still tells a first-page failure
                // from a load-more failure. A failed first page clears mIsInitGetData so that
                // initGetData can retry.
                mNoLoading = true;
                if (isPre) {
                    finishLoadingPre();
                } else {
                    if (mMoreOffset == 0) {
                        finishRefresh();
                        mIsInitGetData = false;
                    } else {
                        finishLoadingMore();
                    }
                }
                ToastUtil2.showResId(R.string.store_network_unavailable);
                Logger.e(GoodsListFragment.class, ex.getMessage());
            }

        }, true);
    }

    /**
     * Resets the paging state and empties the list without fetching, and leaves mNoLoading
     * unchanged. It does nothing before onCreateView has created the adapter.
     */
    public void clearData() {
        if (mStoreGoodsAdapter != null) {
            mVersion = "";
            mIsDataEnd = false;
            mPreOffset = 0;
            mIsLoadingPre = false;
            mMoreOffset = 0;
            mIsLoadingMore = false;
            mIsInitGetData = false;

            mStoreGoodsAdapter.clear();
        }
    }

    public GoodsListFragment setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
        return this;
    }

    public void initGetData() {
        // Starts the first page only if no page with items has loaded yet and no request is
        // running.
        if (!mIsInitGetData && mNoLoading) {
            getGoodsList(0, false);
        }
    }

    /**
     * Resets the version and offsets, then requests page 0. With mVersion empty and mMoreOffset 0,
     * the result replaces the current list instead of being appended.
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

    /**
     * Runs after a downward load at offset 0, whether it succeeded or failed.
     */
    private void finishRefresh() {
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
        mIsLoadingPre = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStoreGoodsAdapter.onDestroy();
    }

    /**
     * Redraws the current items without requesting any data.
     */
    public void refreshListData() {
        if (mStoreGoodsAdapter != null) {
            mStoreGoodsAdapter.notifyDataSetChanged();
        }
    }


}
