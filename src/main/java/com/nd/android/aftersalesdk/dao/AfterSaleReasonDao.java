/*
 * Uncached counterpart of AfterSaleReasonCacheDao: it builds the same reasons URI for its business
 * type and fetches the client reason list directly through the inherited REST get.
 */
package com.nd.android.aftersalesdk.dao;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.android.aftersalesdk.common.ConstDefine;
import com.nd.android.aftersalesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 获取原因数据
 */
public class AfterSaleReasonDao extends RestDao<AfterSaleReasonInfo> {

    private AfterSaleConstants.BIZ_TYPE type;

    public AfterSaleReasonDao(AfterSaleConstants.BIZ_TYPE type) {
        this.type = type;
    }

    @Override
    protected String getResourceUri() {
        return ConstDefine.UrlResourceConst.URL_RESOURCE_CONTENT + type.toString() + "/" + RequireUrl.REASON;
    }

    /**
     * Requests "${afterSale_baseURL}<type>/reasons/client", for example
     * ".../reserve/reasons/client", passing null as the second argument, and maps the response to
     * AfterSaleReasonInfo. A DaoException from the request propagates to the caller.
     */
    public AfterSaleReasonInfo getAfterSaleReason() throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri());
        url.append("/client");
        return get(url.toString(), null, AfterSaleReasonInfo.class);
    }
}
