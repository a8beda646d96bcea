/*
 * Sends a batch statistics query: identity is posted as the request body to the biz-type orders
 * statistics path, and the response comes back as a String.
 */
package com.nd.social.trade.sdk.trade.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.TradeConfig;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

/**
 * 查询数据操作对象
 */
public class QueryDao extends RestDao<String> {

	@Override
	protected String getResourceUri() {
		return TradeConfig.TRADE_BASE_URL;
	}

	private StringBuilder getResourceUri(TradeConfigParam configParam) {
		return new StringBuilder(getResourceUri()).append(configParam.getBizType());
	}

	/**
	 * 查询统计
	 * @param configParam 交易配置参数对象
	 * @param identity 身份数据标识
	 * @return 统计结果
	 * @throws DaoException 请求失败
	 */
	public String queryStatistics(TradeConfigParam configParam, String identity) throws DaoException {
		// A failed request surfaces as DaoException, and QueryService passes it on to its caller
		// unchanged.
		return post(getResourceUri(configParam).append("/orders/batch/statistics").toString(), identity, null, String.class);
	}
}
