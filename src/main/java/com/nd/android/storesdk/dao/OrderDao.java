/*
 * Wraps the store's order endpoints as blocking REST calls: creating real and virtual-currency
 * orders, listing, reading, cancelling and closing orders, checking pay state, tracing
 * self-pickup, commenting on goods, batch detail lookup, unread status, express fee calculation
 * and search. Every method builds a URL string from getResourceUri() plus a path or query. It then
 * hands the URL to the inherited get, post or delete, along with the class the reply is parsed
 * into. Request bodies are either a map serialized by JsonUtils into a JSON string or a bean
 * passed straight to post. The class keeps no fields, so calls share no state and need no
 * particular order.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.FoShiOrderSummary;
import com.nd.android.storesdk.bean.order.FoShiOrderSummaryList;
import com.nd.android.storesdk.bean.order.FoShiUnreadStatus;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderDetailList;
import com.nd.android.storesdk.bean.order.OrderFlowList;
import com.nd.android.storesdk.bean.order.OrderPostParam;
import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.bean.order.OrderStatus;
import com.nd.android.storesdk.bean.order.OrderSummary;
import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.android.storesdk.dao.bean.CmtIrtInterAction;
import com.nd.android.storesdk.dao.bean.ExpressCalculationBean;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.android.storesdk.dao.bean.QueryOrderPostBean;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单相关接口调用数据访问对象
 * 订单列表
 * GET orders/my
 * 创建订单
 * POST orders
 * 取消订单
 * DELETE orders/{id}
 * 按ids查询订单详情
 * POST orders/info
 *
 */
public class OrderDao extends RestDao<OrderPostResult> {

    /**
     * Base path for all order requests except the search in getOrderSummaryListByRetrieval, which
     * builds its own es/orders path.
     */
    @Override
    protected String getResourceUri() {
        return "${baseURL}orders";
    }

    /**
     * 创建订单
     * POST orders
     *
     * @param items 商品列表
     * @param addressId 收货地址ID
     * @param payChannel 付款渠道
     * @param goodsAmount 商品总金额
     * @param shipFee 邮费
     * @param amount 商品总金额+邮费
     * @param ip 支付方用户的 IP，无效时使用 127.0.0.1
     * @param remark 买家给卖家留言
     * @param isCart 是否是购物车的
     * @param shopId 店铺ID
     *
     * @return 创建订单结果
     * @throws DaoException dao异常
     */
    public OrderPostResult createOrderPost( List<OrderPostBean> items, String addressId, String payChannel,
                                            double goodsAmount, double shipFee, double amount, String ip, String remark,
                                            boolean isCart, String shopId)
            throws DaoException {

        // The body is a map serialized to JSON below; keys are the server's snake_case field
        // names, and delivery_type and pay_source are fixed values sent on every call.
        Map<String,Object> params = new HashMap<>();
        params.put("items", items);
        params.put("address_id", addressId);
        params.put("delivery_type", 1);
        params.put("pay_channel", payChannel);
        params.put("pay_source", 2);
        params.put("goods_amount", goodsAmount);
        params.put("shipfee", shipFee);
        params.put("amount", amount);
        // from_cart is only added for cart orders; for other orders the key is absent rather than
        // sent as 0.
        if (isCart) {
            params.put("from_cart", 1);
        }
        // isEmpty is checked first, so ToolUtils.isValidIP is never reached with a null or empty
        // string; both failing cases send the loopback address.
        if(TextUtils.isEmpty(ip) || !ToolUtils.isValidIP(ip) ) {
            params.put("ip", "127.0.0.1");
        } else {
            params.put("ip", ip);
        }

        //买家留言
        params.put("remark",remark);

        params.put("shop_id",shopId);

        // If serialization throws, the error is only logged and the request still goes out with
        // the empty string as its body.
        String paramString = "";
        try {
            paramString = JsonUtils.map2jsonStr(params);
        } catch (IOException e) {
            Logger.e(OrderDao.class, e.getMessage());
        }
        // Posts to the bare orders URI and parses the reply as OrderPostResult.
        return super.post(getResourceUri(), paramString , null, OrderPostResult.class);
    }


