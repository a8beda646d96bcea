/*
 * Handles a single local reminder. finish, pause and restart save the new status through
 * operateSync, and only after a successful save do they change the alarm registration with
 * AlarmEventFactory: finish and pause unregister the alarm, restart registers it again. Each async
 * method wraps its sync twin in an Observable that does the work when subscribed, on whatever
 * scheduler the caller chooses. getNextFireTime takes the start time of a one-shot reminder or the
 * cron result of a cyclic one, and shifts it to local time when the reminder is tagged Server.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.local.cron.CronUtils;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;

import rx.Observable;
import rx.Subscriber;

public class LocalRemindImpl extends BaseLocalRemind implements ILocalRemind{

    public LocalRemindImpl(IRemindDbService pRemindDbService, RemindBean pData, String pStickType){
        super(pRemindDbService, pData, pStickType);
    }

    @Override
    public RemindStatus getStatus() {
        return RemindStatus.getType(mData.getStatus());
    }

    @Override
    public boolean isRunning() {
        // CREATED and RESTARTED count as running; PAUSED, FINISHED and any other status do not.
        return getStatus() == RemindStatus.CREATED
                || getStatus() == RemindStatus.RESTARTED;
    }

    @Override
    public Observable<Boolean> finish(final Context pContext) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(finishSync(pContext));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public boolean finishSync(Context pContext) {
        // The database write comes first; if it fails, false is returned and the alarm stays
        // registered.
        boolean result = super.finishSync();
        if (result) {
            AlarmEventFactory eventFactory = AlarmEventFactory.INSTANCE;
            eventFactory.unRegisterLocalRemind(pContext, this);
        }
        return result;
    }

    @Override
    public long getNextFireTime() {
        return getNextFireTime(System.currentTimeMillis());
    }

    @Override
    public long getNextFireTime(long pDuration) {
        if(getStrategy() == null)
            return 0;

        // For a Local-tagged reminder the stored times are used as they are. isCyclic 0 means
        // one-shot, and any other value is treated as cyclic. For example, a one-shot reminder
        // with start time 5000 returns 5000 whatever pDuration is.
        if(!stickWithUCServer()) {
            if(getStrategy().getIsCyclic() == 0) {
                return getStrategy().getStartTime();
            }
            return CronUtils.getNextFireTime(getStrategy().getCronExpression(), pDuration);
        }

        // For a Server-tagged reminder the same choice is made, but the result is passed through
        // adjustServerTimeToLocalTime.
        if(getStrategy().getIsCyclic() == 0) {
            return TimeUtils.adjustServerTimeToLocalTime(getStrategy().getStartTime());
        }
        return TimeUtils.adjustServerTimeToLocalTime(CronUtils.getNextFireTime(getStrategy().getCronExpression(), pDuration));


    }

    @Override
    public Observable<Boolean> pauseAsync(final Context pContext) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(pauseSync(pContext));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public boolean pauseSync(Context pContext) {
        // Pausing saves PAUSED and then unregisters the alarm, so a paused reminder does not fire
        // until restartSync registers it again.
        boolean result = operateSync(RemindStatus.PAUSED);
        if (result) {
            AlarmEventFactory eventFactory = AlarmEventFactory.INSTANCE;
            eventFactory.unRegisterLocalRemind(pContext, this);
        }
        return result;
    }

    @Override
    public Observable<Boolean> restartAsync(final Context pContext) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(restartSync(pContext));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public boolean restartSync(Context pContext) {
        // Registration happens only after RESTARTED has been saved, so a failed write leaves the
        // alarm unregistered.
        boolean result = operateSync(RemindStatus.RESTARTED);
        if (result) {
            AlarmEventFactory eventFactory = AlarmEventFactory.INSTANCE;
            eventFactory.registerLocalRemind(pContext, this);
        }
        return result;
    }

}
