/*
 * Shows the goods whose names match a search keyword taken from the launching intent, in a paged
 * list with pull-to-refresh, analytics events and a sort/filter bar. onCreate reads the keyword
 * and shop id, builds the views, and hands paging to a ListLoader. The loader's fetchPage callback
 * builds a query map from the keyword, shop id and current filterConfig, and loads the tag list
 * once before the first query. After the first page arrives, a wallet config fetch starts, and its
 * completion callback builds the filter bar from tags and currencies. Changing a sort or filter
 * replaces filterConfig and reloads from the start, and the toolbar switch changes the row layout.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.store.R;
import com.nd.android.store.businiss.StoreConfigManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.FilterBuilder;
import com.nd.android.store.util.GoodsFilterHelper;
import com.nd.android.store.util.ListLoader;
import com.nd.android.store.view.adapter.GoodsSummaryAdapter;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.store.view.menu.SwitchMenuProvider;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.android.storesdk.bean.goods.TagsInfoList;
import com.nd.sdp.android.ele.common.ui.common.OnSortFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * 搜索结果页面activity
 */
public class StoreSearchResultActivity extends NewStoreBaseActivity implements View.OnClickListener, WalletConfigManager.ConfigStatusCallBack, SwitchMenuProvider.OnSwitchChange {
    /**
     * Intent extra key for the keyword, written by both static start methods and read back in
     * getIntentData.
     */
    private static final String SEARCH_FILTER = "SEARCH_FILTER";

