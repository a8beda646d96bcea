/*
 * Cached variant of the shop-0 order list. The constructor fixes offset, limit and filter, and
 * getDefaultDetailDefine turns them into the same orders/my URL that OrderDao.getOrdersList
 * builds. It hands that URL to the CacheDao data-source definition with an expiry. The fields
 * never change after construction, so each paging window needs its own instance.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.order.OrderSummaryList;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单相关接口调用缓存数据访问对象
 * 订单列表
 * GET orders/my
 *
 */
public class OrderListDao extends CacheDao<OrderSummaryList> {

    private long mOffset;
    private int mLimitNum;
    private String mFilter;

    private String mExtraKey;


    /**
     * 实例化缓存访问类
     *
     * @param offset      缓存项起始位置。应当与网络请求时用的offset一致。
     * @param limitNum    缓存项取值个数限制。应当与网络请求时用的limitNum一致。
     * @param filter      缓存项过滤条件
     * @param extraKey    群组分类名字
     */
    public OrderListDao(long offset, int limitNum, String filter, String extraKey) {
        mOffset = offset;
        mLimitNum = limitNum;
        mFilter = filter;
        mExtraKey = extraKey;
    }

    @Override
    protected String getResourceUri() {
        return "${baseURL}orders";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The query values mirror OrderDao.getOrdersList, including count=true, so both ask for
        // the same data.
        Map<String,String> queryGoodsPageParams = new HashMap<>();
        queryGoodsPageParams.put("offset", String.valueOf(mOffset));
        queryGoodsPageParams.put("limit", String.valueOf(mLimitNum));
        queryGoodsPageParams.put("count", "true");

        StringBuilder resourceUri = new StringBuilder(this.getResourceUri());
        resourceUri.append("/my?");
        // $filter=shop_id eq 0
        resourceUri.append("%24filter=shop_id%20eq%200");
        // An empty filter leaves only the shop_id condition; a non-empty one is appended after an
        // encoded " and ".
        if (TextUtils.isEmpty(mFilter)) {
            resourceUri.append("&");
        }else{
            resourceUri.append("%20and%20");
            resourceUri.append(ToolUtils.getURLParam(mFilter));
            resourceUri.append("&");
        }
        resourceUri.append(ToolUtils.getParamString(queryGoodsPageParams));

        // withApi attaches the URL built above, and withExpire sets the cache lifetime value.
        return super.getDefaultDetailDefine().withApi(resourceUri.toString()).withExpire(864000);
    }

}
