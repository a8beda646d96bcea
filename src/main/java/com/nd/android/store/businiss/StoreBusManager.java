/*
 * Wraps store, page and user-facing requests as commands handed to
 * OrderDisplayUtils.postCommandIfNetworkAvailable, each paired with a callback supplied by the
 * caller or built in. The cart, commodity, express fee and VIP checks call the store SDK services
 * and return their results unchanged or lightly wrapped. Logistics URLs come either from the
 * order's delivery trace or from a configured H5 template filled with organization, order and
 * thumbnail values. The ad and shortcut lookups go through cache DAOs, and the ad lookup chooses
 * between cached, refreshed and newly inserted data. Apart from the cart size, which goes out on
 * the event bus, results reach the caller only through its callback.
 */
package com.nd.android.store.businiss;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.pagesdk.dao.PageInfoCacheDao;
import com.nd.android.pagesdk.service.AdService;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.android.social.advert.util.CommomUtil;
import com.nd.android.store.StoreComponent;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.react.ShopNativeNetworkModule;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import utils.UrlUtils;

public class StoreBusManager extends BaseBusManager {
    private static StoreBusManager storeBusManager;

    private StoreBusManager() {

    }

    /**
     * Lazily creates the one shared instance, checking for null both before and inside the class
     * lock.
     */
    public static StoreBusManager instance() {
        if (storeBusManager == null) {
            synchronized (StoreBusManager.class) {
                if (storeBusManager == null) {
                    storeBusManager = new StoreBusManager();
                }
            }
        }

        return storeBusManager;
    }

    /**
     * 未登录不获取
     */
    public void updateCartGoodsSize() {
        // Guests return before any command is posted, so no cart size event is sent for them and
        // listeners keep whatever value they last received.
        if (UCManager.getInstance().isGuest()){
            return;
        }
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryCartGoodsSize();
                    }

