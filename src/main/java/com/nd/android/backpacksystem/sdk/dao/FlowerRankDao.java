/*
 * Fetches three paged flower rankings, each as a FlowerRankList: by received amount, by receive
 * time and by sent amount. getResourceUri returns the bare server URL, so each method appends its
 * own path, and a map fills the ${itemTypeId}, ${offset} and ${limit} placeholders.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.FlowerRank;
import com.nd.android.backpacksystem.sdk.bean.FlowerRankList;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>鲜花排行数据层</p>
 */
public class FlowerRankDao extends LoggableRestDao<FlowerRank> {
    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl;
    }

    /**
     * 鲜花接收量排行
     * @param itemTypeId 鲜花类型Id
     * @param offset 分页偏移量
     * @param limit 分页数据量
     * @return
     * @throws DaoException
     */
    public FlowerRankList getReceiveAmountRankList(int itemTypeId, int offset, int limit) throws DaoException {
        // $offset and $limit are literal query names, while ${...} are placeholders; for example,
        // itemTypeId 2, offset 20 and limit 10 give
        // .../c/receiveflowerlog/amount_rank?item_type_id=2&$offset=20&$limit=10.
        String url = getResourceUri() + "/c/receiveflowerlog/amount_rank?item_type_id=${itemTypeId}&$offset=${offset}&$limit=${limit}";
        // The map keys must match the placeholder names exactly; the key itemTypeId differs from
        // the query name item_type_id.
        Map<String, Object> params = new ConcurrentHashMap<String, Object>(3);
        params.put("itemTypeId", itemTypeId);
        params.put("offset", offset);
        params.put("limit", limit);
        return get(url, params, FlowerRankList.class);
    }

    /**
     * 鲜花接收时间排行
     * @param itemTypeId 鲜花类型Id
     * @param offset 分页偏移量
     * @param limit 分页数据量
     * @return
     * @throws DaoException
     */
    public FlowerRankList getReceiveTimeRankList(int itemTypeId, int offset, int limit) throws DaoException {
        // Uses the same paging as the amount ranking; only the time_rank path differs.
        String url = getResourceUri() + "/c/receiveflowerlog/time_rank?item_type_id=${itemTypeId}&$offset=${offset}&$limit=${limit}";
        Map<String, Object> params = new ConcurrentHashMap<String, Object>(3);
        params.put("itemTypeId", itemTypeId);
        params.put("offset", offset);
        params.put("limit", limit);
        return get(url, params, FlowerRankList.class);
    }

    /**
     * 鲜花赠送量排行
     * @param itemTypeId 鲜花类型Id
     * @param offset 分页偏移量
     * @param limit 分页数据量
     * @return
     * @throws DaoException
     */
    public FlowerRankList getSendAmountRankList(int itemTypeId, int offset, int limit) throws DaoException {
        // Reads sendflowerlog rather than receiveflowerlog and ranks senders by amount.
        String url = getResourceUri() + "/c/sendflowerlog/amount_rank?item_type_id=${itemTypeId}&$offset=${offset}&$limit=${limit}";
        Map<String, Object> params = new ConcurrentHashMap<String, Object>(3);
        params.put("itemTypeId", itemTypeId);
        params.put("offset", offset);
        params.put("limit", limit);
        return get(url, params, FlowerRankList.class);
    }
}
