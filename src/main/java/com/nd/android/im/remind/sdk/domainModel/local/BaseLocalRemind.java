/*
 * Wraps one reminder's RemindBean together with the database service that stores it and the
 * stick-type tag saved with it. Every status change goes through operateSync, which sets the
 * status on the bean and then writes the whole bean back through updateDbData; finishSync is that
 * path with FINISHED. getStrategy supplies the time strategy from which next fire times are
 * counted by cron, and stickWithUCServer reports whether the tag is Server, ignoring case.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.base.BaseRemind;
import com.nd.android.im.remind.sdk.domainModel.local.cron.CronUtils;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;

/**
 * 提醒数据操作类
 */
public class BaseLocalRemind extends BaseRemind{
    protected IRemindDbService mRemindDbService = null;
    /**
     * The constructor always overwrites this default, so pStickType must not be null or
     * stickWithUCServer will throw on equalsIgnoreCase.
     */
    protected String mStickType = RemindStickType.Local.getValue();

    public BaseLocalRemind(IRemindDbService pRemindDbService, RemindBean pData, String pStickType){
        super(pData);

        mRemindDbService = pRemindDbService;
        mStickType = pStickType;
    }

    /**
     * Counts from pSpecificTime using the cron expression of the first time strategy. Without one
     * it gives 0, which CronUtils also gives for "no next time".
     */
    protected long getNextFireTimeFromSpecificTime(long pSpecificTime){
        RemindStrategyTime strategy = getStrategy();
        return strategy == null ? 0 : CronUtils.getNextFireTime(strategy.getCronExpression(), pSpecificTime);
    }

    /**
     * Returns null both when there are no strategies and when the first one is not a time
     * strategy, so callers read null as "no schedule" and get 0 as the next fire time.
     */
    protected RemindStrategyTime getStrategy(){
        if(mData.getStrategies() == null
                || mData.getStrategies().size() <= 0)
            return null;

        //只使用第一个策略，且须为RemindStrategyTime
        BaseRemindStrategy baseStrategy = mData.getStrategies().get(0);

        if(!(baseStrategy instanceof RemindStrategyTime))
            return null;

        RemindStrategyTime remindStrategyTime = (RemindStrategyTime)baseStrategy;

        return remindStrategyTime;
    }

    public long getNextFireTimeFromNow(){
        return getNextFireTimeFromSpecificTime(System.currentTimeMillis());
    }

    public boolean finishSync(){
        return  operateSync(RemindStatus.FINISHED);
    }

    protected boolean operateSync(RemindStatus pStatus){
        // The status is changed in memory before the write, so if updateDbData returns false the
        // bean still holds the new status.
        mData.setStatus(pStatus.getValue());
        return  updateDbData();
    }

    @Override
    public boolean stickWithUCServer(){
        // For example "Server" and "server" both give true, while "Local" gives false.
        if(mStickType.equalsIgnoreCase(RemindStickType.Server.getValue()))
            return true;

        return false;
    }

    protected boolean updateDbData(){
        // If the converter gives no entity, false is returned and the database is not touched.
        RemindEntity entity = RemindDataConverter.getFromBean(mData);
        if (entity == null) {
            return false;
        }

        // The tag is stored on the row because LocalRemindListImpl reads it back with getStickType
        // when it rebuilds reminders.
        entity.setStickType(mStickType);

        return mRemindDbService.saveOrUpdate(entity);
    }

}
