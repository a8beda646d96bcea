/*
 * Builds REST endpoint URLs by putting one of three ${...} placeholders in front of a path
 * segment. The placeholders are kept here as literal text and match the keys in
 * ConstDefine.UrlResourceConst. The DAOs return these constants from getResourceUri and then
 * append ids, path segments or query strings to them.
 */
package com.nd.android.storesdk.common;

public class RequireUrl {
    public static final String LOGISTIC_BASE_URL = "${logisticBaseURL}";
    /**
     * Ends in a slash so that LogisticDao can append an order id directly, for example
     * ${logisticBaseURL}logistics/order/42.
     */
    public static final String LOGISTIC_INFO_URL = LOGISTIC_BASE_URL
            + "logistics/order/";
    /**
     * Path segments are concatenated with no separator, as in ${baseURL}goods, so whatever
     * replaces the placeholder has to supply any trailing slash.
     */
    public static final String BASE_URL = "${baseURL}";
    public static final String SECKILL_BASE_URL = "${seckillBaseURL}";
    public static final String GOODS_URL = BASE_URL + "goods";
    public static final String CATEGORY_URL = BASE_URL + "categories";

    public static final String SHOPPING_CART_URL = BASE_URL + "carts";

    public static final String Remind_URL = BASE_URL + "sms_remind";

    public static final String GOODS_TAG = BASE_URL + "tags";

    public static final String PAY_URL = BASE_URL + "pay";

    public static final String ADDRESS_URL = BASE_URL + "address";

    public static final String DELIVERY_URL = BASE_URL + "deliveries";

    public static final String ORDER_URL = BASE_URL + "orders";
    
    /**
     * Seckill orders use their own base placeholder instead of ${baseURL}.
     */
    public static final String SECKILL_URL = SECKILL_BASE_URL
            + "shop2/seckillorders";
    
    public static final String ORDER_FEEDBACK_URL = BASE_URL + "order_feedbacks";

    public static final String CONTACT_TAG = BASE_URL + "contacts";
    public static final String URL_AFTER_SALE = BASE_URL + "after_sales";
    public static final String URL_SELF_TAKE = BASE_URL + "selftakes";
    public static final String URL_ORDER_FORMS = BASE_URL + "forms";
    
    public static final String AREAS_URL = BASE_URL + "areas";
    
    public static final String CONFIG_URL = BASE_URL + "config";
}
