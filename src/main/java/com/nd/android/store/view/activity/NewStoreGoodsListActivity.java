/*
 * Shows a store's goods in tabs, one GoodsListFragment page per goods tag from the tags service,
 * under an app bar that holds an advert banner, an optional wallet balance view and, once wallet
 * config arrives, a sort/filter bar. onCreate builds the views and listeners, then iniData loads
 * adverts, tags and the cart count. Each tags response is compared by id with the last one, and
 * only a changed list tears down and rebuilds the pager and tab titles. Pull-to-refresh, login and
 * filter changes all route back through getTagsList or the current page's fragment. Swipe refresh
 * is switched off while the app bar is collapsed or a horizontal drag is in progress.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nd.android.pagesdk.bean.AdItem;
import com.nd.android.social.advert.ui.AdvertView;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.businiss.BalanceManager;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.FilterBuilder;
import com.nd.android.store.util.GoodsFilterHelper;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.GoodsTabPagerAdapter;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.store.view.bean.WallCurrencyConfig;
import com.nd.android.store.view.fragment.GoodsListFragment;
import com.nd.android.store.view.menu.BuyRecordMenuProvider;
import com.nd.android.store.view.menu.SearchMenuProvider;
import com.nd.android.store.view.menu.ShopCartMenuProvider;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.android.storesdk.bean.goods.TagsInfoList;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ele.common.ui.common.OnSortFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sortFilter.NDSortFilterGroup;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.urlParam.UrlMacroparameterUtils;

/**
 * 新的Store最先界面
 */
public class NewStoreGoodsListActivity extends WalletConfigActivity implements GoodsListFragment.OnRefreshListener, ISocialLoginListener {

    /**
     * Divider made visible only once a wallet balance view has been inserted into the app bar.
     */
    private View mScoreMoneyBreakView;
    /**
     * Balance view returned by the wallet event; null until first created, after which later calls
     * only push updates into it.
     */
    private View goldLayout;

    /**
     * Shop whose tags are requested on the first load and on every refresh.
     */
    private int shopId;
    private TabLayout mTlTagTitle;

    private GoodsTabPagerAdapter mPagerAdapter;
    private BuyRecordMenuProvider mBuyRecordMenuProvider;
    private ShopCartMenuProvider mShopCartMenuProvider;
    /**
     * Order filter passed to the orders service so only unpaid orders are listed.
     */
    final String FILTER_UN_PAID = "status eq 0";
    /**
     * Id of the newest unpaid order already signalled; it starts empty, so the first non-empty id
     * always counts as new.
     */
    private String mLastUnpaidOrderId = "";
    /**
     * One custom TextView per tab in tab order: index i belongs to tab i, and onPageSelected
     * recolors by that index.
     */
    private ArrayList<TextView> mTitles;
    /**
     * Last tag list received; setting it to null forces isTagsChange to report a change, so the
     * next load rebuilds all tabs.
     */
    private TagsInfoList mTagsInfoList;
    private ViewPager mVpGoodsPages;
    private Toolbar mToolbar;
    private AppBarLayout appBarLayout;
    private SwipeRefreshLayout mSrLayout;
    private AdvertView mAdvertView;
    private NDSortFilterGroup ndSortFilterGroup;
    /**
     * Current sort/filter choice; setTagTitle hands it to every new adapter, and it is pushed to
     * live fragments whenever it changes.
     */
    private FilterConfig filterConfig = null;

