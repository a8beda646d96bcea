/*
 * Exposes order operations through three DAOs created with the service. OrderDao handles all order
 * calls except the form lookup, which goes to OrderFormDao, and the feedback list, which goes to
 * OrderFeedbackDao. Every method forwards its arguments unchanged and lets DaoException propagate,
 * except the two list-DAO methods, which build new cache DAOs and fetch nothing. The service keeps
 * no state beyond these three references.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.FoShiOrderSummary;
import com.nd.android.storesdk.bean.order.FoShiOrderSummaryList;
import com.nd.android.storesdk.bean.order.FoShiUnreadStatus;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderDetailList;
import com.nd.android.storesdk.bean.order.OrderFeedbackList;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderFormInfo;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.dao.FoshiOrderListDao;
import com.nd.android.storesdk.dao.OrderDao;
import com.nd.android.storesdk.dao.OrderFeedbackDao;
import com.nd.android.storesdk.dao.OrderFormDao;
import com.nd.android.storesdk.dao.OrderListDao;
import com.nd.android.storesdk.dao.bean.CmtIrtInterAction;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.service.IOrdersService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

/**
 * 订单服务
 */
public class OrdersService implements IOrdersService {
    /**
     * Shared by every order call except the form lookup and the feedback list.
     */
    private OrderDao mOrderDao = new OrderDao();
    private OrderFormDao mOrderFormDao = new OrderFormDao();
    private OrderFeedbackDao mOrderFeedbackDao = new OrderFeedbackDao();

    /**
     * Itemised form: goods lines, address, contact, totals, currency, shop, gift flag and session
     * id are all handed to OrderDao as given, with no checks here.
     */
    @Override
    public OrderPostResult createOrderPost(List<OrderPostBean> orderPostBeanList, String addressId, String contactId, double quantity, double goods_price, double shipping_price, String currency, String shopId, boolean isGift, String sessionId) throws DaoException {
        return mOrderDao.createOrderPost(orderPostBeanList, addressId, contactId, quantity, goods_price, shipping_price, currency, shopId, isGift, sessionId);
    }

    /**
     * Makes the same creation call with the arguments bundled in one OrderPostParam.
     */
    @Override
    public OrderPostResult createOrderPost(OrderPostParam postParam) throws DaoException {
        return mOrderDao.createOrderPost(postParam);
    }

    @Override
    public OrderPostResult createVirtualCurrencyOrderPost(OrderPostParam postParam) throws DaoException {
        return mOrderDao.createVirtualCurrencyOrderPost(postParam);
    }

    /**
     * The list form of the virtual-currency order takes no quantity, prices, gift flag or session
     * id, unlike the cash overload above.
     */
    @Override
    public OrderPostResult createVirtualCurrencyOrderPost(List<OrderPostBean> orderPostBeanList, String addressId, String contactId, String currency, String shopId) throws DaoException {
        return mOrderDao.createVirtualCurrencyOrderPost(orderPostBeanList, addressId, contactId, currency, shopId);
    }

    /**
     * Returns a new OrderListDao for cached paging by status; no request is made here.
     */
    @Override
    public OrderListDao getOrderListDao(long offset, int limit, String status, String extraKey) {
        return new OrderListDao(offset, limit, status, extraKey);
    }

    /**
     * Does the same for the second order list, which is paged by page index and size rather than
     * by offset.
     */
    @Override
    public FoshiOrderListDao getFoshiOrderListDao(long pageIndex, int pageSize, String state) {
        return new FoshiOrderListDao(pageIndex, pageSize, state);
    }

    @Override
    public OrderSummaryList getOrdersList(long offset, int limit, String status) throws DaoException {
        return mOrderDao.getOrdersList(offset, limit, status);
    }

    @Override
    public FoShiOrderSummaryList getFoShiOrdersList(long offset, int limit, String status) throws DaoException {
        return mOrderDao.getFoShiOrdersList(offset, limit, status);
    }

    @Override
    public OrderDetail getOrderDetail(String orderId) throws DaoException {
        return mOrderDao.getOrderDetail(orderId);
    }

    @Override
    public FoShiOrderDetail getFoShiOrderDetail(String orderId) throws DaoException {
        return mOrderDao.getFoShiOrderDetail(orderId);
    }

    @Override
    public OrderSummary cancelOrder(String orderId) throws DaoException {
        return mOrderDao.cancelOrder(orderId);
    }

    @Override
    public FoShiOrderSummary cancelFoShiOrder(String orderId) throws DaoException {
        return mOrderDao.cancelFoShiOrder(orderId);
    }

    @Override
    public OrderSummary closeOrder(String orderId) throws DaoException {
        return mOrderDao.closeOrder(orderId);
    }

    /**
     * The status comes back as a bare int taken straight from OrderDao.
     */
    @Override
    public int searchOrderStatus(String orderId) throws DaoException {
        return mOrderDao.searchOrderStatus(orderId);
    }

    /**
     * Keyed by the outside trade number, not the order id.
     */
    @Override
    public OrderFlowList traceSelfTakeOrder(String outTradeNo) throws DaoException {
        return mOrderDao.traceSelfTakeOrder(outTradeNo);
    }

    @Override
    public CmtIrtInterAction commentGoods(String orderId, String goodsId, String content, String degree, boolean isHide, int commentId) throws DaoException {
        // All comment fields, including the hide flag and comment id, go to OrderDao unchanged.
        return mOrderDao.commentGoods(orderId, goodsId, content, degree, isHide, commentId);
    }

    @Override
    public OrderDetailList getOrdersDetailList(List<String> orderIds) throws DaoException {
        return mOrderDao.getOrdersDetailList(orderIds);
    }

    @Override
    public OrderFormInfo getOrderFormInfoById(String orderId) throws DaoException {
        // The only call routed to OrderFormDao.
        return mOrderFormDao.getOrderFormInfoById(orderId);
    }

    @Override
    public OrderFeedbackList getOrderFeedbackList(long offset, int limit, String sellerId) throws DaoException {
        // Forwards to getMyOrderFeedbackList, paging by offset and limit for the given seller id.
        return mOrderFeedbackDao.getMyOrderFeedbackList(offset, limit, sellerId);
    }

    @Override
    public FoShiUnreadStatus getFoShiUnreadStatus(long shopId) throws DaoException {
        return mOrderDao.getFoShiUnreadStatus(shopId);
    }

    @Override
    public HashMap<String, String> getFoShiUnReadFeedbacks(long shopId) throws DaoException {
        // Returns the HashMap that OrderDao builds, with string keys and values.
        return mOrderDao.getFoShiUnReadFeedbacks(shopId);
    }

    @Override
    public double getExpressCalculation(ExpressCalculationBean expressCalculationBean) throws DaoException {
        // The shipping cost comes back as a double computed by OrderDao from the bean.
        return mOrderDao.getExpressCalculation(expressCalculationBean);
    }

    @Override
    public OrderSummaryList getOrderSummaryListByRetrieval(int shopId, int type, long offset, int limit, String goodsName, String tag, String logistics, long priceStart, long priceEnd, double paymentStart, double paymentEnd) throws DaoException {
        // Arguments are forwarded in the same order; the goods price range is long while the
        // payment range is double.
        return mOrderDao.getOrderSummaryListByRetrieval(shopId, type, offset, limit, goodsName, tag, logistics, priceStart, priceEnd, paymentStart, paymentEnd);
    }
}
