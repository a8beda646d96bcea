/*
 * Reads product categories. List and detail calls go to one shared CategoryDao, while
 * getCategoryListDao returns a new CategoryCacheDao built from the same root id and flag plus an
 * extra key.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.goods.CategoryInfo;
import com.nd.android.storesdk.bean.goods.CategoryInfoList;
import com.nd.android.storesdk.dao.CategoryCacheDao;
import com.nd.android.storesdk.dao.CategoryDao;
import com.nd.android.storesdk.service.ICategoryService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 商品分类服务
 */
public class CategoryService implements ICategoryService{
    private CategoryDao mCategoryDao = new CategoryDao();

    @Override
    public CategoryInfoList getCategoryList(long rootId, boolean isContainGoods) throws DaoException {
        return mCategoryDao.getCategoryList(rootId, isContainGoods);
    }

    /**
     * Nothing is fetched here; each call makes a separate cache DAO that the caller drives.
     */
    @Override
    public CategoryCacheDao getCategoryListDao(long rootId, boolean isContainGoods, String extraKey) {
        return new CategoryCacheDao(rootId, isContainGoods, extraKey);
    }

    @Override
    public CategoryInfo getCategoryDetail(long categoryId) throws DaoException {
        return mCategoryDao.getCategoryDetail(categoryId);
    }
}
