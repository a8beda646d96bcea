/*
 * Service for pickup points that hands every lookup to one SelfTakesDao created in the
 * constructor, returning the DAO's result unchanged and letting its DaoException through. The
 * three-argument list query is a preset of the five-argument one that fixes ascending order and
 * the string "enabled eq 1".
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.android.storesdk.dao.SelfTakesDao;
import com.nd.android.storesdk.service.ISelfTakesService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class SelfTakesService implements ISelfTakesService {

	/**
	 * Set only in the constructor and used by every method; the service adds no caching or
	 * argument checks of its own.
	 */
	private SelfTakesDao mSelfTakeDao;

	public SelfTakesService() {
		mSelfTakeDao = new SelfTakesDao();
	}

	/**
	 * 获取指定自提点信息
	 * 
	 * @param selfTakeId
	 * @return
	 * @throws DaoException
	 */
	@Override
	public SelfTakesInfo getSelfTakeInfo(String selfTakeId) throws DaoException {
		return mSelfTakeDao.getSelfTakeInfo(selfTakeId);
	}

	@Override
	public SelfTakesInfoList getSelfTakeInfoList(String guideId, int fuzzy, int pageIndex, boolean asc, String sort) throws DaoException {
		// All five arguments go through unchanged, so paging, fuzzy matching and sorting rules
		// live entirely in the DAO.
		return mSelfTakeDao.getSelfTakeInfoList(guideId, fuzzy,  pageIndex,  asc,  sort);
	}
	/**
	 * 获取自提点列表
	 * 
	 * @param shopId
	 * @return
	 * @throws DaoException
	 */
	@Override
	public SelfTakesInfoList getSelfTakeInfoList(String shopId, int fuzzy, int pageIndex) throws DaoException {
		// Passes true for asc and "enabled eq 1" in the sort position, so callers of this overload
		// cannot change the order or that string. The shop id goes in the position the
		// five-argument overload calls guideId.
		return mSelfTakeDao.getSelfTakeInfoList(shopId, fuzzy, pageIndex, true, "enabled eq 1");
	}

	/**
	 * 获取上次自提点
	 * 
	 * @return
	 * @throws DaoException
	 */
	@Override
	public SelfTakesLastInfo getSelfTakeLastInfo() throws DaoException {
		return mSelfTakeDao.getSelfTakeLastInfo();
	}
	/**
	 * 获取自提点的说明描述
	 * 
	 * @return
	 * @throws DaoException
	 */
	@Override
	public SelfTakesNotice getSelfTakeNotice() throws DaoException {
		return mSelfTakeDao.getSelfTakeNotice();
	}

	/**
	 * 根据自提点集合信息获取指定自提点列表
	 * 
	 * @param ids
	 * @return
	 * @throws DaoException
	 */
	@Override
	public SelfTakesInfoList getSelfTakeListByIds(List<String> ids) throws DaoException {
		return mSelfTakeDao.getSelfTakeListByIds(ids);
	}

}
