/*
 * Cached fetch of one level of the area list: either the top level or the children of one parent
 * area. The URL is built from constructor state and passed to the CacheDao data source with expire
 * value 864000.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class AddressCacheDao extends CacheDao<DistrictList> {

    private String mId;
    private boolean isFirstLevel;

    public AddressCacheDao(String id, boolean isFirstLv) {
        mId = id;
        isFirstLevel = isFirstLv;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        StringBuilder builder = new StringBuilder(getResourceUri());
        // When mId is null or empty, the parent id falls back to 100000, the same default that
        // AddressDao.getDistrictList uses.
        String parentId = "100000";
        parentId = !TextUtils.isEmpty(mId) ? mId : parentId;
        Map<String, String> params = new HashMap<>();
        // The first-level flag overrides mId completely: the filter becomes level eq 0 and the
        // parent id is not used.
        if (isFirstLevel) {
            params.put("filter", "level eq 0");
        } else {
            params.put("filter", "parent_id eq " + parentId);
        }
        params.put("limit", "100");
        // getParamString encodes the values, so the query reads for example
        // ?$filter=parent_id%20eq%20100000&$limit=100, with entries in HashMap order.
        builder.append("?").append(ToolUtils.getParamString(params));
        return super.getDefaultDetailDefine().withApi(builder.toString())
                .withExpire(864000);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.AREAS_URL;
    }
}
