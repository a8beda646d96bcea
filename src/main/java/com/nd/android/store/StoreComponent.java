/*
 * Connects the social shop to the app framework that hosts it and exposes its pages. Start-up runs
 * in stages: onInit copies component properties into public static flags that the rest of the
 * store reads; afterInit points each backend SDK singleton at a host URL taken from the service
 * config; afterInitByAsyn registers the event handlers and starts the pay-timeout manager.
 * Afterwards, goPage and getPage turn page names into activities. receiveEvent answers cache-info
 * requests, forwards matching payment results to the EventBus and refetches wallet config when the
 * language changes. Login and logout events refresh or reset shared state, and all the static
 * fields live for the whole process.
 */
package com.nd.android.store;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.aftersalesdk.AfterSaleConfigManager;
import com.nd.android.aftersalesdk.IAfterSaleConfig;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.pagesdk.PageManager;
import com.nd.android.store.businiss.PayWaitOverTimeManager;
import com.nd.android.store.businiss.StoreConfigManager;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.pay.OrderPaymentHandler;
import com.nd.android.store.view.activity.AddressListActivity;
import com.nd.android.store.view.activity.FoShiGoodsDetailActivity;
import com.nd.android.store.view.activity.FoShiGoodsListActivity;
import com.nd.android.store.view.activity.FoShiOrderListActivity;
import com.nd.android.store.view.activity.MyAfterSaleActivity;
import com.nd.android.store.view.activity.NewStoreGoodsDetailActivity;
import com.nd.android.store.view.activity.NewStoreGoodsListActivity;
import com.nd.android.store.view.activity.NewStoreSearchActivity;
import com.nd.android.store.view.activity.OrderListActivity;
import com.nd.android.store.view.activity.ShopCartListActivity;
import com.nd.android.store.view.activity.StoreCategoryActivity;
import com.nd.android.store.view.activity.StoreCategoryListActivity;
import com.nd.android.storesdk.ConfigManager;
import com.nd.android.storesdk.ILogisticsConfig;
import com.nd.android.storesdk.ISeckillConfig;
import com.nd.android.storesdk.IStoreConfig;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.trade.ITradeSdkConfig;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.StackManager;

/**
 * 商城组件对象
 *
 */
public class StoreComponent extends ComponentBase {

    /**
     * Used as the log tag in receiveEvent, and as a public constant that other classes can reuse.
     */
    public static final String TAG = StoreComponent.class.getName();

    /*************************组件id配置********************************/
    public static final String STORE_COMPONENT_ID = "com.nd.social.socialshop";//自己
    /**
     * Public id constant; nothing in this class reads it.
     */
    public static final String STORE_SEARCH_ID = "social_shop";


    /*************************事件id配置********************************/

    /**
     * 获取缓存信息 事件
     */
    private static final String EVENT_GET_CACHE_INFO = "event_appsetting_get_cache_info";
    /**
     * 获取缓存信息 方法
     */
    private static final String METHOD_GET_CACHE_INFO = "method_get_cache_info";


    /**
     * 支付结果事件
     */
    private static final String EVENT_PAY_RESULT = "payment_event_pay_result";
    /**
     * 支付结果方法
     */
    private static final String METHOD_PAY_RESULT = "handlePayResult";

    /**
     * 语言改变事件
     */
    private static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
    /**
     * 语言改变方法
     */
    private static final String METHOD_APP_LANGUAGE_CHANGED = "method_app_language_changed";

    /*************************页面id配置********************************/

