/*
 * Fetches the tag list of one shop with a single filtered GET on the tags resource.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.android.storesdk.bean.goods.TagsInfoList;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class TagDao extends RestDao<GoodsTagInfo> {
    public TagsInfoList getTagsList(int shopId) throws DaoException {
        // Spaces in the filter are written as %20, so shopId 7 gives
        // tags/c?$filter=shop_id%20eq%207.
        return get(getResourceUri() + "/c" + "?$filter=shop_id" + "%20" + "eq" + "%20" + String.valueOf(shopId), null, TagsInfoList.class);
    }

    @Override
    protected String getResourceUri() {
        return "${baseURL}tags";
    }
}
