/*
 * Cached DAO for the after-sale reason list of one business type. getResourceUri forms the type's
 * reasons URI, and getDefaultDetailDefine points the cached detail request at its /client endpoint
 * with an expiry.
 */
package com.nd.android.aftersalesdk.dao;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.android.aftersalesdk.common.ConstDefine;
import com.nd.android.aftersalesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

public class AfterSaleReasonCacheDao extends CacheDao<AfterSaleReasonInfo> {

    private AfterSaleConstants.BIZ_TYPE type;

    public AfterSaleReasonCacheDao(AfterSaleConstants.BIZ_TYPE type) {
        this.type = type;
    }

    @Override
    protected String getResourceUri() {
        // For shop2 this gives "${afterSale_baseURL}shop2/reasons". The placeholder is joined
        // without a slash, so the bound base URL has to end with one, as the default does.
        return ConstDefine.UrlResourceConst.URL_RESOURCE_CONTENT + type.toString() + "/" + RequireUrl.REASON;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        StringBuilder api = new StringBuilder(getResourceUri()).append("/client");
        return super.getDefaultDetailDefine().withApi(api.toString()).withExpire(24 * 60 * 60 * 10);
    }
}
