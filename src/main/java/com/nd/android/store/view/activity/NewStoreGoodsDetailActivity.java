/*
 * Shows one store product's detail page and drives its buy, add-to-cart and share flows.
 * getCommodityInfo loads the product named by the intent's id; its success handler stores
 * mProductInfo and picks a bottom bar, either a pre-sale countdown bar or the normal buy/cart bar.
 * It then fills a vertical pager holding a common-detail fragment and an image-text fragment, and
 * sets the buttons from stock and purchase limits. mProductInfo, mRemainNum, mStrategyNum and a
 * reusable ArgumentsDialog are shared by the buy, cart and share paths. The same load is re-run
 * when a countdown ends, after login, after an order is created, and when the detail fragment asks
 * for a refresh.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.android.store.R;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.LoginCallback2;
import com.nd.android.store.businiss.StoreBusManager;
import com.nd.android.store.businiss.UserInfoManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PageNavigator;
import com.nd.android.store.util.PriceTextBuilder;
import com.nd.android.store.util.ScreenshotDetector;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.base.BaseFragmentPageAdapter;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.dialog.ArgumentsDialog;
import com.nd.android.store.view.dialog.DialogHelper;
import com.nd.android.store.view.dialog.TimeOutDialog;
import com.nd.android.store.view.fragment.GoodsCommonDetailFragment;
import com.nd.android.store.view.fragment.GoodsImgDetailFragment;
import com.nd.android.store.view.menu.ShopCartMenuProvider;
import com.nd.android.store.view.widget.RemindBottomView;
import com.nd.android.store.view.widget.VerticalViewPager;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ListenerUtils.ISocialLoginListener;
import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.SocialShareUtils;
import utils.StringUtils;

public class NewStoreGoodsDetailActivity extends WalletConfigActivity implements View.OnClickListener, EventReceiver<Object>,
        ArgumentsDialog.ArgumentListener, GoodsCommonDetailFragment.GoodsCommonDetailFragmentListener, GoodsCommonDetailFragment.GoodsDatailActivityFreshListener, ISocialLoginListener {
    private static final String TAG = "NewStoreGoodsDetailActi";
    private TextView mTvBuy;

    private TextView mTvShopCart;

    private Toolbar mToolbar;

    private BaseFragmentPageAdapter mAdapter;

    private GoodsCommonDetailFragment mCommonDetailFragment;
    private GoodsImgDetailFragment mImgDetailFragment;

    private String mProductId;//商品Id
    private GoodsDetailInfo mProductInfo; //商品信息
    private int mRemainNum; //商品的剩余库存，所有规格的库存加起来
    /**
     * Starts at -1; dealWithBuyState applies the per-user purchase limit only when this is above
     * -1, so until refreshWithData sets it, no limit is enforced.
     */
    private int mStrategyNum = -1;//商品的限购数量

    /**
     * Built lazily by showArgumentsDialog and then reused across opens. While it exists, its
     * current selection is the only source of order items in getGoodForOrderInfo.
     */
    private ArgumentsDialog mArgumentsDialog;

    private LinearLayout mLlGoodsDetailBottomController;
    private VerticalViewPager mDetailVvp;
    private TimeOutDialog mRushTimeOutDialog;
    /**
     * Set by the order-created event so the next successful load drops the dialog, and a later
     * open binds fresh stock.
     */
    private boolean mIsRefreshed;
    /**
     * Set by onLogin so the next successful load updates the open dialog instead of rebuilding the
     * menu and refreshing the cart count.
     */
    private boolean mIsLoginEvent;
    private View mGoodsDetailRemindSale;
    private View mGoodDetailNormal;
    private RemindBottomView remindBottomView;

    private ShopCartMenuProvider mShopCartMenuProvider;

    private MenuItem mShareMenuItem;
    private ScreenshotDetector mShotCheck;

    /**
     * When true, showArgumentsDialog builds a new dialog instead of reusing the old one; it is set
     * when a countdown ends or the detail fragment requests a refresh.
     */
    private boolean needFreshArgumentsDialog = false;
    @Override
    @RbacUpdate(componentIds = "com.nd.social.socialshop")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so order-created events reach onEvent; it is
        // unregistered in onDestroy.
        EventBus.registerReceiver(this, "social_shop_eventbus_key_create_order_success");
        setContentView(R.layout.store_new_goods_detail);

        // initView must run first because the load callback started by initData uses the bottom
        // container and the pager; initListeners comes last because it uses the detector created
        // in initData.
        initView();
        initData();

        initListeners();
    }

    private void initData() {
        mShotCheck = ScreenshotDetector.create(this);
        // The key matches the one written by start(); every later load and share URL uses this id.
        mProductId = getIntent().getStringExtra("KEY_COMMODITY_ID");
        getCommodityInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screenshots are watched only while the page is in the foreground; onPause stops the
        // observer.
        if (mShotCheck != null) {
            mShotCheck.startObserving();
        }
        // onPause cancels the countdown, so it is restarted here, but only once a product has been
        // loaded.
        if(((remindBottomView != null))){
            if(mProductInfo != null) {
                remindBottomView.showCountDownView(mProductInfo);
            }
        }
        if(remindBottomView != null){
            // Runs even before the product is loaded, so it is passed whatever mProductInfo holds,
            // possibly null.
            remindBottomView.judgeBindPhoneState(this,mProductInfo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShotCheck != null) {
            mShotCheck.stopObserving();
        }
        if(remindBottomView != null){
            remindBottomView.cancelCountDownTimer();
        }
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_mall_commodity_detail);

        mLlGoodsDetailBottomController = (LinearLayout) findViewById(R.id.ll_goods_detail_bottom_controller);
        mDetailVvp = (VerticalViewPager) findViewById(R.id.vvp_goods_detail);
        mDetailVvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the image-text fragment, following the order the fragments are added
                // in refreshWithData; selecting it is tracked with the product id and retitles the
                // toolbar.
                if (position == 1) {
                    Map<String, String> extraData = new HashMap<>();
                    extraData.put("goodsId", mProductId);
                    EventTracker.getInstance().trackEventWithParams(NewStoreGoodsDetailActivity.this, "social_shop_goodsDetail_detail_click", extraData);

                    mToolbar.setTitle(R.string.store_image_text_detail);
                } else {
                    mToolbar.setTitle(R.string.store_mall_commodity_detail);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 判断底部界面类型，目前有正常界面以及预热界面
     *
     * @param goodsDetailInfo
     */
    private void getNetTimeAndChooseView(GoodsDetailInfo goodsDetailInfo) {
        // Clears the container so exactly one bar is present; each loader below adds its own
        // freshly inflated view.
        mLlGoodsDetailBottomController.removeAllViews();
        /**
         * 判断是否有预热，并与服务器时间比较
         */
        if (goodsDetailInfo.getIsRemindSale() == 1) {
            if (goodsDetailInfo.getShelfTime() > OrderDisplayUtils.getServerTime()) { //刷新界面
                loadRemindBottomView();
                // When the countdown ends, the product is reloaded and the next dialog open is
                // forced to rebuild, so that the now-on-sale state replaces the pre-sale one.
                remindBottomView.setCountDownListener(new RemindBottomView.CoundownEndListener() {
                    @Override
                    public void refreshPage() {
                        needFreshArgumentsDialog = true;
                        getCommodityInfo();
                    }
                });

                remindBottomView.setDate(this ,goodsDetailInfo);
            } else {
                loadNormalBottomView();
            }
        } else { //刷新界面
            loadNormalBottomView();
        }

    }

    /**
     * 加载正常的底部按钮
     */
    private void loadNormalBottomView() {
        // A new bar is inflated on every load, so a button disabled by an earlier dealWithBuyState
        // does not affect the new one.
        mGoodDetailNormal = View.inflate(this, R.layout.store_new_goods_detail_normal, null);
        mLlGoodsDetailBottomController.addView(mGoodDetailNormal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLlGoodsDetailBottomController.setVisibility(View.VISIBLE);

        // The buttons are looked up through the activity after the bar is attached, and the fields
        // are rebound on each load so that dealWithBuyState works on the current views.
        mTvBuy = (TextView) findViewById(R.id.tv_goods_detail_buy);
        mTvShopCart = (TextView) findViewById(R.id.tv_goods_detail_shopcart);

        mTvBuy.setOnClickListener(this);
        mTvShopCart.setOnClickListener(this);
    }

    private void loadRemindBottomView() {
        mGoodsDetailRemindSale = View.inflate(this, R.layout.store_goods_detail_remind_bottom_view, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLlGoodsDetailBottomController.addView(mGoodsDetailRemindSale, layoutParams);
        mLlGoodsDetailBottomController.setVisibility(View.VISIBLE);

        // The countdown view lives inside the freshly inflated remind layout and is kept in a
        // field for onResume and onPause.
        remindBottomView = (RemindBottomView) mGoodsDetailRemindSale.findViewById(R.id.store_remind_bottom_view);
    }

    /**
     * 从网络获取到数据 刷新界面.
     */
    private void getCommodityInfo() {
        // ActivityCallback2 is bound to this activity; both the success and the failure handler
        // run in the activity's context.
        StoreBusManager.instance().getCommodityInfo(mProductId, new ActivityCallback2<GoodsDetailInfo>(NewStoreGoodsDetailActivity.this) {
            @Override
            public void handleSuccess(GoodsDetailInfo goodsDetailInfo) {
                //刷新fragment控件的数据
                if (mIsRefreshed) {
                    // After an order is created, the old dialog is discarded so its stock and
                    // selection do not outlive the purchase.
                    mArgumentsDialog = null;//重新刷新
                    mIsRefreshed = false;
                }
                mProductInfo = goodsDetailInfo;
                mLlGoodsDetailBottomController.removeAllViews();
                getNetTimeAndChooseView(goodsDetailInfo);
                // The bar must be chosen before refreshWithData, because dealWithBuyState writes
                // to the buttons that loadNormalBottomView just bound.
                refreshWithData(goodsDetailInfo);

                //更新可能打开的ArgumentsDialog状态
                if (mIsLoginEvent) {
                    // After a login, only an already open dialog is refreshed with the new product
                    // data and total stock. On other loads the menu is invalidated so
                    // onPrepareOptionsMenu can reveal items that stay hidden until mProductInfo is
                    // set.
                    mIsLoginEvent = false;
                    if (null != mArgumentsDialog) {
                        mArgumentsDialog.updateGoods(mProductInfo, mRemainNum);
                    }
                } else {
                    invalidateOptionsMenu();

                    updateShopCartNum();
                }
            }

            @Override
            public void handleFailure(Exception e) {
                // On failure only an error toast appears; the page keeps whatever it showed
                // before.
                ToastUtil2.showError(e);
            }
        });
    }





    private void updateShopCartNum() {
        StoreBusManager.instance().updateCartGoodsSize();
    }


    private void refreshWithData(GoodsDetailInfo goodsDetailInfo) {

        // The first successful load builds the adapter with the common fragment at position 0 and
        // the image fragment at 1. Later loads only push new data into the common fragment.
        if (mAdapter == null) {
            mAdapter = new BaseFragmentPageAdapter(this);
            handlerComImgFragment();
            mAdapter.addFragment(mCommonDetailFragment);
            mAdapter.addFragment(mImgDetailFragment);
            mDetailVvp.setAdapter(mAdapter);
        } else {
            mCommonDetailFragment.refreshDatas(mProductInfo);
        }

        // The limit and the total stock must be computed before dealWithBuyState reads them.
        mStrategyNum = OrderDisplayUtils.getStrategyQuantity(mProductInfo.getSaleStrategy());
        getTotalInventory();
        //处理Button逻辑，在没有预热的时候，有库存就刷新界面,预热倒计时完毕了，立刻刷新界面
        if (goodsDetailInfo.getShelfTime() <= OrderDisplayUtils.getServerTime()) {
            dealWithBuyState();
        }
    }

    private void handlerComImgFragment() {
        // Fragments already held by the FragmentManager, for example after the activity is
        // recreated, are reused; new instances are made only for the types not found.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof GoodsCommonDetailFragment) {
                mCommonDetailFragment = (GoodsCommonDetailFragment) fragment;
            } else if (fragment instanceof GoodsImgDetailFragment) {
                mImgDetailFragment = (GoodsImgDetailFragment) fragment;
            }
        }

        if (mCommonDetailFragment == null) {
            mCommonDetailFragment = (GoodsCommonDetailFragment) GoodsCommonDetailFragment.getInstance(mProductInfo);
        }

        if (mImgDetailFragment == null) {
            mImgDetailFragment = (GoodsImgDetailFragment) GoodsImgDetailFragment.getInstance(mProductInfo.getDetail());
        }
    }

    private void getTotalInventory() {
        ArrayList<SkuInfo> skuInfos = mProductInfo.getSku();
        // Total stock is the sum over every SKU, for example inventories 3, 0 and 5 give 8. An
        // empty SKU list gives 0, which dealWithBuyState shows as sold out.
        mRemainNum = 0;
        for (SkuInfo skuInfo : skuInfos) {
            mRemainNum += skuInfo.getInventory();
        }
    }

    private void hideOrShowSHopCartBtn(boolean ifShow) {
        // With the cart shown, the buy button loses its margins and uses the cornerless
        // background. Without the cart, it gets 10dp side margins and 5dp top and bottom margins
        // and the standalone background.
        if (ifShow) {
            mTvShopCart.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) mTvBuy.getLayoutParams()).setMargins(0, 0, 0, 0);
            mTvBuy.setBackgroundResource(R.drawable.store_selector_btn_bg_without_corner);
        } else {
            mTvShopCart.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvBuy.getLayoutParams();
            int leftMargin = DensityUtils.dp2px(this, 10.0F);
            int topMargin = DensityUtils.dp2px(this, 5.0F);
            layoutParams.setMargins(leftMargin, topMargin, leftMargin, topMargin);
            mTvBuy.setBackgroundResource(R.drawable.store_goods_detail_buy_bg);
        }
    }

    /**
     * 处理按钮逻辑.
     */
    private void dealWithBuyState() {
        mLlGoodsDetailBottomController.setVisibility(View.VISIBLE);
        // An external app link takes priority over everything else: the button reads go-now and
        // the cart is hidden, and onBuyClick opens that link instead of ordering.
        if (!TextUtils.isEmpty(mProductInfo.getOutsiteApp())) {
            hideOrShowSHopCartBtn(false);
            mTvBuy.setText(R.string.store_go_now);
        } else {
            if (mRemainNum > 0) {
                mTvBuy.setText(R.string.store_mall_buy_at_once);
            } else {
                mTvBuy.setText(R.string.store_detail_sold_out);
                mTvBuy.setEnabled(false);
            }

            // A limit is present and the user's remaining quota is 0, so this overrides the
            // in-stock text and disables buying even when stock remains.
            if (mStrategyNum > -1 && mProductInfo.getSaleStrategy().getMyQuantity() == 0) {
                mTvBuy.setText(R.string.store_detail_sold_with_limit);
                mTvBuy.setEnabled(false);
            }

            // The cart button appears only if the product is cartable, the cart is enabled
            // globally, buying is still enabled, and no seckill is active.
            if (mProductInfo.isCartable() && StoreComponent.isEnableCart && mTvBuy.isEnabled() //是否可以购买
                    && mTvBuy.isEnabled()
                    && !SeckillHelper.isActive(mProductInfo.getSeckilStartTime(), mProductInfo.getSeckilEndTime(), mProductInfo.getIsSeckill())) { //是否在秒杀期间
                hideOrShowSHopCartBtn(true);
            } else {
                hideOrShowSHopCartBtn(false);
            }

            // When buying is disabled for either reason, the fragment hides its parameter section.
            if(!mTvBuy.isEnabled()){
                mCommonDetailFragment.setParametersVisibility(View.GONE);
            }
        }
    }


    private void initListeners() {
        // The login listener is registered only in guest mode, while onDestroy unregisters it in
        // every case.
        if (UserAdapterHelper.isGuestMode()) {
            SocialLoginListenerUtils.getInstance().register("store_login_logout_broadcast", this);
        }

        // A screenshot goes straight to the share path, which does nothing unless the share menu
        // item was created.
        mShotCheck.setListener(new ScreenshotDetector.ScreenshotListener() {
            @Override
            public void onScreenshotTaken() {
                openShareTablet();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.unregisterReceiver(this);

        if (mShopCartMenuProvider != null) {
            mShopCartMenuProvider.unregisterReceiver();
        }

        // Leaving the page fires an app-wide event so other pages refresh their cart count.
        AppFactory.instance().triggerEvent(this, "social_rn_cart_num_refresh", null);
        super.onDestroy();
        SocialLoginListenerUtils.getInstance().unregister("store_login_logout_broadcast", this);
    }

    private void showArgumentsDialog(int type) {
        // Type codes come from the callers: 1 from the fragment, 2 from the cart button and 3 from
        // the buy path. A new dialog is bound with the product, its total stock and the type; an
        // existing one is reopened with showDialog(type).
        if (mArgumentsDialog == null || needFreshArgumentsDialog) {
            mArgumentsDialog = new ArgumentsDialog(NewStoreGoodsDetailActivity.this);
            mArgumentsDialog.setArgumentListener(NewStoreGoodsDetailActivity.this);
            mArgumentsDialog.bindGoods(mProductInfo, mRemainNum, type);

            needFreshArgumentsDialog = false;
        } else {
            mArgumentsDialog.showDialog(type);
        }
    }

    private void buyLogic() {

        List<GoodForOrderInfo> argumentedGoods = getGoodForOrderInfo();

        // An empty or null list means the user must still choose a spec, so the dialog opens in
        // buy mode.
        if (OrderDisplayUtils.isListEmpty(argumentedGoods)) {
            showArgumentsDialog(3);
        } else {
            int orderPayType = 1;//默认为普通支付类型
            // The currency comes from the first price of the first item's SKU; pay type 1 is the
            // ordinary payment type.
            NewStoreOrderConfirmActivity.start(this, argumentedGoods, argumentedGoods.get(0).getSkuInfo().getPrice().get(0).getCurrency(), orderPayType);
        }
    }

    private List<GoodForOrderInfo> getGoodForOrderInfo() {
        // Once a dialog exists, its selection decides the result even when empty, and an empty
        // result makes the callers reopen the dialog.
        if (null != mArgumentsDialog) {
            return mArgumentsDialog.getOrderItems();
        }

        ArrayList<SkuInfo> skus = mProductInfo.getSku();
        List<GoodForOrderInfo> items = new ArrayList<>();

        //没有属性
        if (OrderDisplayUtils.isListEmpty(skus.get(0).getAttributes())) {
            items.add(new GoodForOrderInfo(mProductInfo, mProductInfo.getSku().get(0), 1));
            return items;
        }

        //只有一款
        if (skus.size() == 1 && skus.get(0).getAttributes().size() == 1) {
            items.add(new GoodForOrderInfo(mProductInfo, mProductInfo.getSku().get(0), 1));
            return items;
        }

        return null;
    }


    @Override
    public void onClick(View v) {
        if (v == mTvBuy) {
            onBuyClick();
        } else if (v == mTvShopCart) {
            EventTracker.getInstance().trackEvent(this, "market-app001002001001005");
            showArgumentsDialog(2);
        }
    }

    @RbacCheck(code ="com.nd.social.socialshop.buy_button", componentId = "com.nd.social.socialshop")
    private void onBuyClick() {
        Map<String, String> extraData = new HashMap<>();
        extraData.put("goodsId", mProductId);
        EventTracker.getInstance().trackEventWithParams(this, "social_shop_goodsDetail_buy_click", extraData);

        // The button text set by dealWithBuyState marks the external-link case.
        if (mTvBuy.getText().equals(getString(R.string.store_go_now))) {
            // Only a URL the app page router accepts is opened; anything else shows the
            // contact-service toast.
            if (AppFactory.instance().getIApfPage().isValidPageUrl(mProductInfo.getOutsiteApp())) {
                AppFactory.instance().getIApfPage().goPage(this, mProductInfo.getOutsiteApp());
            } else {
                ToastUtil2.showResId(R.string.store_contact_service);
            }
        } else {
            // buyLogic runs only after checkLoginVipVoucher confirms both login and VIP status.
            LoginCallback2 callback = new LoginCallback2() {

                @Override
                public void onSuccess() {
                    buyLogic();
                }

            };
            checkLoginVipVoucher(callback);
        }
    }


    private void checkLoginVipVoucher(final LoginCallback2 callback) {
        List<GoodForOrderInfo> argumentedGoods = getGoodForOrderInfo();

        // The quantity to check comes from the order items, so when none can be derived the dialog
        // opens instead of calling the server.
        if (OrderDisplayUtils.isListEmpty(argumentedGoods)) {
            showArgumentsDialog(3);
        } else {
            // A blocking loader covers the check and is released on both success and failure.
            lockLoadDataByBlock(getString(R.string.store_mall_editing_address));
            int buyNum = argumentedGoods.get(0).getToBuyNum();
            StoreBusManager.instance().checkLoginVipVoucher(buyNum, mProductInfo, new ActivityCallback2<HashMap<String, Boolean>>(this) {
                @Override
                public void handleSuccess(HashMap<String, Boolean> data) {
                    unLockLoadDataByBlock();
                    // Login is checked before VIP status, and either failure stops the flow. The
                    // values come from the map as Boolean and are unboxed here.
                    if (!data.get("login")) {
                        PageNavigator.openLoginPage(NewStoreGoodsDetailActivity.this);
                        return;
                    } else if (!data.get("vip")) {
                        DialogHelper.showVipDialog(NewStoreGoodsDetailActivity.this);
                        return;
                    }
                    // Reached only when both flags are true.
                    callback.onSuccess();
                }

                @Override
                public void handleFailure(Exception e) {
                    unLockLoadDataByBlock();
                    Logger.e(NewStoreGoodsDetailActivity.class, e.getMessage());
                    ToastUtil2.showError(e);
                }
            });
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The share item is added only when the component enables it, sharing is available, and a
        // web share URL template is set.
        if (StoreComponent.isShowDetailShareButton() && SocialShareUtils.showShareBtnAble(this) && !TextUtils.isEmpty(StoreComponent.getStoreWebShareUrl())) {
            mShareMenuItem = menu.add(Menu.NONE, 1, 100, null);
            mShareMenuItem.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            View actionView = LayoutInflater.from(this).inflate(R.layout.store_menu_share, null);
            mShareMenuItem.setActionView(actionView);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.getInstance().trackEvent(NewStoreGoodsDetailActivity.this, "market-app001002001001004");
                    onShareClick();
                }
            });
            // Hidden at creation; onPrepareOptionsMenu shows it once a product has loaded, and
            // each load invalidates the menu to trigger that.
            mShareMenuItem.setVisible(false);
        }

        if (StoreComponent.isEnableCart) {
            // Order 99 places the cart item before the share item, which has order 100.
            MenuItem shopcartMenu = menu.add(Menu.NONE, R.id.store_menu_shopcart, 99, R.string.store_shopping);
            shopcartMenu.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            mShopCartMenuProvider = new ShopCartMenuProvider(this, "goods");
            MenuItemCompat.setActionProvider(shopcartMenu, mShopCartMenuProvider);
            shopcartMenu.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mShareMenuItem != null) {
            // Both items follow whether a product has been loaded, so neither can act before
            // mProductInfo exists.
            mShareMenuItem.setVisible(mProductInfo != null);
        }

        MenuItem menuItem = menu.findItem(R.id.store_menu_shopcart);
        if (menuItem != null) {
            menuItem.setVisible(mProductInfo != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @RbacCheck(code ="com.nd.social.socialshop.share_button", componentId = "com.nd.social.socialshop")
    private void onShareClick() {
        openShareTablet();
    }

    private void openShareTablet() {
        // Share runs only when the share item exists, and this also gates the screenshot path.
        if (mShareMenuItem == null) {
            return;
        }

        if (mProductInfo != null) {
            final String shareTitle = mProductInfo.getName();
            final String shareSummary = mProductInfo.getDescription();
            final String shareImage = mProductInfo.getThumbnail();
            // In-app link to this same product page, passed to the share alongside the web URL.
            final String finalCmpUrl = "cmp://com.nd.social.socialshop/goodsDetail?goodsId=" + mProductId;

            SpannableStringBuilder builder;
            // While a seckill is active, the price text is built in seckill mode; otherwise the
            // ordinary SKU price is used.
            if (SeckillHelper.isActive(mProductInfo.getSeckilStartTime(), mProductInfo.getSeckilEndTime(), mProductInfo.getIsSeckill())) {
                builder = PriceTextBuilder.buildSkuPriceWithType(this, mProductInfo.getSku(), false, 0, false, 1, 0.0,
                        SeckillHelper.seckillMode);
            } else {
                builder = PriceTextBuilder.buildSkuPrice(this, mProductInfo.getSku(), false, 0, false, 1, 0.0);
            }

            String shareDescription = builder == null ? "" : builder.toString();

            // A summary longer than 50 characters replaces the price text with its first 50
            // characters. For example, an 80-character summary yields characters 0 to 49, while a
            // 30-character summary leaves the price text in place.
            if (!TextUtils.isEmpty(shareSummary) && 50 < shareSummary.length()) {
                shareDescription = shareSummary.substring(0, 50);
            }

            final String finalShareDescription = shareDescription;
            // The org name is fetched asynchronously, and the share starts only in its success
            // handler.
            UserInfoManager.instance().getOrgName(new ActivityCallback2<String>(NewStoreGoodsDetailActivity.this) {
                @Override
                public void handleSuccess(String orgName) {
                    String shareUrl = StoreComponent.getStoreWebShareUrl();
                    // An empty template means no share. Otherwise the ${id}, ${vorg} and
                    // ${orgname} placeholders are filled in, with a missing VORG name becoming an
                    // empty string.
                    if (!StringUtils.isEmpty(shareUrl)) {
                        shareUrl = shareUrl.replace("${id}", mProductId);
                        final String vorgname = VORGManager.getInstance().getVORGName();
                        shareUrl = shareUrl.replace("${vorg}", StringUtils.isEmpty(vorgname) ? "" : vorgname);
                        shareUrl = shareUrl.replace("${orgname}", orgName);
                        startShare(shareTitle, finalShareDescription, null, shareImage, shareUrl, finalCmpUrl);
                    }
                }

                @Override
                public void handleFailure(Exception e) {
                    Logger.e(FoShiOrderPaySuccessActivity.class, e.getMessage());
                }
            });
        }
    }

    private void startShare(String title, String description, String logo, String thumbnail, String shareUrl, String cmpUrl) {
        // No logo is passed; only the thumbnail image goes to the share.
        SocialShareUtils.startShare(this, title, description, logo, thumbnail, shareUrl, cmpUrl);
    }


    /**
     * Entry point; the extra key must match the one read in initData.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, NewStoreGoodsDetailActivity.class);
        intent.putExtra("KEY_COMMODITY_ID", productId);
        context.startActivity(intent);
    }

    //toolbar中的回退按钮触发，相当于back键
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onLogin() {
        // The flag makes the next load update the open dialog. The wallet config fetch ends in
        // onWalletConfigLoadComplete, which refreshes the fragment.
        mIsLoginEvent = true;
        WalletConfigManager.getInstance().fetchData(this);
        getCommodityInfo();
    }

    @Override
    public void onLoginCancel() {

    }

    /**
     * 同步微钱包状态成功之后，刷新GoodsCommonDetailFragment的钱包配置数据
     */
    @Override
    public void onWalletConfigLoadComplete() {
        // Pushes the new wallet settings into the detail fragment if it has been created.
        if (mCommonDetailFragment != null) {
            mCommonDetailFragment.refreshWalletConfigData();
        }

    }

    @Override
    public void freshGoodsDetailActivity(boolean isToRefresh) {
        // Requests that arrive while the activity is finishing are ignored.
        if (isFinishing()) {
            return ;
        }
        // Every request forces the next dialog open to rebuild, whether the page reloads now or
        // after the timeout dialog.
        needFreshArgumentsDialog = true;
        if(isToRefresh){
            //刷新页面
            getCommodityInfo();
        }else {
            // At most one timeout dialog is shown at a time. Dismissing it reloads the product and
            // clears the field so a later request can show it again.
            if (mRushTimeOutDialog == null) {
                mRushTimeOutDialog = new TimeOutDialog(this);
                mRushTimeOutDialog.dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getCommodityInfo();
                        mRushTimeOutDialog = null;
                    }
                }).show();
            }
        }
    }

    @Override
    public void showGoodsArgumentsDialog() {
        // Type 1 marks a dialog opened from the detail fragment.
        showArgumentsDialog(1);
    }

    @Override
    public void onArgumentSelectChange(String inventory) {
        // Forwards the stock text of the selected spec to the detail fragment for display.
        if (mCommonDetailFragment != null) {
            mCommonDetailFragment.onArgumentSelectChange(inventory);
        }
    }

    @Override
    public void onCheckLoginVipVoucher(LoginCallback2 callback) {
        // Lets the dialog reuse the same login and VIP check that the buy button uses.
        checkLoginVipVoucher(callback);
    }

    /**
     * 下单创建成功，刷新商品信息
     * @param eventName
     * @param o
     */
    @Override
    public void onEvent(String eventName, Object o) {
        // Only the order-created event triggers a reload, and mIsRefreshed makes that reload drop
        // the old dialog.
        if (eventName.equals("social_shop_eventbus_key_create_order_success")) {
            mIsRefreshed = true;
            getCommodityInfo();
        }
    }
}