    /**
     * Kept as a field so onLogin can run exactly the same refresh steps as a pull gesture.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;


    @Override
    @RbacUpdate(componentIds = "com.nd.social.socialshop")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.store_mall);
        setContentView(R.layout.store_goods_list_new_activity);
        EventTracker.getInstance().trackEvent(this, "social_shop_goodsList_view");
        iniView();
        if (UserAdapterHelper.isGuestMode()) {
            // Only guest sessions listen for login broadcasts; onDestroy unregisters whether or
            // not registration happened.
            SocialLoginListenerUtils.getInstance().register("store_login_logout_broadcast", this);
        }
    }

    @Override
    protected void onDestroy() {
        // The cart provider exists only when the cart is enabled and the options menu was built,
        // hence the null check.
        if (mShopCartMenuProvider != null) {
            mShopCartMenuProvider.unregisterReceiver();
        }
        super.onDestroy();
        SocialLoginListenerUtils.getInstance().unregister("store_login_logout_broadcast", this);
        if (mTitles != null) {
            mTitles.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balance and unpaid orders are re-queried every time the page returns to the front;
        // getPblInfo does its own guest check.
        getPblInfo();
        if (!UserAdapterHelper.isGuestMode()) {
            getUnPaidOrderCount();
        }
        if (mAdvertView != null) {
            // The advert carousel plays only while the page is visible and is stopped again in
            // onPause.
            mAdvertView.startPlayAdvert();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdvertView != null) {
            mAdvertView.stopPlayAdvert();
        }
    }

    private void iniView() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.store_mall);
        // The Up arrow is hidden only when this extra is exactly the string "true"; any other
        // value or no extra leaves it shown.
        String tagIsActivity = getIntent().getStringExtra("TAG_IS_ACTIVITY_ROOT_LEVER");
        if ("true".equals(tagIsActivity)) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        mSrLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        mSrLayout.setColorSchemeColors(getResources().getColor(R.color.store_swiperefresh_circle));
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // Pull-to-refresh is allowed only at offset 0, with the app bar fully expanded; any
        // collapse, for example an offset of -40, disables it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    mSrLayout.setEnabled(true);
                } else {
                    mSrLayout.setEnabled(false);
                }
            }
        });

        mTlTagTitle = (TabLayout) findViewById(R.id.tl_store_category_title);
        mVpGoodsPages = (ViewPager) findViewById(R.id.vp_store_goods_page);
        mAdvertView = (AdvertView) findViewById(R.id.ad_store_goods_list);
        mScoreMoneyBreakView = findViewById(R.id.view_score_money_break);
        mTlTagTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        // iniEvent needs the views looked up above; iniData then starts the asynchronous loads
        // whose callbacks update those views.
        iniEvent();
        iniData();
    }

    private void iniEvent() {
        mTlTagTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Map<String, String> param = new HashMap<>();
                // The selected position indexes the stored tag list, and its id is sent as a
                // string parameter with the click event.
                param.put("tagId", "" + mTagsInfoList.getItems().get(tab.getPosition()).getId());
                EventTracker.getInstance().trackEventWithParams(NewStoreGoodsListActivity.this, "social_shop_goodsList_tag_click", param);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mVpGoodsPages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Pages load lazily: the fragment now shown is asked to fetch its data, and this
                // is skipped when the adapter has no fragment for that position.
                GoodsListFragment fragemnt = mPagerAdapter.getFragmentAt(mVpGoodsPages.getCurrentItem());
                if (fragemnt != null) {
                    fragemnt.initGetData();
                }

                // No title views yet, so there is nothing to recolor.
                if (mTitles.isEmpty()) {
                    return;
                }
                int color = CommonSkinUtils.getColor(NewStoreGoodsListActivity.this, R.color.navigation_title_second_color);
                // All titles are reset to the normal color, then the selected one is highlighted;
                // setTagTitle keeps the tab count equal to mTitles' size.
                for (int i = 0; i < mTlTagTitle.getTabCount(); i++) {
                    mTitles.get(i).setTextColor(color);
                }
                int color_orange = CommonSkinUtils.getColor(NewStoreGoodsListActivity.this, R.color.navigation_title_second_pressed_color);
                mTitles.get(position).setTextColor(color_orange);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Horizontal drags on the pager disable swipe refresh for the gesture; returning false
        // leaves the event to the ViewPager for paging.
        mVpGoodsPages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mSrLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mSrLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });

        // Signed-in users get their uid into advert URLs at once, then again together with the
        // display name once it has been fetched.
        if (!UserAdapterHelper.isGuestMode()) {
            UrlMacroparameterUtils.UrlParamValue formValue = new UrlMacroparameterUtils.UrlParamValue();
            formValue.toUid = UserAdapterHelper.getCurrentUserUid();
            mAdvertView.setUrlParamValue(formValue);
            UserInfoManager.instance().getDisplayName(UserAdapterHelper.getCurrentUserUid(), new ActivityCallback2<String>(this) {
                @Override
                public void handleSuccess(String displayName) {
                    UrlMacroparameterUtils.UrlParamValue formValue = new UrlMacroparameterUtils.UrlParamValue();
                    formValue.toUid = UserAdapterHelper.getCurrentUserUid();
                    formValue.displayName = displayName;
                    mAdvertView.setUrlParamValue(formValue);
                }

                @Override
                public void handleFailure(Exception error) {
                    Logger.e(NewStoreGoodsListActivity.class, error.getMessage());
                }
            });
        }
        // The same rule as the pager: refresh is off while the banner is being dragged and on
        // again at touch up or cancel.
        mAdvertView.setOnViewPagerScroll(new AdvertView.OnViewPagerTouchListener() {
            @Override
            public void OnTouchDown(View v, MotionEvent event) {

            }

            @Override
            public void OnTouchMove(View v, MotionEvent event) {
                mSrLayout.setEnabled(false);
            }

            @Override
            public void OnTouchUp(View v, MotionEvent event) {
                mSrLayout.setEnabled(true);
            }

            @Override
            public void OnTouchCancel(View v, MotionEvent event) {
                mSrLayout.setEnabled(true);
            }
        });

        mAdvertView.setOnAdvertItemDefaultClickedListener(new AdvertView.OnAdvertItemDefaultClickedListener() {
            @Override
            public void onBeforeClicked(AdItem item, String clickUrl) {
            }

            @Override
            public void onAfterClicked(AdItem item, String nextUrl) {
                EventTracker.getInstance().trackEvent(NewStoreGoodsListActivity.this, "social_shop_goodsList_ad_click");
            }
        });

        // A refresh reloads adverts, balance and tags; passing true makes getTagsList stop the
        // spinner itself or hand that job to the current page.
        mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdvertView.refreshAsync("SHOP", "shop");
                getPblInfo();
                getTagsList(shopId, true);             //刷新Tag Info
            }
        };
        mSrLayout.setOnRefreshListener(mOnRefreshListener);
    }

    /**
     * The initial load passes refresh as false, so the swipe spinner is never touched.
     */
    private void iniData() {
        mAdvertView.refreshAsync("SHOP", "shop");
        getTagsList(shopId, false);
        updateShopCartNum();
    }

