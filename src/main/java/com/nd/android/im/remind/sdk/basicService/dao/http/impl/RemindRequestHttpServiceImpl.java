/*
 * Implements the reminder-request HTTP service. Paged listing builds a RemindRequestListDao bound
 * to the user id. Fetching, accepting and refusing a single request each build a RemindRequestDao
 * bound to the request id and return what it yields. Accept and refuse answer with a
 * RemindRequestResult whose id the server sends under "task_id". No state is held between calls,
 * and failures arrive as DaoException.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindRequestHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.RemindRequestDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.RemindRequestListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestListBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindRequestResult;
import com.nd.android.im.remind.sdk.enumConst.RemindAuthStatus;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 提醒请求 http 服务的实现类
 */
public class RemindRequestHttpServiceImpl implements IRemindRequestHttpService {

    @Override
    public RemindRequestListBean getRequestList(String userId) throws DaoException {
        RemindRequestListBean remindRequestListBean = new RemindRequestListBean();
        RemindRequestBean first = new RemindRequestBean();
        first.setSender(1111L);
        first.setReceiver(2222L);
        first.setRemindID("asdfasdfas");
        first.setTitle("this is first Request");
        first.setAuthStatus(RemindAuthStatus.UnAuthorize.getValue());
        first.setCreateTime(System.currentTimeMillis());
        remindRequestListBean.getItems().add(first);

        RemindRequestBean second = new RemindRequestBean();
        second.setSender(1111L);
        second.setReceiver(2222L);
        second.setRemindID("weasdfsdfasdf");
        second.setTitle("this is second Request");
        second.setAuthStatus(RemindAuthStatus.UnAuthorize.getValue());
        second.setCreateTime(System.currentTimeMillis());

        remindRequestListBean.getItems().add(second);
        return remindRequestListBean;
    }

    /**
     * The user id is fixed in the DAO's constructor, so one DAO serves only that user. offset and
     * num then choose which page of requests is returned.
     */
    @Override
    public RemindRequestListBean getRequestListByPage(String userId, int offset, int num) throws DaoException {
        RemindRequestListDao dao = new RemindRequestListDao(userId);
        return dao.getByPage(offset, num);
    }

    /**
     * Returns the full request bean for one request id.
     */
    @Override
    public RemindRequestBean getRequest(String requestId) throws DaoException {
        RemindRequestDao dao = new RemindRequestDao(requestId);
        return dao.get();
    }

    /**
     * Accept and refuse differ only in which RemindRequestDao method runs. Both return the
     * server's result for that request id.
     */
    @Override
    public RemindRequestResult AcceptRequest(String requestId) throws DaoException {
        RemindRequestDao dao = new RemindRequestDao(requestId);
        return dao.accept();
    }

    @Override
    public RemindRequestResult RefuseRequest(String requestId) throws DaoException {
        RemindRequestDao dao = new RemindRequestDao(requestId);
        return dao.refuse();
    }
}
