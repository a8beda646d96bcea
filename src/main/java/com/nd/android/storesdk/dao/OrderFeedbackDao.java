/*
 * Fetches the current user's return and refund list from the order_feedbacks resource, with
 * offset, limit and count paging and an optional filter.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.order.OrderFeedbackList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * 退货退款相关接口调用数据访问对象
 *
 */
public class OrderFeedbackDao extends RestDao<OrderFeedbackList> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}order_feedbacks";
    }

    /**
     * 获取退货退款列表
     * @param offset:起始项
     * @param limit:最大取值
     * @param filter:过滤条件
     * @return
     * @throws DaoException
     */
    public OrderFeedbackList getMyOrderFeedbackList(long offset, int limit, String filter) throws DaoException {
        Map<String,String> queryGoodsPageParams = new HashMap<>();
        queryGoodsPageParams.put("offset", String.valueOf(offset));
        queryGoodsPageParams.put("limit", String.valueOf(limit));
        queryGoodsPageParams.put("count", "true");

        // The filter goes in as a plain filter parameter, not the $filter form used by the order
        // DAOs, and is left out entirely when null or empty.
        if (!TextUtils.isEmpty(filter)) {
            queryGoodsPageParams.put("filter", filter);
         }
        // The paging and filter parameters are joined onto order_feedbacks? by
        // ToolUtils.getParamString.
        StringBuilder resourceUri = new StringBuilder(this.getResourceUri()) .append("?") .append(ToolUtils.getParamString(queryGoodsPageParams));;
        return super.get(resourceUri.toString(), null, OrderFeedbackList.class);
    }

}
