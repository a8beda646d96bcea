/*
 * Lists and creates reminders for one business code and the current user in the local database.
 * Reads go through IRemindDbService.getByReceiver one page at a time and wrap each row in a
 * LocalRemindImpl that keeps the row's stick type. Creating a reminder builds a RemindBean with
 * fresh ids and exactly one time strategy, saves it tagged Server, and then registers its alarm
 * with AlarmEventFactory. The async variants wrap the sync ones in Observables that run when
 * subscribed.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.local.cron.CronUtils;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;

/**
 * 提醒数据管理类
 */
public class LocalRemindListImpl implements ILocalRemindList {

    protected IRemindDbService mDbService = null;
    private String mBizCode = "";

    public LocalRemindListImpl(String pBizCode, IRemindDbService pDbService) {
        mBizCode = pBizCode;
        mDbService = pDbService;
    }

    @Override
    public List<ILocalRemind> getAllRemindsSync() {
        List<ILocalRemind> result = new ArrayList<>();

        // Rows are read in pages of 100, and the offset grows by the number of rows actually
        // returned. With 250 rows the pages are 100, 100 and 50; the short third page is added and
        // the loop stops, giving 250. With exactly 200 rows a third query returns null, which also
        // stops the loop.
        int pageSize = 100;
        int offset = 0;
        List<ILocalRemind> remindsSync = getRemindsSync(offset, pageSize);
        while (remindsSync != null && !remindsSync.isEmpty()) {
            if (remindsSync.size() < pageSize) {
                result.addAll(remindsSync);
                break;
            }

            result.addAll(remindsSync);
            offset += remindsSync.size();
            remindsSync = getRemindsSync(offset, pageSize);
        }

        return result;
    }

