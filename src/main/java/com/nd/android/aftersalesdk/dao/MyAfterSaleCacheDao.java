/*
 * Cached DAO for one page of the current user's after-sale records of one business type. All query
 * values are fixed at construction, so each page or filter needs its own instance.
 * getDefaultDetailDefine turns these values into the /my list API with an expiry, using the same
 * query building as MyAfterSaleDao.getAfterSaleInfo.
 */
package com.nd.android.aftersalesdk.dao;

import android.text.TextUtils;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleList;
import com.nd.android.aftersalesdk.common.ConstDefine;
import com.nd.android.aftersalesdk.common.RequireUrl;
import com.nd.android.aftersalesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class MyAfterSaleCacheDao extends CacheDao<AfterSaleList> {

    private AfterSaleConstants.BIZ_TYPE type;
    private long offset;
    private int limit;
    private String order;
    private String filter;
    private String extraKey;

    public MyAfterSaleCacheDao(AfterSaleConstants.BIZ_TYPE type, long offset, int limit, String order, String filter, String extraKey) {
        this.type = type;
        this.offset = offset;
        this.limit = limit;
        this.order = order;
        this.filter = filter;
        this.extraKey = extraKey;
    }

    @Override
    protected String getResourceUri() {
        return ConstDefine.UrlResourceConst.URL_RESOURCE_CONTENT + type.toString() + "/" + RequireUrl.AFTER_SALES_URL;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        StringBuilder url = new StringBuilder(getResourceUri()).append("/my");
        Map<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        // A null or empty order or filter is left out of the query rather than sent blank, while
        // offset, limit and count=true are always sent.
        if (!TextUtils.isEmpty(order)) {
            param.put("orderby", String.valueOf(order));
        }
        if (!TextUtils.isEmpty(filter)) {
            param.put("filter", String.valueOf(filter));
        }
        param.put("count", "true");
        // extraKey is added only as the cacheExtraKey parameter, so different keys give different
        // API strings for otherwise equal queries.
        if (!TextUtils.isEmpty(extraKey)) {
            param.put("cacheExtraKey", extraKey);
        }

        // For example, shop2 with offset 0, limit 20 and no order, filter or key gives
        // ".../shop2/after_sales/my?$offset=0&$limit=20&$count=true", with the pair order
        // following HashMap iteration.
        String api = ToolUtils.getUrlFormat(url.toString(), param);

        return super.getDefaultDetailDefine().withApi(api).withExpire(24 * 60 * 60 * 10);
    }
}
