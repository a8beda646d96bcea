/*
 * Base for server-backed reminders, where each state change (pause, restart, finish) first calls
 * the HTTP service with the remind ID, then sets the matching status on the shared bean mData and
 * persists it to the local database through updateDbData. Because the HTTP call comes first, a
 * DaoException thrown there leaves the in-memory status and the db row unchanged. The Observable
 * variants do nothing until subscribed, then call the matching Sync method, emit its single
 * boolean and complete, or turn a DaoException into onError. The constructor rejects null services
 * so that later calls can use both.
 */
package com.nd.android.im.remind.sdk.domainModel.remind;

import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.base.BaseRemind;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * Base OnlineRemind
 */
public abstract class BaseOnlineRemind extends BaseRemind implements IOnlineRemind {
    
    /**
     * Http Service
     */
    protected IRemindHttpService mHttpService = null;
    
    /**
     * Remind db service
     */
    protected IRemindDbService mDbService = null;

    /**
     * 构造函数
     * @param pData 构造数据
     * @param pHttpService http服务
     * @param pDbService db服务
     */
    public BaseOnlineRemind(RemindBean pData, IRemindHttpService pHttpService, IRemindDbService pDbService) {
        super(pData);
        // Every Sync operation uses both services, so a missing one is rejected here rather than
        // failing with a NullPointerException on the first operation.
        if (pHttpService == null || pDbService == null) {
            throw new IllegalArgumentException("argument error, httpService:" + pHttpService + " dbService:" + pDbService);
        }
        this.mHttpService = pHttpService;
        this.mDbService = pDbService;
    }

    /**
     * 暂停闹钟
     * @return 操作结果
     */
    @Override
    public Observable<Boolean> pause() {
        // The Sync call runs only on subscription, on whatever scheduler the caller applies; a
        // DaoException is passed to onError instead of propagating.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    pSubscriber.onNext(pauseSync());
                    pSubscriber.onCompleted();
                }
                catch (DaoException e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * 同步暂停闹钟
     * @return 操作结果
     */
    @Override
    public Boolean pauseSync() throws DaoException {
        // The server request goes first so that a failing request throws before the local status
        // is changed.
        mHttpService.pause(mData.getRemindID());
        mData.setStatus(RemindStatus.PAUSED.getValue());
        // The returned value is the db save result, not the server's; false means only that the
        // local copy was not written.
        return updateDbData();
    }

    /**
     * 重启闹钟
     * @return 操作结果
     */
    @Override
    public Observable<Boolean> restart() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    pSubscriber.onNext(restartSync());
                    pSubscriber.onCompleted();
                }
                catch (DaoException e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * 同步重启闹钟
     * @return 操作结果
     */
    @Override
    public Boolean restartSync() throws DaoException {
        mHttpService.restart(mData.getRemindID());
        mData.setStatus(RemindStatus.RESTARTED.getValue());
        return updateDbData();
    }

    /**
     * 完成（结束）闹钟
     * @return 操作结果
     */
    @Override
    public Observable<Boolean> finish() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> pSubscriber) {
                try {
                    pSubscriber.onNext(finishSync());
                    pSubscriber.onCompleted();
                }
                catch (DaoException e) {
                    e.printStackTrace();
                    pSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * 同步完成闹钟
     * @return 操作结果
     */
    @Override
    public Boolean finishSync() throws DaoException {
        mHttpService.finish(mData.getRemindID());
        mData.setStatus(RemindStatus.FINISHED.getValue());
        return updateDbData();
    }

    /**
     * 更新db
     * @return 操作结果
     */
    protected boolean updateDbData() {
        // Converts the whole current bean, so any in-memory edit made before this call is
        // persisted together with the new status.
        RemindEntity dbObj = RemindDataConverter.getFromBean(mData);
        return mDbService.saveOrUpdate(dbObj);
    }

    /**
     * 粘附同步UCServer开关
     */
    @Override
    public boolean stickWithUCServer() {
        // Online reminds report false here.
        return false;
    }
}