    @Override
    public Observable<List<ILocalRemind>> getAllRemindsAsync() {
        return Observable.create(new Observable.OnSubscribe<List<ILocalRemind>>() {
            @Override
            public void call(Subscriber<? super List<ILocalRemind>> subscriber) {
                // Database exceptions are passed to onError instead of escaping from subscribe.
                try {
                    subscriber.onNext(getAllRemindsSync());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public List<ILocalRemind> getRemindsSync(int pOffset, int pLimit) {

        // Only rows with this business code whose receiver is the current user are returned.
        List<RemindEntity> entities = mDbService.getByReceiver(mBizCode, getUserID(), pOffset, pLimit);

        // An empty result comes back as null, not as an empty list; getAllRemindsSync relies on
        // this to end paging, and getRemindsAsync emits it as a null onNext value.
        if (entities == null || entities.isEmpty()) {
            return null;
        }

        List<ILocalRemind> data = new ArrayList<>();
        for (RemindEntity e: entities) {
            RemindBean item = RemindDataConverter.getFromEntity(e);
            // Each reminder shares mDbService and takes its stick type from the row, so both Local
            // and Server rows load here.
            data.add(new LocalRemindImpl(mDbService, item, e.getStickType()));
        }
        return data;
    }

    @Override
    public Observable<List<ILocalRemind>> getRemindsAsync(final int pOffset, final int pLimit) {
        return Observable.create(new Observable.OnSubscribe<List<ILocalRemind>>() {
            @Override
            public void call(Subscriber<? super List<ILocalRemind>> subscriber) {
                try {
                    subscriber.onNext(getRemindsSync(pOffset, pLimit));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public ILocalRemind addNotCyclicRemindSync(Context pContext,
                                               long pNextFireTime) {
        // The bean is built and saved before the alarm is registered; if the save fails, null is
        // returned and no alarm is registered.
        ILocalRemind remindItem = createRemind(createSingleRemindBean(pNextFireTime));
        if (remindItem == null) {
            return null;
        }

        AlarmEventFactory eventFactory = AlarmEventFactory.INSTANCE;
        eventFactory.registerLocalRemind(pContext, remindItem);

        return remindItem;

    }

    @Override
    public Observable<ILocalRemind> addNotCyclicRemindAsync(
            final Context pContext, final long pNextFireTime) {
        return Observable.create(new Observable.OnSubscribe<ILocalRemind>() {
            @Override
            public void call(Subscriber<? super ILocalRemind> subscriber) {
                subscriber.onNext(addNotCyclicRemindSync(pContext, pNextFireTime));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public ILocalRemind addCyclicRemindSync(Context pContext,
                                            String pCronExpression, long pStartTime) {
        // Same order as the one-shot case: save first, then register the alarm only for a reminder
        // that was stored.
        ILocalRemind remindItem = createRemind(createCyclicRemindBean(pCronExpression, pStartTime));
        if (remindItem == null) {
            return null;
        }

        AlarmEventFactory eventFactory = AlarmEventFactory.INSTANCE;
        eventFactory.registerLocalRemind(pContext, remindItem);

        return remindItem;
    }

    @Override
    public Observable<ILocalRemind> addCyclicRemind(final Context pContext,
                                                    final String pCronExpression, final long pStartTime) {
        return Observable.create(new Observable.OnSubscribe<ILocalRemind>() {
            @Override
            public void call(Subscriber<? super ILocalRemind> subscriber) {
                subscriber.onNext(addCyclicRemindSync(pContext, pCronExpression, pStartTime));
                subscriber.onCompleted();
            }
        });
    }

    private long getUserID(){
        return BusinessConfig.getInstance().getUserID();
    }

    /**
     * Every reminder created here is tagged Server, both on the row and on the returned object, so
     * its getNextFireTime passes times through adjustServerTimeToLocalTime.
     */
    private ILocalRemind createRemind(RemindBean pRemindBean){
        RemindEntity entity = RemindDataConverter.getFromBean(pRemindBean);
        entity.setStickType(RemindStickType.Server.getValue());

        if (!mDbService.saveOrUpdate(entity)) {
            return null;
        }

        // The returned reminder wraps the same bean that was saved; it is not read back from the
        // database.
        return new LocalRemindImpl(mDbService, pRemindBean, RemindStickType.Server.getValue());
    }

    private RemindBean createCyclicRemindBean(String pCronExpression, long pStartTime) {
        RemindBean data = new RemindBean();
        setupCommonData(data, null, null);

        // The remind time and next fire time are set to the first cron time after pStartTime,
        // while the strategy keeps pStartTime itself as its start time.
        long nextFireTime = CronUtils.getNextFireTime(pCronExpression, pStartTime);

        data.setRemindTime(nextFireTime);
        data.setNextFireTime(nextFireTime);

        setRemindStrategy(data, pCronExpression, pStartTime);

        return data;
    }

    protected RemindBean createSingleRemindBean(long pFireTime){
        RemindBean data = new RemindBean();
        setupCommonData(data, null, null);

        data.setRemindTime(pFireTime);
        data.setNextFireTime(pFireTime);

        setRemindStrategy(data, pFireTime);

        return data;
    }

    private void setRemindStrategy(RemindBean pData, String pCronExpression, long pStartTime) {
        RemindStrategyTime remindStrategyTime = new RemindStrategyTime();
        remindStrategyTime.setCronExpression(pCronExpression);
        remindStrategyTime.setIsCyclic(1);
        remindStrategyTime.setStartTime(pStartTime);
        // A cyclic strategy gets end time 0, while a one-shot strategy gets an end time equal to
        // its start time.
        remindStrategyTime.setEndTime(0);

        List<BaseRemindStrategy> strategies = new ArrayList<>();
        strategies.add(remindStrategyTime);

        pData.setStrategies(strategies);
    }

    private void setRemindStrategy(RemindBean pData, long pFireTime) {
        RemindStrategyTime remindStrategyTime = new RemindStrategyTime();
        // The cron expression is left empty because LocalRemindImpl.getNextFireTime returns the
        // start time for isCyclic 0 without reading it.
        remindStrategyTime.setCronExpression("");
        remindStrategyTime.setIsCyclic(0);
        remindStrategyTime.setStartTime(pFireTime);
        remindStrategyTime.setEndTime(pFireTime);

        List<BaseRemindStrategy> strategies = new ArrayList<>();
        strategies.add(remindStrategyTime);

        pData.setStrategies(strategies);
    }


    /**
     * Both callers pass null for title and contents, so the title stays unset and contents become
     * an empty list.
     */
    private void setupCommonData(RemindBean pData, String pTitle, List<BaseAlarmContent> pContents) {
        pData.setBizCode(mBizCode);
        // The remind id and the order number are two independent random UUIDs with the dashes
        // removed, 32 hex characters each.
        pData.setRemindID(UUID.randomUUID().toString().replaceAll("\\-", ""));
        pData.setBizOrderNo(UUID.randomUUID().toString().replaceAll("\\-", ""));
        pData.setStatus(RemindStatus.CREATED.getValue());
        pData.setCreateTime(System.currentTimeMillis());
        pData.setUpdateTime(System.currentTimeMillis());
        if (!TextUtils.isEmpty(pTitle)) {
            pData.setTitle(pTitle);
        }
        // Sender and receiver are both the current user, which is what lets getByReceiver find
        // this reminder later.
        pData.setSender(BusinessConfig.getInstance().getUserID());
        pData.setReceiver(BusinessConfig.getInstance().getUserID());

        if (pContents != null) {
            pData.setContents(pContents);
        } else {
            pData.setContents(new ArrayList<BaseAlarmContent>());
        }

    }

}
