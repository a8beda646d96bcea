/*
 * Fetches a PBL user's info from string parameters, failing with DaoException.
 */
package com.nd.android.pblsdk.service;

import com.nd.android.pblsdk.bean.PBLUserInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The PBL user service.
 */
public interface IPBLUserService {
    PBLUserInfo getPBLUserInfo(String... param) throws DaoException;
}
