/*
 * Declares the server calls that accept, refuse or fetch one remind request by id, and list a
 * user's requests either in full or by offset and num.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestListBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.smartcan.frame.exception.DaoException;

public interface IRemindRequestHttpService {
    RemindRequestResult AcceptRequest(String requestId) throws DaoException;

    RemindRequestResult RefuseRequest(String requestId) throws DaoException;

    RemindRequestBean getRequest(String requestId) throws DaoException;

    RemindRequestListBean getRequestList(String userId) throws DaoException;

    RemindRequestListBean getRequestListByPage(String userId, int offset, int num) throws DaoException;
}
