/*
 * Forwards after-sale queries and status changes to DAOs scoped by business type, creating a new
 * DAO on every call. It keeps no fields, so calls need no set order and share no state. The cache
 * DAO method returns a configured object for the caller to read later, while the list and status
 * methods fetch at once and let DaoException reach the caller.
 */
package com.nd.android.aftersalesdk.service.impl;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleList;
import com.nd.android.aftersalesdk.dao.MyAfterSaleCacheDao;
import com.nd.android.aftersalesdk.dao.MyAfterSaleDao;
import com.nd.android.aftersalesdk.service.IAfterSaleService;
import com.nd.smartcan.frame.exception.DaoException;

public class AfterSaleService implements IAfterSaleService{

    @Override
    public MyAfterSaleCacheDao getMyAfterSaleCacheDao(AfterSaleConstants.BIZ_TYPE bizType, long bizTypeId, int optType, String field, String startTime, String endTime) {
        // All six filter values go straight into the constructor, with no checks or defaults
        // applied here.
        MyAfterSaleCacheDao myAfterSaleCacheDao = new MyAfterSaleCacheDao(bizType,bizTypeId,optType,field,startTime,endTime);
        return myAfterSaleCacheDao;
    }

    @Override
    public AfterSaleList getAfterSaleInfo(AfterSaleConstants.BIZ_TYPE bizType, long id, int optType, String offset, String count, String returnBalanceType) throws DaoException {
        MyAfterSaleDao myAfterSaleDao = new MyAfterSaleDao(bizType);
        AfterSaleList afterSaleInfo = myAfterSaleDao.getAfterSaleInfo(id,optType,offset,count,returnBalanceType);
        return afterSaleInfo;
    }

    @Override
    public AfterSaleInfo modifyStatus(AfterSaleConstants.BIZ_TYPE bizType, String csno, int status) throws DaoException {
        MyAfterSaleDao myAfterSaleDao = new MyAfterSaleDao(bizType);
        // bizType is given both to the constructor and again to modifyStatus itself.
        AfterSaleInfo afterSaleInfo = myAfterSaleDao.modifyStatus(bizType,csno,status);
        return afterSaleInfo;
    }
}
