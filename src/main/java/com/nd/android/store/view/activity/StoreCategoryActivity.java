/*
 * Shows a paged, pull-to-refresh list of goods for the single category named in the launching
 * Intent. onCreate reads the extras and then builds the adapter and a ListLoader. The ListLoader's
 * callback requests each page from the goods service using the current filterConfig. When the
 * first loaded page is handled, the wallet config is fetched once. Its completion callback
 * inflates the sales/price sort-filter bar. Each sort or filter change replaces filterConfig,
 * clears the adapter and asks the loader to load again. A switch action in the toolbar changes the
 * adapter's item layout.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.store.R;
import com.nd.android.store.businiss.StoreConfigManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.GoodsFilterHelper;
import com.nd.android.store.util.FilterBuilder;
import com.nd.android.store.util.ListLoader;
import com.nd.android.store.view.adapter.GoodsSummaryAdapter;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.store.view.menu.SwitchMenuProvider;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.sdp.android.ele.common.ui.common.OnSortFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * Acts as the click listener, the wallet-config completion callback and the listener for the
 * layout switch in the menu.
 */
public class StoreCategoryActivity extends NewStoreBaseActivity implements View.OnClickListener, WalletConfigManager.ConfigStatusCallBack, SwitchMenuProvider.OnSwitchChange{
    private static final String CATEGORY_NAME = "category_name";
    private static final String CATEGORY_ID = "category_id";
    private RecyclerViewExt mLvGoodsList;
    private GoodsSummaryAdapter goodsAdapter;
    private ListLoader storeListViewController;
    /**
     * Never reassigned, so every request sends shop_id 0.
     */
    private int shopId = 0;
    private LinearLayout mLlEmptyLayout;
    private Toolbar mToolbar;
    private SwipeRefreshLayout mRelayout;
    private NDSortFilterGroup ndSortFilterGroup;
    private boolean isFilterGroupInited = false;//销量、价格筛选栏是否已初始化
    /**
     * Set as soon as the wallet fetch is requested, not when it finishes; initFilterGroup needs it
     * to be true.
     */
    private boolean isWalletConfigInited = false;
    /**
     * Holds the default FilterConfig until the first sort or filter change; its getters feed the
     * request parameters.
     */
    private FilterConfig filterConfig = new FilterConfig();

    private String categoryName = "";
    /**
     * Sent as the "tag" parameter; it stays null if the Intent is null or lacks the extra.
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before initView, because initView sets the title from
        // categoryName and its initData starts the first request, which uses categoryId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_category_activity);
        EventTracker.getInstance().trackEvent(this, "social_shop_goodsListSearch_view");
        StoreConfigManager.getInstance().updateConfig(true);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which overrides the ""
            // default.
            categoryName = intent.getStringExtra(CATEGORY_NAME);
            categoryId = intent.getStringExtra(CATEGORY_ID);
        }
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(categoryName);
        mLvGoodsList = (RecyclerViewExt) findViewById(R.id.lv_goods_search_result);
        mLlEmptyLayout = (LinearLayout) findViewById(R.id.ll_rearch_result_no);
        mRelayout = (SwipeRefreshLayout) findViewById(R.id.srLayout_search_result);
        mRelayout.setColorSchemeColors(getResources().getColor(R.color.store_swiperefresh_circle));
        // Looked up again after the ViewStub is inflated in initFilterGroup.
        ndSortFilterGroup = (NDSortFilterGroup) findViewById(R.id.nsfg_store_sort_filter_group);
        goodsAdapter = new GoodsSummaryAdapter(StoreCategoryActivity.this);
        goodsAdapter.setItemClickListener(new GoodsSummaryAdapter.ItemClickListener() {
            @Override
            public void onClick(String goodsId, String colorValue) {
                gotoCommodityDetailActivity(goodsId);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mLvGoodsList.setAdapter(goodsAdapter);
        mLvGoodsList.setLayoutManager(linearLayoutManager);

        // The loader drives paging: fetchPage supplies each page, onLoaded hands it over, and
        // onEmpty or onLoading switches between the empty layout and the list.
        storeListViewController = new ListLoader(this, mLvGoodsList, goodsAdapter, mRelayout, new ListLoader.ListCallback() {
            @Override
            public StoreListBean fetchPage(int offset, int limit) throws Exception {
                return requestGoodsSummaryList(offset, limit);
            }

            @Override
            public void onLoaded(StoreListBean storeListBean, boolean isReLoad) {
                // The cast holds because fetchPage always returns the GoodsSummaryList from
                // requestGoodsSummaryList.
                GoodsSummaryList goodsSummaryList = (GoodsSummaryList) storeListBean;
                handleGoodsSummaryList(goodsSummaryList, isReLoad);
            }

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

            @Override
            public void onError(Exception e) {
            }
        });

        initEvent();
        initData();

    }

    /**
     * Builds the query map from the loader's offset and limit plus the category tag and every
     * filterConfig field; $count is always true. Service exceptions propagate to the ListLoader.
     */
    private GoodsSummaryList requestGoodsSummaryList(int offset, int limit) throws Exception {
        Map<String, Object> param = new HashMap<>();
        param.put("shop_id", shopId);
        param.put("$offset", offset);
        param.put("$limit", limit);
        param.put("tag", categoryId);
        param.put("$orderby", filterConfig.getOrderby());
        param.put("$count", true);
        param.put("type", filterConfig.getType());
        param.put("currency", filterConfig.getCurrency());
        param.put("price_start", filterConfig.getPriceStart());
        param.put("price_end", filterConfig.getPriceEnd());
        param.put("is_bought", filterConfig.getIsBought());
        return ServiceFactory.INSTANCE.getGoodsService().getGoodsSummaryListByMap(param);
    }

