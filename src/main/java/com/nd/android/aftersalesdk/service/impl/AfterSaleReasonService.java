/*
 * Serves after-sale reason data for one business type, building a fresh DAO bound to that type on
 * each call and keeping no state between calls. One method fetches at once, while the other hands
 * back a cache DAO for the caller to read.
 */
package com.nd.android.aftersalesdk.service.impl;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.android.aftersalesdk.dao.AfterSaleReasonCacheDao;
import com.nd.android.aftersalesdk.dao.AfterSaleReasonDao;
import com.nd.android.aftersalesdk.service.IAfterSaleReasonService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 *
 *售后原因相关操作服务类
 *
 */
public class AfterSaleReasonService implements IAfterSaleReasonService {

    //根据业务类型获取售后原因
    @Override
    public AfterSaleReasonInfo getAfterSaleReasonInfo(AfterSaleConstants.BIZ_TYPE bizType) throws DaoException{
        AfterSaleReasonInfo afterSaleReasonInfo;
        // Each call builds its own DAO, so none is shared between calls, and a DaoException from
        // the fetch passes straight to the caller.
        AfterSaleReasonDao afterSaleReasonDao = new AfterSaleReasonDao(bizType);
        afterSaleReasonInfo = afterSaleReasonDao.getAfterSaleReason();
        return afterSaleReasonInfo;
    }

    @Override
    public AfterSaleReasonCacheDao getAfterSaleReasonCacheDao(AfterSaleConstants.BIZ_TYPE bizType) {
        AfterSaleReasonCacheDao afterSaleReasonCacheDao = new AfterSaleReasonCacheDao(bizType);
        return afterSaleReasonCacheDao;
    }
}
