/*
 * Pays an existing unpaid order through the pay resource, either by a payment channel or with
 * virtual currency. Each method builds a small JSON body by hand, with a fixed pay_source and an
 * ip that is replaced by the loopback address when missing or invalid. It posts that body to a
 * path keyed by the order id and parses the reply as OrderPostResult.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.order.OrderPostResult;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付相关接口调用数据访问对象
 * 待支付订单支付
 * POST pay/{id}
 *
 */
public class PayDao extends RestDao<OrderPostResult> {
    @Override
    protected String getResourceUri() {
        return "${baseURL}pay";
    }

    /**
     *  待支付订单支付
     *  POST pay/{id}
     * @param orderId 订单Id
     * @param payChannel 付款渠道
     * @param ip 支付方用户的 IP，无效时使用 127.0.0.1
     * @return OrderPostResult 支付响应内容
     *
     * @throws DaoException dao异常
     */
    public OrderPostResult payOrderPost( String orderId, String payChannel, String ip) throws DaoException {
        // The body holds only payment details; the order itself is named by the URL,
        // pay/{orderId}.
        Map<String,Object> params = new HashMap<>();
        params.put("pay_channel", payChannel);
        params.put("pay_source", 2);
        if(TextUtils.isEmpty(ip) || !ToolUtils.isValidIP(ip) ) {
            params.put("ip", "127.0.0.1");
        } else {
            params.put("ip", ip);
        }

        // A serialization failure is only logged, and the post then goes out with an empty body.
        String paramString = "";
        try {
            paramString = JsonUtils.map2jsonStr(params);
        } catch (IOException e) {
            Logger.e(PayDao.class, e.getMessage());
        }

        String url = new StringBuilder(this.getResourceUri()).append("/").append(orderId).toString();

        return super.post(url, paramString , null, OrderPostResult.class);
    }
    /**
     * Virtual-currency payment sends no pay_channel and posts to pay/{orderId}/virtual_currency
     * instead of pay/{orderId}.
     */
    public OrderPostResult payOrderPostVirtualCurrency( String orderId, String ip) throws DaoException {
        Map<String,Object> params = new HashMap<>();
        params.put("pay_source", 2);
        if(TextUtils.isEmpty(ip) || !ToolUtils.isValidIP(ip) ) {
            params.put("ip", "127.0.0.1");
        } else {
            params.put("ip", ip);
        }
        String paramString = "";
        try {
            paramString = JsonUtils.map2jsonStr(params);
        } catch (IOException e) {
            Logger.e(PayDao.class, e.getMessage());
        }
        StringBuilder urlBuilder = new StringBuilder(this.getResourceUri()).append("/").append(orderId);
        String url = urlBuilder.append("/virtual_currency").toString();

        return super.post(url, paramString , null, OrderPostResult.class);
    }
}
