/*
 * Shows a paged, pull-to-refresh list of the goods in one category. The shop and category ids come
 * from the argument bundle. onCreateView wires a GoodsSummaryAdapter to a ListLoader whose
 * callback fetches pages from the goods service by category, switches between the list and an
 * empty placeholder, and starts the first load straight away. Item taps are routed to onClick,
 * which opens the goods detail page only when shopId is 0.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.store.R;
import com.nd.android.store.util.ListLoader;
import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.adapter.GoodsSummaryAdapter;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.smartcan.commons.util.logger.Logger;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * Description: 商品分类的商品列表
 */
public class StoreCategoryListFragment extends StoreBaseFragment implements GoodsSummaryAdapter.ItemClickListener {

    private GoodsSummaryAdapter goodsAdapter;

    /**
     * Starts at 0 and is overwritten from the bundle in onCreate; 0 is the only value for which
     * tapping an item navigates.
     */
    private int shopId = 0;

    private int categoryId;

    private LinearLayout mLlEmptyLayout;

    private RecyclerViewExt mLvGoodsList;
    private SwipeRefreshLayout mRelayout;
    private ListLoader storeListViewController;

    /**
     * The keys here must match the ones onCreate reads, or both ids silently become 0.
     */
    public static StoreCategoryListFragment getInstance(int shopId, int categoryId) {
        StoreCategoryListFragment fragment = new StoreCategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        Bundle bundle = getArguments();
        shopId = bundle.getInt("shopId");
        categoryId = bundle.getInt("categoryId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_category_list_view, container, false);

        mLlEmptyLayout = (LinearLayout) view.findViewById(R.id.ll_rearch_result_no);
        mLvGoodsList = (RecyclerViewExt) view.findViewById(R.id.lv_goods_search_result);
        mRelayout = (SwipeRefreshLayout) view.findViewById(R.id.srLayout_search_result);
        mRelayout.setColorSchemeColors(getResources().getColor(R.color.store_swiperefresh_circle));

        goodsAdapter = new GoodsSummaryAdapter(getActivity(), 1);
        // Tapping an item is passed to onClick, which may open the goods detail page for its SKU. The link is not used.
        goodsAdapter.setItemClickListener(new GoodsSummaryAdapter.ItemClickListener() {

            @Override
            public void onClick(String sku, String link) {
                StoreCategoryListFragment.this.onClick(sku, link);
            }
        });
        mLvGoodsList.setAdapter(goodsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mLvGoodsList.setLayoutManager(layoutManager);
        // The callback supplies each page through fetchPage(offset, limit) and sets visibility in
        // onEmpty and onLoading.
        storeListViewController = new ListLoader(getActivity(), mLvGoodsList, goodsAdapter, mRelayout, new ListLoader.ListCallback() {

            // Queries by categoryId alone, with shopId not passed, and passes an empty string as
            // the last query argument; any exception goes up to the caller.
            public GoodsSummaryList fetchGoodsList(int offset, int limit) throws Exception {
                GoodsSummaryList result = ServiceFactory.INSTANCE.getGoodsService()
                        .getGoodsListByCategoryDao(categoryId, offset, limit, "").get(null, true);
                return result;
            }

            @Override
            public void onLoaded(StoreListBean result, boolean forRefresh) {
                onGoodsLoaded((GoodsSummaryList) result, forRefresh);
            }

            @Override
            public StoreListBean fetchPage(int offset, int limit) throws Exception {
                return fetchGoodsList(offset, limit);
            }

            // Errors are only logged; no message reaches the user and the current visibility stays
            // as it is.
            @Override
            public void onError(Exception e) {
                Logger.e(StoreCategoryListFragment.class, e.getMessage());
            }

            // onEmpty and onLoading set opposite states: here the placeholder shows and the list
            // hides, and onLoading does the reverse.
            @Override
            public void onEmpty() {
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                mLvGoodsList.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                mLlEmptyLayout.setVisibility(View.GONE);
                mLvGoodsList.setVisibility(View.VISIBLE);
            }

            public void onGoodsLoaded(GoodsSummaryList result, boolean refresh) {
            }

        });

        //开始加载数据
        storeListViewController.loadData(false);
        return view;
    }

    /**
     * For any non-zero shopId a tap does nothing, and the link argument is ignored in every case.
     */
    @Override
    public void onClick(String sku, String link) {
        if (shopId == 0)
            gotoCommodityDetailActivity(sku);
    }

    private void gotoCommodityDetailActivity(String sku) {
        NewStoreGoodsDetailActivity.start(getActivity(), sku);
    }
}
