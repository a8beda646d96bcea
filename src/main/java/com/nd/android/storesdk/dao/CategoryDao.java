/*
 * Uncached category reads: the children or the whole tree under an id, and the details of one
 * category. Each is a GET on a path under the categories URL.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class CategoryDao extends RestDao<CategoryInfo> {

    /**
     * bGetAllTree chooses the last path segment: true gives categories/show/{id}/tree, and false
     * gives categories/show/{id}/child.
     */
    public CategoryInfoList getCategoryList(long id, boolean bGetAllTree)
            throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        String getCategoryType = "child";
        if (bGetAllTree) {
            getCategoryType = "tree";
        }

        builder.append("/show/").append(String.valueOf(id)).append("/").append(getCategoryType);
        return this.get(builder.toString(), null, CategoryInfoList.class);
    }

    /**
     * Uses a plain categories/{id} path, without the show segment that the list call uses.
     */
    public CategoryInfo getCategoryDetail(long id)
            throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append(String.valueOf(id));
        return this.get(builder.toString(), null, CategoryInfo.class);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.CATEGORY_URL;
    }
}
