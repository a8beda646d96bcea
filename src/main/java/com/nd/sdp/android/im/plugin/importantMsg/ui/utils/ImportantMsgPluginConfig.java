/*
 * Keeps the per-user important-message switch flag and guide-dialog flag in SharedPreferences,
 * caching each in memory after its first read or write. The setters run through
 * RxJavaUtils.safeSubscribe, which updates the cache and applies the preference edit. The switch
 * setter also pushes the new value into a PublishSubject, and getSwitchStatusMonitorObservable
 * merges that subject with the current value. clear drops the preferences handle, both caches and
 * the subject, so the next access opens the file for whichever user is current then.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 重要消息插件配置
 */
public class ImportantMsgPluginConfig implements Clearable {

    /**
     * The current user id is appended to this prefix, giving each account its own preference file.
     */
    private static final String SP_CONFIG = "SP_IMPORTANT_MSG_PLUGIN_CONFIG_";
    private static final String KEY_SWITCH_STATUS = "KEY_SWITCH_STATUS";
    private static final String KEY_GUIDE_DIALOG_STATUS = "KEY_GUIDE_DIALOG_STATUS";

    private SharedPreferences mSp;
    /**
     * Boxed so that null means not loaded yet; once set by a read or a setter, the getters answer
     * from memory without touching preferences.
     */
    private Boolean mSwitchStatus;
    private Boolean mGuideStatus;
    /**
     * Carries each value passed to setSwitchStatus. It is replaced on clear, so subscribers from
     * before a clear receive onCompleted and see no later changes.
     */
    private PublishSubject<Boolean> mPublishSubject;

    public static ImportantMsgPluginConfig getInstance() {
        return Instance.get(ImportantMsgPluginConfig.class);
    }

    public ImportantMsgPluginConfig() {
        mPublishSubject = PublishSubject.create();
    }

    private SharedPreferences getSp() {
        if (mSp == null) {
            // The file is bound to the user id current at first access and is kept until clear
            // resets mSp; a user change without clear keeps using the earlier user's file.
            mSp = AppFactory.instance().getApplicationContext().getSharedPreferences(SP_CONFIG + UCManager.getInstance().getCurrentUserId(), Context.MODE_PRIVATE);
        }
        return mSp;
    }

    /**
     * 设置重要消息开关的状态
     * @param status
     */
    public void setSwitchStatus(boolean status) {
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The cache and the subject are updated before the edit is written, so monitors
                // see the new value without waiting on apply, which writes to disk asynchronously.
                mSwitchStatus = status;
                mPublishSubject.onNext(status);
                SharedPreferences.Editor editor = getSp().edit();
                editor.putBoolean(KEY_SWITCH_STATUS, status);
                editor.apply();
                subscriber.onCompleted();
            }
        }));
    }


    /**
     * 获取重要消息开关状态
     * @return
     */
    public Observable<Boolean> getSwitchStatusObservable() {
        // A cached value is returned at once; otherwise the stored value is read on subscription,
        // true when nothing was saved, and the map step caches it.
        if (mSwitchStatus != null) {
            return Observable.just(mSwitchStatus);
        }
        return getBooleanObservable(KEY_SWITCH_STATUS, true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean status) {
                mSwitchStatus = status;
                return status;
            }
        });
    }

    /**
     * 监听重要消息开关状态
     * @return
     */
    public Observable<Boolean> getSwitchStatusMonitorObservable() {
         Observable<Boolean> observable = mPublishSubject.asObservable();
         // Subscribers get the current status first, then each value pushed by setSwitchStatus;
         // the merged stream completes once clear completes the subject.
         return getSwitchStatusObservable().mergeWith(observable);
    }


    /**
     * 设置引导提示框的状态
     * @param status
     */
    public void setGuideDialogStatus(boolean status) {
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                mGuideStatus = status;
                SharedPreferences.Editor editor = getSp().edit();
                editor.putBoolean(KEY_GUIDE_DIALOG_STATUS, status);
                editor.apply();
                subscriber.onCompleted();
            }
        }));
    }


    /**
     * 获取引导提示框的状态
     * @return
     */
    public Observable<Boolean> getGuideDialogStatusObservable() {
        if (mGuideStatus != null) {
            return Observable.just(mGuideStatus);
        }
        // Unlike the switch, the guide flag reads as false when nothing has been saved.
        return getBooleanObservable(KEY_GUIDE_DIALOG_STATUS, false).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean status) {
                mGuideStatus = status;
                return status;
            }
        });
    }



    /**
     * The read is deferred until subscription, so the preference file is accessed on whatever
     * scheduler the caller subscribes on.
     */
    private Observable<Boolean> getBooleanObservable(final String key, final boolean defaultValue) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean value = getSp().getBoolean(key, defaultValue);
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
    }



    @Override
    public void clear() {
        mSp = null;
        mSwitchStatus = null;
        mGuideStatus = null;
        // Completing the old subject ends existing monitor streams before a fresh subject is
        // installed for later subscribers.
        mPublishSubject.onCompleted();
        mPublishSubject = PublishSubject.create();
    }
}
