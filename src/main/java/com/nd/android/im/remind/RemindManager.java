/*
 * Runs the reminder component for the signed-in user through one eagerly created instance. init
 * starts a server sync. After the sync, each registered business has its running alarms or local
 * reminds either shown as a dialog at once or handed to the system scheduler. Logout does the
 * reverse: it unregisters each business's alarms asynchronously, counts the finished streams, and
 * calls clearData after the last one to reset caches and the init flag. Network work runs on the
 * shared net or IO scheduler, and most results are delivered on the Android main thread.
 */
package com.nd.android.im.remind;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.appFactory.event.AlarmDispatchFactory;
import com.nd.android.im.remind.sdk.basicService.AlarmExpireCheck;
import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.sdk.basicService.RemindBusinessLazyLoader;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.SimpleSubscriber;
import com.nd.android.im.remind.sdk.basicService.config.AlarmSpConfig;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.FreeRemindCountBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.SupportRemindType;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IRecvRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.CreateAlarmCacheManager;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalBusiness;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;
import com.nd.android.im.remind.sdk.domainModel.user.UserCache;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 组件管理
 *
 */
public class RemindManager {

    /**
     * 组件默认业务名称
     */
    public static final String DEFAULT_REMIND_BIZ_CODE = "DEFAULT_REMIND";
    private static final String TAG = "REMIND_BUSINESS";
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static RemindManager ourInstance = new RemindManager();
    /**
     * Guards init so that only one sync runs per login; clearData sets it back to false.
     */
    private AtomicBoolean mIsInited = new AtomicBoolean(false);
    /**
     * Counts how many businesses have finished unregistering since logout began; clearBusinessData
     * compares it with the business count and resets it to zero.
     */
    private int unRegisterCount = 0;
    /**
     * Volatile because callbacks on other threads read it; set by logout and cleared by init.
     */
    private volatile boolean mIsLogout = false;
    /**
     * Last free-count result fetched from the server; returned as is while offline and nulled by
     * clearData, so offline callers may receive null.
     */
    private volatile FreeRemindCountBean mBean;
    /**
     * Filled by the first successful getDefaultRemindConfig call and kept from then on; a failed
     * fetch leaves it null so the next call tries again.
     */
    private RemindConfig mRemindConfig;

    /**
     * Holds every pending Rx subscription started here, so that clearData can drop all of them at
     * once.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Comma-separated list of supported remind types, loaded from the per-user preferences and
     * then replaced by the server value.
     */
    private String mRemindTypes;
    /**
     * Preferences key under which the supported types string is stored for each user.
     */
    private static final String KEY_TYPE = "REMIND_TYPES";

    public static RemindManager getInstance() {
        return ourInstance;
    }

    /**
     * 初始化备忘录相关服务
     */
    public synchronized void init() {
        // compareAndSet makes repeated init() calls skip syncing until clearData resets the flag
        // after logout. A call made while logout cleanup is still pending lets clearData start it.
        if (mIsInited.compareAndSet(false, true)) {
            syncData();
            // On a real initialization the logout flag is cleared after the sync has been
            // started.
            mIsLogout = false;
        } else if (mIsLogout) {
            mIsLogout = false;
        }
    }

    public long getCurrentUid() {
        return BusinessConfig.getInstance().getUserID();
    }


    /**
     * 处理登出逻辑
     */
    public void logout() {
        // Setting the flag and starting the unregistering under the same lock as init keeps an
        // init call from running between the two steps.
        synchronized (this) {
            Log.d(TAG, "logout: ");
            mIsLogout = true;
            unRegisterAlarm();
        }
    }

    public void registerBussiness(IAlarmBusiness business) {
        RemindBusinessLazyLoader.registerBusiness(business);
    }

    /**
     * Looks up the business by the string's hashCode. If the business found has the default biz
     * code, an error is logged that the code was not injected, but that business is still
     * returned. An empty or null code returns null without a lookup.
     */
    public IAlarmBusiness getAlarmBusiness(String bizCode) {
        if (TextUtils.isEmpty(bizCode)) {
            return null;
        }
        IAlarmBusiness business = getAlarmBusiness(bizCode.hashCode());
        if (business != null && business.getBizCode().equals(DEFAULT_REMIND_BIZ_CODE)) {
            Logger.e("RemindManager", "bizCode " + bizCode + " has no inject");
        }
        return business;
    }

    public IAlarmBusiness getAlarmBusiness(int hashCode) {
        return RemindBusinessLazyLoader.getAlarmBusiness(hashCode);
    }