                    public Integer queryCartGoodsSize() throws Exception {
                        return ServiceFactory.INSTANCE.getShoppingCartService().getCartGoodsSize();
                    }
                }, new CommandCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        postCartGoodsSize((Integer) o);
                    }

                    public void postCartGoodsSize(Integer cartGoodsSize) {
                        // Listeners subscribe to this string key, and the Integer from the cart
                        // service is posted as is. A failed request only logs, so no event is
                        // posted in that case.
                        EventBus.postEvent("social_shop_eventbus_key_update_cartgoods_size", cartGoodsSize);
                    }

                    @Override
                    public void onFail(Exception e) {
                        Logger.e(StoreBusManager.class, e.getMessage());

                    }
                });
    }

    public void checkLoginVipVoucher(final int useVipOnly, final GoodsDetailInfo goodsDetail, ActivityCallback2<HashMap<String, Boolean>> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {

                        return queryLoginVipVoucher();
                    }

                    public HashMap<String, Boolean> queryLoginVipVoucher() throws Exception {

                        HashMap<String, Boolean> vipMap = new HashMap<>();
                        // "login" is true for any signed-in user and false for a guest.
                        vipMap.put("login", !UCManager.getInstance().isGuest());

                        // When getIsVipOnly returns 1, the "vip" entry reflects VipManager.hasVip;
                        // for any other value it is true, so ordinary goods never depend on
                        // membership. Every result map carries both the "login" and "vip" keys.
                        if (1==goodsDetail.getIsVipOnly()) {
                            vipMap.put("vip", VipManager.getInstance().hasVip());
                        }else {
                            vipMap.put("vip", true);
                        }
                        return vipMap;
                    }
                }, callback);

    }

    /**
     * 添加购物车项
     */
    public void addShopCart(final String goodsid, final int skuId, final int buyNum, ActivityCallback2<ShopCartItemInfo> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryShopCartItem();
                    }

                    public ShopCartItemInfo queryShopCartItem() throws Exception {
                        // The cart service performs the add, and its CartInfo is wrapped in a
                        // ShopCartItemInfo for the callback.
                        CartInfo cartInfo = ServiceFactory.INSTANCE.getShoppingCartService().addCartGoods(goodsid, skuId, buyNum);
                        ShopCartItemInfo info = new ShopCartItemInfo();
                        info.setCartInfo(cartInfo);
                        info.setType(2);

                        return info;
                    }
                }, callback);
    }

    public void getCommodityInfo(final String goodsId, ActivityCallback2<GoodsDetailInfo> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryCommodityInfo();
                    }

                    public GoodsDetailInfo queryCommodityInfo() throws Exception {

                        // Item type data is prepared in the same command before the goods detail
                        // request, so that step has finished before the detail is returned.
                        BackpackServiceHelper.prepareItemTypeData(
                                AppFactory.instance().getApplicationContext(), null);

                        return ServiceFactory.INSTANCE.getGoodsService().getGoodsDetail(goodsId);
                    }
                }, callback);
    }

    public void expressCalculation(final ExpressCalculationBean bean, ActivityCallback2<Double> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryExpressCalculation();
                    }

                    public Double queryExpressCalculation() throws Exception {

                        // The fee comes straight from the orders service for the given bean; no
                        // rounding or default is applied here.
                        return ServiceFactory.INSTANCE.getOrdersService().getExpressCalculation(bean);
                    }
                }, callback);
    }

    public void getLogisticsUrl(final OrderDetail order, ActivityCallback2<String> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryLogisticsUrl();
                    }

                    public String queryLogisticsUrl() throws Exception {
                        // A null order yields an empty string rather than an error, so the
                        // callback receives "".
                        if (order == null) {
                            return "";
                        }

                        // A non-empty delivery trace URL from the order wins. The template path is
                        // used only when the delivery is missing or its trace is empty.
                        if (null != order.getDelivery() && !TextUtils.isEmpty(order.getDelivery().getDeliveryTraceNew())) {
                            return order.getDelivery().getDeliveryTraceNew();
                        } else {
                            String thumbnail = "";
                            List<OrderGoodsInfo> goodsList = order.getGoodsList();
                            if (null != goodsList && !goodsList.isEmpty()) {
                                // Only the first goods entry supplies the thumbnail; with no goods
                                // it stays empty and its placeholder is replaced by "".
                                thumbnail = goodsList.get(0).getThumbnail();
                            }
                            return getPropertyLogisticsUrl(order.getOrderId(), thumbnail);
                        }
                    }
                }, callback);
    }

    /**
     * Same logic as the OrderDetail overload, applied to an order summary.
     */
    public void getLogisticsUrl(final OrderSummary order, ActivityCallback2<String> callback) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new AppCommand() {
                    @Override
                    public Object executeRequest() throws Exception {
                        return queryLogisticsUrl();
                    }

                    public String queryLogisticsUrl() throws Exception {
                        if (order == null) {
                            return "";
                        }

                        if (null != order.getDelivery() && !TextUtils.isEmpty(order.getDelivery().getDeliveryTraceNew())) {
                            return order.getDelivery().getDeliveryTraceNew();
                        } else {
                            String thumbnail = "";
                            List<OrderGoodsInfo> goodsList = order.getGoodsList();
                            if (null != goodsList && !goodsList.isEmpty()) {
                                thumbnail = goodsList.get(0).getThumbnail();
                            }
                            return getPropertyLogisticsUrl(order.getOrderId(), thumbnail);
                        }
                    }
                }, callback);
    }

    /**
     * Fills the configured logistics template. Each null or empty value becomes "", so its
     * placeholder is removed rather than left in, and String.replace substitutes every occurrence.
     * For a template ending "?id=${id}&img=${thumbnail}", order id "A1" and no thumbnail, the
     * result ends "?id=A1&img=&_maf_menu_ids=none". When an app id is configured, "&sdp-app-id="
     * and that id follow. With no template, it logs and returns "".
     */
    private String getPropertyLogisticsUrl(String orderId, String thumbnail) throws Exception {
        //属性物流
        String urlTemplate = StoreComponent.LOGISTICS_WEBURL;

        if (TextUtils.isEmpty(urlTemplate)) {
            Logger.i("getLogisticsUrl", "物流详情H5 url 未配置");
            return "";
        } else {
            String vorgName = VORGManager.getInstance().getVORGName();
            vorgName = TextUtils.isEmpty(vorgName) ? "" : vorgName;

            String orgName = UrlUtils.getNewOrgName();
            orgName = TextUtils.isEmpty(orgName) ? "" : orgName;

            orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
            thumbnail = TextUtils.isEmpty(thumbnail) ? "" : Uri.encode(thumbnail);

            urlTemplate = urlTemplate
                    .replace("${vorg}", vorgName)
                    .replace("${orgname}", orgName)
                    .replace("${id}", orderId)
                    .replace("${thumbnail}", thumbnail);

            urlTemplate += "&" + "_maf_menu_ids" + "=" + "none";

            String appid = AppFactory.instance().getEnvironment("appid", "");

            if (!TextUtils.isEmpty(appid)) {
                String tp = "sdp-app-id";
                // appid and thumbnail are percent-encoded. The other substituted values go in as given.
                urlTemplate += "&" + tp + "=" + Uri.encode(appid);
            }
            return urlTemplate;
        }
    }

    public void getAdList(final Context context, CommandCallback fetchDataTask) {
        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new RequestCommand() {
                    @Override
                    public Object execute() throws Exception {
                        return queryAdList();
                    }


                    // Picks the ad to show from the cache, keyed by the current user, "shop", the
                    // request locale and the two "0" values. When an entry is cached, the server
                    // is asked again only if the entry is expired and the network check passes;
                    // otherwise the cached entry is returned even when expired. With no cached
                    // entry and a network, the fetched ad is stamped with the locale and user id,
                    // inserted and returned; with no network the result is null.
                    public AdSimple queryAdList() throws Exception {

                        AdSimple adSimpleCache;

                        String locale = ClientResourceUtils.getAppMafAcceptLanguage();

                        AdService adService = new AdService();

                        // The locale from the client's accept-language header forms part of the
                        // cache lookup and is written onto ads inserted in the no-cache branch.
                        adSimpleCache = adService.getAdSimpleCache(UserAdapterHelper.getCurrentUserUid(), "shop", locale, "0", "0");

                        try {
                            if (adSimpleCache != null) {
                                if (isCacheExpired(adSimpleCache.getCachedDeadline()) && CommomUtil.judgeNetWorkStatus(context)) {
                                    AdSimple adSimple = adService.getAdSimple("SHOP", "shop", "0", "0");
                                    if (adSimple != null) {
                                        adSimple.setUid(UserAdapterHelper.getCurrentUserUid());
                                    }
                                    // The assignment runs before the update, so if it throws
                                    // DaoException the catch returns the fetched ad. A null
                                    // fetch result is also written and returned.
                                    AdSimple expiredCache = adSimpleCache;
                                    adSimpleCache = adSimple;
                                    adService.updateAdCache(expiredCache.getId(), adSimple);
                                }

                                // Returns the unexpired cache, the expired cache when offline, or
                                // the freshly fetched ad after a refresh.
                                return adSimpleCache;
                            } else {
                                if (CommomUtil.judgeNetWorkStatus(context)) {
                                    AdSimple adSimple = adService.getAdSimple("SHOP", "shop", "0", "0");

                                    if (adSimple != null) {
                                        adSimple.setLocale(locale);
                                        adSimple.setUid(UserAdapterHelper.getCurrentUserUid());
                                    }
                                    // Set before the insert, so a DaoException from insertAdCache
                                    // still returns the fetched ad through the catch.
                                    adSimpleCache = adSimple;
                                    adService.insertAdCache(adSimple);
                                    return adSimple;
                                } else {
                                    return null;
                                }
                            }
                        } catch (DaoException e) {
                            Logger.e(ShopNativeNetworkModule.class, "FetchDataTask error: " + e.getMessage());
                            return adSimpleCache;
                        }
                    }

                    /**
                     * 判断当前缓存是否过期
                     *
                     * @param effectiveTime 服务端返回的过期时间
                     * @return true代表缓存过期，false代表缓存有效
                     */
                    private boolean isCacheExpired(String effectiveTime) {

                        boolean isOutOfTime;
                        try {
                            // The deadline must carry milliseconds and a numeric zone offset to
                            // parse. It is compared as epoch milliseconds, and because the check
                            // is >=, a deadline equal to the current time counts as expired.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                            Date date = sdf.parse(effectiveTime);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            long deadLineSeconds = calendar.getTimeInMillis();
                            String log = (System.currentTimeMillis() >= deadLineSeconds) + " 缓存过期时间: " + calendar.getTime().toLocaleString();
                            Logger.e(ShopNativeNetworkModule.class, log);
                            isOutOfTime = System.currentTimeMillis() >= deadLineSeconds;
                        } catch (ParseException e) {
                            // A malformed deadline shows a toast and treats the cache as still
                            // valid, so getAdList returns the cached ad instead of fetching.
                            ToastUtil2.showMessage("server time formate error!");
                            Logger.e(ShopNativeNetworkModule.class, "isOutOfTime--" + e.getMessage());
                            isOutOfTime = false;
                        }
                        return isOutOfTime;
                    }

                }, fetchDataTask
        );
    }

    public void getShortCutList(CommandCallback fetchDataTask) {

        OrderDisplayUtils.postCommandIfNetworkAvailable(
                new RequestCommand() {
                    @Override
                    public Object execute() throws Exception {
                        return queryShortCutList();
                    }

                    public PageInfo queryShortCutList() throws Exception {

                        PageInfoCacheDao pageInfoCacheDao;

                        // The DAO targets the "SHOP"/"shop" page, and its extension appends the
                        // two scope parameters to the URL it is given. For example, "base?a=1"
                        // becomes "base?a=1&scope_type=0&scope_id=0".
                        pageInfoCacheDao = new PageInfoCacheDao("SHOP", "shop", new PageInfoCacheDao.ExtendUrl() {
                            @Override
                            public String getExtentUri(String url) {
                                return new StringBuilder(url).append("&").append("scope_type").append("=").append("0")
                                        .append("&").append("scope_id").append("=").append("0").toString();
                            }
                        });

                        return  pageInfoCacheDao.get(null, true);
                    }

                }, fetchDataTask
        );
    }
}