    private void updateShopCartNum(){
        // The cart count is requested only when the cart feature is enabled.
        if (StoreComponent.isEnableCart) {
            StoreBusManager.instance().updateCartGoodsSize();
        }
    }

    //Toolbar返回键
    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Order values 99, 100 and 101 keep search, cart and order history in that sequence on the
        // toolbar.
        MenuItem searchItem = menu.add(Menu.NONE, R.id.store_menu_search, 99, R.string.store_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setActionProvider(searchItem, new SearchMenuProvider(this));

        if(StoreComponent.isEnableCart) { //是否显示购物车
            MenuItem shopcartItem = menu.add(1, R.id.store_menu_shopcart, 100, R.string.store_shopping);
            shopcartItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // Created only here, so it stays null until the menu is built and whenever the cart is
            // disabled.
            mShopCartMenuProvider = new ShopCartMenuProvider(this,"home");
            MenuItemCompat.setActionProvider(shopcartItem, mShopCartMenuProvider);
        }

        MenuItem buyrecordItem = menu.add(0, R.id.store_menu_buyrecord, 101, R.string.store_order_history);
        buyrecordItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // getUnPaidOrderCount toggles the unpaid hint through this provider, and skips the hint
        // while the provider is still null.
        mBuyRecordMenuProvider = new BuyRecordMenuProvider(this);
        MenuItemCompat.setActionProvider(buyrecordItem, mBuyRecordMenuProvider);
        return true;
    }