    private List<IAlarmBusiness> getAllBusiness() {
        return RemindBusinessLazyLoader.getAllBusiness();
    }

    /**
     * The business list is read when this method is called, not when the Observable is subscribed,
     * so subscribers see that snapshot.
     */
    public Observable<List<IAlarmBusiness>> getAllBusinessObservable() {
        return Observable.just(RemindBusinessLazyLoader.getAllBusiness());
    }

    /**
     * Synchronous lookup in the local store, made on the caller's thread.
     */
    public IReceiveAlarm getReceiveAlarm(String alarmId) {
        return getStorageService().getByAlarmID(alarmId);
    }

    public IAlarmHttpService getHttpService() {
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    public IAlarmStoreService getStorageService() {
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }

    public IRemindDbService getRemindDbService() {
        return RemindServiceFactory.getInstance().getRemindDbService();
    }


    /**
     * Alarms are registered whether the sync emits a list or fails, so local data still produces
     * alarms when the server can't be reached. The callbacks have no observeOn, so
     * registerAndPopUpAlarm starts on whatever thread the sync emits on.
     */
    public void syncData() {
        Log.e(TAG, "syncData");
        mCompositeSubscription.add(
                AlarmSynchronizer.getInstance().syncData()
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .subscribe(new Observer<List<IReceiveAlarm>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                registerAndPopUpAlarm();
                            }

                            @Override
                            public void onNext(List<IReceiveAlarm> receiveAlarmList) {
                                registerAndPopUpAlarm();
                            }
                        })
        );
        // Started straight after subscribing, without waiting for the alarm sync to finish.
        getRemindTypesFromServer();
    }

    /**
     * Makes a blocking HTTP call on the caller's thread on the first call, or after a failed one;
     * a successful result is returned from the field afterwards.
     */
    public RemindConfig getDefaultRemindConfig() {
        if (mRemindConfig != null) {
            return mRemindConfig;
        }
        try {
            mRemindConfig = RemindServiceFactory.getInstance().getRemindHttpService().getDefaultRemindConfig();
        } catch (DaoException e) {
            e.printStackTrace();
            // A DaoException is only logged, and the method then returns null unless an earlier
            // call had cached a config.
            Logger.e("remindConfig", e.getMessage());
        }
        return mRemindConfig;
    }

    /**
     * The flag is ignored; the network state alone chooses between the cached bean and a server
     * fetch.
     */
    public Observable<FreeRemindCountBean> getFreeRemindCount(@Deprecated final boolean boolNeedNet) {
        boolean hasNetWork = NetworkUtils.isNetworkAvaiable(AppFactory.instance().getIApfApplication().getApplicationContext());
        if (!hasNetWork) {
            // Offline, this emits the last cached bean, which is null if none has been fetched
            // since start or since the last clearData.
            return Observable.just(mBean);
        } else {
            // A cold Observable, so each subscription makes its own server request on the net
            // scheduler and delivers the result on the main thread.
            Observable<FreeRemindCountBean> freeRemindCount = Observable.create(
                    new Observable.OnSubscribe<FreeRemindCountBean>() {
                        @Override
                        public void call(Subscriber<? super FreeRemindCountBean> subscriber) {
                            try {
                                FreeRemindCountBean bean = getBeanFromServer();
                                // A null response is turned into a DaoException, so subscribers
                                // get onError instead of a null value.
                                if (bean == null) {
                                    throw new DaoException(0, "get a null remind count bean from sever");
                                }
                                // Only a non-null result is cached, which lets the offline branch
                                // return it later.
                                mBean = bean;
                                Log.d(TAG, this + "getBeanFromServer: " + bean);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            } catch (DaoException e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread());

            return freeRemindCount;
        }
    }

    /**
     * Does nothing without a positive user id. Otherwise it loads the cached types from
     * preferences synchronously, and only when online refreshes them from the server in the
     * background.
     */
    private void getRemindTypesFromServer() {
        final long currentUserId = UCManager.getInstance().getCurrentUserId();
        if (currentUserId <= 0) {
            return;
        }
        final AlarmSpConfig config = AlarmSpConfig.getInstance(BusinessConfig.getInstance().getContext(), currentUserId);
        // Assigned before the network check, so callers get the stored value even when offline.
        mRemindTypes = config.getString(KEY_TYPE, "");
        boolean hasNetWork = NetworkUtils.isNetworkAvaiable(AppFactory.instance().getIApfApplication().getApplicationContext());
        if (!hasNetWork) {
            return;
        }
        mCompositeSubscription.add(Observable.create(
                new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        try {
                            // Blocking HTTP call; it runs on the net scheduler because of
                            // subscribeOn below.
                            final SupportRemindType serverType = RemindServiceFactory.getInstance().getRemindHttpService().getSupportRemindType();
                            if (serverType == null) {
                                throw new DaoException(0, "get a null remind count bean from sever");
                            }
                            // The server object's toString form is both kept in memory and saved,
                            // so getRemindTypes splits the same comma-separated format either way.
                            mRemindTypes = serverType.toString();
                            config.saveString(KEY_TYPE, mRemindTypes);
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } catch (DaoException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new SimpleSubscriber()));
    }

    /**
     * Returns the supported types followed by the clock type, which is always appended last. For
     * example, "a,b" gives [a, b, clock value], and an empty value gives only [clock value].
     */
    public List<String> getRemindTypes() {
        final List<String> types = new ArrayList<>();
        if (TextUtils.isEmpty(mRemindTypes)) {
            // The fetch fills mRemindTypes from preferences before it returns, so the check below
            // can already see the stored value; the server value arrives later.
            getRemindTypesFromServer();
        }
        if (!TextUtils.isEmpty(mRemindTypes)) {
            types.addAll(Arrays.asList(mRemindTypes.split(",")));
        }
        types.add(RemindType.CLOCK.getValue());
        return types;
    }

    private FreeRemindCountBean getBeanFromServer() throws DaoException {
        return RemindServiceFactory.getInstance().getRemindHttpService().getFreeRemindCount();
    }

    public boolean isLogout() {
        return mIsLogout;
    }


    /**
     * Loads every local remind off the main thread and registers only the running ones with the
     * system scheduler on the main thread; errors are only printed.
     */
    private void registerAndPopUpRemind(ILocalBusiness pBusiness) {
        mCompositeSubscription.add(
                pBusiness
                        .getRemindList()
                        .getAllRemindsAsync()
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ILocalRemind>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<ILocalRemind> iLocalReminds) {
                                if (iLocalReminds == null || iLocalReminds.isEmpty()) {
                                    Log.w(TAG, "onNext: List<ILocalRemind> is null");
                                    return;
                                }
                                for (ILocalRemind remind : iLocalReminds) {
                                    // Reminds that are not running get no system registration
                                    // here.
                                    if (!remind.isRunning()) {
                                        continue;
                                    }
                                    AlarmEventFactory.INSTANCE.registerLocalRemind(BusinessConfig.getInstance().getContext(), remind);
                                }
                            }
                        }));
    }

    /**
     * Gets the business's running alarms, filters them through checkNeedShowFunc, and handles each
     * surviving alarm on the main thread. Errors are dropped silently, so that business gets no
     * registrations.
     */
    private void registerAndPopUpAlarm(final IAlarmBusiness pBusiness) {
        mCompositeSubscription.add(
                pBusiness
                        .getReceivedAlarmList()
                        .getRunning()
                        .map(checkNeedShowFunc(pBusiness))
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<IRecvRunningAlarm>>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<IRecvRunningAlarm> recvRunningAlarms) {
                                // The map step returns null for an empty list, so null must be
                                // handled here as well as empty.
                                if (recvRunningAlarms == null || recvRunningAlarms.size() <= 0) {
                                    Log.w(TAG, "onNext: List<IRecvRunningAlarm> is null");
                                    return;
                                }
                                for (IRecvRunningAlarm alarm : recvRunningAlarms) {
                                    if (alarm == null) {
                                        Log.w(TAG, "alarm is null");
                                        continue;
                                    }

                                    // An alarm whose remind time has already passed is shown at
                                    // once; a later one is scheduled. For example, with a remind
                                    // time of 10:00, a check at 10:05 shows the dialog and a check
                                    // at 9:55 registers the alarm.
                                    if (System.currentTimeMillis() >= alarm.getRemindTime().getTime()) {
                                        Log.e(TAG, "show alarm:" + alarm.getStatus());
                                        // Both branches cast to BaseReceiveAlarm, so every running
                                        // alarm must be of that class or a ClassCastException is
                                        // thrown inside onNext.
                                        AlarmDialogManager.INSTANCE.show(BusinessConfig.getInstance().getContext(), ((BaseReceiveAlarm) alarm));
                                    } else {
                                        Log.e(TAG, "register system alarm:" + alarm.getStatus());
                                        AlarmEventFactory.INSTANCE.registerAlarm(BusinessConfig.getInstance().getContext(), ((BaseReceiveAlarm) alarm));
                                    }
                                }


                            }
                        }));
    }

    /**
     * Sends each business down one of two paths. Local businesses register their reminds directly,
     * while remind businesses first have their enabled state checked in the background. Any other
     * kind of business is skipped.
     */
    private void registerAndPopUpAlarm() {
        List<IAlarmBusiness> businesses = getAllBusiness();
        if (businesses == null || businesses.size() <= 0) {
            Log.e(TAG, "registerAndPopUpAlarm: business is empty");
            return;
        }
        for (IAlarmBusiness business : businesses) {
            // The local check comes first, so a business that also implements IRemindBussiness
            // takes the local-remind path.
            if (business instanceof ILocalBusiness) {
                registerAndPopUpRemind(((ILocalBusiness) business));
                continue;
            }
            if (!(business instanceof IRemindBussiness)) {
                continue;
            }
            checkBusinessEnableInBackgroundAndRegisterAlarm(business);
        }
    }

    /**
     * isEnable is called on the IO scheduler. If it returns true, alarm registration for that
     * business starts on the main thread. If it returns false, the business is logged and skipped,
     * and if it throws, nothing happens at all.
     */
    private void checkBusinessEnableInBackgroundAndRegisterAlarm(final IAlarmBusiness pBusiness) {
        mCompositeSubscription.add(
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        try {
                            // The cast cannot fail for calls from registerAndPopUpAlarm, which
                            // only passes IRemindBussiness instances.
                            boolean enable = ((IRemindBussiness) pBusiness).isEnable();
                            subscriber.onNext(enable);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                })
                        .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    registerAndPopUpAlarm(pBusiness);
                                } else {
                                    Log.e(TAG, "Business Name:" + pBusiness.getBizName() + " disabled");
                                }
                            }
                        }));
    }

    /**
     * Builds the map step used by registerAndPopUpAlarm. An empty or null list becomes null. A
     * business whose view provider is an ICheckShowViewProvider has its alarms filtered by
     * collectNeedShow, and any other business passes its list through unchanged, expired alarms
     * included.
     */
    private Func1<List<IRecvRunningAlarm>, List<IRecvRunningAlarm>> checkNeedShowFunc(final IAlarmBusiness pBussiness) {
        return new Func1<List<IRecvRunningAlarm>, List<IRecvRunningAlarm>>() {
            @Override
            public List<IRecvRunningAlarm> call(List<IRecvRunningAlarm> recvRunningAlarms) {
                if (recvRunningAlarms == null || recvRunningAlarms.isEmpty()) {
                    Log.w(TAG, "checkNeedShowFunc: List<IRecvRunningAlarm> is empty");
                    return null;
                }
                if (pBussiness.getViewProvider() instanceof ICheckShowViewProvider) {
                    ICheckShowViewProvider pf = ((ICheckShowViewProvider) pBussiness.getViewProvider());
                    recvRunningAlarms = collectNeedShow(pf, recvRunningAlarms);
                }
                return recvRunningAlarms;
            }
        };
    }

    /**
     * Keeps only the alarms that are not expired and that the provider, asked synchronously, says
     * need showing. It runs inside the map step, before observeOn moves work to the main thread.
     */
    private List<IRecvRunningAlarm> collectNeedShow(ICheckShowViewProvider provider, List<IRecvRunningAlarm> recvRunningAlarms) {
        List<IRecvRunningAlarm> needShowList = new ArrayList<>();
        for (IRecvRunningAlarm alarm : recvRunningAlarms) {
            try {
                if (AlarmExpireCheck.isExpire(alarm)) {
                    Log.w(TAG, "collectNeedShow: alarm is expired:" + alarm.getAlarmID() + "," + alarm.getRemindID());
                    continue;
                }
                if (provider.isNeedShowSync(alarm)) {
                    needShowList.add(alarm);
                } else {
                    Log.w(TAG, "collectNeedShow: alarm is no need show:" + alarm.getAlarmID() + "," + alarm.getRemindID());
                }
            } catch (Exception e) {
                // An alarm whose check throws is left out of the result, and the remaining alarms
                // are still checked.
                e.printStackTrace();
            }
        }
        return needShowList;
    }

    /**
     * Runs once per business when its unregister stream ends, because Rx calls either onCompleted
     * or onError, never both. With size 3, the third call runs clearData and resets the counter.
     * Calls arrive on the main thread through observeOn.
     */
    private void clearBusinessData(int size) {
        unRegisterCount = unRegisterCount + 1;
        Log.e(TAG, "clearBusinessData count:" + unRegisterCount + " size:" + size);
        // size is the length of the list captured at logout, so every business in that list has to
        // report before clearing happens.
        if (unRegisterCount == size) {
            clearData();
            unRegisterCount = 0;
        }
    }

    /**
     * Unregisters every alarm and local remind, then the last cleanup to finish triggers
     * clearData. If no business is registered, clearData runs at once.
     */
    private void unRegisterAlarm() {
        Log.e(TAG, "unRegisterAlarm");
        final List<IAlarmBusiness> businesses = getAllBusiness();
        // With nothing to unregister, no callback would ever reach clearBusinessData, so the
        // cleanup runs directly inside logout's lock.
        if (businesses == null || businesses.size() <= 0) {
            clearData();
            return;
        }
        for (final IAlarmBusiness business : businesses) {
            if (business instanceof ILocalBusiness) {
                unregisterLocalRemind(((ILocalBusiness) business), businesses);
                continue;
            }
            // Remote businesses unregister only their running alarms; null entries are skipped.
            mCompositeSubscription.add(business.getReceivedAlarmList()
                    .getRunning()
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<IRecvRunningAlarm>>() {
                        @Override
                        public void onCompleted() {
                            Log.e(TAG, "clearBusinessData completed name:" + business.getBizName());
                            // Completion and failure both count toward the total, so one business
                            // that fails cannot block clearData.
                            clearBusinessData(businesses.size());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "clearBusinessData error name:" + business.getBizName());
                            clearBusinessData(businesses.size());
                        }

                        @Override
                        public void onNext(List<IRecvRunningAlarm> recvRunningAlarms) {
                            if (recvRunningAlarms == null || recvRunningAlarms.size() <= 0) {
                                return;
                            }
                            for (IRecvRunningAlarm alarm : recvRunningAlarms) {
                                if (alarm == null) {
                                    continue;
                                }
                                AlarmEventFactory.INSTANCE.unregisterAlarm(BusinessConfig.getInstance().getContext(), ((BaseReceiveAlarm) alarm));
                            }
                        }
                    }));
        }
    }

    /**
     * Unlike registration, this unregisters every local remind, running or not. A null list skips
     * unregistering, but onCompleted still counts the business.
     */
    private void unregisterLocalRemind(final ILocalBusiness pBusiness, final List<IAlarmBusiness> pBusinesses) {
        mCompositeSubscription.add(
                pBusiness
                        .getRemindList()
                        .getAllRemindsAsync()
                        .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<ILocalRemind>>() {
                            @Override
                            public void onCompleted() {
                                Log.e(TAG, "clearBusinessData completed name:" + pBusiness.getBizName());
                                clearBusinessData(pBusinesses.size());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "clearBusinessData completed name:" + pBusiness.getBizName());
                                clearBusinessData(pBusinesses.size());
                            }

                            @Override
                            public void onNext(List<ILocalRemind> iLocalReminds) {
                                if (iLocalReminds == null) {
                                    return;
                                }
                                for (ILocalRemind remind : iLocalReminds) {
                                    AlarmEventFactory.INSTANCE.unRegisterLocalRemind(BusinessConfig.getInstance().getContext(), remind);
                                }
                            }
                        }));
    }

    /**
     * Resets the per-user state shared across the component: init flag, service and sync caches,
     * dispatchers, user and creation caches, pending subscriptions, and the cached free-count
     * bean.
     */
    private void clearData() {
        Log.e(TAG, "clearData");
        // Cleared before a possible init call below, so that init's compareAndSet succeeds and a
        // new sync starts.
        mIsInited.set(false);
        RemindServiceFactory.getInstance().clear();
        AlarmSynchronizer.getInstance().clear();
        //清空调度器
        AlarmDispatchFactory.getInstance().clear();
        UserCache.getInstance().clear();
        CreateAlarmCacheManager.getInstance().clear();
        // Clears the pending subscriptions before any re-init, so the subscriptions created by the
        // new syncData are not removed.
        mCompositeSubscription.clear();
        mBean = null;
        // mIsLogout is false here only if init was called while the logout cleanup was still
        // running. In that case the component starts again straight away for the new session.
        if (!mIsLogout) {
            init();
        }
    }

}
