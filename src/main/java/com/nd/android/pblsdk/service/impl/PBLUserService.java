/*
 * Implements the user service by passing the requested field names straight to one PBLUserDao
 * created with the service; a DaoException from the request reaches the caller unchanged.
 */
package com.nd.android.pblsdk.service.impl;

import com.nd.android.pblsdk.bean.PBLUserInfo;
import com.nd.android.pblsdk.dao.PBLUserDao;
import com.nd.android.pblsdk.service.IPBLUserService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * pbl用户服务实现
 */
public class PBLUserService implements IPBLUserService {
    private final PBLUserDao mPBLUserDao = new PBLUserDao();

    @Override
    public PBLUserInfo getPBLUserInfo(String... param) throws DaoException {
        return mPBLUserDao.getPBLUserInfo(param);
    }
}
