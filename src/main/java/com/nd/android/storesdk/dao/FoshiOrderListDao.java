/*
 * Cached page of the user's orders from orders/my. The page is always filtered to shop_id eq 1 and
 * can be narrowed further by an extra filter expression. The constructor fixes the paging values
 * and the filter, and getDefaultDetailDefine turns them into a single URL for the cache data
 * source with expire value 864000.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.order.FoShiOrderSummaryList;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class FoshiOrderListDao extends CacheDao<FoShiOrderSummaryList> {
    private long mOffset;

    private int mLimitNum;

    private String mFilter;

    public FoshiOrderListDao(long offset, int limitNum, String cacheStatus) {
        mOffset = offset;
        mLimitNum = limitNum;
        mFilter = cacheStatus;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimitNum));
        params.put("count", "true");

        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/my?");
        // Written already encoded: %24 is $ and %20 is a space, so the server receives
        // $filter=shop_id eq 1 once it is decoded.
        builder.append("%24filter="+"shop_id%20"+"eq%201");
        // A non-empty mFilter is encoded and joined with " and ". For example, status eq 2 gives
        // %24filter=shop_id%20eq%201%20and%20status%20eq%202&. Both branches end with & so the
        // paging parameters can follow.
        if (TextUtils.isEmpty(mFilter)) {
            builder.append("&");
        } else {
            builder.append("%20and%20");
            builder.append(ToolUtils.getURLParam(mFilter));
            builder.append("&");
        }

        // getParamString adds the paging keys as $offset, $limit and $count.
        builder.append(ToolUtils.getParamString(params));

        return super.getDefaultDetailDefine().withApi(builder.toString())
                .withExpire(864000);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.ORDER_URL;
    }

}
