/*
 * Shows orders in four tabbed OrdersFragment pages: all, waiting for payment, waiting for receipt
 * and received (types 0 to 3). onCreate sets up the toolbar and tabs but builds no pages.
 * loadConfig fetches the org config first, and initContent then creates the pages with its pay
 * expiry time, in reverse order under an Arabic locale. When the wallet config finishes loading,
 * the pages are refreshed and goods tags are fetched, which reveals the filter menu; a filter
 * change resets every page and reloads the visible one. Fragments reach back through
 * ActivityCallBack for the current page type and a shared pay-result flag that onResume resets to
 * true.
 */
package com.nd.android.store.view.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.GoodsFilterHelper;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.base.BaseFragmentPageAdapter;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.store.view.fragment.OrdersFragment;
import com.nd.android.store.view.menu.OrderFilterMenuProvider;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.config.ConfigInfo;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social3.org.Org;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;

/**
 * 功能：订单列表主题页面
 *
 */
public class OrderListActivity extends WalletConfigActivity implements View.OnClickListener, OnFilterChangedListener, ISocialLoginListener {

    private static final String TAG = "OrderListActivity";
    private ViewPager mMainViewPager;

    private BaseFragmentPageAdapter mAdapter;

    // 是否处理支付结果，默认true
    private boolean mShouldHandlePayResult = true;

    private TabLayout mTlTagTitle;
    /**
     * Shop id passed to the tags service when the filter tags are fetched; it is 0 here.
     */
    private int                             shopId         = 0;
    /**
     * Null until the tag request succeeds; onPrepareOptionsMenu shows the filter item only once
     * this is set.
     */
    private List<GoodsTagInfo>              mTagInfos;
    private OrderFilterMenuProvider         orderFilterMenuProvider;
    /**
     * Last filter applied to the pages. It starts null, so under the equals contract the first
     * config built always counts as a change and is applied.
     */
    private FilterConfig mFilterConfig;

    private ActivityCallBack mActivityCallBack = new ActivityCallBack() {
        @Override
        public int getCurrentFragmentType() {
            // 阿拉伯语环境下页面顺序是倒序的
            if (OrderDisplayUtils.isArabicLocale()) {
                // Pages are added in reverse under an Arabic locale, so the pager index is
                // mirrored to get the page type. With 4 pages, index 0 shows the received page and
                // 4 - 0 - 1 = 3 is its type; index 3 gives 0, the all page.
                return mAdapter.getCount() - mMainViewPager.getCurrentItem() - 1;
            }
            return mMainViewPager.getCurrentItem();
        }

        @Override
        public boolean shouldHandlePayResult() {
            return mShouldHandlePayResult;
        }

        @Override
        public void setShouldHandlePayResult(boolean shouldHandlePayResult) {
            // Lets a fragment turn off pay-result handling; onResume turns it back on each time
            // the screen returns.
            mShouldHandlePayResult = shouldHandlePayResult;
        }
    };

    public ActivityCallBack getActivityCallBack() {
        return mActivityCallBack;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling task to join.
        if (context instanceof Application ) {
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }
        context.startActivity(intent);
    }

