/*
 * Declares the server calls for alarms by remind id: delete, finish, rollback and detail. Created
 * lists page by offset and num, and can be filtered by remindType. The received list also takes a
 * timestamp.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.smartcan.frame.exception.DaoException;

public interface IAlarmHttpService {
    AlarmResult delete(String RemindId) throws DaoException;

    AlarmResult finish(String RemindId) throws DaoException;

    AlarmBeanList getCreatedList(String useId, int offset, int num) throws DaoException;

    AlarmBeanList getCreatedList(String useId, String remindType, int offset, int num) throws DaoException;

    AlarmBean getDetail(String RemindId) throws DaoException;

    AlarmBeanList getReceivedList(int offset, int num, long timestamp) throws DaoException;

    AlarmResult rollback(String RemindId) throws DaoException;
}
