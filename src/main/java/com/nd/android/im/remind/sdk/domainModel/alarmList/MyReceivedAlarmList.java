/*
 * Serves the current user's received alarms for one business code as RxJava observables. The read
 * methods first run the shared AlarmSynchronizer sync and ignore its result. They then read the
 * local store and sort what it returns, and the ID lookups search those sorted lists.
 * onAlarmChanged applies one change notice: a delete removes the local record, and any other
 * status fetches the detail over HTTP, with one retry, and rewrites the store. Either path then
 * updates AlarmEventFactory registrations and calls AlarmChangedNotifier. delete goes to the
 * server and then the local store, while add writes only to the local store.
 */
package com.nd.android.im.remind.sdk.domainModel.alarmList;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.appFactory.event.DispatchAlarmChanged;
import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.AlarmChangedNotifier;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;
import com.nd.android.im.remind.sdk.utils.AlarmSorterRemindTime;
import com.nd.android.im.remind.sdk.utils.AlarmSorterUpdateTime;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MyReceivedAlarmList extends BaseAlarmList implements IReceivedAlarmList {

    private final static String TAG = "REMIND_BUSINESS_REC";

    /**
     * Comparators are kept as fields and reused on every call: running lists are ordered by remind
     * time, finished lists by update time.
     */
    private AlarmSorterRemindTime mSortRemindTime = new AlarmSorterRemindTime();
    private AlarmSorterUpdateTime mSortUpdateTime = new AlarmSorterUpdateTime();

    public MyReceivedAlarmList() {
        super();
    }

    public MyReceivedAlarmList(String pBizCode) {
        super(pBizCode);
    }

    /**
     * The service is looked up from the factory on each call rather than cached in a field.
     */
    private IAlarmStoreService getStoreService() {
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }

    /**
     * The sync result is discarded; the sync only has to finish before the store read. When the
     * store returns null, a single null is emitted rather than an empty list, so subscribers must
     * null-check.
     */
    @Override
    public Observable<List<IRecvRunningAlarm>> getRunning() {
        return AlarmSynchronizer.getInstance().syncData().flatMap(new Func1<List<IReceiveAlarm>, Observable<List<IRecvRunningAlarm>>>() {
            @Override
            public Observable<List<IRecvRunningAlarm>> call(List<IReceiveAlarm> iReceiveAlarms) {
                // mBizCode comes from BaseAlarmList; the no-arg constructor leaves it as that base
                // class sets it.
                List<IRecvRunningAlarm> list = getStoreService().getRunnings(mBizCode);
                if (list != null) {
                    Collections.sort(list, mSortRemindTime);
                    for (IRecvRunningAlarm alarm: list) {
                        // Calls getRemindTime().getTime() on every entry just to log it.
                        Log.d(TAG, "alarm time: " + TimeUtils.getDisplayTimeString(alarm.getRemindTime().getTime()));
                    }
                    return Observable.just(list);
                } else {
                    return Observable.just(null);
                }
            }
        });
    }

    /**
     * Same sync-then-read shape as getRunning, but sorted by update time and without the per-alarm
     * logging.
     */
    @Override
    public Observable<List<IRecvFinishedAlarm>> getFinished() {
        return AlarmSynchronizer.getInstance().syncData().flatMap(new Func1<List<IReceiveAlarm>, Observable<List<IRecvFinishedAlarm>>>() {
            @Override
            public Observable<List<IRecvFinishedAlarm>> call(List<IReceiveAlarm> iReceiveAlarms) {
                List<IRecvFinishedAlarm> list = getStoreService().getFinished(mBizCode);
                if (list != null) {
                    Collections.sort(list, mSortUpdateTime);
                    return Observable.just(list);
                } else {
                    return Observable.just(null);
                }
            }
        });
    }

    /**
     * Each lookup triggers a full sync through getRunning. IDs are compared case-insensitively and
     * the first match in remind-time order wins. A null or empty list, or no match, emits null
     * rather than an error.
     */
    @Override
    public Observable<IRecvRunningAlarm> getRunningByID(final String pAlarmID) {
        return getRunning().flatMap(new Func1<List<IRecvRunningAlarm>, Observable<IRecvRunningAlarm>>() {
            @Override
            public Observable<IRecvRunningAlarm> call(List<IRecvRunningAlarm> alarms) {
                if ((alarms == null) || (alarms.size() <= 0)) {
                    return Observable.just(null);
                }
                for (IRecvRunningAlarm alarm : alarms) {
                    if (alarm.getAlarmID().equalsIgnoreCase(pAlarmID)) {
                        return Observable.just(alarm);
                    }
                }
                return Observable.just(null);
            }
        });
    }

    /**
     * Mirrors getRunningByID over the finished list: a null, empty or unmatched list emits null,
     * otherwise the first case-insensitive ID match.
     */
    @Override
    public Observable<IRecvFinishedAlarm> getFinishByID(final String pAlarmID) {
        return getFinished().flatMap(new Func1<List<IRecvFinishedAlarm>, Observable<IRecvFinishedAlarm>>() {
            @Override
            public Observable<IRecvFinishedAlarm> call(List<IRecvFinishedAlarm> alarms) {
                if ((alarms == null) || (alarms.size() <= 0)) {
                    return Observable.just(null);
                }
                for (IRecvFinishedAlarm alarm : alarms) {
                    if (alarm.getAlarmID().equalsIgnoreCase(pAlarmID)) {
                        return Observable.just(alarm);
                    }
                }
                return Observable.just(null);
            }
        });
    }

    /**
     * After the sync, the lookup is by alarm ID alone, not filtered by mBizCode or status.
     * Whatever the store returns, null included, is emitted.
     */
    @Override
    public Observable<IReceiveAlarm> get(final String pAlarmID) {
        return AlarmSynchronizer.getInstance().syncData().flatMap(new Func1<List<IReceiveAlarm>, Observable<IReceiveAlarm>>() {
            @Override
            public Observable<IReceiveAlarm> call(List<IReceiveAlarm> iReceiveAlarms) {
                return Observable.just(getStoreService().getByAlarmID(pAlarmID));
            }
        });
    }

    /**
     * Nothing runs until subscription, and the work then runs on the subscribing thread, including
     * the blocking HTTP call and the retry sleep.
     */
    @Override
    public Observable<IReceiveAlarm> onAlarmChanged(final String pAlarmID, final DispatchAlarmChanged pChanged) {
        return Observable.create(new Observable.OnSubscribe<IReceiveAlarm>() {
            @Override
            public void call(Subscriber<? super IReceiveAlarm> subscriber) {
                // Delete?
                if (pChanged.getStatus().equalsIgnoreCase(AlarmStatus.Deleted.getValue())) {
                    // With no local copy there is nothing to remove, so null is emitted and the
                    // stream completes without notifying anyone.
                    IReceiveAlarm old = getStoreService().getByAlarmID(pAlarmID);
                    if (old == null) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    getStoreService().delete(old);
                    AlarmChangedNotifier.notifyAlarmChanged(old);
                    Log.e(TAG, "delete:" + old.getAlarmID());
                    // The cast requires the stored alarm to be a BaseReceiveAlarm; any other
                    // IReceiveAlarm implementation throws ClassCastException here.
                    AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), (BaseReceiveAlarm)old);
                    subscriber.onNext(old);
                    subscriber.onCompleted();
                    return;
                }
                // At most two attempts. On a DaoException the first attempt sleeps 1000 ms and
                // retries, and the second calls onError. Success completes and breaks out of the
                // loop. Only DaoException is caught, so other exceptions escape call.
                for (int i = 0; i < 2; i++) {
                    try {
                        tryGetAlarm(subscriber);
                        subscriber.onCompleted();
                        break;
                    } catch (DaoException e) {
                        Log.e(TAG, "received list failed:" + pAlarmID + "," + e.getMessage());
                        if (i == 1) {
                            subscriber.onError(e);
                        } else {
                            try {
                                // This sleep blocks the subscribing thread for one second between
                                // attempts.
                                Thread.sleep(1000);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Emits at most one value and never completes; the caller's loop calls onCompleted
            // after it returns normally.
            private void tryGetAlarm(Subscriber<? super IReceiveAlarm> subscriber) throws DaoException {
                // Get detail
                AlarmBean data = getHttpService().getDetail(pAlarmID);
                // When the alarm's receiver is not the current user, nothing is stored or emitted,
                // and the caller's onCompleted ends the stream with no items.
                if (data.getReceiver() != BusinessConfig.getInstance().getUserID()) {
                    return;
                }
                // Update local data
                BaseReceiveAlarm stored = null;
                // Status decides the stored type. Created stores a running alarm and replaces its
                // event registration. Finished stores a finished alarm and unregisters it.
                // Rollback stores a base alarm, unregisters it and removes it from the dialog
                // manager.
                if (data.getStatus().equalsIgnoreCase(AlarmStatus.Created.getValue())) {
                    Log.e(TAG, "Created:" + data.getAlarmID());
                    // New alarm
                    stored = new ReceiveRunningAlarm(data);
                    getStoreService().add(stored);
                    AlarmEventFactory.INSTANCE.replaceAlarm(BusinessConfig.getInstance().getContext(), stored);
                } else if (data.getStatus().equalsIgnoreCase(AlarmStatus.Finished.getValue())) {
                    // Finished the alarm
                    stored = new ReceiveFinishedAlarm(data);
                    getStoreService().add(stored);
                    Log.e(TAG, "Finished:" + stored.getAlarmID());
                    // Cancel the finished alarm
                    AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), stored);
                } else if (data.getStatus().equalsIgnoreCase(AlarmStatus.Rollback.getValue())) {
                    stored = new BaseReceiveAlarm(data);
                    getStoreService().add(stored);
                    Log.e(TAG, "Finished:" + stored.getAlarmID());
                    // Cancel the rolled-back alarm
                    AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), stored);
                    AlarmDialogManager.INSTANCE.removeAlarm(stored);
                }
                // For any status other than the three above, stored is still null, and that null
                // is passed to the notifier and emitted.
                AlarmChangedNotifier.notifyAlarmChanged(stored);
                subscriber.onNext(stored);
            }
        });
    }

    /**
     * A null alarm emits false without touching the server. The server delete runs first, so if it
     * throws, the local record is kept and the exception goes to onError.
     */
    @Override
    public Observable<Boolean> delete(final IReceiveAlarm pAlarm) {
        if (pAlarm == null) {
            return Observable.just(false);
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Call the web server
                    getHttpService().delete(pAlarm.getAlarmID());
                    // Update local
                    getStoreService().delete(pAlarm);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * A null alarm or an empty alarm ID emits false. Otherwise only the local store is written;
     * the server is not called.
     */
    @Override
    public Observable<Boolean> add(final IReceiveAlarm pAlarm) {
        if ((pAlarm == null) || TextUtils.isEmpty(pAlarm.getAlarmID())) {
            return Observable.just(false);
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // update local info
                    getStoreService().add(pAlarm);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
