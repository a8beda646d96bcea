package com.nd.social.trade.sdk.trade.service.impl;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.trade.bean.TradeConfigParam;
import com.nd.social.trade.sdk.trade.dao.QueryDao;
import com.nd.social.trade.sdk.trade.service.IQueryService;

/**
 * 交易查询服务实现类
 */
public class QueryService implements IQueryService {

	private QueryDao mQueryDao;

	public static QueryService getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder class delays construction until the first getInstance call. JVM class
	 * initialisation makes that first construction thread-safe.
	 */
	private static class SingletonHolder {
		public static final QueryService INSTANCE = new QueryService();
	}

	/**
	 * A NoSuchMethodError here is swallowed and leaves mQueryDao null. After that, queryStatistics
	 * tries the construction again, so the original error is thrown to its caller.
	 */
	private QueryService() {
		try {
			mQueryDao = new QueryDao();
		} catch (NoSuchMethodError e) {
			//ignore
		}
	}

	@Override
	public String queryStatistics(TradeConfigParam configParam, String identity) throws DaoException {
		if (mQueryDao == null) {
			mQueryDao = new QueryDao();
		}
		return mQueryDao.queryStatistics(configParam, identity);
	}
}