    private void setTagTitle(final TagsInfoList data) {
        // Title views are kept across rebuilds and only trimmed or extended below.
        if (mTitles == null){
            mTitles = new ArrayList<>();
        }
        List<GoodsTagInfo> datalist = null;
        if (data != null) {
            datalist = data.getItems();
        }
        // Null data or null items yield an empty list, leaving the pager and the tabs empty.
        if(datalist == null){
            datalist = new ArrayList<>(0);
        }
        // In Arabic locales the tag order is reversed so the first tag sits at the right; the
        // pager is moved to the last index further down.
        if(OrderDisplayUtils.isArabicLocale()){

            Collections.reverse(datalist);
        }
        // A new adapter is built on every rebuild; getTagsList calls resetViewPager first to
        // remove the previous fragments.
        mPagerAdapter = new GoodsTabPagerAdapter(this.getSupportFragmentManager(), datalist, this);
        if(null != filterConfig){
            mPagerAdapter.setFilterConfig(filterConfig);
        }
        mVpGoodsPages.setAdapter(mPagerAdapter);
        // setupWithViewPager recreates the tabs from the adapter, so the tab count follows
        // datalist.
        mTlTagTitle.setupWithViewPager(mVpGoodsPages);

        // match the number of title views to the tab count
        if (mTlTagTitle.getTabCount() > mTitles.size()) {

            // Example: five tabs with three title views appends two views; two tabs with three
            // views removes one view.
            int diff = mTlTagTitle.getTabCount() - mTitles.size();
            for (int i = 0; i < diff; i++) {
                TextView titleText = (TextView) mPagerAdapter.createTabView(NewStoreGoodsListActivity.this);
                mTitles.add(titleText);
            }
        } else if (mTlTagTitle.getTabCount() < mTitles.size()) {
            int diff = mTitles.size() - mTlTagTitle.getTabCount();
            for (int i = 0; i < diff; i++) {
                // Surplus views are dropped from the front, and the rest are relabelled below
                // anyway.
                mTitles.remove(0);
            }
        }

        int tabCount = mTlTagTitle.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTlTagTitle.getTabAt(i);
            TextView titleText = mTitles.get(i);
            // datalist index i matches tab i because both come from the same list.
            titleText.setText(datalist.get(i).getName());
            titleText.setTextColor(CommonSkinUtils.getColor(this, R.color.navigation_title_second_color));
            // The accessibility text carries the tag name, its 1-based position and the total; the
            // second of five tabs passes i+1 = 2 and tabCount = 5.
            titleText.setContentDescription(getResources().getString(R.string.store_cd_tab_normal, datalist.get(i).getName(), i+1, tabCount));
            tab.setCustomView(titleText);
        }

        // The first title is highlighted by default; setCurrentItem below fires onPageSelected,
        // which recolors the titles to match the real selection.
        if (mTitles.size() > 0) {
            int color_orange = CommonSkinUtils.getColor(this, R.color.navigation_title_second_pressed_color);
            mTitles.get(0).setTextColor(color_orange);
        }

        if(OrderDisplayUtils.isArabicLocale() && mPagerAdapter.getCount() > 0){

            mVpGoodsPages.setCurrentItem(mPagerAdapter.getCount() - 1);
        }

