/*
 * Looks up users in the contacts cache, and checks or traces whether the current thread is the
 * Android main thread.
 */
package com.nd.android.im.remind.sdk.utils;

import android.os.Looper;
import android.util.Log;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;

import rx.Observable;
import rx.functions.Func1;

public class UserCenterUtils {

    public static Observable<IUser> getUserInfo(long userId) {
        // The cache key is the id as a decimal string, e.g. 42 becomes "42"; each cache value is
        // replaced by its second field.
        return ContactCacheManager.getInstance().getCache(ContactCacheType.USER).get(userId + "").flatMap(new Func1<CacheValue<IUser>, Observable<IUser>>() {
            @Override
            public Observable<IUser> call(CacheValue<IUser> iUserCacheValue) {
                return Observable.just(iUserCacheValue.second);
            }
        });
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void printStackTrace() {
        new Exception().printStackTrace();
    }

    /**
     * On the main thread it logs a debug line and prints a stack trace from a fresh exception,
     * showing the call path; on any other thread it does nothing.
     */
    public static void checkMainThread() {
        if (isMainThread()) {
            Log.d("ALARM", "checkMainThread : isMainThread");
            printStackTrace();
        }
    }
}
