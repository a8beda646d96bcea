/*
 * Declares one call that lists the tags of a product id, throwing DaoException on failure.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.goods.TagsInfoList;
import com.nd.android.storesdk.dao.TagDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IGoodsTagsService {
    TagsInfoList getTagsList(int productId) throws DaoException;
}