    /**
     * 创建订单(新)
     */
    public OrderPostResult createOrderPost( OrderPostParam param)
            throws DaoException {
        // Sends the OrderPostParam bean itself as the body instead of a hand-built JSON string; it
        // targets the same URI as the map-based overload above.
        return super.post(getResourceUri(), param , null, OrderPostResult.class);
    }

    /**
     * 创建虚拟货币订单
     */
    public OrderPostResult  createVirtualCurrencyOrderPost( OrderPostParam param)
            throws DaoException {
        // Same body handling as createOrderPost(OrderPostParam), but the path gains a suffix,
        // giving ${baseURL}orders/virtual_currency.
        String url = new StringBuilder(getResourceUri()).append("/virtual_currency").toString();
        return super.post(url, param , null, OrderPostResult.class);
    }
    /**
     * 创建虚拟货币订单(旧)
     */
    public OrderPostResult createVirtualCurrencyOrderPost( List<OrderPostBean> items, String addressId,
                                            String ip, String remark, String shopId)
            throws DaoException {

        // Unlike createOrderPost, this body carries no pay_channel, amounts or from_cart flag;
        // only items, address, the fixed delivery_type and pay_source, ip, remark and shop_id are
        // sent.
        Map<String,Object> params = new HashMap<>();
        params.put("items", items);
        params.put("address_id", addressId);
        params.put("delivery_type", 1);
        params.put("pay_source", 2);
        if(TextUtils.isEmpty(ip) || !ToolUtils.isValidIP(ip) ) {
            params.put("ip", "127.0.0.1");
        } else {
            params.put("ip", ip);
        }

        //买家留言
        params.put("remark",remark);

        params.put("shop_id",shopId);

        String paramString = "";
        try {
            paramString = JsonUtils.map2jsonStr(params);
        } catch (IOException e) {
            Logger.e(OrderDao.class, e.getMessage());
        }
        // Targets the same /virtual_currency path as the bean-based overload, so the two differ
        // only in how the body is built.
        String url = new StringBuilder(getResourceUri()).append("/virtual_currency").toString();
        return super.post(url, paramString , null, OrderPostResult.class);
    }

    /**
     * 获取订单列表（0号店铺）
     *
     * @param limit 一次显示的订单条数
     * @param offset 从哪一条开始显示
     * @param filter 搜索的筛选条件
     *
     * @return 订单列表信息
     * @throws DaoException dao异常
     */
    public OrderSummaryList getOrdersList(long offset, int limit, String filter) throws DaoException
    {
        // Paging values go into the query as strings, and count=true is always sent with them.
        Map<String,String> pageParams = new HashMap<>();
        pageParams.put("offset", String.valueOf(offset));
        pageParams.put("limit", String.valueOf(limit));
        pageParams.put("count", "true");
        StringBuilder url=new StringBuilder(this.getResourceUri());
        url.append("/my?");
        // $filter=shop_id eq 0
        url.append("%24filter=shop_id%20eq%200");
        // A caller filter is joined to the fixed shop_id condition with an encoded " and ", so
        // both conditions apply. Either branch ends with & so the paging string starts a new query
        // parameter; with no filter the URL reads orders/my?%24filter=shop_id%20eq%200& followed
        // by the paging parameters.
        if (TextUtils.isEmpty(filter)) {
            url.append("&");
        }else{
            url.append("%20and%20");
            url.append(ToolUtils.getURLParam(filter));
            url.append("&");
        }
        url.append(ToolUtils.getParamString(pageParams));

        return super.get(url.toString(), null, OrderSummaryList.class);
    }

