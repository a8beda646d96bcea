/*
 * Received-side alarm that keeps the bean from BaseAlarm plus two client-side values, a local ID
 * and a remind delay, both 0 until set. It also gets the alarm storage and remind HTTP services
 * from RemindServiceFactory.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;

public class BaseReceiveAlarm extends BaseAlarm implements IReceiveAlarm {
    protected long mAlarmLocalID = 0;
    /**
     * Not part of the bean, so equals and hashCode ignore it, as they ignore the local ID.
     */
    private long mRemindDelay = 0;

    public BaseReceiveAlarm() {}

    public BaseReceiveAlarm(AlarmBean data) {
        super(data);
    }

    protected IAlarmStoreService getStorageService(){
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }
    protected IRemindHttpService getRemindHttpService(){
        return RemindServiceFactory.getInstance().getRemindHttpService();
    }


    @Override
    public long getAlarmLocalID() {
        return mAlarmLocalID;
    }

    public void setAlarmLocalID(long mAlarmLocalID) {
        this.mAlarmLocalID = mAlarmLocalID;
    }

    /**
     * 提醒延迟
     * @return
     */
    public long getRemindDelay() {
        return mRemindDelay;
    }

    public void setRemindDelay(long remindDelay) {
        this.mRemindDelay = remindDelay;
    }

}
