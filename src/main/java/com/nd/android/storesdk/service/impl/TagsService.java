/*
 * Tag service whose only method passes a product id to a TagDao built in the constructor and
 * returns its tag list unchanged, propagating any DaoException.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.goods.TagsInfoList;
import com.nd.android.storesdk.dao.TagDao;
import com.nd.android.storesdk.service.IGoodsTagsService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 标签Tag
 */
public class TagsService implements IGoodsTagsService {
	private final TagDao tagDao;

	public TagsService() {
		tagDao = new TagDao();
	}

	/**
	 * 获取标签列表
	 * 
	 * @return
	 * @throws DaoException
	 */
	@Override
	public TagsInfoList getTagsList(int productId) throws DaoException {
		return tagDao.getTagsList(productId);
	}

}
