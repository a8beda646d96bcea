/*
 * Loads the user's received alarms from the server, caches them in the storage service and lets
 * callers share one fetch that is still running. After a success, syncData returns the cached
 * alarms; while a ReplaySubject is still open, it returns that subject; otherwise it starts a
 * paged fetch on the network scheduler. The fetch is incremental from the last saved update time,
 * or full when none is saved. Results get default reminder values where needed, are converted and
 * stored, and the newest update time is saved. After a logout, results are discarded and
 * subscribers get NormalTerminateException.
 */
package com.nd.android.im.remind.sdk.basicService;

import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.RemindConst;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;
import com.nd.android.im.remind.sdk.basicService.dao.http.IAlarmHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBeanList;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.exception.NormalTerminateException;
import com.nd.android.im.remind.sdk.basicService.utils.DataConverter;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.ReplaySubject;

public class AlarmSynchronizer {

    private final static String TAG = "REMIND_BUSINESS";

    private static AlarmSynchronizer ourInstance = new AlarmSynchronizer();

    public static AlarmSynchronizer getInstance() {
        return ourInstance;
    }

    /**
     * Set only after a successful fetch has filled storage; while it is true, syncData skips the
     * network until clear resets it.
     */
    private boolean mSyncSuccess = false;
    /**
     * Carries the current fetch's result. It is a ReplaySubject, so callers who subscribe late
     * still receive the list emitted earlier.
     */
    private ReplaySubject<List<IReceiveAlarm>> mPublishSubject = null;

    private IAlarmStoreService getStorageService(){
        return RemindServiceFactory.getInstance().getAlarmStorageService();
    }

    private IAlarmHttpService getHttpService(){
        return RemindServiceFactory.getInstance().getAlarmHttpService();
    }

    /**
     * Resets the success flag, the stored alarms and the subject, so the next syncData starts a
     * new fetch.
     */
    public void clear(){
        mSyncSuccess = false;
        getStorageService().clear();
        mPublishSubject = null;
    }

    public boolean isSyncSuccess(){
        return mSyncSuccess;
    }

    public Observable<List<IReceiveAlarm>> syncData(){

        if(isSyncSuccess()){
            // Reads straight from storage: after one success, every later call emits the cached
            // list without going to the server.
            return Observable.just(getStorageService().getAll());
        }
        // An open subject is handed back, so callers arriving while a fetch runs share its result
        // instead of starting a second one.
        if( (mPublishSubject != null) && (!mPublishSubject.hasCompleted())){
            return mPublishSubject.asObservable();
        }
        // The local copy makes the subscriber below report to the subject it was created with,
        // even if clear or onLogout replaces the field in the meantime.
        final ReplaySubject<List<IReceiveAlarm>> subject = mPublishSubject = ReplaySubject.create();

        // Subscription runs on the IM network scheduler, so the callbacks below, and the subject's
        // emissions, happen on that thread.
        getAllAlarmFromServer().
                subscribeOn(ImComExecutor.getInstance().getNetScheduler()).
                subscribe(new Subscriber<SyncData>() {
                    @Override
                    public void onCompleted() {
                        subject.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a logout the failure is not reported as is; subscribers get
                        // NormalTerminateException instead.
                        if(RemindManager.getInstance().isLogout()){
                            subject.onError(new NormalTerminateException());
                            return;
                        }
                        e.printStackTrace();

                        //初始化缓存
                        getStorageService().init(null);

                        subject.onNext(getStorageService().getAll());
                        subject.onCompleted();

                    }

                    @Override
                    public void onNext(SyncData data) {
                        // Checked before anything is stored, so a fetch that finishes after a
                        // logout leaves storage and the saved time untouched.
                        if(RemindManager.getInstance().isLogout()){
                            subject.onError(new NormalTerminateException());
                            return;
                        }

                        //将服务器AlarmBean列表，转换为IReceiveAlarm
                        List<AlarmBean> beanList = data.mBeanList;
                        //扩展值缺失或无效时，采用默认值
                        for (AlarmBean bean : beanList) {
                            RemindExtBean remindExtBean = bean.getRemindExtBean();
                            if (remindExtBean == null || !remindExtBean.isValid()) {
                                RemindConfig remindConfig = RemindManager.getInstance().getDefaultRemindConfig();
                                if (remindConfig != null) {
                                    remindExtBean = new RemindExtBean(remindConfig.getDefaultReminderDuration(), remindConfig.getDefaultReminderExpired());
                                } else {
                                    remindExtBean = new RemindExtBean(RemindConst.DEFAULT_REMINDER_DURATION, RemindConst.DEFAULT_REMINDER_EXPIRED); // 默认提醒时长+提醒过期时间
                                }

                                bean.setRemindExtBean(remindExtBean);
                            }
                        }
                        List<IReceiveAlarm> alarmList = DataConverter.genRecvAlarmListFromBean(beanList);

                        //初始化缓存
                        getStorageService().init(alarmList);

                        // Set before onNext; after this line, new syncData calls read storage
                        // instead of the subject.
                        mSyncSuccess = true;

                        // Saves the newest update time seen, so a later fetch starts incrementally
                        // from it.
                        BusinessConfig.getInstance().setLastAlarmUpdateTime(data.mUpdateTime);

                        // Emits the contents of storage after init, not alarmList itself.
                        subject.onNext(getStorageService().getAll());
                    }
                });

        return mPublishSubject.asObservable();
    }