    private void gotoCommodityDetailActivity(String goodsId) {
        NewStoreGoodsDetailActivity.start(this, goodsId);
    }

    /**
     * Ignores the list contents and isReLoad. Because the flag is set right after the first fetch
     * is requested, later pages and reloads never trigger another wallet fetch.
     */
    private void handleGoodsSummaryList(GoodsSummaryList goodsSummaryList, boolean isReLoad) {
        // the wallet config is fetched once, after the first page has loaded
        if(!isWalletConfigInited) {
            WalletConfigManager.getInstance().fetchData(StoreCategoryActivity.this);
            isWalletConfigInited = true;
        }
    }

    private void initData() {
        storeListViewController.loadData(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    private void initEvent() {
        // Keeps pull-to-refresh enabled only while the first visible child's top is not above the
        // list top. For example, scrolling 30 px into the first visible row gives a top of -30,
        // which disables refresh. An empty list counts as offset 0 and stays enabled.
        mLvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    offset = 0;
                } else {
                    offset = recyclerView.getChildAt(0).getTop();
                }
                mRelayout.setEnabled(offset >= 0);
            }
        });

    }


    /**
     * Non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity. It is added for any
     * context that is not an Activity.
     */
    public static void startActivity(Context context, String categoryName, String categoryId) {
        Intent intent = new Intent(context, StoreCategoryActivity.class);
        intent.putExtra(CATEGORY_NAME, categoryName);
        intent.putExtra(CATEGORY_ID, categoryId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }


    @Override
    public void onClick(View v) {
        // Only a view with id tv_search closes the screen; clicks from other views are ignored.
        if (v.getId() == R.id.tv_search) {
            finish();
        }
    }

    private void initFilterGroup() {
        // Both flags together make this run at most once, and only after the wallet fetch was
        // requested. This matters because a ViewStub can be inflated only once; a second inflate
        // throws.
        if(!isFilterGroupInited && isWalletConfigInited) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_store_sort_filter_group);
            viewStub.inflate();
            ndSortFilterGroup = (NDSortFilterGroup) findViewById(R.id.nsfg_store_sort_filter_group);

            String[] sortKeys;
            // When getShowBought() returns 1, the bar has four keys including "buy"; for any other
            // value it has three.
            if(StoreConfigManager.getInstance().getShowBought() == 1) {   //是否购买过可选
                sortKeys = new String[]{"volume", "price", "buy", "filter"};
            }else {
                sortKeys = new String[]{"volume", "price", "filter"};
            }

            new FilterBuilder.SortFilterBuilder()
                    .setSortKeys(sortKeys)
                    .setFilterKeys("goods_currency", "goods_price")
                    .setCurrencies(GoodsFilterHelper.prependAllCurrencies(this, WalletConfigManager.getInstance().getWallCurrencyConfigList()))
                    .populateGroup(this, ndSortFilterGroup, false);
            ndSortFilterGroup.addSortFilterChangedListener(new OnSortFilterChangedListener() {
                @Override
                public void onSortFilterChanged(SortResult sortResult, List<SingleFilterResult> filterResultList) {
                    // Clearing the adapter before loadData(false) keeps rows built under the old
                    // filter from mixing with the new results.
                    filterConfig = GoodsFilterHelper.buildFilterConfig(sortResult, filterResultList);

                    goodsAdapter.clear();
                    storeListViewController.loadData(false);
                }
            });
            isFilterGroupInited = true;
        }
    }

    @Override
    public void onWalletConfigLoadComplete() {
        // Delegates to initFilterGroup, whose guard ignores any repeated completion.
        initFilterGroup();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu order 99 and always shown as an action; the provider reports switches back through
        // onChange.
        MenuItem item = menu.add(Menu.NONE, R.id.store_menu_switch, 99, R.string.store_switch);
        item.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        SwitchMenuProvider provider = new SwitchMenuProvider(this);
        provider.setListener(this);
        MenuItemCompat.setActionProvider(item, provider);
        return true;
    }

    @Override
    public void onChange(int newAction) {
        // newAction is passed straight to the adapter as its view type.
        goodsAdapter.setViewType(newAction);
        //切换类型后滚动至顶部
        mLvGoodsList.smoothScrollToPosition(0);
    }
}
