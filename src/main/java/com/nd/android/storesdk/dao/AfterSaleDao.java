/*
 * Posts an after-sale request to the after_sales resource. The reply is parsed as
 * StoreAfterSaleInfo, which is a different type from the request object that was sent.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.aftersale.StoreAfterSaleInfo;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class AfterSaleDao extends RestDao<AfterSaleRequsetInfo> {
    public StoreAfterSaleInfo afterSales(AfterSaleRequsetInfo info)
            throws DaoException {
        return this.post(info, null, StoreAfterSaleInfo.class);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.URL_AFTER_SALE;
    }

}