    /**
     * 商品列表页
     */
    private static final String GOODS_LIST = "goodsList";
    /**
     * 我的订单页
     */
    private static final String ORDER_LIST = "myOrder";
    /**
     * 标签详情页
     */
    private static final String TAG_DETAIL_PAGE = "tagDetail";
    /**
     * 商品分类列表页
     */
    private static final String GOODS_CATEGORIES_PAGE = "categories";
    /**
     * 商品搜索结果页
     */
    private static final String GOODS_SEARCH_PAGE = "goodsSearchResult";
    /**
     * 商品详情页
     */
    private static final String GOODS_DETAIL_PAGE = "goodsDetail";
    /**
     * 地址列表页，作为选择地址与管理 地址的入口页；
     */
    private static final String ADDRESS_LIST_PAGE = "addressList";
    /**
     * 售后页面
     */
    private static final String TAG_AFTER_SALE_PAGE = "aftersale";
    /**
     * 我的购物车
     */
    private static final String TAG_CART_PAGE = "cart";

    /**
     * 佛事商品详情页
     */
    private static final String FOSHI_GOODS_DETAIL_PAGE = "buddhaGoodsDetail";
    /**
     * 佛事商品列表页
     */
    private static final String FOSHI_GOODS_LIST_PAGE = "buddhaGoodsList";
    /**
     * 我的佛事订单页
     */
    private static final String FOSHI_MY_ORDER_PAGE = "buddhaOrder";


    /*************************组件拓扑属性配置********************************/

    /**
     * 在拓扑中配置的，分类的属性；type为 String
     */
    public static final String SHOW_DETIAL_CATEGORY = "showDetailedCategory";
    /**
     * 标题
     */
    public static final String STORE_TITLE_NAME = "title";
    /***********************组件自身数据缓存(key 为拓扑属性中的key)**********************************/

    private static final HashMap<String, String> componentDataMap = new HashMap<>();

    /**
     * 在组件初始化的时候设置
     */
    public static boolean isEnableCart;
    /**
     * 是否开启代充功能
     */
    public static boolean openPhoneFillWidget;
    /**
     * 是否开通售后
     */
    public static boolean ENABLE_AFTERSALE;
    /**
     * 是否显示支付方式支付宝
     */
    public static boolean SHOW_PAY_WAY_ALI = true;

    /**
     * 是否显示支付方式非支付
     */
    public static boolean SHOW_PAY_WAY_FZF = false;
    /**
     * 是否使用金币
     */
    public static boolean USE_GOLD = false;
    /**
     * 是否使用代币
     */
    public static boolean USE_TOKENMONEY = false;

    /**
     * 是否使用余额view
     */
    public static boolean USE_BALANCEVIEW = false;
    /**
     * 佛事分享链接
     */
    private static String mFoShiWebShareUrl = "";

    /**
     * Holds the empty string until onInit has read "buddhaWebShareUrl" from the component config.
     */
    public static String getFoShiWebShareUrl() {
        return mFoShiWebShareUrl;
    }

    /**
     * 是否显示分享按钮
     */
    public static boolean sIsShowDetailShareButton;

    /**
     * False until onInit reads "isShowDetailShareButton"; the default there is also false.
     */
    public static boolean isShowDetailShareButton() {
        return sIsShowDetailShareButton;
    }
    /**
     * 普通商品详情分享Url
     */
    public static String mStoreWebShareUrl = "";

    /**
     * Returns the "shopShareWebUrl" property stored by onInit, or the empty string if it is not
     * configured.
     */
    public static String getStoreWebShareUrl() {
        return mStoreWebShareUrl;
    }

    /**
     * 如何成为vip
     */
    public static String URL_BECOME_VIP = "";
    /**
     * 点击头像时跳转的地址
     */
    public static String URL_ON_CLICK_AVATOR = "";

    /**
     * 物流信息 H5url
     */
    public static String LOGISTICS_WEBURL = "";


