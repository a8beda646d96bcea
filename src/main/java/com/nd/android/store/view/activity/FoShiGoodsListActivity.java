/*
 * Shows one shop's goods as swipeable pages, one page per tag, under an advert banner, balances
 * for two wallet currencies and a pull-to-refresh layout. initView creates and attaches the
 * presenter, wires the listeners, then asks it for adverts and tags. The contract methods below
 * receive the results and fill the advert, the tab pages and the balances, and stop the refresh
 * spinner. Whether pull-to-refresh is allowed is shared state between the app bar offset, the
 * goods pager touches and the advert banner touches. After a login, the page fragments are removed
 * and the adapter is dropped, so the next refresh rebuilds the pages from freshly loaded tags.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nd.android.pagesdk.bean.AdItem;
import com.nd.android.social.advert.ui.AdvertView;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.activity.contract.FoShiGoodsListContract;
import com.nd.android.store.view.activity.presenter.FoShiGoodsListPresenter;
import com.nd.android.store.view.adapter.GoodsTagPagerAdapter;
import com.nd.android.store.view.fragment.FoShiGoodsListFragment;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.android.storesdk.bean.goods.TagsInfoList;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.urlParam.UrlMacroparameterUtils;

/**
 * 佛侍商品列表页
 */
public class FoShiGoodsListActivity extends NewStoreBaseActivity implements FoShiGoodsListContract.View {

    /**
     * Balance number and unit label for the gold channel. showPblInfo joins them into one content
     * description.
     */
    private TextView mTvGold, mTvGoldName;
    private TextView mTvNDGolden, mTvNDGoldenName;

    private TabLayout mTlTagTitle;
    /**
     * Custom tab views, reused across showGoodsList calls. The list only grows, and entry i is the
     * view of tab i. The page listener reads it to recolour titles and to set curSelectTag.
     */
    private ArrayList<TextView> mTitles; //设置tag标题
    /**
     * Null until the first showGoodsList and again after onLogin. onRefresh checks for null to
     * choose between reloading tags and refreshing the current page.
     */
    private GoodsTagPagerAdapter mPagerAdapter; //商品页适配器
    private ViewPager mVpGoodsPages;
    private Toolbar mToolbar;
    private AdvertView mAdvertView;
    private FoShiGoodsListPresenter mFoShiGoodsListPresenter;
    /**
     * Assigned in showTagTitle. onTabSelected indexes its items by tab position to report the tag
     * id.
     */
    private TagsInfoList mTagsInfoList;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    /**
     * Name of the selected tab, passed to the detail screen. gotoFoshiGoodsDetail ignores clicks
     * while it is empty.
     */
    private String curSelectTag;//标签
    private SwipeRefreshLayout mSrLayout; //下拉刷新
    private LinearLayout mLlScoreLayout; //积分布局
    /**
     * Shop id passed to every loadTagsInfo call.
     */
    private int shopId = 1;
    /**
     * True only while the app bar offset is 0. The pager touch listener uses it to decide whether
     * refresh may be re-enabled.
     */
    private boolean mAppBarExpanded = true; //app bar 是否完全展开

    /**
     * Must run after the presenter is created and attached in initView, since both calls go
     * through it.
     */
    private void initData() {
        mFoShiGoodsListPresenter.loadAdvertise();
        mFoShiGoodsListPresenter.loadTagsInfo(shopId);
    }

    @RbacUpdate(componentIds = {"com.nd.social.socialshop"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foshi_goods_list_new_activity);
        // Records the list view event once per creation.
        EventTracker.getInstance().trackEvent(this, "social_shop_goodsList_view");
        initView();

        // Guests register for login broadcasts so that onLogin can rebuild the page for the new
        // user. onDestroy unregisters whether or not this ran.
        if (UserAdapterHelper.isGuestMode()) {
            SocialLoginListenerUtils.getInstance().register("store_login_logout_broadcast", FoShiGoodsListActivity.this);
        }
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_buddhism_service);

