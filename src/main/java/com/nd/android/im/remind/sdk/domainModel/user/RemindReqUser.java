/*
 * Represents one user in a reminder request: a business code, a user ID and a type string. It can
 * record a "do not ask recently" timestamp for that triple in the alarm storage service, which
 * each constructor fetches from RemindServiceFactory.
 */
package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.IAlarmStoreService;

import rx.Observable;
import rx.Subscriber;

/**
 * 请求类的基类
 */
public class RemindReqUser {
    protected long mUserID = 0;
    protected String mUserType = "";
    protected String mBiz = "";
    protected IAlarmStoreService mStoreService = null;

    public RemindReqUser() {
        mStoreService = RemindServiceFactory.getInstance().getAlarmStorageService();
    }

    public RemindReqUser(long pUserID) {
        mUserID = pUserID;
        mStoreService = RemindServiceFactory.getInstance().getAlarmStorageService();
    }

    public RemindReqUser(String bizCode, Long pUserID, String pUserType) {
        mBiz = bizCode;
        mUserID = pUserID;
        mUserType = pUserType;
        mStoreService = RemindServiceFactory.getInstance().getAlarmStorageService();
    }


    public long getUserID() {
        return mUserID;
    }

    //近期不再提醒，返回true表示成功
    public Observable<Boolean> recentNoAsk() {
        // The store write runs on each subscription, not when recentNoAsk is called, and each
        // subscription saves a fresh current-time timestamp. The no-arg and ID-only constructors
        // leave biz and type as empty strings.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Long ts = System.currentTimeMillis();
                mStoreService.saveOrUpdateRecent(mBiz, mUserID, mUserType, ts);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }
}