    /**
     * 获取佛事订单（1号店铺）
     * @param offset
     * @param limit
     * @param filter
     * @return
     * @throws DaoException
     */
    public FoShiOrderSummaryList getFoShiOrdersList(long offset, int limit, String filter) throws DaoException
    {
        // Built exactly like getOrdersList, except that the fixed condition selects shop_id 1 and
        // the reply is parsed as FoShiOrderSummaryList.
        Map<String,String> pageParams = new HashMap<>();
        pageParams.put("offset", String.valueOf(offset));
        pageParams.put("limit", String.valueOf(limit));
        pageParams.put("count", "true");
        StringBuilder url = new StringBuilder(this.getResourceUri());
        url.append("/my?");
        // $filter=shop_id eq 1
        url.append("%24filter=shop_id%20eq%201");
        if (TextUtils.isEmpty(filter)) {
            url.append("&");
        }else{
            url.append("%20and%20");
            url.append(ToolUtils.getURLParam(filter));
            url.append("&");
        }
        url.append(ToolUtils.getParamString(pageParams));
        // Writes the full request URL to the Android log under the tag xxx before sending.
        Log.w("xxx", url.toString());
        return super.get(url.toString(), null, FoShiOrderSummaryList.class);
    }

    /**
     * 获取订单详情
     * @param orderId 订单ID
     * @return 订单详情
     * @throws DaoException
     */
    public OrderDetail getOrderDetail(String orderId) throws DaoException {
        // The order id is appended unencoded as the last path segment: orders/{orderId}.
        String url = new StringBuilder(this.getResourceUri()).append("/").append(orderId).toString();

        return super.get(url, null, OrderDetail.class);
    }

    /**
     * 获取佛事订单详情
     * @param orderId 订单ID
     * @return 订单详情
     * @throws DaoException
     */
    public FoShiOrderDetail getFoShiOrderDetail(String orderId) throws DaoException {
        // Same GET URL as getOrderDetail; only the response class differs, so the caller picks the
        // type by which method it calls.
        String url = new StringBuilder(this.getResourceUri()).append("/").append(orderId).toString();

        return super.get(url, null, FoShiOrderDetail.class);
    }

    /**
     * 取消订单
     * @param orderId 订单ID
     * @return 订单概要
     * @throws DaoException
     */
    public OrderSummary cancelOrder(String orderId) throws DaoException {
        // DELETE on orders/{orderId}; the server's reply is parsed as an OrderSummary.
        String url = new StringBuilder(this.getResourceUri()).append("/").append(orderId).toString();

        return super.delete(url, null, OrderSummary.class);
    }

    /**
     * 佛事取消订单
     * @param orderId 订单ID
     * @return 订单概要
     * @throws DaoException
     */
    public FoShiOrderSummary cancelFoShiOrder(String orderId) throws DaoException {
        // Same DELETE as cancelOrder, with the reply parsed as FoShiOrderSummary instead.
        String url = new StringBuilder(this.getResourceUri()).append("/").append(orderId).toString();

        return super.delete(url, null, FoShiOrderSummary.class);
    }

    /**
     * 卖家取消订单
     * @param orderId 订单ID
     * @return 订单概要
     * @throws DaoException
     */
    public OrderSummary sellerCancelOrder(String orderId) throws DaoException {
        // Seller cancellation uses its own path, orders/seller/{orderId}, rather than the buyer's
        // orders/{orderId}.
        String url = new StringBuilder(this.getResourceUri()).append("/").append("seller").append("/").append(orderId).toString();

        return super.delete(url, null, OrderSummary.class);
    }

    /**
     * 查询订单支付状态
     * @param orderId 订单 ID
     * @return 支付状态
     * @throws DaoException
     */
    public int searchOrderStatus(String orderId) throws DaoException {
        String url=new StringBuilder(this.getResourceUri()).append("/").append(orderId).append("/pay_state").toString();

        // Only the pay state integer is taken from the OrderStatus reply read from
        // orders/{orderId}/pay_state.
        OrderStatus tempOrderStatus = super.get(url, null, OrderStatus.class);
        return tempOrderStatus.getPayState();
    }

