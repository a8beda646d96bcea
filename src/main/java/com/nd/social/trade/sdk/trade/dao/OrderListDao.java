/*
 * Builds the paged order-list request for the current user and sends it through the inherited get.
 * The URL is the base URL plus the configured biz type, with ${name} placeholders whose values
 * travel in a separate map.
 */
package com.nd.social.trade.sdk.trade.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeConfig;
import com.nd.social.trade.sdk.trade.bean.OrderInfoList;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.bean.request.OrderListRequestParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表数据对象
 */
public class OrderListDao extends RestDao<String> {

	@Override
	protected String getResourceUri() {
		return TradeConfig.TRADE_BASE_URL;
	}

	/**
	 * Appends the biz type directly after the base URL with no separator, so every request path
	 * below starts from that prefix.
	 */
	private StringBuilder getResourceUri(TradeConfigParam configParam) {
		return new StringBuilder(getResourceUri()).append(configParam.getBizType());
	}

	/**
	 * 获取订单列表
	 *
	 * @param configParam 交易配置参数对象
	 * @param requestParam 请求参数{@link OrderListRequestParam}
	 * @return {@link OrderInfoList}
	 */
	public OrderInfoList getMyOrderList(TradeConfigParam configParam, OrderListRequestParam requestParam) throws DaoException {
		// $count=false is fixed, while offset and limit are always present as placeholders whose
		// values come from urlParams.
		String tradeOrderListUrl = getResourceUri(configParam).toString() + "/orders/my?$count=false&$offset=${offset}&$limit=${limit}";
		Map<String, Object> urlParams = new HashMap<>();
		urlParams.put("offset", requestParam.getOffset());
		urlParams.put("limit", requestParam.getLimit());
		String filter = requestParam.getFilter();
		String orderBy = requestParam.getOrder();

		// Filter and orderby are appended only when non-empty, and their values are encoded with
		// Uri.encode before going into the map. When either is unset, it stays out of the URL.
		if (!TextUtils.isEmpty(requestParam.getFilter())) {
			tradeOrderListUrl = tradeOrderListUrl + "&$filter=${filter}";
			urlParams.put("filter", Uri.encode(filter));
		}
		if (!TextUtils.isEmpty(requestParam.getOrder())) {
			tradeOrderListUrl = tradeOrderListUrl + "&$orderby=${orderby}";
			urlParams.put("orderby", Uri.encode(orderBy));
		}
		return get(tradeOrderListUrl, urlParams, OrderInfoList.class);
	}
}
