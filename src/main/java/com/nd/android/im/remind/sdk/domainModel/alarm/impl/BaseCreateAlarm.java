/*
 * Adds to BaseAlarm a lookup of the creation cache for this alarm's business code. The delete and
 * rollback subclasses use it to keep the cache in step with the server.
 */
package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.CreateAlarmCache;
import com.nd.android.im.remind.sdk.domainModel.alarmList.CreateAlarmCacheManager;

/**
 * 基础的构造通知类
 *
 */
public class BaseCreateAlarm extends BaseAlarm implements ICreateAlarm {

    public BaseCreateAlarm(AlarmBean mData) {
        super(mData);
    }
    public BaseCreateAlarm() {}

    public CreateAlarmCache getAlarmCache() {
        return CreateAlarmCacheManager.getInstance().getCache(mData.getBizCode());
    }
}
