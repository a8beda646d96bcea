/*
 * Cached form of CategoryDao.getCategoryList. It builds the same categories/show/{id}/child or
 * tree path from constructor state and passes it to the CacheDao data source with expire value
 * 864000.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class CategoryCacheDao extends CacheDao<CategoryInfoList> {

    private long mId;
    private boolean mBGetAllTree;

    private String mExtraKey;

    public CategoryCacheDao(long groupId, boolean bGetAllTree, String key) {
        mBGetAllTree = bGetAllTree;
        mId = groupId;
        mExtraKey = key;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        StringBuilder builder = new StringBuilder(getResourceUri());
        String getCategoryType = "child";
        if (mBGetAllTree) {
            getCategoryType = "tree";
        }

        Map<String, String> params = new HashMap<String, String>();
        // A non-empty extra key is added to the query as $cacheExtraKey=..., so different keys
        // produce different request URLs for the same category. An empty key leaves the URL with
        // no query.
        if (!TextUtils.isEmpty(mExtraKey)) {
            params.put("cacheExtraKey", mExtraKey);
        }

        // For example, id 5 with the tree flag gives ${baseURL}categories/show/5/tree.
        String url = builder.append("/show/").append(String.valueOf(mId))
                .append("/").append(getCategoryType).toString();
        String uri = ToolUtils.getUrlFormat(url, params);
        return super.getDefaultDetailDefine().withApi(uri)
                .withExpire(864000);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.CATEGORY_URL;
    }

    /**
     * Overridden with an empty body, so the base class's binding of parameters to the data layer
     * doesn't happen for this DAO.
     */
    @Override
    public void bindParam(IDataLayer oDataLayer) {
    }

}