    /**
     * 自提状态追踪
     * @param orderId 订单 ID
     * @return 订单流程列表
     * @throws DaoException
     */
    public OrderFlowList traceSelfTakeOrder(String orderId) throws DaoException {
        // The path puts trace before the id, giving orders/trace/{orderId}.
        String url=new StringBuilder(this.getResourceUri()).append("/trace/").append(orderId).toString();

        return super.get(url, null, OrderFlowList.class);
    }

    /**
     * 评价商品
     *
     * @param orderId   订单ID
     * @param goodsId   商品id
     * @param skuId     商品skuId
     * @param content   内容
     * @param isHide    是否匿名: true是匿名, false非匿名
     * @param level     商品评价级别
     * @return
     * @throws DaoException 异常
     */
    public CmtIrtInterAction commentGoods(String orderId, String goodsId, String skuId,
                                          String content, boolean isHide, int level) throws DaoException {
        // The order id travels in the URL, not in this body; the body holds the goods, sku, text,
        // anonymity flag and level.
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("sku_id", skuId);
        params.put("content", content);
        // The boolean is sent as a number: true becomes anonym 1 and false becomes anonym 0.
        if (isHide) {
            params.put("anonym", 1);
        } else {
            params.put("anonym", 0);
        }
        params.put("level", level);

        String paramString = "";
        try {
            paramString = JsonUtils.map2jsonStr(params);
        } catch (IOException e) {
            Logger.e(OrderDao.class, e.getMessage());
        }
        StringBuilder urlBuilder = new StringBuilder(getResourceUri()).append("/").append(orderId).append("/comment");
        return super.post(urlBuilder.toString(), paramString, null, CmtIrtInterAction.class);
    }

    /**
     * 按ids查询订单详情
     * @param list 订单id列表
     * @return
     * @throws DaoException
     */
    public OrderDetailList getOrdersDetailList(List<String> list) throws DaoException {

        // The ids are wrapped in QueryOrderPostBean, so the body is a JSON object holding the list
        // rather than a bare array.
        QueryOrderPostBean queryOrderPostBean = new QueryOrderPostBean();

        queryOrderPostBean.setItems(list);

        String paramString = "";
        try {
            paramString = JsonUtils.obj2json(queryOrderPostBean);
        } catch (IOException e) {
            Logger.e(OrderDao.class, e.getMessage());
        }

        // Posts to orders/info; a serialization failure above leaves the body as the empty string.
        return  super.post(new StringBuilder(getResourceUri()).append("/info").toString(), paramString, null, OrderDetailList.class);


    }

    /**
     * 获取佛事订单的未读消息
     *
     * @param shopId 店铺Id
     * @return 未读状态
     * @throws DaoException
     */
    public FoShiUnreadStatus getFoShiUnreadStatus(long shopId) throws DaoException {
        // shop_id is a query parameter here, so shopId 1 gives orders/unread_status?shop_id=1.
        String url = new StringBuilder(this.getResourceUri()).append("/unread_status?shop_id=").append(shopId).toString();

        return super.get(url, null, FoShiUnreadStatus.class);
    }

    /**
     * 获取佛事订单的未读order_feedback消息
     *
     * @param shopId 店铺Id
     * @return 未读消息
     * @throws DaoException
     */
    public HashMap<String, String> getFoShiUnReadFeedbacks(long shopId) throws DaoException {
        String url = new StringBuilder(this.getResourceUri()).append("/unread_feedbacks?shop_id=").append(shopId).toString();

        // Reads from unread_feedbacks with the same shop_id query as getFoShiUnreadStatus, but
        // returns the reply as a map rather than a bean.
        return super.get(url, null, HashMap.class);
    }

