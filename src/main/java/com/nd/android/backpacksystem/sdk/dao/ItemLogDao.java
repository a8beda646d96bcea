/*
 * Reads item log records in two ways: a paged list filtered by log types under /c/itemlog/produce,
 * and a paged, optionally counted, filtered and ordered list under /c/items/logs. The first fills
 * URL placeholders from a params map. The second writes every value straight into the URL and
 * passes no params. Both go through LoggableRestDao's logged get.
 */
package com.nd.android.backpacksystem.sdk.dao;

import android.text.TextUtils;

import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemLogDao extends LoggableRestDao<ItemLog> {


    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/itemlog";
    }

    /*
    *  log_type   -1:消耗合成     0:物品获得    1:物品剩余    2:物品转赠    3: 物品置换    4: 魔ققP抽取    5: 物品掉落    6: 积分购买    7: 物品使用    8:物品礼包    9: 奖池激活    10: 奖池抽取    99: 系统得到    100: 系统剩余
    */
    public List<ItemLog> getItemLogList(String[] logTypes, int offset, int limit) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        // The path is the resource URI plus /produce, with offset and limit left as placeholders
        // for the map below.
        sb.append("/produce?$offset=${offset}&$limit=${limit}");

        Map<String, Object> params = new HashMap<>();
        // Example: {"0","2","7"} is joined to 0,2,7 and sent as log_type. A null or empty array
        // adds no log_type filter.
        if (logTypes != null && logTypes.length > 0) {
            StringBuilder idsSb = new StringBuilder(logTypes[0]);
            int size = logTypes.length;
            for (int i = 1; i < size; i++) {
                idsSb.append(",");
                idsSb.append(logTypes[i]);
            }
            sb.append("&log_type=${log_type}");
            params.put("log_type", idsSb.toString());
        }
        params.put("offset", offset);
        params.put("limit", limit);
        ItemLogList list = get(sb.toString(), params, ItemLogList.class);
        return list.getItems();

    }


    /**
     * 获取物品发送记录
     *  @param itemGroupId
     * @param isVerificationUser 是否通过校验用户过滤结果
     * @param offset             偏移条数
     * @param limit              限制条数
     * @param count              是否返回总数
     * @param filter             过滤条件
     */
    public ItemLogList getItemLogList(final int itemGroupId, final boolean isVerificationUser, final int offset,
                                      final int limit, final boolean count, final String filter, final String orderBy) throws DaoException {
        // Each value is appended as text. For example false, 0, 20 and true give
        // ?is_verification_user=false&$offset=0&$limit=20&$count=true.
        StringBuilder url = new StringBuilder();
        url.append(BackpackSdkConfig.serverUrl);
        url.append("/c/items/logs");
        url.append("?is_verification_user=");
        url.append(isVerificationUser);
        url.append("&$offset=");
        url.append(offset);
        url.append("&$limit=");
        url.append(limit);
        url.append("&$count=");
        url.append(count);
        // A group ID of 0 adds no item_group_ids filter.
        if (itemGroupId != 0) {
            url.append("&item_group_ids=");
            url.append(itemGroupId);
        }
        // filter and orderBy are appended exactly as given, and only when non-empty.
        if (!TextUtils.isEmpty(filter)) {
            url.append("&$filter=");
            url.append(filter);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            url.append("&$orderby=");
            url.append(orderBy);
        }

        // params is null because the URL has no placeholders. The whole ItemLogList wrapper is
        // returned, not just its items.
        return get(url.toString(), null, ItemLogList.class);
    }

}
