/*
 * Declares category lookups: a list under a root id, optionally with its goods, and one category's
 * detail. getCategoryListDao returns a cache DAO for the same list, keyed by an extra string,
 * instead of fetching the list.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.android.storesdk.dao.CategoryCacheDao;
import com.nd.android.storesdk.dao.CategoryDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface ICategoryService {
    CategoryInfoList getCategoryList(long rootId, boolean isContainGoods) throws DaoException;
    CategoryCacheDao getCategoryListDao(long rootId, boolean isContainGoods, String extraKey);
    CategoryInfo getCategoryDetail(long categoryId) throws DaoException;
}