    /**
     * 同步结果：闹铃列表及最新更新时间
     */
    private class SyncData{
        /**
         * Collects the beans from every page of one fetch.
         */
        List<AlarmBean> mBeanList;
        /**
         * Largest updateTime seen, or the starting time when no bean was newer.
         */
        long mUpdateTime;
        SyncData(){
            mBeanList = new ArrayList<>();
            mUpdateTime = 0;
        }
    }

    /**
     * 获取远端所有通知
     */
    private Observable<SyncData> getAllAlarmFromServer(){

        return Observable.create(new Observable.OnSubscribe<SyncData>() {
            @Override
            public void call(Subscriber<? super SyncData> subscriber) {
                try {
                    long lastUpdateTime = BusinessConfig.getInstance().getLastAlarmUpdateTime();
                    Log.e("remind_dev","getAllAlarmFromServer last updatetime:"+ TimeUtils.getTimeString(lastUpdateTime));
                    // Zero or a negative value means no time was saved, so a full fetch from 0
                    // runs; both paths use the same pager.
                    if(lastUpdateTime <= 0){
                        subscriber.onNext(fullUpdateAlarm());
                        subscriber.onCompleted();
                        return;
                    }
                    subscriber.onNext(incrementUpdateAlarm(lastUpdateTime));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while paging, even after some pages arrived, discards the
                    // beans gathered so far and goes to onError.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 增量更新
     */
    private SyncData incrementUpdateAlarm(long lastUpdateTime) throws Exception{
        return getAllAlarmBeanFromServer(lastUpdateTime);
    }

    /**
     * 全量更新
     */
    private SyncData fullUpdateAlarm() throws Exception{
        return getAllAlarmBeanFromServer(0);
    }

    /**
     * 从服务器分页获取所有AlarmBean，以已获取的最大更新时间作为下一页的起点
     *
     * @return 所有闹铃
     * @throws Exception
     */
    private SyncData getAllAlarmBeanFromServer(long lastUpdateTime) throws Exception {
        SyncData retDataList = new SyncData();
        AlarmBeanList data ;
        // Each page is requested from the largest updateTime seen so far rather than by offset;
        // the offset argument stays 0.
        long maxUpdateTime= lastUpdateTime;
        //获取默认的提醒时长和过期时间
        RemindConfig remindConfig = RemindManager.getInstance().getDefaultRemindConfig();
        do{
            data = getHttpService().getReceivedList(0, BusinessConfig.PageSize, maxUpdateTime);
            // A null or empty page ends the loop.
            if(null==data.getAlarms() || data.getAlarms().size()<=0) {
                break;
            }
            //扩展值缺失或无效时，采用默认值
            if(remindConfig != null){
                // Without a default config, beans keep their values here and are patched later in
                // onNext instead.
                fixValues(data, remindConfig);
            }
            Log.e("BaseRemind","size:"+data.getAlarms().size());
            for(AlarmBean bean : data.getAlarms()){
                Log.e("BaseRemind", bean.getBizCode() + " " + bean.getAlarmID() + " "
                        + bean.getStatus() + " " + bean.getUpdateTime());
                // For example, if a page holds beans with times 10, 12 and 12, the next request
                // starts from 12.
                if(bean.getUpdateTime()>maxUpdateTime){
                    maxUpdateTime = bean.getUpdateTime();
                }
                retDataList.mBeanList.add(bean);
            }

        }while ( data.getAlarms().size() >= BusinessConfig.PageSize );
        retDataList.mUpdateTime = maxUpdateTime;

        return retDataList;
    }

    /**
     * 用默认配置补全缺失或无效的提醒时长、过期时间
     */
    private void fixValues(AlarmBeanList data, RemindConfig remindConfig) {
        for (AlarmBean bean : data.getAlarms()) {
            RemindExtBean remindExtBean = bean.getRemindExtBean();
            // A bean without an extension gets a new one built from the config defaults.
            if (remindExtBean == null) {
                bean.setRemindExtBean(new RemindExtBean(remindConfig.getDefaultReminderDuration(), remindConfig.getDefaultReminderExpired()));
                continue;
            }

            // If either value is zero or negative, both are replaced; duration 10 with expiry 0
            // becomes the two config defaults.
            if (remindExtBean.getReminderDuration() <= 0 || remindExtBean.getReminderExpired() <= 0) {
                remindExtBean.setReminderDuration(remindConfig.getDefaultReminderDuration());
                remindExtBean.setReminderExpired(remindConfig.getDefaultReminderExpired());
            }

        }
    }

    /**
     * Until clear() sets this to null, syncData hands callers this subject instead of starting a
     * fetch, unless mSyncSuccess is still true. A fetch still running reports into the subject it
     * was started for.
     */
    public void onLogout() {
        //注销以后，直接构造新的subject
        mPublishSubject = ReplaySubject.create();
    }
}