    @Override
    public void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> singleResultList) {
        // The order filter has no sort part, so the sort result is passed as null and only the
        // selected filter values count.
        FilterConfig filterConfig = GoodsFilterHelper.buildFilterConfig((SortResult) null,singleResultList);
        // An equal config is not applied again, so repeated callbacks with the same selection do
        // not clear and reload the lists.
        if (!hasConfigChange(filterConfig)){
            return;
        }

        mFilterConfig = filterConfig;
        // The adapter exists from onCreate but gets pages only after loadConfig completes; before
        // that this loop finds no fragments.
        if (mAdapter != null) {
            int size = mAdapter.getFragments().size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = mAdapter.getFragments().get(i);
                if (fragment instanceof OrdersFragment) {
                    OrdersFragment ordersFragment = (OrdersFragment) fragment;
                    ordersFragment.clearData();
                    ordersFragment.updateFilterConfig(filterConfig);
                    // Every page drops its data and takes the new filter, but only the page at the
                    // current pager index loads now. The others are left cleared until they are
                    // selected and onPageSelected calls initGetData on them.
                    if (i == mMainViewPager.getCurrentItem()) {
                        ordersFragment.loadData(false);
                    }
                }
            }
        }
    }

    private boolean hasConfigChange(FilterConfig config) {
        return !config.equals(mFilterConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen re-enables pay-result handling, whatever a fragment set
        // before the screen was left.
        mShouldHandlePayResult = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_order_list);

        EventTracker.getInstance().trackEvent(this, "social_shop_myOrder_view");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_order_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTlTagTitle = (TabLayout) findViewById(R.id.tl_store_category_title);
        mTlTagTitle.setTabMode(TabLayout.MODE_FIXED);
        // Registers for login and logout broadcasts under this key; onDestroy unregisters with the
        // same key, and onLogin reloads pages.
        SocialLoginListenerUtils.getInstance().register("store_login_logout_broadcast", this);

        mMainViewPager = (ViewPager) findViewById(R.id.vp_content);

        // The adapter stays detached from the pager until initContent runs, so the pager is empty
        // while the config loads.
        mAdapter = new BaseFragmentPageAdapter(this);

        // Pages are built only in the callbacks of this request, on success and on failure alike.
        loadConfig();

    }

    private void initContent(long expireTime) {

        // Each page gets its type (0 all, 1 waiting payment, 2 waiting receipt, 3 received), the
        // shared callback and the pay expiry time from the config.
        OrdersFragment allFragment = OrdersFragment.getInstance(0, mActivityCallBack, expireTime);
        OrdersFragment waitPayFragment = OrdersFragment.getInstance(1, mActivityCallBack, expireTime);
        OrdersFragment waitReceiveFragment = OrdersFragment.getInstance(2, mActivityCallBack, expireTime);
        OrdersFragment receivedFragment = OrdersFragment.getInstance(3, mActivityCallBack, expireTime);
        // Only the all and waiting-payment pages register for pay-result events.
        allFragment.registerPayresultEvent();
        waitPayFragment.registerPayresultEvent();

       // Under an Arabic locale the pages are added mirrored so that they read right to left.
       // getCurrentFragmentType, getTabTitle and the tab tracking all undo the same mirroring.
       if(OrderDisplayUtils.isArabicLocale()) {
           mAdapter.addFragment(receivedFragment);
           mAdapter.addFragment(waitReceiveFragment);
           mAdapter.addFragment(waitPayFragment);
           mAdapter.addFragment(allFragment);
       } else {
           mAdapter.addFragment(allFragment);
           mAdapter.addFragment(waitPayFragment);
           mAdapter.addFragment(waitReceiveFragment);
           mAdapter.addFragment(receivedFragment);
       }
        mMainViewPager.setAdapter(mAdapter);
        mTlTagTitle.setupWithViewPager(mMainViewPager);
        // Titles are set after setupWithViewPager, which creates one tab per page, so each tab is
        // renamed from its position through getTabTitle.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTlTagTitle.getTabAt(i);
            if (tab != null) {
                tab.setText(getTabTitle(i));
            }
        }

        if(OrderDisplayUtils.isArabicLocale()) {

            // The last index holds the all page under an Arabic locale, so both branches open on
            // the all page.
            mMainViewPager.setCurrentItem(mAdapter.getCount() - 1);
        }else{

            mMainViewPager.setCurrentItem(0);
        }

        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the current item, which equals position after a selection, and calls
                // initGetData on that page each time it becomes the selected one.
                Fragment fragment = mAdapter.getFragments().get(mMainViewPager.getCurrentItem());
                if (fragment != null) {
                    if (fragment instanceof OrdersFragment) {
                        ((OrdersFragment) fragment).initGetData();
                    }
                }
            }
        });

        TabLayoutCompat.Companion.addOnTabSelectedListener(mTlTagTitle, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String orderStatus;

                // Maps the tab position to a status name for the tracking event, mirrored under an
                // Arabic locale. The waiting-receipt tab reports "delivered", and unknown
                // positions report "all".
                if(OrderDisplayUtils.isArabicLocale()) {

                    switch (tab.getPosition()){

                        case 0:
                            orderStatus = "received";
                            break;
                        case 1:
                            orderStatus = "delivered";
                            break;
                        case 2:
                            orderStatus = "waitPay";
                            break;
                        case 3:
                            orderStatus = "all";
                            break;
                        default:
                            orderStatus = "all";
                            break;
                    }
                } else {

                    switch (tab.getPosition()) {

                        case 0:
                            orderStatus = "all";
                            break;
                        case 1:
                            orderStatus = "waitPay";
                            break;
                        case 2:
                            orderStatus = "delivered";
                            break;
                        case 3:
                            orderStatus = "received";
                            break;
                        default:
                            orderStatus = "all";
                            break;
                    }
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("orderStatus", orderStatus);
                EventTracker.getInstance().trackEventWithParams(OrderListActivity.this, "social_shop_myOrder_tag_click", params);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The filter item is added with order 99 and shown as an action, but it stays hidden until
        // tags arrive.
        MenuItem item = menu.add(Menu.NONE, R.id.store_menu_filter, 99, R.string.store_menu_filter_title);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // A new provider is created each time the menu is built; onPrepareOptionsMenu feeds it the
        // tags.
        orderFilterMenuProvider = new OrderFilterMenuProvider(this);
        MenuItemCompat.setActionProvider(item, orderFilterMenuProvider);
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // invalidateOptionsMenu after the tag request leads here. With tags present the filter
        // item becomes visible and the provider receives the tag list; otherwise the item stays
        // hidden.
        if (mTagInfos != null) {
            MenuItem mi = menu.findItem(R.id.store_menu_filter);
            mi.setVisible(true);
            orderFilterMenuProvider.setData(this, mTagInfos);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private String getTabTitle(int i) {

        // Positions are mirrored under an Arabic locale to match the page order in initContent:
        // position 0 is the received page there and the all page otherwise. Out-of-range positions
        // fall back to the all title.
        if(OrderDisplayUtils.isArabicLocale()) {

            switch (i){

                case 0:
                    return getString(R.string.store_has_been_receive);
                case 1:
                    return getString(R.string.store_wait_receive);
                case 2:
                    return getString(R.string.store_wait_pay);
                case 3:
                    return getString(R.string.store_all);
                default:
                    return getString(R.string.store_all);
            }

        } else {


            switch (i) {

                case 0:
                    return getString(R.string.store_all);
                case 1:
                    return getString(R.string.store_wait_pay);
                case 2:
                    return getString(R.string.store_wait_receive);
                case 3:
                    return getString(R.string.store_has_been_receive);
                default:
                    return getString(R.string.store_all);
            }
        }
    }

    /**
     * Implemented by mActivityCallBack and passed to every page through
     * OrdersFragment.getInstance.
     */
    public interface ActivityCallBack {

        /**
         * 获取当前fragment类型
         *
         * @return fragment类型
         */
        int getCurrentFragmentType();

        /**
         * 是否处理支付结果
         *
         * @return true：处理
         */
        boolean shouldHandlePayResult();

        /**
         * 设置是否处理支付结果
         *
         * @param shouldHandlePayResult true：处理
         */
        void setShouldHandlePayResult(boolean shouldHandlePayResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocialLoginListenerUtils.getInstance().unregister("store_login_logout_broadcast", this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // 登录回调函数
    @Override
    public void onLogin() {
        // initContent adds only OrdersFragment pages, so the cast holds. After a login, only pages
        // that already hold data are reloaded.
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            OrdersFragment fragment = (OrdersFragment) mAdapter.getItem(i);
            if (fragment.isGotData()) {
                fragment.loadData(true);
            }
        }
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onWalletConfigLoadComplete() {
        // 钱包配置完成后，刷新列表数据
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment fragment = mAdapter.getItem(i);
            if (fragment != null && fragment instanceof OrdersFragment) {
                ((OrdersFragment) fragment).refreshListData();
            }
        }


        // After the refresh, the goods tags for shopId are fetched only when the network is
        // available. Success stores them, and invalidateOptionsMenu re-runs onPrepareOptionsMenu
        // to show the filter. Failure only logs, and the filter stays hidden.
        OrderDisplayUtils.postCommandIfNetworkAvailable(new ContextCommand(this) {
            @Override
            public Object executeRequest() throws Exception {
               return fetchTags();
            }

           public List<GoodsTagInfo> fetchTags() throws Exception{
               return ServiceFactory.INSTANCE.getGoodsTagsService().getTagsList(shopId).getItems();
           }
        }, new ActivityCallback2<List<GoodsTagInfo>>(this) {
            @Override
            public void handleSuccess(List<GoodsTagInfo> result) {
                mTagInfos = result;
                invalidateOptionsMenu();
            }

            @Override
            public void handleFailure(Exception e) {
                Logger.e(OrderListActivity.class,e.getMessage());
            }
        });
    }

    private void loadConfig() {
        postCommand(new RequestCommand() {
            @Override
            public Object execute() throws Exception {
                return loadConfigInfo();
            }

            public ConfigInfo loadConfigInfo() throws Exception {
                ConfigInfo configInfo;
                // The config is read for the currently selected org node.
                long orgId = Org.getIOrgManager().getSelectedOrgTypeNode().getObjId();
                configInfo = ServiceFactory.INSTANCE.getConfigService().getConfigCacheDao(orgId).get(true);
                return configInfo;
            }
        },new ActivityCallback2<ConfigInfo>(this) {
            @Override
            public void handleSuccess(ConfigInfo  result) {
                // The pay expiry from the config is handed to every page through initContent.
                initContent(result.getPayTimeExpier());
            }

            @Override
            public void handleFailure(Exception e) {
                // A failed config load still builds the pages, with an expiry of 0, so the list
                // stays usable; the error is only logged.
                initContent(0L);
                Logger.e(TAG,e.getMessage());
            }
        });
    }

}