        // Only the exact string "true" hides the up arrow, so a missing extra keeps it.
        final String isActivityRootLevel = getIntent().getStringExtra("TAG_IS_ACTIVITY_ROOT_LEVER");
        if ("true".equals(isActivityRootLevel) && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        mSrLayout = findViewById(R.id.srLayout);
        mSrLayout.setColorSchemeColors(getResources().getColor(R.color.store_foshi_mine_tab_text_color_focus));
        AppBarLayout appBar = findViewById(R.id.app_bar);
        // Refresh is allowed only when the bar is fully expanded. Any collapse, e.g. an offset of
        // -40, disables it, so a downward drag scrolls the bar back instead of refreshing.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mAppBarExpanded = verticalOffset == 0;
                if (verticalOffset == 0) {
                    mSrLayout.setEnabled(true);
                } else {
                    mSrLayout.setEnabled(false);
                }
            }
        });

        mTvGold = (TextView) findViewById(R.id.tv_goods_list_score);
        mTvGoldName = (TextView) findViewById(R.id.tv_gold);
        // Unit labels come from wallet config for each channel key. showPblInfo reads them again
        // when balances arrive.
        mTvGoldName.setText(WalletConfigManager.getInstance().getUnit("CHANNEL_GOLD"));

        mTvNDGolden = (TextView) findViewById(R.id.tv_goods_list_ndgolden);
        mTvNDGoldenName = (TextView) findViewById(R.id.tv_net_dragon_money);
        mTvNDGoldenName.setText(WalletConfigManager.getInstance().getUnit("CHANNEL_EMONEY"));

        mTlTagTitle = (TabLayout) findViewById(R.id.tl_store_category_title);
        mVpGoodsPages = (ViewPager) findViewById(R.id.vp_store_goods_page);
        mAdvertView = (AdvertView) findViewById(R.id.ad_store_goods_list);
        mLlScoreLayout = (LinearLayout) findViewById(R.id.ll_goods_list_score_layout);

        mTlTagTitle.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The presenter must exist before initEvent and initData, because the refresh listener and
        // the initial loads call it.
        mFoShiGoodsListPresenter = new FoShiGoodsListPresenter();
        mFoShiGoodsListPresenter.onViewAttach(this);

        initEvent();
        initData();
    }

    private void initEvent() {

        mTlTagTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换标签/点击标签事件
                Map<String, String> val = new HashMap<>();
                // The tab position indexes mTagsInfoList directly. The id is turned into a string
                // by concatenation.
                val.put("tagId", mTagsInfoList.getItems().get(tab.getPosition()).getId() + "");
                EventTracker.getInstance().trackEventWithParams(FoShiGoodsListActivity.this, "social_shop_goodsList_tag_click", val);
                // Recomputes the spoken description of every tab from its text, position and the
                // tab count.
                for (int i = 0; i < mTlTagTitle.getTabCount(); i++) {
                    setTabContentDescription(i);
                }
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
                //初始化商品 Fragments
                FoShiGoodsListFragment fragment = mPagerAdapter.getFragment(mVpGoodsPages.getCurrentItem());
                if (fragment != null) {
                    fragment.initGetData();
                }
                //设置tab标题的颜色
                int colorId = CommonSkinUtils.getColor(FoShiGoodsListActivity.this, R.color.navigation_title_second_color);
                for (int i = 0; i < mTlTagTitle.getTabCount(); i++) {
                    mTitles.get(i).setTextColor(colorId);
                }
                int foshiColor = CommonSkinUtils.getColor(FoShiGoodsListActivity.this, R.color.store_foshi_mine_tab_text_color_focus);
                mTitles.get(position).setTextColor(foshiColor);
                // The click listener reads curSelectTag when a click happens, so it always uses
                // the latest selected tag name.
                curSelectTag = mTitles.get(position).getText().toString();
                if (fragment != null) {
                    // Set on each selection because a page's fragment can appear after
                    // showGoodsList ran, and that method only wires the first one.
                    fragment.setItemClickListener(new FoShiGoodsListFragment.OnItemClickListener() {
                        @Override
                        public void onClick(String goodsId, String goodsName) {
                            gotoFoshiGoodsDetail(goodsId, curSelectTag, goodsName);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Horizontal drags on the pager turn refresh off until the finger lifts or the gesture is
        // cancelled, then restore it only if the app bar is expanded. Returning false leaves the
        // touch for the pager to handle as usual.
        mVpGoodsPages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A move event disables refresh at once. Up and cancel restore it only when the
                // app bar is expanded, so a drag ending with the bar collapsed keeps refresh off.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mSrLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mSrLayout.setEnabled(mAppBarExpanded);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Signed-in users get advert URL parameters with the uid first. When the display name
        // arrives, they are replaced by uid plus name. On failure the error is logged and the
        // uid-only value stays.
        if (!UserAdapterHelper.isGuestMode()) {
            //广告接口提供url参数
            UrlMacroparameterUtils.UrlParamValue value = new UrlMacroparameterUtils.UrlParamValue();
            value.toUid = UserAdapterHelper.getCurrentUserUid();
            mAdvertView.setUrlParamValue(value);

            UserInfoManager.instance().getDisplayName(UserAdapterHelper.getCurrentUserUid(), new ActivityCallback2<String>(this) {
                @Override
                public void handleSuccess(String s) {
                    UrlMacroparameterUtils.UrlParamValue value = new UrlMacroparameterUtils.UrlParamValue();
                    value.toUid = UserAdapterHelper.getCurrentUserUid();
                    value.displayName = s;
                    mAdvertView.setUrlParamValue(value);
                }

                @Override
                public void handleFailure(Exception e) {
                    Logger.e(FoShiGoodsListActivity.class, e.getMessage());
                }
            });
        }

        // Dragging the banner's own pager disables refresh. Lifting or cancelling re-enables it
        // without checking mAppBarExpanded.
        mAdvertView.setOnViewPagerScroll(new AdvertView.OnViewPagerTouchListener() {
            @Override
            public void OnTouchMove(View v, MotionEvent event) {
                mSrLayout.setEnabled(false);
            }

            @Override
            public void OnTouchUp(View v, MotionEvent event) {
                mSrLayout.setEnabled(true);
            }

            @Override
            public void OnTouchDown(View v, MotionEvent event) {

            }

            @Override
            public void OnTouchCancel(View v, MotionEvent event) {
                mSrLayout.setEnabled(true);
            }
        });

        //广告点击事件
        mAdvertView.setOnAdvertItemDefaultClickedListener(new AdvertView.OnAdvertItemDefaultClickedListener() {
            @Override
            public void onBeforeClicked(AdItem item, String url) {

            }

            @Override
            public void onAfterClicked(AdItem item, String url) {
                EventTracker.getInstance().trackEvent(FoShiGoodsListActivity.this, "social_shop_goodsList_ad_click");
            }
        });

        mAdvertView.setAdvertIndicatorPointBgRes(R.drawable.foshi_advert_indicator_point_selector);

        // Always reloads adverts and balances. With an adapter, only the current page fetches its
        // latest goods. Without one (none built yet, or cleared by onLogin), tags are reloaded,
        // which rebuilds every page. refreshComplete stops the spinner.
        mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mFoShiGoodsListPresenter.loadAdvertise();
                mFoShiGoodsListPresenter.loadPblInfo();
                if (mPagerAdapter != null) {
                    FoShiGoodsListFragment fragment = mPagerAdapter.getFragment(mVpGoodsPages.getCurrentItem());
                    if (fragment != null) {
                        fragment.getLatestGoodsList();
                    }
                } else {
                    mFoShiGoodsListPresenter.loadTagsInfo(shopId);
                }
            }
        };
        mSrLayout.setOnRefreshListener(mOnRefreshListener);
    }


    @Override
    public void showAdvertise() {
        // Asks the banner to reload its adverts asynchronously.
        mAdvertView.refreshAsync("OBS", "obs");
    }

    @Override
    public boolean isScoreLayoutVisable() {
        return mLlScoreLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showTagTitle(TagsInfoList tagsInfoList) {
        mTagsInfoList = tagsInfoList;
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        // A null tag list or null items become an empty list, so showGoodsList builds an empty
        // pager.
        List<GoodsTagInfo> items = null;
        if (tagsInfoList != null) {
            items = tagsInfoList.getItems();
        }
        if (items == null) {
            items = new ArrayList<>(0);
        }
        // For Arabic locales the tag order is reversed. showGoodsList then jumps to the last page.
        // With tags A, B, C the pages are C, B, A and page 2 (A) is shown, and onPageSelected
        // recolours the titles and resets curSelectTag for it.
        if (OrderDisplayUtils.isArabicLocale()) {
            Collections.reverse(items);
        }
        showGoodsList(items);
    }

    @Override
    public void showPblInfo(int ndGolden, int gold) {
        // Each content description joins the formatted number text and the unit text, so they are
        // read out together.
        mTvGold.setText(NumberFormatUtil.formatInteger(gold));
        mTvGoldName.setText(WalletConfigManager.getInstance().getUnit("CHANNEL_GOLD"));
        findViewById(R.id.ll_goods_list_gold).setContentDescription(mTvGold.getText().toString() + mTvGoldName.getText().toString());

        mTvNDGolden.setText(NumberFormatUtil.formatInteger(ndGolden));
        mTvNDGoldenName.setText(WalletConfigManager.getInstance().getUnit("CHANNEL_EMONEY"));
        findViewById(R.id.ll_goods_list_tokenmoney).setContentDescription(mTvNDGolden.getText().toString() + mTvNDGoldenName.getText().toString());
    }

    /**
     * The bounds check skips tabs that have no title view yet. The description gets the title, a
     * 1-based position and the total, e.g. index 0 of 3 tabs gives position 1 of 3.
     */
    private void setTabContentDescription(final int i) {
        if (i < mTitles.size()) {
            mTitles.get(i).setContentDescription(getResources().getString(R.string.store_cd_tab_normal,
                    mTitles.get(i).getText(), (i + 1), mTlTagTitle.getTabCount()));
        }
    }


    //显示商品列表
    public void showGoodsList(List<GoodsTagInfo> mGoodsTagsList) {
        // Each call builds a new adapter. setupWithViewPager recreates the tabs from it, which is
        // why the custom views are reattached below.
        mPagerAdapter = new GoodsTagPagerAdapter(getSupportFragmentManager(), mGoodsTagsList, this);
        mVpGoodsPages.setAdapter(mPagerAdapter);
        mTlTagTitle.setupWithViewPager(mVpGoodsPages);

        // Adds only the missing views. With 5 cached titles and 7 tabs, 2 are created. Extra
        // cached views remain when there are fewer tabs.
        if (mTlTagTitle.getTabCount() > mTitles.size()) {
            final int count = mTlTagTitle.getTabCount() - mTitles.size();
            for (int i = 0; i < count; i++) {
                TextView textView = (TextView) mPagerAdapter.createTabView(FoShiGoodsListActivity.this);
                mTitles.add(textView);
            }
        }

        final int iCount = mTlTagTitle.getTabCount();
        // Each tab i takes its name from list entry i, which assumes the tab count equals the list
        // size.
        for (int i = 0; i < iCount; i++) {
            TabLayout.Tab tab = mTlTagTitle.getTabAt(i);
            mTitles.get(i).setText(mGoodsTagsList.get(i).getName());
            setTabContentDescription(i);
            tab.setCustomView(mTitles.get(i));
        }

        // Start state: all titles normal, the first one highlighted, and the selected tag taken
        // from it. This loop also covers cached views beyond the tab count.
        if (mTitles.size() > 0) {
            int normalColor = CommonSkinUtils.getColor(FoShiGoodsListActivity.this, R.color.navigation_title_second_color);
            for (TextView title : mTitles) {
                title.setTextColor(normalColor);
            }
            int colorId = CommonSkinUtils.getColor(FoShiGoodsListActivity.this, R.color.store_foshi_mine_tab_text_color_focus);
            mTitles.get(0).setTextColor(colorId);
            curSelectTag = mTitles.get(0).getText().toString();

            // onPageSelected does not fire for the initial page, so the click listener for the
            // first shown fragment is attached here.
            FoShiGoodsListFragment fragment = mPagerAdapter.getFragment(mVpGoodsPages.getCurrentItem());
            if (fragment != null) {
                fragment.setItemClickListener(new FoShiGoodsListFragment.OnItemClickListener() {
                    @Override
                    public void onClick(String goodsId, String goodsName) {
                        gotoFoshiGoodsDetail(goodsId, curSelectTag, goodsName);
                    }
                });
            }
        }
        if (OrderDisplayUtils.isArabicLocale() && mPagerAdapter.getCount() > 0) {
            mVpGoodsPages.setCurrentItem(mPagerAdapter.getCount() - 1);
        }
    }

    /**
     * Clicks with an empty goods id or tag do nothing. Otherwise two events are tracked with the
     * same parameters before the detail screen opens.
     */
    private void gotoFoshiGoodsDetail(String goodsId, String selectTag, String goodsName) {
        if (TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(selectTag)) {
            return;
        }
        Map<String, String> value = new HashMap<>();
        value.put("goodsId", goodsId);
        value.put("triggerFrom", "goodsList");
        value.put("goodsName", goodsName);
        EventTracker.getInstance().trackEventWithParams(this, "social_shop_goods_list_good_click", value);
        EventTracker.getInstance().trackEventWithParams(this, "social_shop_goodsDetail_view", value);
        FoShiGoodsDetailActivity.start(this, goodsId, selectTag);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Balances are reloaded every time the screen resumes, not only at creation.
        mFoShiGoodsListPresenter.loadPblInfo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The activity is finished before the default up handling runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_foshi_search_group, menu);
        // The search icon is taken from the current skin. The buy-record item stays in the menu
        // but is hidden.
        setMenuIconFromSkin(menu.findItem(R.id.store_foshi_menu_search), R.drawable.general_top_icon_search_android);

        //隐藏购买记录菜单项
        MenuItem item = menu.findItem(R.id.store_menu_buyrecord);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.store_foshi_menu_search) {
            gotToSeach();
            return true;
        }
        // Items other than search return false without calling super.
        return false;
    }

    @RbacCheck(code = "com.nd.social.socialshop.search_bar", componentId = "com.nd.social.socialshop")
    private void gotToSeach() {
        EventTracker.getInstance().trackEvent(this, "social_shop_goods_list_search_click");
        Intent searchIntent = new Intent(this, NewStoreSearchActivity.class);
        // The search screen receives the literal shop id 1, not the shopId field.
        searchIntent.putExtra("shop_id", 1);
        startActivity(searchIntent);
    }

    @Override
    public void refreshComplete() {
        // Stops the pull-to-refresh spinner.
        mSrLayout.setRefreshing(false);
    }

    @Override
    public void onLogin() {
        // Sets the same advert parameters as initEvent does for signed-in users, now for the newly
        // logged-in uid.
        UrlMacroparameterUtils.UrlParamValue value = new UrlMacroparameterUtils.UrlParamValue();
        value.toUid = UserAdapterHelper.getCurrentUserUid();
        mAdvertView.setUrlParamValue(value);
        UserInfoManager.instance().getDisplayName(UserAdapterHelper.getCurrentUserUid(), new ActivityCallback2<String>(this) {
            @Override
            public void handleSuccess(String s) {
                UrlMacroparameterUtils.UrlParamValue value = new UrlMacroparameterUtils.UrlParamValue();
                value.toUid = UserAdapterHelper.getCurrentUserUid();
                value.displayName = s;
                mAdvertView.setUrlParamValue(value);
            }

            @Override
            public void handleFailure(Exception e) {
                Logger.e(FoShiGoodsListActivity.class, e.getMessage());
            }
        });
        // Removes every page fragment found by the adapter's tags in one transaction, committed
        // even after state save. Then it drops the adapter so that the onRefresh call below
        // reloads tags and builds fresh pages.
        if (mPagerAdapter != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            List<String> tags = mPagerAdapter.getSwitcherTags();
            for (int i = 0, size = tags.size(); i < size; i++) {
                fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag(tags.get(i)));
            }
            fragmentTransaction.commitAllowingStateLoss();

            mPagerAdapter = null;
        }
        mOnRefreshListener.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on every destroy, including when onCreate never registered (not guest mode).
        SocialLoginListenerUtils.getInstance().unregister("store_login_logout_broadcast", FoShiGoodsListActivity.this);
    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public Activity getActivity() {
        return FoShiGoodsListActivity.this;
    }
}
