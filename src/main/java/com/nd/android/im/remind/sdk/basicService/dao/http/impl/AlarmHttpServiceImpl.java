/*
 * Implements the alarm HTTP service by handing each call to a freshly built DAO: AlarmListDao for
 * list queries, and AlarmDao keyed by the alarm id for detail, finish, rollback and delete.
 * Nothing is kept between calls, so the class holds no state. Every method first writes a debug
 * log line tagged REMIND_BUSINESS. Failures reach the caller as DaoException thrown by the DAO.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.impl;

import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.AlarmDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.AlarmListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.AlarmResult;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 提醒事件 http 服务的实现类
 */
public class AlarmHttpServiceImpl implements IAlarmHttpService {

    /**
     * Lists alarms the user created, filtered by remindType; offset and num pass to the DAO
     * unchanged to select the page.
     */
    @Override
    public AlarmBeanList getCreatedList(String useId, String remindType, int offset, int num)
            throws DaoException {
        Log.d("REMIND_BUSINESS", "getCreatedList:alarm:server: " + useId);
        AlarmListDao dao = new AlarmListDao();
        return dao.getCreatedList(useId, remindType, offset, num);
    }

    /**
     * Same query as the overload above but without a type filter.
     */
    @Override
    public AlarmBeanList getCreatedList(String useId, int offset, int num) throws DaoException {
        Log.d("REMIND_BUSINESS", "getCreatedList:alarm:server: " + useId);
        AlarmListDao dao = new AlarmListDao();
        return dao.getCreatedList(useId, offset, num);
    }

    /**
     * Received alarms are paged by offset and num. TimeUtils turns the long timestamp into a time
     * string before it reaches the DAO.
     */
    @Override
    public AlarmBeanList getReceivedList(int offset, int num, long timestamp) throws DaoException {
        Log.d("REMIND_BUSINESS", "getReceivedList:alarm:server: ");
        AlarmListDao dao = new AlarmListDao();
        return dao.getReceivedList(offset, num, TimeUtils.getTimeString(timestamp));
    }

    /**
     * Builds an AlarmDao for the id and returns the full alarm bean it fetches.
     */
    @Override
    public AlarmBean getDetail(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "getDetail:alarm:server: " + RemindId);
        AlarmDao dao = new AlarmDao(RemindId);
        return dao.get();
    }

    /**
     * finish, rollback and delete each build a new AlarmDao for the id and return the AlarmResult
     * it produces, whose id is read from "event_id".
     */
    @Override
    public AlarmResult finish(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "finish:alarm:server: " + RemindId);
        AlarmDao dao = new AlarmDao(RemindId);
        return dao.finish();
    }

    @Override
    public AlarmResult rollback(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "rollback:alarm:server: " + RemindId);
        AlarmDao dao = new AlarmDao(RemindId);
        return dao.rollback();
    }

    @Override
    public AlarmResult delete(String RemindId) throws DaoException {
        Log.d("REMIND_BUSINESS", "delete:alarm:server: " + RemindId);
        AlarmDao dao = new AlarmDao(RemindId);
        return dao.delete();
    }
}