        // The app bar's nested-scroll state is reset after the pages are replaced.
        resetAppBarLayoutLastNestedScrollingChildRef();
    }

    /**
     * Resets the AppBarLayout behavior's nested scroll state after the pages are replaced.
     */
    private void resetAppBarLayoutLastNestedScrollingChildRef() {
        // Called with null views and axes 0 only for its reset side effect; a failed cast or any
        // exception from the behavior is logged and not rethrown.
        try {
            ((AppBarLayout.Behavior)((CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams()).getBehavior()).onStartNestedScroll(null, null, null, null, 0);
        } catch (Exception e) {
            Logger.e(NewStoreGoodsListActivity.class, e.getMessage());
        }
    }

    /**
     * Tags are fetched in a background command, and the result is handled in the callback bound to
     * this activity.
     */
    private void getTagsList(final int shopId, final boolean refresh){
        postCommand(new ContextCommand(this) {
            @Override
            public Object executeRequest() throws Exception {
                return requestTagsList();
            }

            public TagsInfoList requestTagsList() throws Exception {
                return ServiceFactory.INSTANCE.getGoodsTagsService().getTagsList(shopId);
            }
        }, new ActivityCallback2<TagsInfoList>(this) {
            @Override
            public void handleSuccess(final TagsInfoList data) {
                // Compared before mTagsInfoList is overwritten, because isTagsChange reads the
                // previous list.
                boolean tagChange = isTagsChange(data); //是否商品Tag有所变化。
                mTagsInfoList = data;

                if (tagChange)
                {
                    // Old fragments are removed before setTagTitle attaches a new adapter.
                    resetViewPager(); //先清除原有的Fragment
                    setTagTitle(data);
                    if(refresh){
                        // Only a refresh call owns the spinner, so only then is it stopped here.
                        mSrLayout.setRefreshing(false);
                    }
                }else {
                    //下拉刷新且商品Tag未发生改变：更新Tab标题并刷新当前页列表
                    if (refresh && mPagerAdapter != null)
                    {
                        // With the same ids in the same order only the titles are renamed; the
                        // loop runs over mTitles' size, which equals the tag count when nothing
                        // changed.
                        if (mTitles != null && data != null) {
                            int count = mTitles.size();
                            for (int i = 0; i < count; i++) {
                                mTitles.get(i).setText(data.getItems().get(i).getName());
                            }
                        }
                        GoodsListFragment fragemnt = mPagerAdapter.getFragmentAt(mVpGoodsPages.getCurrentItem());
                        if (fragemnt != null) {
                            // The spinner stays on while the page reloads; refreshComplete is the
                            // callback this activity exposes for stopping it.
                            fragemnt.getLatestGoodsList();
                        }else {
                            // With no fragment to reload, the spinner is stopped directly.
                            mSrLayout.setRefreshing(false);
                        }
                    }
                }
            }

            @Override
            public void handleFailure(Exception ex) {
                if (refresh){
                    mSrLayout.setRefreshing(false);
                }
                Logger.e(NewStoreGoodsListActivity.class,ex.getMessage());
            }
        });
    }

    private void resetViewPager() {
        if (mPagerAdapter != null) {
            // Every fragment the adapter has tagged is removed in one transaction.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            List<String> list = mPagerAdapter.getFragmentTags();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(list.get(i));
                ft.remove(fragment);
            }
            // commitAllowingStateLoss lets this run even if the callback arrives after state was
            // saved; executePendingTransactions applies the removal before a new adapter attaches.
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            // A null adapter tells the refresh, wallet and filter paths that no pages exist.
            mPagerAdapter = null;
        }
    }

    /**
     * Changed means: no previous list, a different count, or a different id at any index; names
     * are ignored. Ids [3,7] against [7,3] count as changed, while renamed tags with the same ids
     * do not.
     */
    private boolean isTagsChange(TagsInfoList tagsInfoList){
        if (mTagsInfoList == null){
            return true;
        }
        if (mTagsInfoList.getItems().size() != tagsInfoList.getItems().size()){
            return true;
        }
        int size = mTagsInfoList.getItems().size();
        for (int i =0;i<size;i++){
            GoodsTagInfo prevTagInfo = mTagsInfoList.getItems().get(i);
            GoodsTagInfo newTagInfo = tagsInfoList.getItems().get(i);
            if (prevTagInfo.getId() != newTagInfo.getId()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void refreshComplete() {
        // Stops the pull-to-refresh spinner.
        mSrLayout.setRefreshing(false);
    }

    /**
     * Holds the activity weakly so a pending balance request does not keep a finished activity
     * alive; the balance values are ignored and only trigger a view update.
     */
    private static class   BalanceCallback implements BalanceManager.BalanceCallBack {

        private WeakReference<NewStoreGoodsListActivity> activityRef;

        public BalanceCallback(NewStoreGoodsListActivity activity){
            super();
            activityRef = new WeakReference<NewStoreGoodsListActivity>(activity);
        }

        @Override
        public void onGetbalance(int balance, int typeId) {
            final NewStoreGoodsListActivity activity = activityRef.get();
            if(activity != null){
                activity.addOrUpdateGoldLayout();
            }
        }
    }

    private void getPblInfo() {
        // Guests have no balance, so no request is made.
        if (UserAdapterHelper.isGuestMode()) {
            return;
        }
        BalanceManager.getInstance().getBalanceInfo(new BalanceCallback(this));
    }

    private void getUnPaidOrderCount(){
        postCommand(new ContextCommand(this) {
            @Override
            public Object executeRequest() throws Exception {
                return requestUnPaidOrders();
            }

            public OrderSummaryList requestUnPaidOrders() throws Exception {
                // Only the first returned item is used, to detect the newest unpaid order.
                return ServiceFactory.INSTANCE.getOrdersService().getOrdersList(0L, 1, FILTER_UN_PAID);
            }
        }, new ActivityCallback2<OrderSummaryList>(this) {
            @Override
            public void handleSuccess(final OrderSummaryList data) {
                // The do/while(false) serves as a breakable block: each break skips the hint.
                do
                {
                    if(mBuyRecordMenuProvider == null)
                    {
                        break;
                    }

                    if((data.getItems() == null) || (data.getItems().size() <= 0))
                    {
                        break;
                    }

                    final String orderId = data.getItems().get(0).getOrderId();

                    // The hint is shown only when the newest unpaid order id differs from the last
                    // one seen, so the same order does not re-trigger it on every resume.
                    if(!mLastUnpaidOrderId.equals(orderId))
                    {
                        mLastUnpaidOrderId = orderId;
                        mBuyRecordMenuProvider.setUnPaidHintVisibility(true);
                    }
                } while (false);
            }

            @Override
            public void handleFailure(Exception e) {

                // A failure is shown to the user as an error toast.
                ToastUtil2.showError(e);
            }
        });
    }

    @Override
    public void onLogin() {
        // Wallet config is reloaded for the user who just signed in.
        WalletConfigManager.getInstance().fetchData(this);
        UrlMacroparameterUtils.UrlParamValue formValue = new UrlMacroparameterUtils.UrlParamValue();
        formValue.toUid = UserAdapterHelper.getCurrentUserUid();
        mAdvertView.setUrlParamValue(formValue);
        UserInfoManager.instance().getDisplayName(UserAdapterHelper.getCurrentUserUid(), new ActivityCallback2<String>(this) {
            @Override
            public void handleSuccess(String displayName) {
                UrlMacroparameterUtils.UrlParamValue formValue = new UrlMacroparameterUtils.UrlParamValue();
                formValue.toUid = UserAdapterHelper.getCurrentUserUid();
                formValue.displayName = displayName;
                mAdvertView.setUrlParamValue(formValue);
            }

            @Override
            public void handleFailure(Exception error) {
                Logger.e(NewStoreGoodsListActivity.class, error.getMessage());
            }
        });
        addOrUpdateGoldLayout();
        updateShopCartNum();
        // Clearing the stored tags makes isTagsChange return true, so the refresh below rebuilds
        // every tab; resetViewPager drops the guest-time fragments first.
        mTagsInfoList = null;
        resetViewPager();
        // Runs the pull-to-refresh path, so the tags are requested with refresh set to true.
        mOnRefreshListener.onRefresh();//登录后刷新商品标签
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onWalletConfigLoadComplete() {
        if(!UserAdapterHelper.isGuestMode()){
            // The balance view applies only to signed-in users.
            addOrUpdateGoldLayout();
        }
        if (mPagerAdapter != null) {
            // Every fragment the adapter has created reloads its list.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                GoodsListFragment fragemnt = mPagerAdapter.getFragmentAt(i);
                if (fragemnt != null) {
                    fragemnt.refreshListData();
                }
            }

        }
        // The sort/filter bar is inflated from its stub here because its currency options come
        // from the wallet config.
        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_store_sort_filter_group);
        viewStub.inflate();
        ndSortFilterGroup = (NDSortFilterGroup) findViewById(R.id.nsfg_store_sort_filter_group);
        // Sort keys, the two filter keys and the wallet currencies with an all-currencies option
        // in front populate the group.
        new FilterBuilder.SortFilterBuilder()
                .setSortKeys("default", "volume", "price", "filter")
                .setFilterKeys("goods_currency", "goods_price")
                .setCurrencies(GoodsFilterHelper.prependAllCurrencies(this, WalletConfigManager.getInstance().getWallCurrencyConfigList()))
                .populateGroup(this, ndSortFilterGroup, true);

        ndSortFilterGroup.addSortFilterChangedListener(new OnSortFilterChangedListener() {
            @Override
            public void onSortFilterChanged(SortResult sortResult, List<SingleFilterResult> list) {
                // The choice is stored so that adapters built later by setTagTitle receive it too.
                filterConfig = GoodsFilterHelper.buildFilterConfig(sortResult, list);
                if (mPagerAdapter != null) {
                    mPagerAdapter.setFilterConfig(filterConfig);
                    // Every live fragment is cleared and reconfigured, but only the current page
                    // reloads now; the others load when selected, through initGetData.
                    for (Map.Entry<Integer, GoodsListFragment> entry : mPagerAdapter.getFragmentMap().entrySet()) {
                        entry.getValue().clearData();
                        entry.getValue().updateFilterConfig(filterConfig);
                        if (entry.getKey() == mVpGoodsPages.getCurrentItem()) {
                            entry.getValue().getLatestGoodsList();
                        }

                    }
                }
            }
        });
    }

    public void addOrUpdateGoldLayout(){
        // Feature flag: without it the balance view is neither created nor updated.
        if (!StoreComponent.USE_BALANCEVIEW) {
            return;
        }

        // The first call asks the wallet event to create the view from the currency codes; later
        // calls pass the existing view back under "view" to update it.
        if(goldLayout == null){
            List<WallCurrencyConfig> configList = WalletConfigManager.getInstance().getWallCurrencyConfigList();
            // Without currency config nothing is created, and goldLayout stays null, so the next
            // call tries again.
            if (configList != null && !configList.isEmpty()) {
                List<String> code = new ArrayList<>();
                for (WallCurrencyConfig config : configList) {
                    code.add(config.getCode());
                }
                MapScriptable data = new MapScriptable();
                data.put("code", code);
                MapScriptable[] result =
                        AppFactory.instance().triggerEventSync(this, "wallet_event_balance_view", data);
                if(result != null && result.length > 0) {
                    Object view = result[0].get("view");
                    if (view != null && view instanceof View) {
                        goldLayout = (View) view;
                        // Inserted at index 0, so the balance sits at the top of the app bar,
                        // above its other children.
                        appBarLayout.addView(goldLayout, 0);
                        mScoreMoneyBreakView.setVisibility(View.VISIBLE);

                        goldLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the balance opens the balance details page.
                                AppFactory.instance().goPage(NewStoreGoodsListActivity.this,
                                        "cmp://com.nd.social.component.auction/BalanceDetails");
                            }
                        });
                    }
                }
            }
        }else{
            // Update path: the existing view is handed back to the wallet event to refresh in
            // place.
            MapScriptable data = new MapScriptable();
            data.put("view", goldLayout);
            AppFactory.instance().triggerEventSync(this, "wallet_event_balance_view", data);

        }
    }
}
