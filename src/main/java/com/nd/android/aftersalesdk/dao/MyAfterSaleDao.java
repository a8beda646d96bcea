/*
 * Uncached DAO for the current user's after-sale records of one business type: it fetches a page
 * of the /my list and patches the status of a single record. Both calls build their URLs from the
 * type given to the constructor, and any DaoException propagates to the caller.
 */
package com.nd.android.aftersalesdk.dao;

import android.text.TextUtils;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleList;
import com.nd.android.aftersalesdk.common.ConstDefine;
import com.nd.android.aftersalesdk.common.RequireUrl;
import com.nd.android.aftersalesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取我的售后信息
 */
public class MyAfterSaleDao extends RestDao<AfterSaleInfo> {

    private AfterSaleConstants.BIZ_TYPE type;

    public MyAfterSaleDao(AfterSaleConstants.BIZ_TYPE type) {
        this.type = type;
    }

    @Override
    protected String getResourceUri() {
        return ConstDefine.UrlResourceConst.URL_RESOURCE_CONTENT + type.toString() + "/" + RequireUrl.AFTER_SALES_URL;
    }

    /**
     * Builds the same query as MyAfterSaleCacheDao: offset and limit always, orderby and filter
     * only when non-empty, then count=true, and cacheExtraKey when extraKey is non-empty. The
     * response maps to AfterSaleList.
     */
    public AfterSaleList getAfterSaleInfo(long offset, int limit, String order, String filter, String extraKey) throws DaoException {
        StringBuilder url = new StringBuilder(getResourceUri()).append("/my");
        Map<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        if (!TextUtils.isEmpty(order)) {
            param.put("orderby", String.valueOf(order));
        }
        if (!TextUtils.isEmpty(filter)) {
            param.put("filter", String.valueOf(filter));
        }
        param.put("count", "true");
        if (!TextUtils.isEmpty(extraKey)) {
            param.put("cacheExtraKey", extraKey);
        }
        String api = ToolUtils.getUrlFormat(url.toString(), param);

        return get(api, null, AfterSaleList.class);
    }

    public AfterSaleInfo modifyStatus(AfterSaleConstants.BIZ_TYPE type, String id, int status) throws DaoException {
        // The path is "${afterSale_baseURL}<constructor type>/after_sales/<id>", for example
        // ".../auction/after_sales/42", and the id is appended as given without encoding.
        StringBuilder url = new StringBuilder(getResourceUri()).append("/").append(id);
        Map<String, Object> param = new HashMap<>();
        // The body is the single pair status=<status>, sent through the inherited patch with null
        // as the third argument.
        param.put("status", status);
        return patch(url.toString(), param, null, AfterSaleInfo.class);
    }

}