    /**
     * Overwrites every static flag and URL from the component config bean, using the default given
     * with each key when the property is absent. Until this runs, readers see the field
     * initializers. For example, USE_GOLD stays false before onInit but becomes true here if
     * "useGold" is not configured. A second component instance calling this would replace the
     * values for all readers.
     */
    @Override
    public void onInit() {
        //支持余额消费
        USE_GOLD = getComponentConfigBean().getPropertyBool("useGold", true);
        // Gold and token-money consumption both default to enabled. Alipay is shown by default,
        // while the non-payment way, after-sale and the balance view default to off.
        USE_TOKENMONEY = getComponentConfigBean().getPropertyBool("useTokenmoney", true);
        URL_BECOME_VIP = getComponentConfigBean().getProperty("becomeVipUrl", "");
        SHOW_PAY_WAY_ALI = getComponentConfigBean().getPropertyBool("showPayWayAli", true);
        SHOW_PAY_WAY_FZF = getComponentConfigBean().getPropertyBool("showPayWayFzf", false);
        URL_ON_CLICK_AVATOR = getComponentConfigBean().getProperty("onClickAvatar", "");
        ENABLE_AFTERSALE = getComponentConfigBean().getPropertyBool("enableAftersale", false);
        USE_BALANCEVIEW = getComponentConfigBean().getPropertyBool("isShowBalanceView", false);
        mFoShiWebShareUrl = getComponentConfigBean().getProperty("buddhaWebShareUrl", "");
        LOGISTICS_WEBURL = getComponentConfigBean().getProperty("logisticsUrl", "");
        // The share button, the cart and phone top-up all default to off unless the config turns
        // them on.
        sIsShowDetailShareButton = getComponentConfigBean().getPropertyBool("isShowDetailShareButton", false);
        mStoreWebShareUrl = getComponentConfigBean().getProperty("shopShareWebUrl", "");
        isEnableCart = getComponentConfigBean().getPropertyBool("enableCart", false);
        openPhoneFillWidget = getComponentConfigBean().getPropertyBool("openPhoneFillWidget", false);
    }

