/*
 * A single statistics query that takes the trade config and an identity and answers with raw text.
 */
package com.nd.social.trade.sdk.trade.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;

/**
 * 交易查询服务
 */
public interface IQueryService {
    String queryStatistics(TradeConfigParam configParam, String identity) throws DaoException;
}