    private Toolbar mToolbar;
    private RecyclerViewExt mLvGoodsList;
    private String mFilter;
    private TextView mTvSearchWords;          //显示搜索关键字
    private ListLoader storeListViewController;
    private GoodsSummaryAdapter goodsAdapter;
    private LinearLayout mLlEmptyLayout;
    private SwipeRefreshLayout  mRelayout;   //下拉刷新
    private NDSortFilterGroup ndSortFilterGroup;
    /**
     * Stays 0 when the intent has no "shop_id" extra, which is the case for startActivity. It
     * picks the detail page on click and the filter keys, and is sent as the shop_id query
     * parameter.
     */
    private int shopId = 0;
    /**
     * The next three flags gate initFilterGroup, which builds the bar only once and only after tag
     * infos are loaded and the wallet fetch has started.
     */
    private boolean isFilterGroupInited = false;
    private boolean isTagInfosInited = false;
    private boolean isWalletConfigInited = false;
    private FilterConfig filterConfig = new FilterConfig();
    /**
     * Stays null if the tag service returns no list, and is then passed to prependAllTags as is.
     */
    private List<GoodsTagInfo> mTagInfos;
    /**
     * Ensures the search-result event is sent once per activity, from whichever of onEmpty or
     * onGoodsLoaded runs first.
     */
    private boolean isFirstLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_search_result_activity);
        EventTracker.getInstance().trackEvent(this, "social_shop_goodsListSearch_view");
        getIntentData();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Order 99 with SHOW_AS_ACTION_ALWAYS keeps the switch as an action button. Its provider
        // reports layout changes back through onChange.
        MenuItem menuItemSwitch = menu.add(0, R.id.store_menu_switch, 99, R.string.store_switch);
        menuItemSwitch.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SwitchMenuProvider switchMenuProvider = new SwitchMenuProvider(this);
        switchMenuProvider.setListener(this);
        MenuItemCompat.setActionProvider(menuItemSwitch, switchMenuProvider);

        return true;
    }


    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mFilter = intent.getStringExtra(SEARCH_FILTER);
            // Defaults to 0 when the extra is absent.
            shopId = intent.getIntExtra("shop_id", 0);
        }
    }


    //填充界面
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mLvGoodsList = (RecyclerViewExt) findViewById(R.id.lv_goods_search_result);
        mTvSearchWords = (TextView) findViewById(R.id.tv_search);
        mLlEmptyLayout = (LinearLayout) findViewById(R.id.ll_rearch_result_no);
        //下拉刷新
        mRelayout = (SwipeRefreshLayout) findViewById(R.id.srLayout_search_result);
        mRelayout.setColorSchemeColors(getResources().getColor(R.color.store_swiperefresh_circle));
        // mFilter must already be read by getIntentData, so onCreate calls that first.
        mTvSearchWords.setText(mFilter);
        ndSortFilterGroup = (NDSortFilterGroup) findViewById(R.id.nsfg_store_sort_filter_group);

        goodsAdapter = new GoodsSummaryAdapter(this);
        goodsAdapter.setItemClickListener(new GoodsSummaryAdapter.ItemClickListener() {
            @Override
            public void onClick(String goodsId, String goodsTitle) {
                // Shop id 0 opens the standard detail page and 1 opens the FoShi one. Any other id
                // makes a tap do nothing.
                if (shopId == 0) {
                    gotoCommodityDetailActivity(goodsId);
                } else if (shopId == 1) {
                    gotoFoshiCommodityDetailActivity(goodsId);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLvGoodsList.setAdapter(goodsAdapter);
        mLvGoodsList.setLayoutManager(linearLayoutManager);

        storeListViewController = new ListLoader(this, mLvGoodsList, goodsAdapter, mRelayout, new ListLoader.ListCallback() {
            @Override
            public StoreListBean fetchPage(int startIndex, int lastIndex) throws Exception {
                // Startup runs every page request through here, so the filter and keyword in
                // effect at fetch time are the ones sent.
                return loadGoodsPage(startIndex, lastIndex);
            }

            @Override
            public void onLoaded(StoreListBean list, boolean more) {
                onGoodsLoaded((GoodsSummaryList) list, more);
            }

            @Override
            public void onEmpty() {
                // No results: the list is hidden and the empty layout is shown, and onLoading
                // later reverses this.
                mLlEmptyLayout.setVisibility(View.VISIBLE);
                mLvGoodsList.setVisibility(View.GONE);

                if (isFirstLoading) {
                    isFirstLoading = false;
                    Map<String, String> searchResultParam = new HashMap<>();
                    searchResultParam.put("searchText", mFilter);
                    // An empty first result is tracked with a count of "0", matching the event
                    // sent from onGoodsLoaded.
                    searchResultParam.put("count", "" + 0);
                    EventTracker.getInstance().trackEventWithParams(StoreSearchResultActivity.this, "market-app001003002", searchResultParam);
                }
            }

            @Override
            public void onError(Exception exception) {
            }

            public GoodsSummaryList loadGoodsPage(int startIndex, int lastIndex) throws Exception {
                // Loads tags only on the first call; later pages skip straight to the query. A
                // DaoException here propagates out of the fetch.
                initTagInfos();
                Map<String, Object> params = new HashMap<>();
                params.put("shop_id", shopId);
                params.put("$offset", startIndex);
                // The loader's page bounds go straight into the offset and limit parameters
                // without conversion.
                params.put("$limit", lastIndex);
                params.put("goods_name", mFilter);
                params.put("type", filterConfig.getType());
                params.put("tag", filterConfig.getTag());
                params.put("currency", filterConfig.getCurrency());
                params.put("price_start", filterConfig.getPriceStart());
                params.put("price_end", filterConfig.getPriceEnd());
                params.put("$orderby", filterConfig.getOrderby());
                // Asks the service to return a total count, which onGoodsLoaded reports as the
                // search result count.
                params.put("$count", true);
                params.put("is_bought", filterConfig.getIsBought());

                return ServiceFactory.INSTANCE.getGoodsService().getGoodsSummaryListByMap(params);
            }

            public void onGoodsLoaded(GoodsSummaryList queryPageResult, boolean isFirst) {
                // A null first result sends no event and leaves isFirstLoading set, so a later
                // page can still send it.
                if (isFirstLoading && queryPageResult != null) {
                    Map<String, String> searchResultParam = new HashMap<>();
                    isFirstLoading = false;
                    searchResultParam.put("searchText", mFilter);
                    searchResultParam.put("count", "" + queryPageResult.getCount());
                    EventTracker.getInstance().trackEventWithParams(StoreSearchResultActivity.this, "market-app001003002", searchResultParam);
                }

                // The wallet fetch starts here only, after the first onLoaded, and the flag is set
                // right away so it starts once. Its completion callback is what builds the filter
                // bar.
                if (!isWalletConfigInited) {
                    WalletConfigManager.getInstance().fetchData(StoreSearchResultActivity.this);
                    isWalletConfigInited = true;
                }
            }

            @Override
            public void onLoading() {
                mLlEmptyLayout.setVisibility(View.GONE);
                mLvGoodsList.setVisibility(View.VISIBLE);
            }
        });
        initEvent();
        initData();
    }

    private void gotoCommodityDetailActivity(String goodsId) {
        // Unlike the FoShi path, this opens the page before sending the event; both send the same
        // event with triggerFrom "searchResult".
        NewStoreGoodsDetailActivity.start(this, goodsId);
        Map<String, String> param = new HashMap<>();
        param.put("goodsId", goodsId);
        param.put("triggerFrom", "searchResult");
        EventTracker.getInstance().trackEventWithParams(StoreSearchResultActivity.this, "social_shop_goodsDetail_view", param);
    }

    private void gotoFoshiCommodityDetailActivity(String goodsId) {
        Map<String, String> param = new HashMap<>();
        param.put("goodsId", goodsId);
        param.put("triggerFrom", "searchResult");
        EventTracker.getInstance().trackEventWithParams(StoreSearchResultActivity.this, "social_shop_goodsDetail_view", param);
        FoShiGoodsDetailActivity.start(this, goodsId);
    }

    private void initData() {
        // Called at the end of initView, after the adapter, loader and listeners are in place.
        storeListViewController.loadData(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this page rather than navigating to a parent activity.
        finish();
        return super.onSupportNavigateUp();
    }

    private void initEvent() {
        mTvSearchWords.setOnClickListener(this);
        mLvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first attached row's top is at or
                // below the list top. For example, scrolling 30px into that row gives a top of -30
                // and disables it. An empty list gives 0 and keeps it enabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                boolean topOfFirstVisibleItem = topRowVerticalPosition >= 0;
                mRelayout.setEnabled(topOfFirstVisibleItem);
            }
        });
    }

    public static void startActivity(Context context, String searchText) {
        Intent mIntent = new Intent(context, StoreSearchResultActivity.class);
        mIntent.putExtra(SEARCH_FILTER, searchText);
        context.startActivity(mIntent);
    }

    public static void startActivityWithShopId(Context context, String searchText, int shopId) {
        Intent mIntent = new Intent(context, StoreSearchResultActivity.class);
        mIntent.putExtra(SEARCH_FILTER, searchText);
        mIntent.putExtra("shop_id", shopId);
        context.startActivity(mIntent);
    }

    @Override
    public void onClick(View v) {
        // Tapping the keyword text closes this page.
        if (v.getId() == R.id.tv_search) {
            finish();
            return;
        }
    }

    private void initFilterGroup() {
        if (isFilterGroupInited) {
            return;
        }

        // Can't build yet without both tags and wallet currencies. This method runs only from
        // onWalletConfigLoadComplete, and by then both flags are true.
        if (!isTagInfosInited || !isWalletConfigInited) {
            return;
        }

        ViewStub viewStub = (ViewStub) this.findViewById(R.id.vs_store_sort_filter_group);
        // The stub can be inflated only once; isFilterGroupInited, set at the end, keeps this from
        // running twice.
        viewStub.inflate();
        // Looked up again because the view becomes available only after the stub is inflated.
        ndSortFilterGroup = (NDSortFilterGroup) this.findViewById(R.id.nsfg_store_sort_filter_group);

        // This local shadows the field, but it reads the same extra, so it has the same value.
        int shopId = getIntent().getIntExtra("shop_id", 0);
        // Shop 1 gets sort keys and tags only, with no currency or price filters.
        if (shopId == 1) {
            new FilterBuilder.SortFilterBuilder()
                    .setSortKeys("type", "volume", "price")
                    .setTags(GoodsFilterHelper.prependAllTags(this, mTagInfos))
                    .populateGroup(this, ndSortFilterGroup, true);
        } else {
            String[] key = null;
            // The "buy" sort key is added only when the store config's show-bought flag is exactly
            // 1.
            if (StoreConfigManager.getInstance().getShowBought() == 1) {
                key = new String[]{"type", "volume", "price", "buy", "filter"};
            } else {
                key = new String[]{"type", "volume", "price", "filter"};
            }

            new FilterBuilder.SortFilterBuilder()
                    .setSortKeys(key)
                    .setFilterKeys("goods_currency", "goods_price")
                    .setTags(GoodsFilterHelper.prependAllTags(this, mTagInfos))
                    .setCurrencies(GoodsFilterHelper.prependAllCurrencies(this, WalletConfigManager.getInstance().getWallCurrencyConfigList()))
                    .populateGroup(this, ndSortFilterGroup, true);
        }

        ndSortFilterGroup.addSortFilterChangedListener(new OnSortFilterChangedListener() {
            @Override
            public void onSortFilterChanged(SortResult sortResult, List<SingleFilterResult> filterResult) {
                if (sortResult != null) {
                    // Only type, volume and price sorts are tracked; any other key, or a
                    // filter-only change, sends no click event.
                    if (sortResult.getKey().equals("type")) {
                        EventTracker.getInstance().trackEvent(StoreSearchResultActivity.this, "social_shop_goodsListSearch_category_click");
                    } else if (sortResult.getKey().equals("volume")) {
                        EventTracker.getInstance().trackEvent(StoreSearchResultActivity.this, "social_shop_goodsListSearch_volumeOrder_click");
                    } else if (sortResult.getKey().equals("price")) {
                        EventTracker.getInstance().trackEvent(StoreSearchResultActivity.this, "social_shop_goodsListSearch_priceOrder_click");
                    }
                }
                // Replaces the whole config, so loadGoodsPage builds its next query from the new
                // sort and filter.
                filterConfig = GoodsFilterHelper.buildFilterConfig(sortResult, filterResult);
                // Clearing before the reload drops rows built under the old filter instead of
                // mixing them with new ones.
                goodsAdapter.clear();
                storeListViewController.loadData(false);
            }
        });
        isFilterGroupInited = true;
    }

    private void initTagInfos() throws DaoException {
        if (isTagInfosInited) {
            return;
        }
        // Queried for the current shop only. A null list leaves mTagInfos null but still marks
        // tags as loaded, so the query isn't retried.
        TagsInfoList tagsInfoList = ServiceFactory.INSTANCE.getGoodsTagsService().getTagsList(shopId);
        if (tagsInfoList != null) {
            mTagInfos = tagsInfoList.getItems();
        }
        isTagInfosInited = true;
    }


    @Override
    public void onWalletConfigLoadComplete() {
        // Completion callback for the fetch started in onGoodsLoaded.
        initFilterGroup();
    }

    @Override
    public void onChange(int viewType) {
        // The view type comes from the toolbar switch. Scrolling to the top after the layout
        // change puts the list back at its first item.
        goodsAdapter.setViewType(viewType);
        mLvGoodsList.smoothScrollToPosition(0);
    }
}