    /**
     * Three handlers are registered. The cache-info and language-change events target getId() and
     * pass true. The pay-result event targets the fixed STORE_COMPONENT_ID and passes false. Each
     * event name maps to the method name that receiveEvent later sees as its action.
     */
    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_CACHE_INFO, getId(), METHOD_GET_CACHE_INFO, true);
        AppFactory.instance().registerEvent(getContext(), EVENT_APP_LANGUAGE_CHANGED, getId(), METHOD_APP_LANGUAGE_CHANGED, true);
        AppFactory.instance().registerEvent(getContext(), EVENT_PAY_RESULT, STORE_COMPONENT_ID, METHOD_PAY_RESULT, false);
        // The pay-timeout manager is started only after the pay-result handler is registered.
        PayWaitOverTimeManager.instance().init();
    }

    /**
     * Runs the synchronous half of setup: the login listener singleton, caching of the title and
     * category properties, and the host URL of each backend SDK.
     */
    @Override
    public void afterInit() {
        super.afterInit();
        //初始化登录监听
        SocialLoginListenerUtils.getInstance();
        // Each property is read twice: once to test it and once to store it. When it is empty, the
        // static map is left unchanged, so a value cached by an earlier call survives.
        if (!TextUtils.isEmpty(getComponentConfigBean().getProperty(SHOW_DETIAL_CATEGORY, ""))) {
            componentDataMap.put(SHOW_DETIAL_CATEGORY, getComponentConfigBean().getProperty(SHOW_DETIAL_CATEGORY, ""));
        }
        //判断下标题在拓扑属性中定制没有
        if (!TextUtils.isEmpty(getComponentConfigBean().getProperty(STORE_TITLE_NAME, ""))) {
            componentDataMap.put(STORE_TITLE_NAME, getComponentConfigBean().getProperty(STORE_TITLE_NAME, ""));
        }
        // The page SDK gets its URL resolved once, now. If the "me_host_url" property is missing,
        // it receives null.
        PageManager.getInstance().iniConfig(getContext(), getServerUrl(ME_URL));
        // The anonymous configs below call getServerUrl on every request, not once here. Their
        // URLs therefore follow the service config at the moment they are used.
        AfterSaleConfigManager.INSTANCE.setConfig(new IAfterSaleConfig() {
            @Override
            public String getUrl() {
                return getServerUrl(AFTER_SALE_URL);
            }
        });
        ConfigManager.INSTANCE.setStoreConfig(new IStoreConfig() {
            @Override
            public String getStoreUrl() {
                return getServerUrl(STORE_URL);
            }
        });
        ConfigManager.INSTANCE.setLogisticsConfig(new ILogisticsConfig() {
            @Override
            public String getLogisticsUrl() {
                return getServerUrl(LOGISTICS_URL);
            }
        });
        ConfigManager.INSTANCE.setSeckillConfig(new ISeckillConfig() {
            @Override
            public String getSeckillUrl() {
                return getServerUrl(SECKILL_URL);
            }
        });
        // Resolved once at this point, with the trailing slash added by getServerUrl.
        AddressSdkManager.getInstance().setHost_url(getServerUrl(TRADE_URL));
        TradeSdkManager.getInstance().init(new ITradeSdkConfig() {
            @Override
            public String getTradeUri() {
                // Unlike the other URLs, the trade URI skips getServerUrl. No trailing slash is
                // appended, and a null config manager or service bean would throw here rather than
                // yield null.
                return AppFactory.instance().getConfigManager().getServiceBean(getId()).getProperty(TRADE_URL, null);
            }
        });
        CmtIrtConfigManager.INSTANCE.setCmtIrtConfig(new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                // Any failure while looking up the current user becomes uid 0, so the interaction
                // SDK never sees an exception from this callback.
                try {
                    return UserAdapterHelper.getCurrentUserUid();
                } catch (Exception e) {
                    return 0;
                }
            }

            @Override
            public String getCmtIrtUrl() {
                return getServerUrl(INTERACTION_URL);
            }
        });
        // The backpack environment is resolved immediately and may be null when "backpack_url" is
        // not configured.
        BackpackSdkConfig.setEnvironment(getServerUrl(BACKPACK_URL));
    }

    /**
     * These are property keys looked up in this component's service bean, not URLs themselves.
     */
    private static final String ME_URL = "me_host_url";
    private static final String TRADE_URL = "trade_url";
    private static final String STORE_URL = "socialshop_host_url";
    private static final String AFTER_SALE_URL = "after_sale_host_url";
    private static final String SECKILL_URL = "seckill_host_url";
    private static final String LOGISTICS_URL = "logistics_url";
    private static final String INTERACTION_URL = "cmtIrt_host_url";
    private static final String BACKPACK_URL = "backpack_url";

    /**
     * Looks up the key in the service bean and makes sure a non-empty result ends with "/". For
     * example, a configured "host/api" becomes "host/api/", while "host/api/" is returned
     * unchanged. It returns null for an empty key, a missing config manager or a missing bean. A
     * missing or empty property is passed back as it is.
     */
    private String getServerUrl(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean bean = configManager.getServiceBean(getId());
            if (bean != null) {
                String meUrl = bean.getProperty(url, null);
                if (!TextUtils.isEmpty(meUrl)) {
                    if (!meUrl.endsWith("/")) {
                        meUrl += "/";
                    }
                }
                return meUrl;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Builds one Intent up front. When the caller passes the Application rather than an Activity,
     * FLAG_ACTIVITY_NEW_TASK is added, because Android requires that flag to start an activity
     * outside an activity context. Only branches that start this Intent get the flag; branches
     * that call an activity's own start helper ignore it.
     */
    @Override
    public void goPage(Context context, PageUri uri) {
        Intent intent = new Intent();
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The page name is matched against the known names in order, and an unknown name falls
        // through without starting anything.
        if (TAG_AFTER_SALE_PAGE.equals(uri.getPageName())) {
            //售后页面
            intent.setClass(context, MyAfterSaleActivity.class);
            context.startActivity(intent);
        } else if (TAG_CART_PAGE.equals(uri.getPageName())) {
            ShopCartListActivity.startActivity(context);
        } else if (TAG_DETAIL_PAGE.equals(uri.getPageName())) {
            //标签详情页
            String tag = "";
            String tagId = "";
            // With no params, both tag and tagId stay the empty string. A missing "title" or
            // "tagId" key yields null, and an empty title skips decoding.
            if (uri.getParam() != null) {
                tag = uri.getParam().get("title");
                tagId = uri.getParam().get("tagId");
                if (!TextUtils.isEmpty(tag)) {
                    try {
                        // The title arrives URL-encoded, so for example "a%20b" becomes "a b". If
                        // decoding throws, the error is logged and the still-encoded value is
                        // used.
                        tag = URLDecoder.decode(tag, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.e(StoreComponent.class, e.getMessage());
                    }
                }
            }
            StoreCategoryActivity.startActivity(context, tag, tagId);
        } else if (ADDRESS_LIST_PAGE.equals(uri.getPageName())) {
            //地址列表页；
            AddressListActivity.start(context);
        } else if (GOODS_CATEGORIES_PAGE.equals(uri.getPageName())) {
            //商品分类列表页面
            StoreCategoryListActivity.start(context);
        } else if (GOODS_SEARCH_PAGE.equals(uri.getPageName())) {
            intent.setClass(context, NewStoreSearchActivity.class);
            context.startActivity(intent);
        } else if (GOODS_DETAIL_PAGE.equals(uri.getPageName())) {
            intent.setClass(context, NewStoreGoodsDetailActivity.class);
            // When params are null, no commodity id extra is added and the detail activity is
            // started without one.
            Map<String, String> params = uri.getParam();
            if (params != null) {
                intent.putExtra("KEY_COMMODITY_ID", params.get("goodsId"));
            }
            // The flag is the string "false", not a boolean. getPage sets "true" for pages
            // embedded by the framework.
            intent.putExtra("TAG_IS_ACTIVITY_ROOT_LEVER", "false");
            context.startActivity(intent);
        } else if (GOODS_LIST.equals(uri.getPageName())) {
            intent.setClass(context, NewStoreGoodsListActivity.class);
            intent.putExtra("TAG_IS_ACTIVITY_ROOT_LEVER", "false");
            context.startActivity(intent);
        } else if (ORDER_LIST.equals(uri.getPageName())) {
            OrderListActivity.start(context);
        } else if (FOSHI_GOODS_DETAIL_PAGE.equals(uri.getPageName())) {
            Map<String, String> paramMap = uri.getParam();
            String goodsId = "";
            // Falls back to the empty string when params are null or lack "goodsId", so the start
            // helper never receives a missing key as null.
            if (paramMap != null && paramMap.containsKey("goodsId")) {
                goodsId = paramMap.get("goodsId");
            }
            FoShiGoodsDetailActivity.start(context, goodsId);
        } else if (FOSHI_GOODS_LIST_PAGE.equals(uri.getPageName())) {
            intent.setClass(context, FoShiGoodsListActivity.class);
            intent.putExtra("TAG_IS_ACTIVITY_ROOT_LEVER", "false");
            context.startActivity(intent);
        } else if (FOSHI_MY_ORDER_PAGE.equals(uri.getPageName())) {
            intent.setClass(context, FoShiOrderListActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Only the two goods-list pages can be embedded. Any other name returns null, and the flag is
     * set only on a wrapper that was created.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri uri) {
        PageWrapper pageWrapper = null;
        if (GOODS_LIST.equals(uri.getPageName())) {
            pageWrapper = new PageWrapper(NewStoreGoodsListActivity.class.getName());
        } else if (FOSHI_GOODS_LIST_PAGE.equals(uri.getPageName())) {
            pageWrapper = new PageWrapper(FoShiGoodsListActivity.class.getName());
        }
        if (pageWrapper != null) {
            pageWrapper.setParam("TAG_IS_ACTIVITY_ROOT_LEVER", "true");
        }
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        // 暂时没有需要用到goPageForResult的情况
    }

    /**
     * Handles the three action names registered in afterInitByAsyn. Only the cache-info action
     * returns a map; every other path returns null.
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String action, MapScriptable params) {
        if (METHOD_GET_CACHE_INFO.equals(action)) {
            MapScriptable cacheInfo = new MapScriptable();
            //缓存目录
            String cacheDir = StorageUtils.getIndividualCacheDirectory(getContext(), "store").getAbsolutePath();
            try {
                JSONArray cacheInfoList = new JSONArray();
                JSONObject info1 = new JSONObject();
                // The result looks like cache_info = [{type, paths:[dir]}]. If building the JSON
                // throws, the error is printed and an empty map is returned.
                info1.put("type", 2);
                JSONArray paths = new JSONArray();
                paths.put(cacheDir);
                info1.put("paths", paths);
                cacheInfoList.put(info1);
                cacheInfo.put("cache_info", cacheInfoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cacheInfo;
        } else if (METHOD_PAY_RESULT.equals(action)) {
            // Results from payments started by other components are ignored. A missing source id
            // never equals getId(), so it is ignored too.
            String sourceComponentId = (String) params.get("source_component_id");
            if (!(getId()).equals(sourceComponentId)) { // 只处理本组件发起的支付
                return null;
            }
            String code = (String) params.get("code");
            // Codes outside the five known ones are re-emitted as
            // "payment_event_pay_result_unknown" with the same params, and nothing is posted to
            // the store.
            if (!shouldHandleCode(code)) {// 不处理
                AppFactory.instance().triggerEvent(getContext(), "payment_event_pay_result_unknown", params);
                return null;
            }
            Logger.i(OrderPaymentHandler.TAG, "接收到支付结果事件;源组件id为:" + params.get("source_component_id"));
            // Store screens receive the full payment params through this EventBus key.
            EventBus.postEvent("social_shop_eventbus_key_payresult", params);
        } else if (METHOD_APP_LANGUAGE_CHANGED.equals(action)) {
            Logger.i(TAG, "接收到语言更改事件");
            //语言改变时重新请求钱包配置
            WalletConfigManager.getInstance().fetchData();
        }
        return null;
    }

    /**
     * 判断下对应的返回码是否需要处理。
     *
     * @param code 返回码
     */
    private boolean shouldHandleCode(String code) {
        // Accepts exactly five payment codes: success, fail, cancel, waiting and not-supported. A
        // null or any other code returns false.
        if ("PAYMENT/PAY_SUCCESS".equals(code)) {
            return true;
        } else if ("PAYMENT/PAY_FAIL".equals(code)) {
            return true;
        } else if ("PAYMENT/PAY_CANCEL".equals(code)) {
            return true;
        } else if ("PAYMENT/PAY_WAITING".equals(code)) {
            return true;
        } else if ("PAYMENT/PAY_NOT_SUPPORT".equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * Tells the store's login listeners through the shared broadcast key, then refreshes wallet
     * config for the new user.
     */
    @Override
    public void loginInEvent(MapScriptable params) {
        super.loginInEvent(params);
        SocialLoginListenerUtils.getInstance().notifyLoginSuccess("store_login_logout_broadcast");
        WalletConfigManager.getInstance().fetchData();
    }

    @Override
    public void logOutEvent(MapScriptable params) {
        super.logOutEvent(params);
        // The logout broadcast is sent through the application context, so receivers get it even
        // if no activity is running.
        AppFactory.instance().getApplicationContext().sendBroadcast(new Intent("com.nd.android.store.LOGOUT"));
        try {
            // If closing the activity stack throws, the error is only logged, so the store config
            // reset below still runs.
            StackManager.closeActivities();
        } catch (Exception e) {
            Logger.e(StoreComponent.class, e.getMessage());
        }
        StoreConfigManager.getInstance().reset();
    }

}
