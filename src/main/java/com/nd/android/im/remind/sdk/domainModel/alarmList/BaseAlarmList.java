/*
 * Base for alarm lists scoped by a business code, which stays empty with the no-argument
 * constructor. It gives subclasses the alarm HTTP service from RemindServiceFactory.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;

import java.io.Serializable;

/**
 * 提醒列表基础类
 */

public class BaseAlarmList implements Serializable {
    protected String mBizCode = "";

    public BaseAlarmList(String pBiz) {
        mBizCode = pBiz;
    }

    public BaseAlarmList() {
        super();
    }

    /**
     * The service is looked up on every call rather than kept in a field.
     */
    protected IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }
}