    /**
     * 计算快递费
     * POST orders/express/calculation
     * @return 快递费，无法解析时为0
     * @throws DaoException
     */
    public double getExpressCalculation(ExpressCalculationBean param) throws DaoException {
        String paramString = "";
        try {
            paramString = JsonUtils.obj2json(param);
        } catch (IOException e) {
            Logger.e(OrderDao.class, e.getMessage());
        }

        String url = new StringBuilder(this.getResourceUri()).append("/express/calculation").toString();

        // The reply is read as a map, so only the express_price entry is used and any other fields
        // are ignored.
        HashMap<String, Object> result = super.post(url, paramString, null, HashMap.class);

        // String.valueOf turns a missing entry into the text "null" and a number into its decimal
        // text, so both pass through the same parse.
        String expressPriceStr = String.valueOf(result.get("express_price"));

        Double expressPrice = null;

        // Any parse failure is logged and leaves expressPrice null; for example, a missing key
        // gives "null", Double.valueOf throws NumberFormatException, and the method returns 0.
        try {
            expressPrice = Double.valueOf(expressPriceStr);
        } catch (Exception e) {
            Logger.e(OrderDao.class, e.getMessage());
        }

        return expressPrice == null ? 0d : expressPrice;
    }

    /**
     * 检索订单列表，小于0的数值条件和空的字符串条件不参与检索
     *
     * @param shopId     店铺Id
     * @param orderStatus      订单状态
     * @param skip       从第几项开始显示
     * @param top        返回的最大条数
     * @param goodsName  商品名称
     * @param tag        订单标识
     * @param currency   支付方式
     * @param startTime  开始时间点
     * @param endTime    结束时间点
     * @param priceStart 订单金额起始金额
     * @param priceEnd   订单金额结束金额
     * @return
     * @throws DaoException
     */
    public OrderSummaryList getOrderSummaryListByRetrieval(int shopId, int orderStatus, long skip, int top, String goodsName,
                                                           String tag, String currency, long startTime, long endTime,
                                                           double priceStart, double priceEnd) throws DaoException {
        // shop_id, $offset, $limit and $count are always sent, and every other parameter is added
        // only when present. With orderStatus -1, goodsName "" and startTime 0, the query holds
        // shop_id, $offset, $limit, $count and start_time=0, because zero passes the >= 0 test.
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("shop_id", String.valueOf(shopId));
        if (orderStatus >= 0){
            paramMap.put("order_status", String.valueOf(orderStatus));
        }
        paramMap.put("$offset", String.valueOf(skip));
        paramMap.put("$limit", String.valueOf(top));
        if (!TextUtils.isEmpty(goodsName)){
            paramMap.put("goods_name", goodsName);
        }
        if (!TextUtils.isEmpty(tag)){
            paramMap.put("tag", tag);
        }
        if (!TextUtils.isEmpty(currency)){
            paramMap.put("currency", currency);
        }
        if (startTime >= 0){
            paramMap.put("start_time", String.valueOf(startTime));
        }
        if (endTime >= 0){
            paramMap.put("end_time", String.valueOf(endTime));
        }
        if (priceStart >= 0){
            paramMap.put("price_start", String.valueOf(priceStart));
        }
        if (priceEnd >= 0){
            paramMap.put("price_end", String.valueOf(priceEnd));
        }
        // $count is stored as a Boolean while every other value is a String;
        // ToolUtils.spiltParamString turns the whole map into the query text.
        paramMap.put("$count", true);

        // Unlike the other methods, this URL does not come from getResourceUri; it goes to
        // es/orders/my under the same base token.
        StringBuilder url = new StringBuilder("${baseURL}es/orders/my?");
        url = url.append(ToolUtils.spiltParamString(paramMap));

        return super.get(url.toString(), null, OrderSummaryList.class);
    }
    
    /**
     * 关闭订单
     * @param orderId   订单ID
     * 
     * @return 订单概要
     * @throws DaoException     dao异常
     */
    public OrderSummary closeOrder(String orderId) throws DaoException {
        // Closing is a POST with no body to orders/{orderId}/cancel, distinct from cancelOrder,
        // which sends DELETE to orders/{orderId}.
        String url = new StringBuilder(this.getResourceUri()).append("/").append(orderId).append("/cancel").toString();
        return super.post(url, null, null, OrderSummary.class);
    }
}
