/*
 * Base for businesses whose reminders are kept only in the local database. It lazily builds one
 * LocalRemindListImpl per instance, scoped to the business code, and answers the server alarm
 * queries with null. Subclasses supply the rest of the business behaviour.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.base.BaseBusiness;

import rx.Observable;

public abstract class LocalRemindBusiness extends BaseBusiness implements ILocalBusiness {

    protected ILocalRemindList mRemindList = null;

    public LocalRemindBusiness(String pBizCode, String pBizName, int pBizType) {
        super(pBizCode, pBizName, pBizType);
    }

    @Override
    public ILocalRemindList getRemindList() {
        // The list is built on the first call and reused afterwards; the database service is
        // fetched from the factory singleton only at that point.
        if (mRemindList == null) {
            IRemindDbService remindDbService = RemindServiceFactory.getInstance().getRemindDbService();
            mRemindList = new LocalRemindListImpl(mBizCode, remindDbService);
        }

        return mRemindList;
    }

    @Override
    public Observable<BaseAlarm> getAlarmFromServer(String pAlarmID) {
        // Returns null rather than an empty Observable, so callers must check for null before
        // subscribing.
        return null;
    }

    @Override
    public IReceivedAlarmList getReceivedAlarmList() {
        return null;
    }

    @Override
    public ICreatedAlarmList getCreatedAlarmList() {
        return null;
    }

}
